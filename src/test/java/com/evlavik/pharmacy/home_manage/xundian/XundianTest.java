/*
 * Robolectric tests that drive the store-inspection screens against the test server's data store,
 * which login() resets before each test. Each test builds activities one at a time and passes
 * intents and results between them by hand through shadows. It then polls with
 * TestServer.idleUntil until server-backed lists fill. Helpers at the end read rows straight from
 * list adapters, fill in the option write screen, feed a recording and a gallery picture through
 * the compose box's private listener, and work the date and time dialogs. Tests share only the
 * store field and the preferences set in login().
 */
package com.evlavik.pharmacy.home_manage.xundian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.View.CustomEditView;
import com.evlavik.pharmacy.View.NoScrollViewpager;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** Store inspections against the stand-in server: browse and open, create, comment, search. */
@RunWith(RobolectricTestRunner.class)
public class XundianTest {
	/**
	 * The server's data store: tests seed rows into it and read back what the app posted.
	 */
	private Store store;

	@Before
	public void login() {
		// Resetting first means every test sees the same base rows, whatever an earlier test added
		// or posted.
		store = TestServer.ensureStarted().store();
		store.reset();
		PreferencesConfig.memberId.set("1");
		PreferencesConfig.name.set("张经理");
		PreferencesConfig.departId.set("1");
		PreferencesConfig.pharmacyId.set("1");
		// Storing "100601" grants the right the add button depends on;
		// withoutTheRightTheAddButtonIsHidden overwrites it with "" and the button is then GONE.
		SharedPreferenceUtils.newInstance().put("100601", "100601");
	}

	@Test
	public void browsesRecordsPagedAndOpensOneWithItsScoresPicturesAndVoice() {
		// Twelve rows (i = 10..21) are added to the base data. Ten load per page, so 15 rows after
		// one page-load means the base data holds three, which matches the 3 and 4 row counts in
		// the other tests.
		for (int i = 10; i < 22; i++) {
			addInspection("2024-07-" + i + " 10:00:00");
		}
		XundianActivity a = Robolectric.buildActivity(XundianActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.list);
		TestServer.idleUntil(() -> rows(list) == 10, 10000);
		((RefreshLayout) a.findViewById(R.id.refresh)).onScroll(list, 0, 10, 10);
		TestServer.idleUntil(() -> rows(list) == 15, 10000);
		// Row 14 is the last row and holds base data, not a seeded row: its shop and score 17
		// differ from the seeded departId 3 and score 5.
		assertEquals("一号店 张经理   经理 总体评分：17", text(list, 14, R.id.depart) + " " + text(list, 14, R.id.zhiwu) + " " + text(list, 14, R.id.fenshu));
		// The row view is freshly built by the adapter; both position and id are 14.
		list.performItemClick(row(list, 14), 14, 14);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals("1", open.getStringExtra("inspectionid"));

		XundianInfoActivity info = Robolectric.buildActivity(XundianInfoActivity.class, open).setup().get();
		// The voice label showing a duration marks that the detail and its media have loaded.
		TestServer.idleUntil(() -> "2\"".equals(((TextView) info.findViewById(R.id.voice)).getText().toString()), 10000);
		assertEquals("一号店 总体评分：17 到店时间：2024-04-08 09:00:00 整体良好，陈列需整改。", text(info, R.id.depart) + " "
				+ text(info, R.id.score) + " " + text(info, R.id.time) + " " + text(info, R.id.content));
		// One page-level picture and two scored items, the first of which carries its own picture.
		assertEquals(1, ((GridView) info.findViewById(R.id.images)).getAdapter().getCount());
		ListView items = (ListView) info.findViewById(R.id.list);
		assertEquals(2, rows(items));
		assertEquals("店容店貌 9分 门头干净。", text(items, 0, R.id.optionname) + " " + text(items, 0, R.id.score) + " " + text(items, 0, R.id.content));
		assertEquals(1, ((GridView) row(items, 0).findViewById(R.id.images)).getAdapter().getCount());
	}

