/*
 * Exercises the notice screens under Robolectric, using TestServer's store. It covers the paged
 * company and department lists with pull-to-refresh and load-more, and publishing with members, a
 * picture and a recording. It also covers reading with replies and read marks, replying, searching
 * by department and dates, and the red dot on the management screen. Each test resets the store
 * and logs in as member 1 of department 1 and pharmacy 1. Private listeners and fields of views
 * are reached by reflection so their callbacks can be fired directly. NoticesApi.unread counts a
 * member's unread notices straight from the store, and the list helpers skip header and footer
 * views so that indexes count data rows only.
 */
package com.evlavik.pharmacy.home_manage.tongzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.View.CustomEditView;
import com.evlavik.pharmacy.View.RedTipNoticeView;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.home_manage.ManageActivity;
import com.evlavik.pharmacy.home_manage.SeleteItemActivity;
import com.evlavik.pharmacy.im.ContactActivity;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.evlavik.server.Store;
import com.evlavik.server.api.NoticesApi;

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
import java.util.ArrayList;
import java.util.Collections;

/** Notices against the stand-in server: browse, publish, read, reply, search. */
@RunWith(RobolectricTestRunner.class)
public class TongzhiTest {
	private Store store;

	@Before
	public void login() {
		store = TestServer.ensureStarted().store();
		store.reset();
		PreferencesConfig.memberId.set("1");
		PreferencesConfig.name.set("张经理");
		PreferencesConfig.departId.set("1");
		PreferencesConfig.pharmacyId.set("1");
		SharedPreferenceUtils.newInstance().put("100301", "100301");
	}

	@Test
	public void browsesCompanyAndDepartmentNoticesPagedWithRefreshAndLoadMore() throws Exception {
		// The twelve added company notices join two seeded ones, 14 in all, which load as a page
		// of 10 and then a page of 4; the later the day, the nearer the top.
		for (int i = 10; i < 22; i++) {
			addCompanyNotice("通知" + i, "2024-06-" + i + " 08:00:00");
		}
		TongzhiActivity a = Robolectric.buildActivity(TongzhiActivity.class).setup().get();
		ListView qiye = list(a, QiyeFragment.class);
		TestServer.idleUntil(() -> rows(qiye) == 10, 10000);
		assertEquals("通知21", text(qiye, 0, R.id.title));
		// Added notices have no read record for member 1, so they show as unread.
		assertEquals("未读", text(qiye, 0, R.id.statue));
		RefreshLayout refresh = (RefreshLayout) qiye.getParent();
		// Calling onScroll with first 0, visible 10 and total 10 acts as reaching the bottom,
		// which loads the second page of 4.
		refresh.onScroll(qiye, 0, 10, 10);
		TestServer.idleUntil(() -> rows(qiye) == 14, 10000);
		// Row 12 is a seeded notice that member 1 has already read.
		assertEquals("药品陈列规范", text(qiye, 12, R.id.title));
		assertEquals("已读", text(qiye, 12, R.id.statue));

		// A notice newer than all the others is added after the first load.
		addCompanyNotice("新通知", "2024-07-01 08:00:00");
		// SwipeRefreshLayout keeps its refresh listener in a private field, so it is fetched by
		// reflection and called directly; the refresh reloads page one, dropping back to 10 rows
		// with the new notice on top.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
		TestServer.idleUntil(() -> rows(qiye) == 10 && "新通知".equals(text(qiye, 0, R.id.title)), 10000);

		ListView bumen = list(a, BumenFragment.class);
		// The department fragment lists two department notices, newest first, showing department
		// name and read state.
		TestServer.idleUntil(() -> rows(bumen) == 2, 10000);
		assertEquals("二号店培训通知 二号店 未读", text(bumen, 0, R.id.title) + " " + text(bumen, 0, R.id.bumen) + " " + text(bumen, 0, R.id.statue));
	}

