/*
 * Drives the scheduled-task screens against the test server's Store: month and year plans with
 * their category details and records, and temporary tasks with search, publishing and done
 * amounts. Each test starts from PlansTestSupport.login, which resets the data, logs in as
 * memberId 2 of department 2 and grants the right passed in. The test then follows started Intents
 * with build, open or clickRow and waits for rows with TestServer.idleUntil. After a save, the
 * screen that lists the figures is paused and resumed through its ActivityController, so it
 * reloads into the same ListView that the test already holds.
 */
package com.evlavik.pharmacy.home_work.renwu;

import static com.evlavik.pharmacy.home_work.renwu.PlansTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.pharmacy.Configs;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.common.TimeUtils;
import com.evlavik.pharmacy.home_work.renwu.fragment.MonthTaskFragment;
import com.evlavik.pharmacy.home_work.renwu.fragment.TemporaryTaskFragment;
import com.evlavik.pharmacy.home_work.renwu.fragment.YearTaskFragment;
import com.evlavik.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Month, year and temporary tasks against the stand-in server (logged in as 李四 of 一号店, right 200401). */
@RunWith(RobolectricTestRunner.class)
public class RenwuTest {
	/**
	 * View ids of a plan row: the name and two amounts; the month, year, category and member lists
	 * all reuse this layout.
	 */
	private static final int[] PLAN_ROW = {R.id.tv_name_itemMonthTask, R.id.tv_finishMoney_itemMonthTask, R.id.tv_unFinishMoney_itemMonthTask};
	/**
	 * View ids of a temporary-task row: task name, user name and timestamp.
	 */
	private static final int[] TASK_ROW = {R.id.tv_taskName_tempTask, R.id.tv_userName_tempTask, R.id.tv_data_tempTask};
	private Store store;

	@Before
	public void setUp() {
		// memberId 2, departId 2, with right 200401 stored in SharedPreferenceUtils.
		store = login("2", "2", "200401");
	}

	@Test
	public void monthAndYearPlansShowPlanAgainstDoneStepThePeriodAndOpenDetailAndRecords() {
		// the seeded June 2024 plans become this month's, May's the month before, 2024's this year's
		Calendar c = Calendar.getInstance();
		String month = TimeUtils.getDateYYYYMM(c.getTimeInMillis());
		c.add(Calendar.MONTH, -1);
		String before = TimeUtils.getDateYYYYMM(c.getTimeInMillis());
		for (Object o : store.table("plans")) {
			JSONObject p = (JSONObject) o;
			String period = p.getString("period");
			// A period that is neither of the two months is treated as a year plan and set to the
			// first four characters of the current yyyy-MM.
			p.put("period", period.equals("2024-06") ? month : period.equals("2024-05") ? before : month.substring(0, 4));
		}
		ScheduledTaskActivity a = Robolectric.buildActivity(ScheduledTaskActivity.class).setup().get();
		View monthPage = page(a, MonthTaskFragment.class);
		ListView months = (ListView) monthPage.findViewById(R.id.lv_month_fragmentTask);
		// Once loaded, the month page shows two plans and its label shows the current yyyy-MM.
		TestServer.idleUntil(() -> rows(months) == 2, 10000);
		assertEquals(month, label(monthPage, R.id.tv_filterData_monthTask));
		assertEquals("一号店 50000.00 18500.00", texts(months, 0, PLAN_ROW));

		MonthTaskDetailActivity detail = open(a, months, 0, MonthTaskDetailActivity.class);
		ListView cates = (ListView) detail.findViewById(R.id.lv_taskDetail);
		TestServer.idleUntil(() -> rows(cates) == 3, 10000);
		assertEquals("一号店 " + month, detail.getTitle() + " " + text(detail, R.id.tv_name_taskDetail));
		assertEquals("处方药 30000.00 13000.00", texts(cates, 0, PLAN_ROW));
		// A zero amount is shown as ".00", not "0.00".
		assertEquals("保健品 .00 1500.00", texts(cates, 2, PLAN_ROW));
		TaskRecordActivity records = open(detail, cates, 0, TaskRecordActivity.class);
		ListView recordList = (ListView) records.findViewById(R.id.lv_taskRecord);
		TestServer.idleUntil(() -> rows(recordList) == 2, 10000);
		// Record rows show the staff name and "完成：" followed by the done amount.
		assertEquals("王五 完成：6500.00", texts(recordList, 0, R.id.tv_userName_taskRecord, R.id.tv_completeTask_taskRecord));

		// The before arrow steps the filter back one month and reloads; in that month the first
		// plan has nothing done.
		monthPage.findViewById(R.id.iv_beforeData_fragmentTask).performClick();
		assertEquals(before, label(monthPage, R.id.tv_filterData_monthTask));
		TestServer.idleUntil(() -> texts(months, 0, PLAN_ROW).equals("一号店 46000.00 .00"), 10000);

		View yearPage = page(a, YearTaskFragment.class);
		ListView years = (ListView) yearPage.findViewById(R.id.lv_month_fragmentTask);
		TestServer.idleUntil(() -> rows(years) == 2, 10000);
		assertEquals("二号店 420000.00 9000.00", texts(years, 1, PLAN_ROW));
		yearPage.findViewById(R.id.iv_afterData_fragmentTask).performClick();
		// The after arrow moves to the next year, where no plan is seeded, so the list empties.
		TestServer.idleUntil(() -> rows(years) == 0, 10000);
	}

