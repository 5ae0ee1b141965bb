/*
 * Drives the work-log screens under Robolectric against the TestServer's Store, which is reset
 * before each test and logged in as member, department and pharmacy "1". The first test goes from
 * the work hub to the add form and checks its validation toasts in order. It then fills two parts
 * through the edit screen and the contact picker, checks the row saved in the "worknotices" table,
 * and follows the next started intent into the log list. The second test reads seeded logs through
 * the full list, a member-and-range search, the detail screen and a new reply. Each next activity
 * is built from the intent the previous shadow recorded, and asynchronous server work is awaited
 * with TestServer.idleUntil.
 */
package com.evlavik.pharmacy.home_work.rizhi;

import static org.junit.Assert.assertEquals;
import static com.evlavik.pharmacy.home_work.rizhi.WorkTestSupport.addPictureAndVoice;
import static com.evlavik.pharmacy.home_work.rizhi.WorkTestSupport.member;
import static com.evlavik.pharmacy.home_work.rizhi.WorkTestSupport.pick;
import static com.evlavik.pharmacy.home_work.rizhi.WorkTestSupport.rowText;
import static com.evlavik.pharmacy.home_work.rizhi.WorkTestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.home_work.WorkActivity;
import com.evlavik.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Work logs against the stand-in server: write one, browse, search, open and reply. */
@RunWith(RobolectricTestRunner.class)
public class RizhiTest {
	/**
	 * Set again before every test, so table reads see only the reset seed data plus what that test
	 * writes.
	 */
	private Store store;

	@Before
	public void login() {
		store = TestServer.ensureStarted().store();
		// Resetting keeps counts such as four list rows after one add (three seeded plus the new
		// one) the same whatever test ran before.
		store.reset();
		// These preferences make up the logged-in user; the name set below is the one later
		// expected on new rows and replies.
		PreferencesConfig.memberId.set("1");
		PreferencesConfig.name.set("张经理");
		PreferencesConfig.departId.set("1");
		PreferencesConfig.pharmacyId.set("1");
	}

	@Test
	public void writesTheDaysLogWithItsPartsAnApproverAndCopies() throws Exception {
		// Stored before the hub is built, so the hub sees this entry during setup.
		SharedPreferenceUtils.newInstance().put("200500", "200500");
		WorkActivity hub = Robolectric.buildActivity(WorkActivity.class).setup().get();
		hub.findViewById(R.id.rizhi).performClick();
		// getNextStartedActivity consumes the recorded intent, so it is read once and the add form
		// is built straight from it.
		WorkNoticeAddActivity a = Robolectric.buildActivity(WorkNoticeAddActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
		a.findViewById(R.id.sure).performClick();
		// With nothing filled, the content check fires before any other check.
		assertEquals("工作内容不能为空", ShadowToast.getTextOfLatestToast());
		// Part 0 gets text plus a picture and a voice, and part 1 gets text only, which is why the
		// saved row has 2 content files and 0 plan files.
		editPart(a, 0, "完成新药上架", true);
		editPart(a, 1, "盘点库存", false);
		a.findViewById(R.id.sure).performClick();
		// Content now passes, so the next check reports the missing approver.
		assertEquals("请选择审批人", ShadowToast.getTextOfLatestToast());
		pick(a, R.id.add_shenpi, member("2", "李四"));
		pick(a, R.id.add_chaosong, member("3", "王五"), member("4", "赵六"));
		// The approver field shows the single picked name, while the copy field puts a comma after
		// each picked name, including the last.
		assertEquals("李四 王五,赵六,", text(a, R.id.add_shenpi) + " " + text(a, R.id.add_chaosong));
		a.findViewById(R.id.sure).performClick();
		// Submitting uploads files and saves asynchronously, and the form finishes only when that
		// is done, hence the longer wait.
		TestServer.idleUntil(a::isFinishing, 20000);

		JSONArray logs = store.table("worknotices");
		JSONObject log = logs.getJSONObject(logs.size() - 1);
		// Expected parts: part 0's text, 2 files (picture and voice), part 1's text, 0 files,
		// approver id "2", and the copy ids in picking order.
		assertEquals("完成新药上架 2 盘点库存 0 2 [\"3\",\"4\"]", log.getString("content") + " " + log.getJSONArray("contentFiles").size() + " "
				+ log.getString("plans") + " " + log.getJSONArray("plansFiles").size() + " " + log.getString("approverId") + " "
				+ log.getJSONArray("copyToIds").toJSONString());
		// After a successful save the form starts the log list; that intent is taken from the
		// form's shadow.
		Intent next = shadowOf(a).getNextStartedActivity();
		WorkNoticeListActivity list = Robolectric.buildActivity(WorkNoticeListActivity.class, next).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.list);
		// Three seeded logs plus the new one give four rows.
		TestServer.idleUntil(() -> rows.getAdapter().getCount() == 4, 10000);
		View first = rows.getAdapter().getView(0, null, rows);
		// The new log is at position 0 and shows the logged-in name, its content, and the 3-second
		// recording as 3 followed by a double quote.
		assertEquals("张经理 完成新药上架 3\"", rowText(first, R.id.name) + " " + rowText(first, R.id.content) + " " + rowText(first, R.id.voice));
		// The grid counts the one picture only; the voice is shown in its own view.
		assertEquals(1, ((GridView) first.findViewById(R.id.images)).getAdapter().getCount());
	}