	@Test
	public void publishesADepartmentNoticeToThePickedMembersWithPictureAndVoice() throws Exception {
		TongzhiActivity list = Robolectric.buildActivity(TongzhiActivity.class).setup().get();
		((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(1);
		// Apply opens the edit screen for result; its intent is kept so the result can be replayed
		// into the list below.
		list.findViewById(R.id.apply).performClick();
		Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
		EditTongzhiActivity a = Robolectric.buildActivity(EditTongzhiActivity.class, edit).setup().get();
		View publish = rightView(a);
		// An empty title is the first thing checked.
		publish.performClick();
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

		((EditText) a.findViewById(R.id.title)).setText("  ");
		((EditText) a.findViewById(R.id.edit)).setText("周末全场九折");
		// Members are chosen through the contact picker, and the field shows each name followed by
		// a comma.
		a.findViewById(R.id.member).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(ContactActivity.class.getName(), pick.getComponent().getClassName());
		DepartUserListResponseParamBean wang = new DepartUserListResponseParamBean();
		wang.setMemberId("3");
		wang.setName("王五");
		shadowOf(a).receiveResult(pick, 1, new Intent().putExtra(ContactActivity.SELECT_STUFF, new ArrayList<>(Collections.singletonList(wang))));
		assertEquals("王五,", ((TextView) a.findViewById(R.id.member)).getText().toString());
		// A whitespace-only title gets past the empty check and shows a progress dialog, but
		// publishing does not finish the screen.
		publish.performClick();
		TestServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
		assertFalse(a.isFinishing());
		((EditText) a.findViewById(R.id.title)).setText("周末促销");
		addPictureAndVoice(a);
		publish.performClick();
		// Uploading the two files takes longer, hence the larger timeout.
		TestServer.idleUntil(a::isFinishing, 20000);

		JSONArray notices = store.table("notices");
		JSONObject added = notices.getJSONObject(notices.size() - 1);
		// The stored notice has type 1, not the 0 addCompanyNotice uses, with member list ["3"]
		// and two files.
		assertEquals("周末促销 1 [\"3\"] 2", added.getString("title") + " " + added.getString("type") + " "
				+ added.getJSONArray("memberList").toJSONString() + " " + added.getJSONArray("fileList").size());
		// Counting the new notice, member 3 now has three unread.
		assertEquals(3, NoticesApi.unread(store, "3"));
		// Replaying the edit result makes the department list reload to three rows, with the new
		// notice first.
		shadowOf(list).receiveResult(edit, EditTongzhiActivity.RESULT_EDIT_CODE, new Intent());
		ListView bumen = list(list, BumenFragment.class);
		TestServer.idleUntil(() -> rows(bumen) == 3 && "周末促销".equals(text(bumen, 0, R.id.title)), 10000);
	}

	@Test
	public void readingANoticeShowsItsFilesAndRepliesAndMarksItRead() {
		// Member 1 starts with two unread notices, 3 and 4, as the red-dot test also relies on.
		assertEquals(2, NoticesApi.unread(store, "1"));
		TongzhiInfoActivity a = Robolectric.buildActivity(TongzhiInfoActivity.class,
				new Intent().putExtra("noticeid", "4")).setup().get();
		// The voice text 1" appears once the notice's recording has loaded.
		TestServer.idleUntil(() -> "1\"".equals(((TextView) a.findViewById(R.id.voice)).getText().toString()), 10000);
		assertEquals("二号店培训通知", ((TextView) a.findViewById(R.id.title)).getText().toString());
		assertEquals(1, ((android.widget.GridView) a.findViewById(R.id.images)).getAdapter().getCount());
		// Opening notice 4 marks it read in the store, which leaves one unread.
		assertEquals(1, NoticesApi.unread(store, "1"));

		TongzhiInfoActivity b = Robolectric.buildActivity(TongzhiInfoActivity.class,
				new Intent().putExtra("noticeid", "3")).setup().get();
		ListView replies = (ListView) b.findViewById(R.id.list);
		// Notice 3 has one seeded reply.
		TestServer.idleUntil(() -> rows(replies) == 1, 10000);
		assertEquals("王五 收到，准时参加。", text(replies, 0, R.id.name) + " " + text(replies, 0, R.id.content));
	}

	@Test
	public void repliesWithTextPictureAndVoice() throws Exception {
		Intent intent = new Intent().putExtra("noticeid", "3");
		ResponseTongzhiActivity a = Robolectric.buildActivity(ResponseTongzhiActivity.class, intent).setup().get();
		View publish = rightView(a);
		publish.performClick();
		// An empty reply is refused with a toast.
		assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.edit)).setText("收到");
		addPictureAndVoice(a);
		publish.performClick();
		TestServer.idleUntil(a::isFinishing, 20000);
		// The reply screen finishes with result code 131.
		assertEquals(131, shadowOf(a).getResultCode());

		// Reopening notice 3 shows the new reply after the seeded one, with its recording of
		// length 3 shown as 3" and one picture.
		TongzhiInfoActivity info = Robolectric.buildActivity(TongzhiInfoActivity.class, intent).setup().get();
		ListView replies = (ListView) info.findViewById(R.id.list);
		TestServer.idleUntil(() -> rows(replies) == 2, 10000);
		View row = row(replies, 1);
		assertEquals("张经理 收到 3\"", text(replies, 1, R.id.name) + " " + text(replies, 1, R.id.content) + " "
				+ ((TextView) row.findViewById(R.id.voice)).getText());
		assertEquals(1, ((android.widget.GridView) row.findViewById(R.id.images)).getAdapter().getCount());
	}

