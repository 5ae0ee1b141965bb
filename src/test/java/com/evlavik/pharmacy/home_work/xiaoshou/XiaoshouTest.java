/*
 * Exercises the sales screens against the TestServer using the login, row, rows, text, texts,
 * pickDate, build and open helpers from PlansTestSupport. The first test checks that reporting is
 * refused when login gets no third argument. With that argument it fills the per-category amounts,
 * triggers the format toast, submits, and reads the new "sales" row from the returned Store. The
 * second test picks two departments and a date range, checks the ranking and its total, and moves
 * the end date one day forward. It then opens the first-ranked department's category breakdown and
 * moves the end date one day back.
 */
package com.evlavik.pharmacy.home_work.xiaoshou;

import static com.evlavik.pharmacy.home_work.renwu.PlansTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.View.PieChartView;
import com.evlavik.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sales against the stand-in server: today's report per category, departments ranked over dates, one department's categories. */
@RunWith(RobolectricTestRunner.class)
public class XiaoshouTest {
	/**
	 * Ids read from each ranking row in order; texts joins them with spaces.
	 */
	private static final int[] RANK_ROW = {R.id.name, R.id.sales, R.id.precent};
	/**
	 * Category rows are read through the same three ids as ranking rows.
	 */
	private static final int[] CATEGORY_ROW = {R.id.name, R.id.sales, R.id.precent};

	@Test
	public void reportsTodaysSalesPerCategoryWithARemarkOnlyWithTheRight() {
		// Logged in without a third argument, building the screen only shows the no-permission
		// toast.
		login("2", "2");
		Robolectric.buildActivity(XiaoshouActivity.class).setup();
		assertEquals("您目前没有发布销售额权限", ShadowToast.getTextOfLatestToast());

		// This login call returns the reset Store used to check the saved row below.
		Store store = login("2", "2", "200201");
		XiaoshouActivity a = Robolectric.buildActivity(XiaoshouActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.list);
		// Four category rows are expected before typing.
		TestServer.idleUntil(() -> rows(list) == 4, 10000);
		assertEquals("处方药", texts(list, 0, R.id.name));
		// Only the first three rows get amounts (100, 200, 300); the fourth stays empty, so the
		// first submit fails the format check.
		for (int i = 0; i < 3; i++) {
			((EditText) row(list, i).findViewById(R.id.num)).setText(String.valueOf(100 * (i + 1)));
		}
		a.findViewById(R.id.sure).performClick();
		assertEquals("销售额格式不正确", ShadowToast.getTextOfLatestToast());
		((EditText) row(list, 3).findViewById(R.id.num)).setText("50.5");
		((EditText) a.findViewById(R.id.content)).setText("雨天客少");
		a.findViewById(R.id.sure).performClick();
		TestServer.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
		JSONArray sales = store.table("sales");
		JSONObject added = sales.getJSONObject(sales.size() - 1);
		// Expected parts: department "2", today as the first 10 characters of Store.now(), the
		// remark, 4 categories, and the fourth category's amount kept as typed, "50.5".
		assertEquals("2 " + Store.now().substring(0, 10) + " 雨天客少 4 50.5", added.getString("departId") + " " + added.getString("recordDate")
				+ " " + added.getString("content") + " " + added.getJSONArray("categoryList").size() + " "
				+ added.getJSONArray("categoryList").getJSONObject(3).getString("sales"));
	}

	@Test
	public void ranksTheChosenDepartmentsBySalesOverTheDatesAndShowsOneByCategorySteppingTheEndDate() {
		login("1", "1");
		SearchXiaoshouActivity s = Robolectric.buildActivity(SearchXiaoshouActivity.class).setup().get();
		s.findViewById(R.id.sure).performClick();
		assertEquals("请选择店面", ShadowToast.getTextOfLatestToast());
		s.findViewById(R.id.name).performClick();
		Intent choose = shadowOf(s).getNextStartedActivityForResult().intent;
		// The picker's answer is given by hand with result code 3 and comma-joined names and ids
		// that match by position.
		shadowOf(s).receiveResult(choose, 3, new Intent().putExtra("depart", "一号店,二号店").putExtra("idlist", "2,3"));
		pickDate(s.findViewById(R.id.start_time), 2024, 6, 10);
		pickDate(s.findViewById(R.id.end_time), 2024, 6, 11);
		s.findViewById(R.id.sure).performClick();

		ResultXiaoshouActivity r = build(s, ResultXiaoshouActivity.class);
		ListView ranks = (ListView) r.findViewById(R.id.list);
		TestServer.idleUntil(() -> rows(ranks) == 2, 10000);
		// The header total is the sum of both departments: 50000 + 35000 = 85000.0.
		assertEquals("2024.6.10--2024.6.11 85000.0", text(r, R.id.time) + " " + text(r, R.id.sales));
		assertEquals("一号店 50000 17%", texts(ranks, 0, RANK_ROW));
		assertEquals("二号店 35000 20%", texts(ranks, 1, RANK_ROW));
		// rightnext moves the end date one day forward; the header changes at once, while the
		// ranking reloads asynchronously, so the new first row is waited for.
		r.findViewById(R.id.rightnext).performClick();
		assertEquals("2024.6.10--2024.6.12", text(r, R.id.time));
		TestServer.idleUntil(() -> texts(ranks, 0, RANK_ROW).equals("二号店 35000 25%"), 10000);

		// Opens the first ranking row's department at the extended range.
		InfoxiaoshouActivity info = open(r, ranks, 0, InfoxiaoshouActivity.class);
		ListView cates = (ListView) info.findViewById(R.id.list);
		TestServer.idleUntil(() -> rows(cates) == 3, 10000);
		assertEquals("8800.0", text(info, R.id.sales));
		// Percentages here are shares of the total with two decimals: 5500 / 8800 = 62.50%, 800 /
		// 8800 = 9.09%.
		assertEquals("处方药 5500 62.50%", texts(cates, 0, CATEGORY_ROW));
		assertEquals("医疗器械 800 9.09%", texts(cates, 2, CATEGORY_ROW));
		// leftnext moves the end date back one day, which brings the total down to 7300.0 and the
		// first category to 4000.
		info.findViewById(R.id.leftnext).performClick();
		TestServer.idleUntil(() -> "7300.0".equals(text(info, R.id.sales)), 10000);
		assertEquals("2024.6.10--2024.6.11 处方药 4000", text(info, R.id.time) + " " + texts(cates, 0, R.id.name, R.id.sales));
		assertEquals(PieChartView.class, info.findViewById(R.id.pie).getClass());
	}
}
