/*
 * Runs the store-circle screens under Robolectric against the test server. Its store is reset
 * before each test and read directly afterwards to confirm what requests changed. The tests browse
 * the all-posts and my-posts tabs with paging, publish a post with a picture and a recording, like
 * and comment, and delete a post. They also recreate the tab host, change the avatar and
 * background through camera, gallery and crop results, and search by shop and date range. Started
 * activities are captured with shadowOf and handed their results by hand, and the helpers read
 * list rows through the adapter, offset past header views.
 */
package com.evlavik.pharmacy.home_work.dianmian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.View.CustomEditView;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.home_manage.SeleteItemActivity;
import com.evlavik.pharmacy.home_manage.xundian.SelectDianActivity;
import com.evlavik.pharmacy.home_work.dianmian.adapter.CircleAdapter;
import com.evlavik.pharmacy.home_work.dianmian.fragment.MineNewsFragment;
import com.evlavik.pharmacy.home_work.dianmian.fragment.OtherNewsFragment;
import com.evlavik.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** The store circle against the stand-in server: browse, publish, like, comment, delete, change pictures, search. */
@RunWith(RobolectricTestRunner.class)
public class DianmianTest {
	/**
	 * A path relative to the working directory; this sample picture serves as camera output, crop
	 * output and gallery pick.
	 */
	private static final String PNG = "stubs/server/data/files/circle/1.png";
	/**
	 * Set in login before each test, so addPost writes to the current store.
	 */
	private Store store;

	@Before
	public void login() {
		// Starts the server if needed and resets its store, so every test begins from the same
		// four seeded posts.
		store = TestServer.ensureStarted().store();
		store.reset();
		PreferencesConfig.memberId.set("1");
		PreferencesConfig.name.set("张经理");
		PreferencesConfig.departId.set("1");
		PreferencesConfig.pharmacyId.set("1");
		SharedPreferenceUtils.newInstance().put("200101", "200101");
	}

	@Test
	public void browsesAllPostsAndMinePaged() {
		// Twelve posts, i from 10 to 21: even i go to member 1 and odd i to member 2, all under
		// depart 2.
		for (int i = 10; i < 22; i++) {
			addPost(i % 2 == 0 ? "1" : "2", "动态" + i, "2024-07-" + i + " 08:00:00");
		}
		DianmianActivity a = Robolectric.buildActivity(DianmianActivity.class).setup().get();
		ListView others = list(a, OtherNewsFragment.class);
		// The all-posts list loads 10 rows per page.
		TestServer.idleUntil(() -> rows(others) == 10, 10000);
		// Newest first, so 动态21, the post with the latest date, leads.
		assertEquals("动态21 李四 一号店", text(others, 0, R.id.tv_content_circleItem) + " "
				+ text(others, 0, R.id.tv_name_circleItem) + " " + text(others, 0, R.id.tv_depart_circleItem));
		((RefreshLayout) a.findViewById(R.id.circle_swipe_layout)).onScroll(others, 0, 10, 10);
		// The next page brings the rest: 12 added plus 4 seeded gives 16.
		TestServer.idleUntil(() -> rows(others) == 16, 10000);
		// Row 15, the last, is a seeded post with a recording, a picture, one like and one
		// comment.
		View first = row(others, 15);
		assertEquals("一号店新到一批感冒药，欢迎选购。 4\" 1 ♥ 王五 王五: 已经摆上货架了", text(others, 15, R.id.tv_content_circleItem)
				+ " " + text(others, 15, R.id.tv_voice_circleItem)
				+ " " + ((android.widget.GridView) first.findViewById(R.id.gv_images_circleItem)).getAdapter().getCount()
				+ " " + text(others, 15, R.id.tv_favortList_circleItem)
				+ " " + ((TextView) ((ViewGroup) first.findViewById(R.id.commentList)).getChildAt(0)).getText());

		ListView mine = openMine(a);
		// Mine shows 5 per page; member 1 has the 6 even-numbered posts plus one seeded post.
		TestServer.idleUntil(() -> rows(mine) == 5, 10000);
		assertEquals("动态20", text(mine, 0, R.id.tv_content_circleItem));
		// The delete link shows on my own posts.
		assertEquals(View.VISIBLE, row(mine, 0).findViewById(R.id.tv_delete_circleItem).getVisibility());
		// 滚到底部加载下一页
		resize(a, 400);
		// The scroll view is three levels above the header background image.
		ScrollView scroll = (ScrollView) ((ViewGroup) a.findViewById(R.id.iv_bgHead_fragmentMine).getParent().getParent()).getParent();
		scroll.scrollTo(0, 100000);
		TestServer.idleUntil(() -> rows(mine) == 7, 10000);
		// Row 6, the last, is member 1's seeded post.
		assertEquals("总部本月培训安排已发到各店。", text(mine, 6, R.id.tv_content_circleItem));
	}