	@Test
	public void searchesDepartmentNoticesByChosenDepartmentAndDates() {
		SearchTongzhiActivity a = Robolectric.buildActivity(SearchTongzhiActivity.class).setup().get();
		a.findViewById(R.id.sure).performClick();
		// A department must be chosen; tapping bumen first makes the name field open the chooser
		// with type "bumen".
		assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.bumen).performClick();
		a.findViewById(R.id.name).performClick();
		Intent choose = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("bumen", choose.getStringExtra("type"));
		SeleteItemActivity s = Robolectric.buildActivity(SeleteItemActivity.class, choose).setup().get();
		ListView departs = (ListView) s.findViewById(R.id.list);
		// The chooser lists three departments; clicking row 1 and then sure finishes it with a
		// result that is replayed into the search screen.
		TestServer.idleUntil(() -> rows(departs) == 3, 10000);
		row(departs, 1).performClick();
		s.findViewById(R.id.sure).performClick();
		shadowOf(a).receiveResult(choose, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		assertEquals("一号店", ((TextView) a.findViewById(R.id.name)).getText().toString());
		((TextView) a.findViewById(R.id.start_time)).setText("2024-1-1");
		((TextView) a.findViewById(R.id.end_time)).setText("2024-12-31");
		// Within the chosen dates one notice of department 1 matches, shown in the QiyeFragment
		// list of ResultTongzhiActivity.
		a.findViewById(R.id.sure).performClick();

		Intent result = shadowOf(a).getNextStartedActivity();
		ResultTongzhiActivity r = Robolectric.buildActivity(ResultTongzhiActivity.class, result).setup().get();
		ListView found = list(r, QiyeFragment.class);
		TestServer.idleUntil(() -> rows(found) == 1, 10000);
		assertEquals("一号店盘点安排", text(found, 0, R.id.title));
	}

	@Test
	public void theManageHubShowsARedDotWhileNoticesAreUnread() {
		// The controller is kept so the screen can be paused and resumed around reading the
		// notices.
		ActivityController<ManageActivity> hub = Robolectric.buildActivity(ManageActivity.class).setup();
		RedTipNoticeView dot = (RedTipNoticeView) hub.get().findViewById(R.id.notice);
		TestServer.idleUntil(() -> tip(dot) == RedTipNoticeView.RED_TIP_VISIBLE, 10000);
		// Stopping the screen here lets the later restart refresh the dot.
		hub.pause().stop();
		// Reading notices 3 and 4 marks both read; waiting for each title makes sure the screen
		// has loaded before the next one opens.
		for (String id : new String[] {"3", "4"}) {
			TongzhiInfoActivity info = Robolectric.buildActivity(TongzhiInfoActivity.class, new Intent().putExtra("noticeid", id)).setup().get();
			TestServer.idleUntil(() -> ((TextView) info.findViewById(R.id.title)).length() > 0, 10000);
		}
		assertEquals(0, NoticesApi.unread(store, "1"));
		hub.restart().start().resume();
		TestServer.idleUntil(() -> tip(dot) == RedTipNoticeView.RED_TIP_GONE, 10000);
	}

	private static int tip(RedTipNoticeView v) {
		try {
			// tipVisibility is private, so it is read by reflection; any reflection failure fails
			// the test.
			Field f = RedTipNoticeView.class.getDeclaredField("tipVisibility");
			f.setAccessible(true);
			return f.getInt(v);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Hands the screen's compose box a recording and picks a picture from the gallery. */
	static void addPictureAndVoice(Activity a) throws Exception {
		// Follows the same steps as the helper in ShenpiTest: the listener is read from mListener,
		// a temp copy of the bundled mp3 is recorded with length 3, and a gallery png is picked
		// through the popup.
		CustomEditView box = (CustomEditView) a.findViewById(R.id.radioGroup_customEdit);
		Field field = CustomEditView.class.getDeclaredField("mListener");
		field.setAccessible(true);
		CustomEditView.OnEditListener listener = (CustomEditView.OnEditListener) field.get(box);
		File voice = File.createTempFile("voice", ".mp3");
		Files.copy(Paths.get("stubs/server/data/files/notices/1.mp3"), voice.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		listener.onRecordFile(voice, 3);
		listener.onAddPicture(box.getCamreaAdapter(), 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.alarm).performClick();
		Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File("stubs/server/data/files/notices/1.png").getAbsoluteFile())));
	}

	private void addCompanyNotice(String title, String date) {
		JSONObject n = new JSONObject();
		// Each notice gets a fresh id from the store; type 0 with department 2 and member 2 as
		// sender, and the content repeats the title.
		n.put("noticeId", store.newId());
		n.put("type", "0");
		n.put("departId", "2");
		n.put("memberId", "2");
		n.put("title", title);
		n.put("content", title);
		n.put("createDate", date);
		store.table("notices").add(n);
	}

	static View rightView(Activity a) {
		// The publish button is the first child of the title bar's right container.
		return ((ViewGroup) a.findViewById(R.id.base_title_right_container)).getChildAt(0);
	}

	/**
	 * Returns the list view inside the first attached fragment of the given type, and fails the
	 * test if there is none.
	 */
	static ListView list(android.support.v4.app.FragmentActivity a, Class<? extends Fragment> type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (ListView) f.getView().findViewById(R.id.list);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	static int rows(ListView l) {
		// Header and footer views are subtracted; for example, 10 notices plus one footer give an
		// adapter count of 11 but return 10.
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	static View row(ListView l, int row) {
		// The header count is added so that row 0 is the first data row.
		return l.getAdapter().getView(row + l.getHeaderViewsCount(), null, l);
	}

	static String text(ListView l, int row, int id) {
		return ((TextView) row(l, row).findViewById(id)).getText().toString();
	}
}