	@Test
	public void browsesSearchesOpensAndRepliesToLogs() {
		// Built with no intent, the list loads every seeded log (three) rather than a filtered
		// set.
		WorkNoticeListActivity all = Robolectric.buildActivity(WorkNoticeListActivity.class).setup().get();
		ListView allRows = (ListView) all.findViewById(R.id.list);
		TestServer.idleUntil(() -> allRows.getAdapter().getCount() == 3, 10000);
		assertEquals("赵六", rowText(allRows.getAdapter().getView(0, null, allRows), R.id.name));

		SearchWorkListActivity s = Robolectric.buildActivity(SearchWorkListActivity.class).setup().get();
		s.findViewById(R.id.sure).performClick();
		// Searching before a member is picked shows the hint_input_name string as a toast.
		assertEquals(s.getString(R.string.hint_input_name), ShadowToast.getTextOfLatestToast());
		// The dates are typed straight into the TextViews, skipping any date picker.
		pick(s, R.id.name, member("2", "李四"));
		((TextView) s.findViewById(R.id.start_time)).setText("2024-6-1");
		((TextView) s.findViewById(R.id.end_time)).setText("2024-6-10");
		s.findViewById(R.id.sure).performClick();
		// The search starts a list carrying its criteria, and exactly one seeded log matches
		// member "2" in the typed range.
		WorkNoticeListActivity found = Robolectric.buildActivity(WorkNoticeListActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
		ListView rows = (ListView) found.findViewById(R.id.list);
		TestServer.idleUntil(() -> rows.getAdapter().getCount() == 1, 10000);
		assertEquals("完成一号店药品盘点。", rowText(rows.getAdapter().getView(0, null, rows), R.id.content));

		// A null view is enough because the list's item listener uses only the position.
		rows.performItemClick(null, 0, 0);
		WorkNoticeInfoActivity info = Robolectric.buildActivity(WorkNoticeInfoActivity.class, shadowOf(found).getNextStartedActivity()).setup().get();
		// The detail loads asynchronously; a filled copy field signals that it has arrived.
		TestServer.idleUntil(() -> text(info, R.id.chaosong).length() > 0, 10000);
		// The plan and problem sections are include layouts that reuse R.id.content, so each is
		// read through its include's view.
		assertEquals("王五, 整理近效期药品。 感冒药缺货。", text(info, R.id.chaosong) + " "
				+ rowText(info.findViewById(R.id.include_plan), R.id.content) + " " + rowText(info.findViewById(R.id.include_problem), R.id.content));
		assertEquals(1, ((GridView) info.findViewById(R.id.include_content).findViewById(R.id.images)).getAdapter().getCount());
		ListView replies = (ListView) info.findViewById(R.id.listview_response);
		// Position 0 is the reply already in the seed data.
		assertEquals("辛苦了，缺货尽快报采购。", rowText(replies.getAdapter().getView(0, null, replies), R.id.content));

		((EditText) info.findViewById(R.id.edit_response)).setText("已安排补货");
		// Sending posts the reply, and the list is expected to grow to two with the new reply last
		// under the logged-in name.
		info.findViewById(R.id.send_response).performClick();
		TestServer.idleUntil(() -> replies.getAdapter().getCount() == 2, 10000);
		assertEquals("张经理 已安排补货", rowText(replies.getAdapter().getView(1, null, replies), R.id.name) + " "
				+ rowText(replies.getAdapter().getView(1, null, replies), R.id.content));
	}

	/** Opens a part's edit screen from the form, types the text (with a picture and a voice when asked) and hands the result back. */
	private static void editPart(WorkNoticeAddActivity a, int position, String text, boolean files) throws Exception {
		// Tapping a part row's name view opens the edit screen for result.
		ListView parts = (ListView) a.findViewById(R.id.list);
		parts.getAdapter().getView(position, null, parts).findViewById(R.id.name).performClick();
		Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
		WorkNoticeEditActivity e = Robolectric.buildActivity(WorkNoticeEditActivity.class, intent).setup().get();
		((EditText) e.findViewById(R.id.edit)).setText(text);
		if (files) {
			addPictureAndVoice(e);
		}
		((ViewGroup) e.findViewById(R.id.base_title_right_container)).getChildAt(0).performClick();
		// Saving may upload the picture and voice first, so the wait matches the form's submit
		// wait.
		TestServer.idleUntil(e::isFinishing, 20000);
		shadowOf(a).receiveResult(intent, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
	}
}
