/*
 * Exercises the course screens under Robolectric against the test server. The intent's type extra
 * picks one of four kinds, and each list loads its courses in pages. A course click carries
 * courseid and title into the course screen, which hosts separate exam and study lists. A study
 * item opens a reading screen whose timer message, sent here directly through its private handler,
 * asks to confirm and then posts the study time to the server.
 */
package com.evlavik.pharmacy.home_study.jineng;

import static com.evlavik.pharmacy.home_study.StudyTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.ListView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.home_study.jineng.fragment.LearnListFragment;
import com.evlavik.pharmacy.home_study.jineng.fragment.LearnListStudyFragment;
import com.evlavik.pharmacy.home_study.jineng.fragment.LearnListTestFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Courses of the four kinds, a course's study items and exams, reading an item and adding its study time. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

	@Before
	public void setUp() {
		login();
	}

	@Test
	public void browsesCoursesOfEachKind() {
		String[] first = {"药品陈列规范", "企业文化培训", "药品管理法解读", "感冒药知识"};
		// Types 0 to 3 each have two seeded courses; first holds the expected top title for each
		// type.
		for (int type = 0; type < 4; type++) {
			Intent intent = new Intent().putExtra("type", type).putExtra("name", "列表" + type);
			JinengActivity a = Robolectric.buildActivity(JinengActivity.class, intent).setup().get();
			assertEquals("列表" + type, text(a.getWindow().getDecorView(), R.id.base_title_text));
			ListView list = list(fragment(a, LearnListFragment.class).getView());
			assertEquals(2, list.getAdapter().getCount());
			assertEquals(first[type], text(list.getAdapter().getView(0, null, list), R.id.name));
		}
	}

	@Test
	public void pagesThroughManyCoursesOfAKind() {
		for (int i = 1; i <= 10; i++) {
			// Ten extra courses of type 2 join the two seeded ones before the screen opens, giving
			// 12 in all.
			store().table("courses").add(com.alibaba.fastjson.JSON.parseObject("{courseId:'c" + i + "',type:'2',title:'法规" + i + "'}"));
		}
		JinengActivity a = Robolectric.buildActivity(JinengActivity.class, new Intent().putExtra("type", 2)).setup().get();
		ListView list = list(fragment(a, LearnListFragment.class).getView());
		// A page holds 10 rows.
		assertEquals(10, list.getAdapter().getCount());
		RefreshLayout refresh = (RefreshLayout) list.getParent();
		// Reporting rows 0 to 9 of 10 as visible marks the end of the list and asks for the next
		// page, which brings the last 2 courses.
		refresh.onScroll(list, 0, 10, 10);
		TestServer.idleUntil(() -> list.getAdapter().getCount() == 12, 10000);
		// Index 11, the last row, is the last course added.
		assertEquals("法规10", text(list.getAdapter().getView(11, null, list), R.id.name));
		// Reaching the end again at 12 rows finds nothing more and only shows a toast.
		refresh.onScroll(list, 0, 12, 12);
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void readsAStudyItemAndAddsItsTimeAfterConfirming() throws Exception {
		JinengActivity a = Robolectric.buildActivity(JinengActivity.class, new Intent().putExtra("type", 0)).setup().get();
		ListView courses = list(fragment(a, LearnListFragment.class).getView());
		courses.performItemClick(null, 0, 0);
		Intent course = shadowOf(a).getNextStartedActivity();
		// Row 0 is course 1; its id and title travel as the courseid and title extras.
		assertEquals("1 药品陈列规范", course.getStringExtra("courseid") + " " + course.getStringExtra("title"));

		LearnListItemActivity item = Robolectric.buildActivity(LearnListItemActivity.class, course).setup().get();
		ListView exams = list(fragment(item, LearnListTestFragment.class).getView());
		assertEquals("药品陈列规范考试", text(exams.getAdapter().getView(0, null, exams), R.id.name));
		ListView studies = list(fragment(item, LearnListStudyFragment.class).getView());
		assertEquals(2, studies.getAdapter().getCount());
		// Position 1 is the second study item, id 2.
		studies.performItemClick(null, 1, 1);

		ActivityController<StudyActivity> c = Robolectric.buildActivity(StudyActivity.class, shadowOf(item).getNextStartedActivity()).setup();
		StudyActivity s = c.get();
		assertEquals("特殊药品陈列", text(s.getWindow().getDecorView(), R.id.base_title_text));
		assertEquals("<p>特殊管理药品专柜存放，双人双锁。</p>", shadowOf((WebView) s.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
		// the five minutes are up: the screen asks, and confirming adds them to my study time
		((Handler) field(s, "mHandler")).sendEmptyMessage(0);
		// Message 0 on the screen's private handler does what the timer's expiry does, so the test
		// need not wait five minutes before the confirm dialog appears.
		TestServer.idleUntil(() -> dialogMessage().startsWith("您已学习超过五分钟"), 10000);
		clickDialog(R.id.base_dialog_confirm);
		// Confirming adds 5 minutes: the seeded 120 becomes 125.
		TestServer.idleUntil(() -> row("studyPoints", "memberId", "1").getIntValue("studyhour") == 125, 10000);
		// The study log records item 2, the one being read.
		assertEquals("2", store().table("studyLogs").getJSONObject(0).getString("studyItemId"));

		// an item the server no longer has is refused with its message
		store().table("studyItems").remove(row("studyItems", "studyItemId", "2"));
		((Handler) field(s, "mHandler")).sendEmptyMessage(0);
		// The same timer message again, now for an item the store no longer holds.
		TestServer.idleUntil(() -> dialogMessage().startsWith("您已学习超过五分钟"), 10000);
		clickDialog(R.id.base_dialog_confirm);
		TestServer.idleUntil(() -> "学习内容不存在".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// The refused request leaves the total at 125.
		assertEquals(125, row("studyPoints", "memberId", "1").getIntValue("studyhour"));
		// Takes the study screen through pause, stop and destroy once the checks are done.
		c.pause().stop().destroy();
	}

	private static ListView list(android.view.View root) {
		ListView list = (ListView) root.findViewById(R.id.list);
		// Waits up to 10 s for an adapter with at least one row.
		TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000);
		return list;
	}
}