	@Test
	public void theDetailsHiddenButtonRecordsMonthSalesPerCategoryOnThePlan() {
		// The detail screen is opened directly with URL, planID and title extras, not from the
		// month list.
		Intent intent = new Intent().putExtra("URL", Configs.MONTH_SALE_DEATIL).putExtra("planID", "1").putExtra("title", "一号店");
		ActivityController<MonthTaskDetailActivity> detail = Robolectric.buildActivity(MonthTaskDetailActivity.class, intent).setup();
		ListView cates = (ListView) detail.get().findViewById(R.id.lv_taskDetail);
		TestServer.idleUntil(() -> rows(cates) == 3, 10000);
		// The right title view is GONE, yet performClick still runs its listener, which starts
		// MonthAddRecordActivity.
		assertEquals(View.GONE, rightView(detail.get()).getVisibility());
		rightView(detail.get()).performClick();
		MonthAddRecordActivity m = build(detail.get(), MonthAddRecordActivity.class);
		ListView lv = (ListView) m.findViewById(R.id.lv_monthAddRecord);
		TestServer.idleUntil(() -> rows(lv) == 4, 10000);
		// Committing with the four inputs empty shows the format toast.
		m.findViewById(R.id.tv_commit_activityMonthAdd).performClick();
		assertEquals("请填写正确的数据格式", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 4; i++) {
			((EditText) row(lv, i).findViewById(R.id.et_completeTask_itemMonthAdd)).setText(String.valueOf(1000 * (i + 1)));
		}
		m.findViewById(R.id.tv_commit_activityMonthAdd).performClick();
		JSONArray records = store.table("planRecords");
		// The seed holds five planRecords, and the new one is sixth. All four category inputs,
		// 1000+2000+3000+4000, go into that single record as doneNum 10000 with the logged-in
		// memberId 2.
		TestServer.idleUntil(() -> records.size() == 6, 10000);
		assertEquals("1 10000.0 2", records.getJSONObject(5).getString("planId") + " " + records.getJSONObject(5).getString("doneNum")
				+ " " + records.getJSONObject(5).getString("memberId"));
		// Resuming makes the detail reload: the first category goes from 13000.00 to 14000.00 with
		// its 1000, and a fourth category row appears.
		detail.pause().resume();
		TestServer.idleUntil(() -> rows(cates) == 4 && texts(cates, 0, PLAN_ROW).equals("处方药 30000.00 14000.00"), 10000);
	}

