/*
 * Drives the company-space screens under Robolectric, using data held in TestServer's store. The
 * activity's two web-view fragments show the culture and rules HTML, and its list fragment shows
 * honour categories with their members. Tapping a category or a member opens the category screen
 * or the member's info screen. The store is reset before and after each test, so rows a test adds
 * never stay behind. Views filled from the server are polled with TestServer.idleUntil for up to
 * ten seconds before anything is read from them.
 */
package com.evlavik.pharmacy.home_manage.kongjian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Company space against the stand-in server: culture and rules, the honour roll, a whole category, a member. */
@RunWith(RobolectricTestRunner.class)
public class KongjianTest {
	/**
	 * The store object lives as long as the test class; only its contents are reset between tests.
	 */
	private final Store store = TestServer.ensureStarted().store();

	@Before
	public void login() {
		// Resetting first brings back the seeded rows the expected counts rely on; member 1 and
		// pharmacy 1 are the identity the screens send.
		store.reset();
		PreferencesConfig.memberId.set("1");
		PreferencesConfig.pharmacyId.set("1");
	}

	@After
	public void seed() {
		// Resetting again afterwards removes the extra members and honours added by the paging
		// test, so they do not stay in the store.
		store.reset();
	}

	@Test
	public void readsCultureAndRules() {
		// setup() runs create, start and resume, so the fragments are attached and have sent their
		// requests before the helpers look them up.
		KongjianActivity a = Robolectric.buildActivity(KongjianActivity.class).setup().get();
		assertEquals("<p>康宁大药房：诚信为本，健康为先。</p>", html(a, WenhuaFragment.class));
		// The rules fragment is read only after its tab has been clicked.
		a.findViewById(R.id.tab_zhidu).performClick();
		assertEquals("<p>一、按时上下班，考勤如实。</p><p>二、药品按规定陈列与检查。</p>", html(a, ZhiduFragment.class));
	}

