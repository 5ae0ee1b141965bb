/*
 * Checks the home screen and the manage, work and study hubs, each built directly with Robolectric
 * rather than through the launcher. Setup saves a logged-in admin with rightype 1 and all twelve
 * right codes, so tests that keep this setup can click every hub entry. A screen opened by a click
 * is read from the shadow's next started intent. click builds the next activity from that intent,
 * clickIntent only compares its class, and shown turns entry visibility into a +/- pattern.
 */
package com.evlavik.pharmacy;

import static com.evlavik.pharmacy.StartTestSupport.open;
import static com.evlavik.pharmacy.StartTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.home_manage.ManageActivity;
import com.evlavik.pharmacy.home_manage.kaoqin.KaoqinActivity;
import com.evlavik.pharmacy.home_manage.kongjian.KongjianActivity;
import com.evlavik.pharmacy.home_manage.shenpi.ShenpiActivity;
import com.evlavik.pharmacy.home_manage.tongxunlu.TongxunluActivity;
import com.evlavik.pharmacy.home_manage.tongzhi.TongzhiActivity;
import com.evlavik.pharmacy.home_manage.xundian.XundianActivity;
import com.evlavik.pharmacy.home_setting.AdlistActivity;
import com.evlavik.pharmacy.home_setting.SettingActivity;
import com.evlavik.pharmacy.home_setting.ShowAdlistActivity;
import com.evlavik.pharmacy.home_study.DaxueActivity;
import com.evlavik.pharmacy.home_study.jiangpin.JiangpinActivity;
import com.evlavik.pharmacy.home_study.jineng.JinengActivity;
import com.evlavik.pharmacy.home_study.xuexi.LearnActivity;
import com.evlavik.pharmacy.home_work.WorkActivity;
import com.evlavik.pharmacy.home_work.dianmian.DianmianActivity;
import com.evlavik.pharmacy.home_work.huiyuan.MemberActivity;
import com.evlavik.pharmacy.home_work.huiyuan.MembershipAvtivity;
import com.evlavik.pharmacy.home_work.renwu.ScheduledTaskActivity;
import com.evlavik.pharmacy.home_work.rizhi.WorkNoticeAddActivity;
import com.evlavik.pharmacy.home_work.xiaoshou.XiaoshouActivity;
import com.evlavik.pharmacy.home_work.yujing.WarningListActivity;
import com.evlavik.pharmacy.im.QixinActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/** The home screen (pharmacy name, ad ticker) and the hubs it opens, with the entries the member's rights hold. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Before
	public void loggedInAsAdmin() {
		StartTestSupport.newInstall();
		PreferencesConfig.memberId.set("1");
		PreferencesConfig.pharmacyId.set("1");
		PreferencesConfig.loginName.set("admin");
		PreferencesConfig.rightype.set("1");
		rights("100100", "100200", "100300", "100400", "100500", "100600", "200100", "200200", "200300", "200400", "200500", "200600");
	}

	@Test
	public void showsThePharmacyAndTheAdsAndAnAdOpensItsDetails() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits for the pharmacy name and the ads loaded from TestServer before anything is read.
		StartTestSupport.awaitHome(home);
		assertEquals("康宁大药房", PreferencesConfig.name_.get());
		TextView ticker = (TextView) home.findViewById(R.id.tongzhi);
		// The ticker joins the ad titles in order, each followed by the same run of spaces.
		assertEquals("国庆节放假通知      新版药店助手上线      本月培训安排      ", ticker.getText().toString());

		ClickableSpan[] ads = ((Spanned) ticker.getText()).getSpans(0, ticker.length(), ClickableSpan.class);
		assertEquals(3, ads.length);
		// Clicking the second ad's span opens the ad list, where row 1 is the same ad, numbered 2.
		ads[1].onClick(ticker);
		AdlistActivity list = open(home, AdlistActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.listview);
		assertEquals("2. 新版药店助手上线", ((TextView) rows.getAdapter().getView(1, null, rows)).getText().toString());
		// Position 1 with id 1 goes to the list's item click listener, which opens that ad's
		// details.
		rows.performItemClick(null, 1, 1);
		ShowAdlistActivity details = open(list, ShowAdlistActivity.class);
		// The details screen loads the ad's HTML into its WebView with a base URL, and the shadow
		// records the last such load.
		assertEquals("<p>新版支持动态圈语音，请及时更新。</p>",
				shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void aClosedHomeScreenStopsListeningToTheChatConnection() throws Exception {
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		home.pause().stop().destroy();
		// The private connectionListeners field is read by reflection to check that the destroyed
		// home screen is no longer registered.
		Field listeners = EMClient.class.getDeclaredField("connectionListeners");
		listeners.setAccessible(true);
		assertFalse(((List<?>) listeners.get(EMClient.getInstance())).contains(home.get()));
	}

	@Test
	public void eachHomeEntryOpensItsHub() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// For the three hubs, the title bar text is compared with the hub's string resource; chat
		// and settings are checked only by the class that starts.
		assertEquals(getString(R.string.manage_home), text(click(home, R.id.manage_home, ManageActivity.class), R.id.base_title_text));
		assertEquals(getString(R.string.work_home), text(click(home, R.id.work_home, WorkActivity.class), R.id.base_title_text));
		assertEquals(getString(R.string.daxue_home), text(click(home, R.id.daxue_home, DaxueActivity.class), R.id.base_title_text));
		clickIntent(home, R.id.qixin_home, QixinActivity.class);
		clickIntent(home, R.id.setting, SettingActivity.class);
	}

	@Test
	public void theHubsShowOnlyTheEntriesTheRightsHold() {
		// Clearing first drops the twelve codes from setup, so only the six given here remain.
		SharedPreferenceUtils.newInstance().clear();
		rights("100100", "100200", "100300", "200100", "200300", "200600");
		PreferencesConfig.rightype.set("0");
		ManageActivity manage = Robolectric.buildActivity(ManageActivity.class).setup().get();
		// Each pattern follows the order of the ids passed. With codes 100100 to 100300, only the
		// first three manage entries show; with 200100, 200300 and 200600, work shows its first,
		// third and sixth.
		assertEquals("+ + + - - -", shown(manage, R.id.kongjian, R.id.tongxunlu, R.id.tongzhi, R.id.kaoqin, R.id.shenpi, R.id.xundian));
		WorkActivity work = Robolectric.buildActivity(WorkActivity.class).setup().get();
		assertEquals("+ - + - - +", shown(work, R.id.dianmian, R.id.xiaoshou, R.id.yujing, R.id.renwu, R.id.rizhi, R.id.huiyuan));
		// rightype "0" sees the membership list, any other the member screen
		clickIntent(work, R.id.huiyuan, MembershipAvtivity.class);
		PreferencesConfig.rightype.set("1");
		clickIntent(work, R.id.huiyuan, MemberActivity.class);
	}

	@Test
	public void eachHubEntryOpensItsAreasFirstScreen() {
		ManageActivity manage = Robolectric.buildActivity(ManageActivity.class).setup().get();
		clickIntent(manage, R.id.kongjian, KongjianActivity.class);
		clickIntent(manage, R.id.tongxunlu, TongxunluActivity.class);
		clickIntent(manage, R.id.tongzhi, TongzhiActivity.class);
		clickIntent(manage, R.id.kaoqin, KaoqinActivity.class);
		clickIntent(manage, R.id.shenpi, ShenpiActivity.class);
		clickIntent(manage, R.id.xundian, XundianActivity.class);
		WorkActivity work = Robolectric.buildActivity(WorkActivity.class).setup().get();
		clickIntent(work, R.id.dianmian, DianmianActivity.class);
		clickIntent(work, R.id.xiaoshou, XiaoshouActivity.class);
		clickIntent(work, R.id.yujing, WarningListActivity.class);
		clickIntent(work, R.id.renwu, ScheduledTaskActivity.class);
		clickIntent(work, R.id.rizhi, WorkNoticeAddActivity.class);
		DaxueActivity daxue = Robolectric.buildActivity(DaxueActivity.class).setup().get();
		String lists = "";
		for (int id : new int[] {R.id.jineng, R.id.neixun, R.id.fagui, R.id.peixun}) {
			// All four study lists open the same JinengActivity and differ only in the int extra
			// type (0 to 3) and the title in name.
			Intent i = clickIntent(daxue, id, JinengActivity.class);
			// Adds a piece such as "0职业技能学习列表 " for each list, so a wrong type or name shows up in
			// one string.
			lists += i.getIntExtra("type", -1) + i.getStringExtra("name") + " ";
		}
		assertEquals("0职业技能学习列表 1企业培训学习列表 2医药法规学习列表 3产品培训学习列表 ", lists);
		clickIntent(daxue, R.id.xuexi, LearnActivity.class);
		clickIntent(daxue, R.id.jiangpin, JiangpinActivity.class);
	}

	private static void rights(String... codes) {
		for (String code : codes) {
			// A right is saved with its code as both key and value.
			SharedPreferenceUtils.newInstance().put(code, code);
		}
	}

	private static String getString(int id) {
		return PharmacyApplication.getInstance().getString(id);
	}

	/**
	 * Asserts that the click started next, then creates and shows that activity so its views can
	 * be read.
	 */
	private static <T extends Activity> T click(Activity from, int id, Class<T> next) {
		from.findViewById(id).performClick();
		return open(from, next);
	}

	private static Intent clickIntent(Activity from, int id, Class<?> next) {
		from.findViewById(id).performClick();
		// getNextStartedActivity takes the intent off the queue, so each click is checked against
		// a fresh one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(next.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static String shown(Activity a, int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids) {
			// Only VISIBLE counts as shown; INVISIBLE and GONE both give "-".
			s.append(s.length() > 0 ? " " : "").append(a.findViewById(id).getVisibility() == View.VISIBLE ? "+" : "-");
		}
		return s.toString();
	}
}