	@Test
	public void browsesCompanyAndDepartmentTasksAndPublishesOneWithResponsiblePeopleAndTargets() {
		ActivityController<ScheduledTaskActivity> c = Robolectric.buildActivity(ScheduledTaskActivity.class).setup();
		ScheduledTaskActivity a = c.get();
		// The temporary tab shows company tasks first, two of them.
		a.findViewById(R.id.rb_tempTask_fragment).performClick();
		View tempPage = page(a, TemporaryTaskFragment.class);
		ListView tasks = (ListView) tempPage.findViewById(R.id.lv_tempoaryTask);
		TestServer.idleUntil(() -> rows(tasks) == 2, 10000);
		assertEquals("总部 张经理 2024-06-18 08:30:00", texts(tasks, 0, TASK_ROW));
		// The department tab narrows the list to one task.
		tempPage.findViewById(R.id.tv_departTemp_tempTask).performClick();
		TestServer.idleUntil(() -> rows(tasks) == 1, 10000);
		assertEquals("一号店 李四 2024-06-05 10:00:00", texts(tasks, 0, TASK_ROW));

		// titleView is a field of the activity, and its edit button starts TempAddTaskActivity.
		a.titleView.findViewById(R.id.tv_edit_titleScheduledTask).performClick();
		TempAddTaskActivity t = build(a, TempAddTaskActivity.class);
		View publish = rightView(t);
		// Publishing is refused first for a missing description and then, below, for a missing
		// responsible person.
		publish.performClick();
		assertEquals("请进行任务描述", ShadowToast.getTextOfLatestToast());
		((EditText) t.findViewById(R.id.et_tempAdd_activityTempRecord)).setText("端午备货");
		pickDate(t.findViewById(R.id.rl_data_tempActivityAddRecord), 2024, 6, 20);
		publish.performClick();
		assertEquals("请选择责任人", ShadowToast.getTextOfLatestToast());
		// This row starts the contact picker for a result, and pickMember answers it with one
		// member.
		t.findViewById(R.id.rl_tempAddRecord).performClick();
		pickMember(t, "3", "王五");
		typeTarget(t.findViewById(R.id.et_planTask_tempAddRecord), "300");
		// The add icon appends a row to lv_tempAddRecord for a second responsible person with a
		// target of its own.
		t.findViewById(R.id.iv_add_tempAddRecord).performClick();
		ListView more = (ListView) t.findViewById(R.id.lv_tempAddRecord);
		row(more, 0).findViewById(R.id.tv_name_itemTempAdd).performClick();
		pickMember(t, "2", "李四");
		typeTarget(row(more, 0).findViewById(R.id.tv_num_itemTempAdd), "."); // 不是数字: 目标值不变
		publish.performClick();
		// The added row's target is still unset because "." was not taken, so publishing is
		// refused.
		assertEquals("请输入目标值", ShadowToast.getTextOfLatestToast());
		typeTarget(row(more, 0).findViewById(R.id.tv_num_itemTempAdd), "150");
		publish.performClick();
		TestServer.idleUntil(t::isFinishing, 10000);

		JSONArray all = store.table("tempPlans");
		// The new task is the last row of tempPlans.
		JSONObject added = all.getJSONObject(all.size() - 1);
		// Expected: type 3, department and publisher 2 from the login, the picked date padded to
		// 2024-06-20, and each task as memberId:planNum with planNum stored as a double.
		assertEquals("3 2 2 端午备货 2024-06-20 3:300.0 2:150.0", added.getString("type") + " " + added.getString("departId") + " "
				+ added.getString("memberId") + " " + added.getString("info") + " " + added.getString("startDate") + " "
				+ task(added, 0) + " " + task(added, 1));
		c.pause().resume();
		// After resume the department tab lists two tasks, with the new one first, stamped with
		// today's date from Store.now().
		TestServer.idleUntil(() -> rows(tasks) == 2 && texts(tasks, 0, TASK_ROW).startsWith("一号店 李四 " + Store.now().substring(0, 10)), 10000);
	}