	@Test
	public void browsesHonoursByCategoryAndOpensACategoryAndAMember() {
		KongjianActivity a = Robolectric.buildActivity(KongjianActivity.class).setup().get();
		ListView list = (ListView) fragment(a, RongyuFragment.class).getView();
		// The adapter is set only once the honour response arrives, so the test waits for it to be
		// non-null.
		TestServer.idleUntil(() -> list.getAdapter() != null, 10000);
		// The list has header or footer views, so getAdapter returns a HeaderViewListAdapter;
		// unwrapping it reaches the category adapter and its items.
		RongyuAdapter cates = (RongyuAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(3, cates.getCount());
		assertEquals(View.GONE, list.findViewById(R.id.nodata).getVisibility());
		// at most count (3) members per category, an empty category gives an empty list
		assertEquals(3, cates.getItem(1).getMemberList().size());
		assertEquals(0, cates.getItem(2).getMemberList().size());

		// Row 1 is built fresh through the adapter, so its title and grid carry the click
		// listeners the adapter sets.
		View row = cates.getView(1, null, list);
		row.findViewById(R.id.title).performClick();
		Intent cate = shadowOf(a).getNextStartedActivity();
		assertEquals(GreatYuangongActivity.class.getName(), cate.getComponent().getClassName());
		// Both extras are joined so that one assertion checks the category id and its name.
		assertEquals("2 服务之星", cate.getStringExtra("cateid") + " " + cate.getStringExtra("catename"));
		GridView grid = (GridView) row.findViewById(R.id.gridview);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.image).performClick();
		// The info screen is built from the intent the grid tap produced, then polled until the
		// member's name has loaded.
		ShowInfoActivity s = Robolectric.buildActivity(ShowInfoActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		TestServer.idleUntil(() -> text(s, R.id.name).equals("员工姓名：赵六"), 10000);
		assertEquals("所属部门：二号店 所任职务：店员 服务之星", text(s, R.id.depart) + " " + text(s, R.id.duty) + " " + text(s, R.id.content));
	}

	@Test
	public void opensAWholeCategoryPagedAndAMember() {
		// The eight added members k5 to k12 join the category's four seeded members, 12 in all, so
		// they load as a page of 10 and then a page of 2.
		for (int i = 5; i <= 12; i++) {
			JSONObject m = new JSONObject();
			m.put("memberId", "k" + i);
			m.put("name", "员工" + i);
			m.put("departId", "3");
			m.put("dutyName", "店员");
			store.table("members").add(m);
			store.table("honors").add(JSONObject.parseObject("{\"cateId\":\"2\",\"memberId\":\"k" + i + "\"}"));
		}
		// These are the same extra keys the honour row sends when it opens the category screen.
		Intent intent = new Intent().putExtra("cateid", "2").putExtra("catename", "服务之星");
		GreatYuangongActivity a = Robolectric.buildActivity(GreatYuangongActivity.class, intent).setup().get();
		assertEquals("服务之星", text(a, R.id.base_title_text));
		ListView list = (ListView) a.findViewById(R.id.list);
		TestServer.idleUntil(() -> list.getAdapter().getCount() == 10, 10000);
		assertEquals("赵六 二号店  店员", row(list, 0, R.id.name) + " " + row(list, 0, R.id.zhiwu));
		// RefreshLayout is the list's parent; calling its onScroll with first 0, visible 10 and
		// total 10 acts as reaching the bottom and loads the next page.
		RefreshLayout refresh = (RefreshLayout) list.getParent();
		refresh.onScroll(list, 0, 10, 10);
		TestServer.idleUntil(() -> list.getAdapter().getCount() == 12, 10000);
		assertEquals("员工12", row(list, 11, R.id.name));
		// Resetting toasts first means the check below can only pass on a toast raised by the
		// second scroll.
		ShadowToast.reset();
		refresh.onScroll(list, 0, 12, 12);
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

		// Position 11 is the last loaded member, so its memberid extra is k12.
		list.performItemClick(null, 11, 11);
		Intent info = shadowOf(a).getNextStartedActivity();
		assertEquals("k12", info.getStringExtra("memberid"));
		ShowInfoActivity s = Robolectric.buildActivity(ShowInfoActivity.class, info).setup().get();
		TestServer.idleUntil(() -> text(s, R.id.name).equals("员工姓名：员工12"), 10000);
	}

	@Test
	public void anUnknownPharmacyHasNoHonoursAndIsRefused() {
		// No pharmacy 9 exists in the seeded data, so the honour request is refused with a toast
		// and the list shows its nodata view.
		PreferencesConfig.pharmacyId.set("9");
		KongjianActivity a = Robolectric.buildActivity(KongjianActivity.class).setup().get();
		ListView list = (ListView) fragment(a, RongyuFragment.class).getView();
		TestServer.idleUntil(() -> list.getAdapter() != null && "药店不存在".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(View.VISIBLE, list.findViewById(R.id.nodata).getVisibility());
		// The culture web view is never handed HTML, so the last loadDataWithBaseURL record stays
		// null.
		assertNull(shadowOf((WebView) fragment(a, WenhuaFragment.class).getView()).getLastLoadDataWithBaseURL());
	}

	/**
	 * Returns the first support fragment of the given type attached to the activity, and fails the
	 * test if there is none.
	 */
	private static Fragment fragment(KongjianActivity a, Class<?> type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f;
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static String html(KongjianActivity a, Class<?> type) {
		WebView web = (WebView) fragment(a, type).getView();
		// Waits until the fragment's web view has received loadDataWithBaseURL, then returns that
		// call's data argument.
		TestServer.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 10000);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String row(ListView l, int row, int id) {
		// Builds a row view through the adapter with no convert view, so any position can be read,
		// including ones beyond those laid out on screen.
		return ((TextView) l.getAdapter().getView(row, null, l).findViewById(id)).getText().toString();
	}
}