	@Test
	public void createsAnInspectionStepByStepRefusingEmptyStepsAndListsItWithItsTotal() throws Exception {
		XundianActivity list = Robolectric.buildActivity(XundianActivity.class).setup().get();
		list.findViewById(R.id.add).performClick();
		// addIntent is kept so the result code 162 can be delivered back to the list at the end.
		Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
		AddInspectActivity add = Robolectric.buildActivity(AddInspectActivity.class, addIntent).setup().get();
		NoScrollViewpager pager = (NoScrollViewpager) add.findViewById(R.id.viewpager);
		View page1 = fragment(add, InspectOneFragment.class);
		// The title bar's right view works as "next" on every page and as submit on the last.
		View next = rightView(add);
		// Each refused click leaves a toast naming the missing step, and the pager stays on page
		// 0.
		next.performClick();
		assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
		page1.findViewById(R.id.name).performClick();
		Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
		SelectDianActivity s = Robolectric.buildActivity(SelectDianActivity.class, pick).setup().get();
		ListView shops = (ListView) s.findViewById(R.id.list);
		TestServer.idleUntil(() -> rows(shops) == 3, 10000);
		// Picking position 1 is why the stored inspection later has departId 2.
		shops.performItemClick(row(shops, 1), 1, 1);
		// Separately built activities don't exchange results, so the picker's result is handed to
		// the add screen by hand.
		shadowOf(add).receiveResult(pick, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		next.performClick();
		assertEquals("请选择到店时间", ShadowToast.getTextOfLatestToast());
		// Arrival hour 9 and departure hour 11 end up stored as 09:30:00 and 11:30:00.
		pickTime(page1.findViewById(R.id.start_time), 9);
		next.performClick();
		assertEquals("请选择离店时间", ShadowToast.getTextOfLatestToast());
		pickTime(page1.findViewById(R.id.end_time), 11);
		assertFalse(pager.onTouchEvent(down()));
		next.performClick();
		assertEquals(1, pager.getCurrentItem());

		ListView options = (ListView) fragment(add, InspectTwoFragment.class).findViewById(R.id.list);
		TestServer.idleUntil(() -> rows(options) == 4, 10000);
		next.performClick();
		assertEquals("请进行编辑", ShadowToast.getTextOfLatestToast());
		// Option 0 gets score 9 with a picture and a voice, option 1 gets score 8 with no media,
		// and options 2 and 3 stay empty.
		writeOption(add, options, 0, "9", "门头干净", true);
		writeOption(add, options, 1, "8", "陈列整齐", false);
		// The 3" comes from the duration 3 passed to onRecordFile.
		assertEquals("9分 门头干净 1 3\"", text(options, 0, R.id.score) + " " + text(options, 0, R.id.content) + " "
				+ ((GridView) row(options, 0).findViewById(R.id.images)).getAdapter().getCount() + " " + text(options, 0, R.id.voice));
		// Passing row 0's view as convertView for position 2 checks that a recycled view is
		// cleared rather than still showing option 0's score.
		View recycled = options.getAdapter().getView(2, row(options, 0), options);
		assertEquals("", ((TextView) recycled.findViewById(R.id.score)).getText().toString());
		next.performClick();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(pager.onTouchEvent(down()));
		View page3 = fragment(add, InspectThreeFragment.class);
		// The total 17 is 9 + 8 from the two written options.
		assertEquals("17", ((TextView) page3.findViewById(R.id.score)).getText().toString());
		((EditText) page3.findViewById(R.id.edit)).setText("整体不错");
		addPictureAndVoice(add, page3);
		next.performClick();
		TestServer.idleUntil(add::isFinishing, 20000);
		// 162 is the code the list later receives, after which it reloads.
		assertEquals(162, shadowOf(add).getResultCode());

		JSONArray all = store.table("inspections");
		JSONObject added = all.getJSONObject(all.size() - 1);
		// Two page files: the picture and the recording added by addPictureAndVoice.
		assertEquals("2 2024-06-05 09:30:00 2024-06-05 11:30:00 17 整体不错 2", added.getString("departId") + " " + added.getString("startDate") + " "
				+ added.getString("endDate") + " " + added.getString("score") + " " + added.getString("content") + " " + added.getJSONArray("fileList").size());
		JSONArray items = added.getJSONArray("itemList");
		// Item 1 carries its picture and voice (2 files); item 2 carries none.
		assertEquals("1 9 2 / 2 8 0", items.getJSONObject(0).getString("optionId") + " " + items.getJSONObject(0).getString("score") + " "
				+ items.getJSONObject(0).getJSONArray("fileList").size() + " / " + items.getJSONObject(1).getString("optionId") + " "
				+ items.getJSONObject(1).getString("score") + " " + items.getJSONObject(1).getJSONArray("fileList").size());
		shadowOf(list).receiveResult(addIntent, 162, new Intent());
		ListView records = (ListView) list.findViewById(R.id.list);
		// The new record heads the list: three base rows plus this one.
		TestServer.idleUntil(() -> rows(records) == 4 && "总体评分：17".equals(text(records, 0, R.id.fenshu))
				&& "整体不错".equals(text(records, 0, R.id.content)), 10000);
	}

	@Test
	public void withoutTheRightTheAddButtonIsHidden() {
		// An empty value withdraws the right that login() granted.
		SharedPreferenceUtils.newInstance().put("100601", "");
		XundianActivity a = Robolectric.buildActivity(XundianActivity.class).setup().get();
		assertEquals(View.GONE, a.findViewById(R.id.add).getVisibility());
	}

	@Test
	public void commentsOnAnInspectionAndReadsItsCommentsPaged() {
		// Opens inspection 1's detail directly, with no list in between.
		XundianInfoActivity info = Robolectric.buildActivity(XundianInfoActivity.class,
				new Intent().putExtra("inspectionid", "1")).setup().get();
		info.findViewById(R.id.send_response).performClick();
		TestServer.idleUntil(() -> "请输入评论内容".equals(ShadowToast.getTextOfLatestToast()), 10000);
		TextView edit = (TextView) info.findViewById(R.id.edit_response);
		edit.setText("请尽快整改");
		info.findViewById(R.id.send_response).performClick();
		TestServer.idleUntil(() -> "评论成功!".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// A successful send empties the input box.
		assertEquals("", edit.getText().toString());

		XundianActivity a = Robolectric.buildActivity(XundianActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.list);
		TestServer.idleUntil(() -> rows(list) == 3, 10000);
		// Row 2's comment button opens the reply list, whose first row is the comment just sent.
		row(list, 2).findViewById(R.id.pinglun).performClick();
		Intent replies = shadowOf(a).getNextStartedActivity();
		assertEquals(InspectReplyListActivity.class.getName(), replies.getComponent().getClassName());
		InspectReplyListActivity r = Robolectric.buildActivity(InspectReplyListActivity.class, replies).setup().get();
		ListView l = (ListView) r.findViewById(R.id.list);
		TestServer.idleUntil(() -> rows(l) == 2, 10000);
		assertEquals("张经理   经理 请尽快整改", text(l, 0, R.id.name) + " " + text(l, 0, R.id.content));

		// Twenty-one replies to inspection 2 by member 4, dated from day 10 to day 30 in ascending
		// order.
		for (int i = 10; i < 31; i++) {
			JSONObject c = new JSONObject();
			c.put("inspectionId", "2");
			c.put("memberId", "4");
			c.put("content", "评论" + i);
			c.put("createDate", "2024-05-" + i + " 08:00:00");
			store.table("inspectReplies").add(c);
		}
		InspectReplyListActivity paged = Robolectric.buildActivity(InspectReplyListActivity.class,
				new Intent().putExtra("inspectionid", "2")).setup().get();
		ListView p = (ListView) paged.findViewById(R.id.list);
		RefreshLayout refresh = (RefreshLayout) paged.findViewById(R.id.refresh);
		TestServer.idleUntil(() -> rows(p) == 10, 10000);
		// The first scroll loads page two (20 rows); the second, at first visible 10 with 10 of 20
		// shown, loads the last single row.
		refresh.onScroll(p, 0, 10, 10);
		TestServer.idleUntil(() -> rows(p) == 20, 10000);
		refresh.onScroll(p, 10, 10, 20);
		TestServer.idleUntil(() -> rows(p) == 21, 10000);
		// Row 20 holds the oldest reply (day 10), so replies are listed newest first.
		assertEquals("赵六   店员 评论10", text(p, 20, R.id.name) + " " + text(p, 20, R.id.content));
	}

	@Test
	public void searchesInspectionsByShopAndDates() {
		SearchInspectActivity a = Robolectric.buildActivity(SearchInspectActivity.class).setup().get();
		// Confirming with no shop chosen is refused.
		a.findViewById(R.id.sure).performClick();
		assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.name).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		SelectDianActivity s = Robolectric.buildActivity(SelectDianActivity.class, pick).setup().get();
		ListView shops = (ListView) s.findViewById(R.id.list);
		TestServer.idleUntil(() -> rows(shops) == 3, 10000);
		shops.performItemClick(row(shops, 1), 1, 1);
		shadowOf(a).receiveResult(pick, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		// DatePicker months are zero-based, so month 3 shows as 4, and the label has no zero
		// padding.
		pickDate(a.findViewById(R.id.start_time), 2024, 3, 1);
		pickDate(a.findViewById(R.id.end_time), 2024, 3, 30);
		assertEquals("一号店 2024-4-1 2024-4-30", text(a, R.id.name) + " " + text(a, R.id.start_time) + " " + text(a, R.id.end_time));
		a.findViewById(R.id.sure).performClick();

		ResultInspectActivity r = Robolectric.buildActivity(ResultInspectActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		ListView found = (ListView) r.findViewById(R.id.list);
		// Only one record of the chosen shop falls in that month.
		TestServer.idleUntil(() -> rows(found) == 1, 10000);
		assertEquals("一号店 整体良好，陈列需整改。", text(found, 0, R.id.depart) + " " + text(found, 0, R.id.content));
	}

	/** Opens the option's write screen from its row, checks its refusals, fills it in and hands the result back. */
	private void writeOption(AddInspectActivity add, ListView options, int position, String score, String content, boolean media) throws Exception {
		// Clicking the row's score label opens the write screen for a result.
		row(options, position).findViewById(R.id.score).performClick();
		Intent intent = shadowOf(add).getNextStartedActivityForResult().intent;
		InspectOptionWriteActivity w = Robolectric.buildActivity(InspectOptionWriteActivity.class, intent).setup().get();
		// Refusals come in order: missing comment, missing score, then a score that isn't an int.
		rightView(w).performClick();
		assertEquals("请填写评分说明", ShadowToast.getTextOfLatestToast());
		((EditText) w.findViewById(R.id.edit)).setText(content);
		rightView(w).performClick();
		assertEquals("请填写评分", ShadowToast.getTextOfLatestToast());
		((EditText) w.findViewById(R.id.score)).setText("10000000000");
		rightView(w).performClick();
		assertEquals("评分请填写整数", ShadowToast.getTextOfLatestToast());
		((EditText) w.findViewById(R.id.score)).setText(score);
		if (media) {
			// The write screen has no wrapper view of its own, so its content root is searched for
			// the compose box.
			addPictureAndVoice(w, w.findViewById(android.R.id.content));
		}
		rightView(w).performClick();
		// Finishing can follow the file uploads, hence the longer wait.
		TestServer.idleUntil(w::isFinishing, 20000);
		shadowOf(add).receiveResult(intent, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
	}

	/** Hands the compose box inside root a recording and picks a picture from the gallery. */
	private static void addPictureAndVoice(Activity a, View root) throws Exception {
		CustomEditView box = (CustomEditView) root.findViewById(R.id.radioGroup_customEdit);
		// The compose box keeps its listener in the private field mListener. Calling it directly
		// hands in a recording and a picture request without the recording UI.
		Field field = CustomEditView.class.getDeclaredField("mListener");
		field.setAccessible(true);
		CustomEditView.OnEditListener listener = (CustomEditView.OnEditListener) field.get(box);
		// A fresh temp copy is passed, so the fixture file itself is never handed to the app.
		File voice = File.createTempFile("voice", ".mp3");
		Files.copy(Paths.get("stubs/server/data/files/inspection/1.mp3"), voice.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// The duration 3 is what appears as 3" on the row.
		listener.onRecordFile(voice, 3);
		listener.onAddPicture(box.getCamreaAdapter(), 0);
		// The popup's R.id.alarm entry starts the gallery pick collected on the next line.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.alarm).performClick();
		Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File("stubs/server/data/files/inspection/1.png").getAbsoluteFile())));
	}

	/** Picks 2024-6-5 in the date dialog, then hour:30 in the time dialog. */
	private static void pickTime(View field, int hour) {
		// Month 5 is June, because DatePicker months are zero-based.
		pickDate(field, 2024, 5, 5);
		Dialog time = ShadowDialog.getLatestDialog();
		((NumberPicker) time.findViewById(R.id.hourpicker)).setValue(hour);
		((AlertDialog) time).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the dialog callbacks update the field before the caller goes
		// on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pickDate(View field, int year, int month, int day) {
		field.performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(year, month, day);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Without this idle, the field label could still be stale when the caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void addInspection(String date) {
		JSONObject n = new JSONObject();
		// newId() gives each seeded row its own id. departId 3, member 2 and score 5 keep these
		// rows apart from the base data.
		n.put("inspectionId", store.newId());
		n.put("departId", "3");
		n.put("memberId", "2");
		n.put("score", 5);
		// The content repeats the date, so each seeded row is distinguishable.
		n.put("content", date);
		n.put("createDate", date);
		store.table("inspections").add(n);
	}

	private static MotionEvent down() {
		// A single ACTION_DOWN at (10,10), used only to see whether the pager takes touches.
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
	}

	private static View fragment(FragmentActivity a, Class<? extends Fragment> type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				// Returns the view of the first fragment of that type; a missing fragment fails
				// the test with AssertionError.
				return f.getView();
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static View rightView(Activity a) {
		// The first child of the title bar's right container is the action button on these
		// screens.
		return ((ViewGroup) a.findViewById(R.id.base_title_right_container)).getChildAt(0);
	}

	private static int rows(ListView l) {
		// Counts only data rows: header and footer views are subtracted from the adapter's count,
		// and no adapter yet counts as 0.
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	private static View row(ListView l, int row) {
		// Offsets by the header count and passes a null convertView, so each call builds a new
		// view from the adapter's current data.
		return l.getAdapter().getView(row + l.getHeaderViewsCount(), null, l);
	}

	private static String text(ListView l, int row, int id) {
		return ((TextView) row(l, row).findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