	@Test
	public void searchesCompanyTasksByResponsiblePublisherAndDateThenRecordsADoneAmount() {
		ScheduledTaskActivity a = Robolectric.buildActivity(ScheduledTaskActivity.class).setup().get();
		a.findViewById(R.id.rb_tempTask_fragment).performClick();
		SharedPreferenceUtils.newInstance().put("200401", ""); // without the department right its tab stays on the company's
		View tempPage = page(a, TemporaryTaskFragment.class);
		tempPage.findViewById(R.id.tv_departTemp_tempTask).performClick();
		a.titleView.findViewById(R.id.tv_search_titleScheduledTask).performClick();
		// peekNextStartedActivity leaves the Intent queued, so build below still gets it; the
		// search must carry TYPE "2" while the company tab stays checked.
		assertEquals("true 2", ((RadioButton) tempPage.findViewById(R.id.tv_enterpriseTemp_tempTask)).isChecked() + " "
				+ shadowOf(a).peekNextStartedActivity().getStringExtra(TaskSearchActivity.TYPE));
		TaskSearchActivity s = build(a, TaskSearchActivity.class);
		s.findViewById(R.id.tv_submit_activityTaskSearch).performClick();
		assertEquals("请选择责任人", ShadowToast.getTextOfLatestToast());
		s.findViewById(R.id.rl_responsible_activityTaskSearch).performClick();
		pickMember(s, "2", "李四");
		s.findViewById(R.id.rl_publishPerson_activityTaskSearch).performClick();
		pickMember(s, "1", "张经理");
		s.findViewById(R.id.tv_submit_activityTaskSearch).performClick();
		// With both people picked, the next refusal is for the missing publish date.
		assertEquals("请选择发布日期", ShadowToast.getTextOfLatestToast());
		pickDate(s.findViewById(R.id.rl_date_activityTaskSearch), 2024, 6, 18);
		// Each picked name is shown followed by "; ", and the date as yyyy-M-d.
		assertEquals("李四; 张经理; 2024-6-18", text(s, R.id.tv_responseContent_activityTaskSearch) + " "
				+ text(s, R.id.tv_publishContent_activityTaskSearch) + " " + text(s, R.id.tv_publishDateContent_activityTaskSearch));
		s.findViewById(R.id.tv_submit_activityTaskSearch).performClick();
		TempSearchReusltActivity r = build(s, TempSearchReusltActivity.class);
		ListView found = (ListView) r.findViewById(R.id.lv_tempTaskSearch);
		TestServer.idleUntil(() -> rows(found) == 1, 10000);

		// The detail screen built from the clicked result row lists the task's members, three of
		// them.
		ActivityController<MonthTaskDetailActivity> detail = Robolectric.buildActivity(MonthTaskDetailActivity.class,
				clickRow(r, found, 0)).setup();
		ListView members = (ListView) detail.get().findViewById(R.id.lv_taskDetail);
		TestServer.idleUntil(() -> rows(members) == 3, 10000);
		assertEquals("李四 1000.00 .00", texts(members, 0, PLAN_ROW));
		// In this case the right title view opens TempAddRecordActivity for the task.
		rightView(detail.get()).performClick();
		TempAddRecordActivity add = build(detail.get(), TempAddRecordActivity.class);
		assertEquals("总部", text(add, R.id.tv_taskName_addRecordActivity));
		add.findViewById(R.id.tv_submit_addRecord).performClick();
		// An empty amount is refused and the screen stays open.
		assertEquals("请填写正确的数据格式 false", ShadowToast.getTextOfLatestToast() + " " + add.isFinishing());
		((EditText) add.findViewById(R.id.et_completeTask_addRecord)).setText("250");
		add.findViewById(R.id.tv_submit_addRecord).performClick();
		TestServer.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
		detail.pause().resume();
		// After resume the responsible member's done amount shows the 250 that was entered.
		TestServer.idleUntil(() -> texts(members, 0, PLAN_ROW).equals("李四 1000.00 250.00"), 10000);
	}

	private static View page(ScheduledTaskActivity a, Class<? extends Fragment> type) {
		// Finds the pager page by fragment class, not by tag, and fails the test if that page has
		// not been created.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f.getView();
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static String label(View v, int id) {
		return ((android.widget.TextView) v.findViewById(id)).getText().toString();
	}

	private static Intent clickRow(android.app.Activity a, ListView l, int row) {
		// Clicks with the freshly inflated row as the view, and with the position and id both
		// equal to row.
		l.performItemClick(row(l, row), row, row);
		return shadowOf(a).getNextStartedActivity();
	}

	/** Taps the target field and types the value into the dialog it opens. */
	private static void typeTarget(View field, String value) {
		field.performClick();
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		((EditText) ((ViewGroup) d.findViewById(R.id.base_dialog_content)).getChildAt(0)).setText(value);
		d.findViewById(R.id.base_dialog_confirm).performClick();
	}

	private static String task(JSONObject plan, int i) {
		// Reads the i-th entry of the tasks array as memberId:planNum, e.g. "3:300.0".
		JSONObject t = plan.getJSONArray("tasks").getJSONObject(i);
		return t.getString("memberId") + ":" + t.getString("planNum");
	}
}
