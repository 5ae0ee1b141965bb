/*
 * Drives the prize screens under Robolectric against the test server, with member 1 holding 300
 * points of which 100 are spent. The one test reads the all and affordable grids and opens a
 * prize's detail screen. There an exchange is refused once by the screen itself, succeeds once,
 * and is then refused by the server; the test ends on the exchange history. The grid helpers read
 * cells by creating and binding view holders directly rather than relying on layout.
 */
package com.evlavik.pharmacy.home_study.jiangpin;

import static com.evlavik.pharmacy.home_study.StudyTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Prizes: all and within reach, an exchange (points spent, too few refused by the screen and by the server), my exchanges. */
@RunWith(RobolectricTestRunner.class)
public class PrizesTest {

	@Before
	public void setUp() {
		// Resets the store before each run, so exchanges made here never carry into another test.
		login();
	}

	@Test
	public void browsesExchangesAndSeesMyExchanges() {
		JiangpinActivity a = Robolectric.buildActivity(JiangpinActivity.class).setup().get();
		assertEquals("保温杯 100积分|雨伞 150积分|充电宝 250积分|电饭煲 600积分", cells(grid(fragment(a, AllProductsFragment.class))));
		a.findViewById(R.id.can_jiangpin).performClick();
		// Only prizes costing at most the 200 remaining points stay: 100 and 150 pass, 250 and 600
		// drop out.
		RecyclerView can = grid(fragment(a, CanProductsFragment.class));
		assertEquals("保温杯 100积分|雨伞 150积分", cells(can));   // 200 points left

		// Position 1 is the 150-point prize; its click starts the detail screen, whose intent is
		// replayed into buildActivity.
		holder(can, 1).itemView.performClick();
		ProducesInfoActivity p = Robolectric.buildActivity(ProducesInfoActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		// The detail screen loads its points in the background; clicking before its private
		// myjifen reaches 200 would check against a stale balance.
		TestServer.idleUntil(() -> (int) field(p, "myjifen") == 200, 10000);
		p.findViewById(R.id.plus).performClick();
		// One press of plus takes the count from 1 to 2, so the cost is 2 × 150 = 300.
		assertEquals("2 300", text(p.getWindow().getDecorView(), R.id.num) + " " + text(p.getWindow().getDecorView(), R.id.need_buy));
		p.findViewById(R.id.sure).performClick();
		// 300 exceeds the 200 available, so the screen refuses before any request is sent.
		assertEquals("当前积分不足，请赚取足够积分再来兑换吧...", dialogMessage());
		p.findViewById(R.id.remove).performClick();
		p.findViewById(R.id.sure).performClick();
		assertEquals("您当前可用积分200,本次将扣除150积分,是否确认兑换", dialogMessage());
		clickDialog(R.id.base_dialog_confirm);
		TestServer.idleUntil(() -> dialogMessage().equals("兑换成功!!!"), 10000);
		// The newest exchange row is product 2 at 150 points.
		assertEquals("2 150", last().getString("productId") + " " + last().getIntValue("integral"));

		// the screen still counts 200 points, but only 50 are left: the server refuses
		p.findViewById(R.id.sure).performClick();
		clickDialog(R.id.base_dialog_confirm);
		TestServer.idleUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// The server's refusal adds no row, so the table holds only what it had plus the one
		// successful exchange.
		assertEquals(2, store().table("prizeExchanges").size());

		a.findViewById(R.id.history_jiangpin).performClick();
		HistoryDuihuanActivity h = Robolectric.buildActivity(HistoryDuihuanActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals("兑换记录", text(h.getWindow().getDecorView(), R.id.base_title_text));
		// History lists the newest exchange first.
		assertEquals("雨伞 150积分|保温杯 100积分", cells(grid(fragment(h, HistoryProductsFragment.class))));
	}

	/**
	 * Relies on the store appending, so the final element is the most recent exchange.
	 */
	private static com.alibaba.fastjson.JSONObject last() {
		return store().table("prizeExchanges").getJSONObject(store().table("prizeExchanges").size() - 1);
	}

	private static RecyclerView grid(Fragment f) {
		RecyclerView grid = (RecyclerView) f.getView().findViewById(R.id.id_recyclerview);
		// Waits up to 10 s for the fragment's load to fill the adapter.
		TestServer.idleUntil(() -> grid.getAdapter().getItemCount() > 0, 10000);
		return grid;
	}

	private static RecyclerView.ViewHolder holder(RecyclerView grid, int position) {
		// Creates a holder of view type 0 and binds it by hand, so a cell can be read whether or
		// not the grid has laid it out.
		RecyclerView.ViewHolder h = grid.getAdapter().createViewHolder(grid, 0);
		grid.getAdapter().bindViewHolder(h, position);
		return h;
	}

	private static String cells(RecyclerView grid) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
			View cell = holder(grid, i).itemView;
			s.append(i > 0 ? "|" : "").append(text(cell, R.id.name)).append(' ').append(text(cell, R.id.digital));
		}
		return s.toString();
	}
}