	@Test
	public void publishesAPostWithShopTextPictureAndVoiceShownFirstInBothLists() throws Exception {
		DianmianActivity list = Robolectric.buildActivity(DianmianActivity.class).setup().get();
		openMine(list);
		list.findViewById(R.id.iv_addComment_fragmentMine).performClick();
		Intent publish = shadowOf(list).getNextStartedActivity();
		PublishStoreActivity a = Robolectric.buildActivity(PublishStoreActivity.class, publish).setup().get();
		// The submit button is the first child of the title bar's right container.
		View submit = ((ViewGroup) a.findViewById(R.id.base_title_right_container)).getChildAt(0);
		submit.performClick();
		// With nothing filled in, the shop is checked first.
		assertEquals("请选择店面", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.rl_selectStore_publishStore).performClick();
		// The shop picker is started for a result, which is delivered back by hand below.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		SelectDianActivity s = Robolectric.buildActivity(SelectDianActivity.class, pick).setup().get();
		ListView departs = (ListView) s.findViewById(R.id.list);
		TestServer.idleUntil(() -> rows(departs) == 3, 10000);
		// Picks the second of three shops, which the stored post later shows as depart 2.
		departs.performItemClick(row(departs, 1), 1, 1);
		// Hands the picker's result code and intent back to the publish screen as the system
		// would.
		shadowOf(a).receiveResult(pick, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		submit.performClick();
		// With a shop chosen, empty content is refused next.
		assertEquals("编辑内容不能为空", ShadowToast.getTextOfLatestToast());

		((EditText) a.findViewById(R.id.et_content_publishStore)).setText("新品上架");
		addPictureAndVoice(a);
		submit.performClick();
		// Publishing sends files along with the post, so the wait is 20 s and ends when the screen
		// finishes.
		TestServer.idleUntil(a::isFinishing, 20000);
		JSONArray circles = store.table("circles");
		JSONObject added = circles.getJSONObject(circles.size() - 1);
		// Two files: the picture and the recording.
		assertEquals("新品上架 1 2 2", added.getString("content") + " " + added.getString("memberId") + " "
				+ added.getString("departId") + " " + added.getJSONArray("fileList").size());

		DianmianActivity b = Robolectric.buildActivity(DianmianActivity.class).setup().get();
		ListView others = list(b, OtherNewsFragment.class);
		// The all-posts list now holds the 4 seeded posts plus the new one, newest first.
		TestServer.idleUntil(() -> rows(others) == 5, 10000);
		// The 3" comes from the length 3 passed with the recording.
		assertEquals("新品上架 一号店 3\"", text(others, 0, R.id.tv_content_circleItem) + " "
				+ text(others, 0, R.id.tv_depart_circleItem) + " " + text(others, 0, R.id.tv_voice_circleItem));
		ListView mine = openMine(b);
		// Mine holds member 1's seeded post and the new one.
		TestServer.idleUntil(() -> rows(mine) == 2, 10000);
		assertEquals("新品上架", text(mine, 0, R.id.tv_content_circleItem));
	}

	@Test
	public void likesAndCommentsOnAPost() {
		DianmianActivity a = Robolectric.buildActivity(DianmianActivity.class).setup().get();
		ListView others = list(a, OtherNewsFragment.class);
		TestServer.idleUntil(() -> rows(others) == 4, 10000);
		// Row 2 is post 2, whose like list starts empty.
		assertEquals("二号店今天做了健康义诊活动。", text(others, 2, R.id.tv_content_circleItem));
		row(others, 2).findViewById(R.id.tv_favort_circleItem).performClick();
		JSONArray zan = store.row("circles", "circleId", "2").getJSONArray("zanMembers");
		// Waits for the server to record the like and for a dialog to have been shown.
		TestServer.idleUntil(() -> zan.size() == 1 && ShadowDialog.getLatestDialog() != null, 10000);
		assertEquals("[\"张经理\"] 已赞 ♥ 张经理", zan.toJSONString() + " " + text(others, 2, R.id.tv_favort_circleItem)
				+ " " + text(others, 2, R.id.tv_favortList_circleItem));
		row(others, 2).findViewById(R.id.tv_favort_circleItem).performClick(); // 已赞过: 不再发送
		// Runs queued main-thread work so any request the second click started would have landed
		// before counting.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, zan.size());

		// A tall layout first, so the shorter ones that follow read as the keyboard opening.
		resize(a, 800);
		row(others, 2).findViewById(R.id.tv_comment_circleItem).performClick();
		resize(a, 500); // the keyboard opens: the list moves the row up to the input bar
		resize(a, 500);
		// After the shorter layouts, the list's first visible row is row 1.
		assertEquals(1, others.getFirstVisiblePosition());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_editTextBody).getVisibility());
		a.findViewById(R.id.sendIv).performClick(); // 空的不发送
		((EditText) a.findViewById(R.id.circleEt)).setText("辛苦了");
		a.findViewById(R.id.sendIv).performClick();
		// The input bar hides again after a successful send.
		TestServer.idleUntil(() -> a.findViewById(R.id.ll_editTextBody).getVisibility() == View.GONE, 10000);
		JSONArray comments = store.row("circles", "circleId", "2").getJSONArray("commentList");
		// Only one comment was stored, so the earlier empty send made no request.
		assertEquals("1 1 辛苦了", comments.size() + " " + comments.getJSONObject(0).getString("memberId") + " "
				+ comments.getJSONObject(0).getString("content"));
		// A freshly bound row shows the comment as name and text.
		assertEquals("张经理: 辛苦了", ((TextView) ((ViewGroup) row(others, 2).findViewById(R.id.commentList)).getChildAt(0)).getText().toString());
	}

	@Test
	public void deletesMyPost() {
		// A post by member 2 must neither appear in mine nor be deleted.
		addPost("2", "别人的动态", "2024-08-01 08:00:00");
		DianmianActivity a = Robolectric.buildActivity(DianmianActivity.class).setup().get();
		ListView mine = openMine(a);
		TestServer.idleUntil(() -> rows(mine) == 1, 10000);
		row(mine, 0).findViewById(R.id.tv_delete_circleItem).performClick();
		android.app.Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm != null && confirm.isShowing());
		assertEquals("确认删除这条记录吗", ((TextView) confirm.findViewById(R.id.base_dialog_message)).getText().toString());
		confirm.findViewById(R.id.base_dialog_confirm).performClick();
		// After the server deletes the post, mine reloads with no rows.
		TestServer.idleUntil(() -> rows(mine) == 0, 10000);
		// Post 3 is member 1's seeded post.
		assertEquals(null, store.row("circles", "circleId", "3"));
		// 4 seeded plus 1 added minus the deleted one leaves 4.
		assertEquals(4, store.table("circles").size());
	}

	@Test
	public void keepsOneFragmentPerTabWhenRecreated() {
		ActivityController<DianmianActivity> c = Robolectric.buildActivity(DianmianActivity.class).setup();
		openMine(c.get());
		// Recreating restores the fragments already added; switching tabs must reuse them rather
		// than add new ones.
		DianmianActivity a = c.recreate().get();
		a.findViewById(R.id.tv_otherCircle).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder shown = new StringBuilder();
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			shown.append(f.getClass().getSimpleName()).append(f.isHidden() ? " hidden; " : " shown; ");
		}
		// Exactly one fragment per tab, with only the all-posts one visible.
		assertEquals("OtherNewsFragment shown; MineNewsFragment hidden; ", shown.toString());
	}

	@Test
	public void changesAvatarFromCameraAndBackgroundFromGallery() throws Exception {
		DianmianActivity a = Robolectric.buildActivity(DianmianActivity.class).setup().get();
		openMine(a);
		// The member row held by the store, so later reads see the server's updates.
		JSONObject me = store.row("members", "memberId", "1");

		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY); // Android hands file:// camera outputs to the media store
		// Opens a popup whose camera item starts the capture.
		a.findViewById(R.id.iv_headIcon_fragmentMine).performClick();
		popup(R.id.camera);
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Writes the picture to the file the camera intent named, then returns OK with no data, as
		// a camera does when it is given an output.
		copyTo((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		// The crop result leads to the upload; the seeded avatar path changes once the server
		// stores the new picture.
		crop(a);
		TestServer.idleUntil(() -> !"head/1.png".equals(me.getString("imgUrl")), 20000);
		assertTrue(new File(TestServer.ensureStarted().ftpHome(), me.getString("imgUrl")).isFile());
		// The saved preference points at the new path under /pharmacy/member/.
		assertTrue(PreferencesConfig.imgUrl.get().endsWith("/pharmacy/member/" + me.getString("imgUrl")));

		a.findViewById(R.id.iv_bgHead_fragmentMine).performClick();
		// The alarm item starts the gallery pick, answered with a file Uri to the sample picture.
		popup(R.id.alarm);
		Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(PNG).getAbsoluteFile())));
		crop(a);
		// The seeded background is empty until the upload lands.
		TestServer.idleUntil(() -> !"".equals(me.getString("backgroundUrl")), 20000);
		assertTrue(new File(TestServer.ensureStarted().ftpHome(), me.getString("backgroundUrl")).isFile());
		// Name and phone stay as they were after both updates.
		assertEquals("张经理 13800000001", me.getString("name") + " " + me.getString("phone"));
	}

	@Test
	public void searchesPostsByShopsAndDates() {
		CircleSearchActivity a = Robolectric.buildActivity(CircleSearchActivity.class).setup().get();
		View submit = a.findViewById(R.id.tv_submit_activityTaskSearch);
		submit.performClick();
		// The shop is checked before the dates.
		assertEquals("请选择店面", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.rl_responsible_activityTaskSearch).performClick();
		Intent choose = shadowOf(a).getNextStartedActivityForResult().intent;
		SeleteItemActivity s = Robolectric.buildActivity(SeleteItemActivity.class, choose).setup().get();
		ListView departs = (ListView) s.findViewById(R.id.list);
		TestServer.idleUntil(() -> rows(departs) == 3, 10000);
		// Clicking a row marks it; sure returns the selection.
		row(departs, 1).performClick();
		s.findViewById(R.id.sure).performClick();
		shadowOf(a).receiveResult(choose, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		// Each chosen shop name is followed by a semicolon.
		assertEquals("一号店;", ((TextView) a.findViewById(R.id.tv_responseContent_activityTaskSearch)).getText().toString());
		submit.performClick();
		assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
		// Months are zero-based: month 5 is the sixth month and month 0 the first, so the end
		// precedes the start.
		pickDate(a.findViewById(R.id.rl_publishPerson_activityTaskSearch), 2024, 5, 1);
		pickDate(a.findViewById(R.id.rl_date_activityTaskSearch), 2024, 0, 1);
		submit.performClick();
		assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
		// Month 11 is the last month, after the start, so the search proceeds.
		pickDate(a.findViewById(R.id.rl_date_activityTaskSearch), 2024, 11, 31);
		submit.performClick();

		Intent result = shadowOf(a).getNextStartedActivity();
		CircleSearchResultActivity r = Robolectric.buildActivity(CircleSearchResultActivity.class, result).setup().get();
		ListView found = list(r, OtherNewsFragment.class);
		// Only one post from that shop falls within the range.
		TestServer.idleUntil(() -> rows(found) == 1, 10000);
		assertEquals("一号店陈列调整完毕。", text(found, 0, R.id.tv_content_circleItem));
	}

	/** The media store's scanFile: the file stays a file:// Uri. */
	public static class Media extends ContentProvider {
		/**
		 * Answers every call, whatever the method, with the arg path wrapped as a file Uri under
		 * EXTRA_STREAM.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		/**
		 * The other provider operations do nothing; only call is exercised.
		 */
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Answers the crop request with the cropped picture written where it asked. */
	private static void crop(Activity a) throws Exception {
		// The crop request follows each picture result and must carry the standard crop action.
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		copyTo((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// Returns OK with an empty intent, since the picture was already written to the requested
		// output.
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
	}

	private static void copyTo(Uri uri) throws Exception {
		// REPLACE_EXISTING is needed when the target file already exists; without it the copy
		// throws.
		Files.copy(Paths.get(PNG), Paths.get(uri.getPath()), StandardCopyOption.REPLACE_EXISTING);
	}

	private static void popup(int id) {
		// The latest popup window shown anywhere in the application.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
	}

	private static void pickDate(View field, int year, int month, int day) {
		field.performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Sets the date and presses the positive button, then runs the main looper so the date
		// listener's work completes.
		date.updateDate(year, month, day);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands the compose box a recording and picks a picture from the gallery. */
	private static void addPictureAndVoice(Activity a) throws Exception {
		CustomEditView box = (CustomEditView) a.findViewById(R.id.radioGroup_customEdit);
		// The listener is private, so it is read by reflection and called directly instead of
		// recording audio.
		Field field = CustomEditView.class.getDeclaredField("mListener");
		field.setAccessible(true);
		CustomEditView.OnEditListener listener = (CustomEditView.OnEditListener) field.get(box);
		// The recording handed over is a temporary copy of the sample mp3.
		File voice = File.createTempFile("voice", ".mp3");
		Files.copy(Paths.get("stubs/server/data/files/circle/1.mp3"), voice.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// 3 is the recording's length, later shown as 3".
		listener.onRecordFile(voice, 3);
		// Position 0 of the picture adapter opens the picture popup.
		listener.onAddPicture(box.getCamreaAdapter(), 0);
		popup(R.id.alarm);
		Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(PNG).getAbsoluteFile())));
	}

	/** Lays the screen out at 480 x height, as the window does when the keyboard opens or closes. */
	private static void resize(Activity a, int height) {
		View decor = a.getWindow().getDecorView();
		// Exact specs force the size regardless of content.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, height);
		// Dispatching global layout lets listeners that watch the window height react.
		decor.getViewTreeObserver().dispatchOnGlobalLayout();
	}

	private ListView openMine(DianmianActivity a) {
		a.findViewById(R.id.tv_mineCircle).performClick();
		// Runs the tab switch's queued work so the fragment and its view exist.
		shadowOf(Looper.getMainLooper()).idle();
		return list(a, MineNewsFragment.class);
	}

	private void addPost(String memberId, String content, String date) {
		JSONObject c = new JSONObject();
		// Each post gets a fresh id from the store; the empty arrays give the screens files, likes
		// and comments to read.
		c.put("circleId", store.newId());
		c.put("memberId", memberId);
		// Every post added here belongs to depart 2.
		c.put("departId", "2");
		c.put("content", content);
		c.put("createDate", date);
		c.put("fileList", new JSONArray());
		c.put("zanMembers", new JSONArray());
		c.put("commentList", new JSONArray());
		store.table("circles").add(c);
	}

	private static ListView list(FragmentActivity a, Class<? extends Fragment> type) {
		// Does not wait: the fragment must already be added, or an AssertionError names the
		// missing type.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (ListView) f.getView().findViewById(R.id.circleLv);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static int rows(ListView l) {
		// Counts data rows only, leaving out header and footer views; a list without an adapter
		// counts 0.
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	private static View row(ListView l, int row) {
		// Shifts past header views so row 0 is the first post.
		return l.getAdapter().getView(row + l.getHeaderViewsCount(), null, l);
	}

	private static String text(ListView l, int row, int id) {
		return ((TextView) row(l, row).findViewById(id)).getText().toString();
	}
}
