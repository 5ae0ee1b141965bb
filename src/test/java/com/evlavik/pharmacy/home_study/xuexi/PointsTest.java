/*
 * Checks the learning record screen under Robolectric against the test server. It covers member
 * 1's point totals, the top-three lists for points and study minutes, and the buttons that open
 * the prize screen and the two full rankings. Both rankings open the same list screen, and the
 * intent tells it which measure to show.
 */
package com.evlavik.pharmacy.home_study.xuexi;

import static com.evlavik.pharmacy.home_study.StudyTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.home_study.jiangpin.JiangpinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The learning record: my points and the top lists, then the full rankings by points and by study time. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

	@Before
	public void setUp() {
		login();
	}

	@Test
	public void seesMyPointsAndTopListsAndOpensTheRankings() {
		LearnActivity a = Robolectric.buildActivity(LearnActivity.class).setup().get();
		View root = a.getWindow().getDecorView();
		// The totals load asynchronously; an empty points text means they have not arrived yet.
		TestServer.idleUntil(() -> !text(root, R.id.count_jifen).isEmpty(), 10000);
		// Remaining 200 is the 300 earned minus 100 spent.
		assertEquals("张经理 300 100 200", text(root, R.id.name) + " " + text(root, R.id.count_jifen) + " "
				+ text(root, R.id.used_jifen) + " " + text(root, R.id.has_jifen));
		// top three by remaining points and by study minutes
		assertEquals("赵六 500积分|张经理 200积分|李四 150积分", cells((RecyclerView) a.findViewById(R.id.jifen_recycle)));
		// Study minutes rank separately, so member 1's 120 sits second here too.
		assertEquals("李四 200分钟|张经理 120分钟|赵六 60分钟", cells((RecyclerView) a.findViewById(R.id.xueshi_recycle)));

		a.findViewById(R.id.duihuan).performClick();
		// Only the started intent's target class is checked.
		assertEquals(JiangpinActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.jifen_more).performClick();
		// The full list has four rows, highest remaining points first.
		assertEquals("积分排行 当前积分：500|当前积分：200|当前积分：150|当前积分：80", ranking(shadowOf(a).getNextStartedActivity()));
		a.findViewById(R.id.xueshi_more).performClick();
		assertEquals("学时排行 学习时长：200|学习时长：120|学习时长：60|学习时长：30", ranking(shadowOf(a).getNextStartedActivity()));
	}

	private static String cells(RecyclerView grid) {
		// Waits only for an adapter, not for rows, so a list still empty reads as an empty string.
		TestServer.idleUntil(() -> grid.getAdapter() != null, 10000);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
			// Binds a fresh holder of view type 0 per position instead of reading laid-out
			// children.
			RecyclerView.ViewHolder h = grid.getAdapter().createViewHolder(grid, 0);
			grid.getAdapter().bindViewHolder(h, i);
			s.append(i > 0 ? "|" : "").append(text(h.itemView, R.id.name)).append(' ').append(text(h.itemView, R.id.digital));
		}
		return s.toString();
	}

	/** The ranking screen the intent opens: its title and each row's label and value. */
	private static String ranking(Intent intent) {
		// The intent from the record screen decides the title and the measure shown.
		TopListActivity t = Robolectric.buildActivity(TopListActivity.class, intent).setup().get();
		ListView list = (ListView) t.findViewById(R.id.list);
		// Waits for exactly the four rows the assertions expect.
		TestServer.idleUntil(() -> list.getAdapter().getCount() == 4, 10000);
		StringBuilder s = new StringBuilder(text(t.getWindow().getDecorView(), R.id.base_title_text)).append(' ');
		for (int i = 0; i < 4; i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Label and value are joined without a space, as in 当前积分：500.
			s.append(i > 0 ? "|" : "").append(text(row, R.id.current_jifen)).append(text(row, R.id.count_jifen));
		}
		return s.toString();
	}
}
