/*
 * Takes the first exam of course 1 under Robolectric against the test server. The exam screen
 * pages three questions through a ViewPager; pressing next on the last page submits unless a
 * question is unanswered, and the server returns the score. The result screen then pages the
 * breakdown, and the helpers find each page by the tag FragmentPagerAdapter gives it.
 */
package com.evlavik.pharmacy.home_study.jineng;

import static com.evlavik.pharmacy.home_study.StudyTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.home_study.jineng.fragment.LearnListTestFragment;
import com.evlavik.pharmacy.home_study.jineng.fragment.ResultTestFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An exam: answer, be sent back to the unanswered question, submit, see the score and the breakdown. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

	@Before
	public void setUp() {
		login();
	}

	@Test
	public void takesAnExamAndSeesTheScoreAndBreakdown() {
		// Builds the course screen from the same extras the course list sends.
		Intent course = new Intent().putExtra("courseid", "1").putExtra("title", "药品陈列规范").putExtra("type", 0);
		LearnListItemActivity item = Robolectric.buildActivity(LearnListItemActivity.class, course).setup().get();
		ListView exams = (ListView) fragment(item, LearnListTestFragment.class).getView().findViewById(R.id.list);
		TestServer.idleUntil(() -> exams.getAdapter().getCount() == 1, 10000);
		exams.performItemClick(null, 0, 0);

		TestActivity a = Robolectric.buildActivity(TestActivity.class, shadowOf(item).getNextStartedActivity()).setup().get();
		View root = a.getWindow().getDecorView();
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
		// The pager's adapter is only set once the questions arrive.
		TestServer.idleUntil(() -> pager.getAdapter() != null, 10000);
		assertEquals("药品陈列规范考试 1/3", text(root, R.id.name) + " " + text(root, R.id.count));
		assertEquals("单选题 1. 处方药与非处方药应如何陈列(  )   40分", text(page(a, 0), R.id.type) + " " + text(page(a, 0), R.id.title));

		answer(a, 0, R.id.a);                       // right
		a.findViewById(R.id.next).performClick();   // question 2 left unanswered
		a.findViewById(R.id.next).performClick();
		// On the last page the counter reads 3/3 and the next button turns into submit.
		assertEquals("判断题 3/3 提交", text(page(a, 2), R.id.type) + " " + text(root, R.id.count) + " " + text(root, R.id.next));
		answer(a, 2, R.id.y);                       // "A", wrong
		a.findViewById(R.id.next).performClick();
		// Submitting with question 2 blank jumps back to index 1 instead of asking to confirm.
		assertEquals(1, pager.getCurrentItem());    // sent to the first unanswered question

		answer(a, 1, R.id.c);                       // right
		a.findViewById(R.id.next).performClick();
		// Next from index 1 moves to the last page, where the second press submits.
		a.findViewById(R.id.next).performClick();
		assertEquals("是否确认提交", dialogMessage());
		clickDialog(R.id.base_dialog_confirm);
		// Questions 1 and 2 are right: 40 plus the second question's 30 gives 70, so the wrong
		// third is worth the remaining 30 of 100.
		TestServer.idleUntil(() -> dialogMessage().equals("本次得分:70.0分"), 10000);
		assertEquals(70.0, store().table("examScores").getJSONObject(0).getDoubleValue("score"), 0);

		clickDialog(R.id.base_dialog_cancel);       // 查看详情
		// The cancel button, labelled with the details text, starts the result screen.
		TestResultInfoActivity r = Robolectric.buildActivity(TestResultInfoActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		View res = r.getWindow().getDecorView();
		assertEquals("本次考试总分：100.0 你的得分：70.0", text(res, R.id.total) + " " + text(res, R.id.score));
		assertEquals("共3题 对2题 错1题", text(res, R.id.all) + " " + text(res, R.id.right) + " " + text(res, R.id.error));
		// Clicking the wrong-answer count switches the result pager to index 2, the wrong-answers
		// page.
		r.findViewById(R.id.error).performClick();
		ListView wrong = (ListView) paged(r, ResultTestFragment.class, 2).getView().findViewById(R.id.list);
		assertEquals(1, wrong.getAdapter().getCount());
		// Option y was recorded as A while the key is B.
		assertEquals("标准答案：B   你的答案：A", text(wrong.getAdapter().getView(0, null, wrong), R.id.item));
	}

	/** The question page at position, as the pager made it. */
	private static View page(TestActivity a, int position) {
		// Fragment.class matches any page type, so this works for every question page.
		return paged(a, android.support.v4.app.Fragment.class, position).getView();
	}

	private static <T extends android.support.v4.app.Fragment> T paged(android.support.v4.app.FragmentActivity a, Class<T> type, int position) {
		// FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, which finds
		// the page without going through the adapter.
		String tag = "android:switcher:" + R.id.viewpager + ":" + position;
		// Waits until the page exists and has a view, since the pager creates pages only as it
		// lays them out.
		TestServer.idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
				&& a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null, 10000);
		return type.cast(a.getSupportFragmentManager().findFragmentByTag(tag));
	}

	private static void answer(TestActivity a, int position, int option) {
		// The option is a view on that question's page; clicking it records the answer.
		page(a, position).findViewById(option).performClick();
	}
}
