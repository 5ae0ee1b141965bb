/*
 * Drives the member screens under Robolectric and checks what they show and what they write to the
 * Store behind TestServer. Before each test the data is reset and a login is stored in
 * PreferencesConfig, and a test that needs another identity calls login again before it builds any
 * activity. The screens are built one at a time: the test takes the Intent that a screen started
 * from its shadow and builds the next activity from it. It then waits with TestServer.idleUntil
 * for lists and fields to fill from server replies. Small helpers read adapter rows, pager pages
 * and dialog lists, so each assertion compares one joined string.
 */
package com.evlavik.pharmacy.home_work.huiyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Members and their purchases against the stand-in server (王五, memberId 3, has 刘芳 101 and 陈强 102 VIP, 周敏 103 normal). */
@RunWith(RobolectricTestRunner.class)
public class HuiyuanTest {
	/**
	 * The server's table data, reset before each test; tests read rows from it to check what a
	 * screen saved, and change rows to set up cases.
	 */
	private Store store;

	@Before
	public void login() {
		store = TestServer.ensureStarted().store();
		// Reset brings back the seeded rows, so members and purchases that one test adds or edits
		// do not leak into the next test.
		store.reset();
		// The default identity is staff memberId 3, whose members most tests list, edit and
		// search.
		login("3", "王五");
	}

	/**
	 * Writes the identity that the screens built afterwards read; pharmacyId is "1" for every
	 * login here.
	 */
	private static void login(String id, String name) {
		PreferencesConfig.memberId.set(id);
		PreferencesConfig.name.set(name);
		PreferencesConfig.pharmacyId.set("1");
	}

	@Test
	public void managerBrowsesDepartmentsAndStaffWhileStaffSeeTheirOwnVipAndNormalMembers() {
		// As memberId 1, MemberActivity shows departments with their staff counts in one list and
		// staff in the other.
		login("1", "张经理");
		MemberActivity m = Robolectric.buildActivity(MemberActivity.class).setup().get();
		ListView departs = (ListView) m.findViewById(R.id.type);
		ListView staff = (ListView) m.findViewById(R.id.name);
		// Waits for the first load before reading the department rows at positions 1 and 2; each
		// expected piece is a name followed by its count in brackets.
		TestServer.idleUntil(() -> rows(staff) == 1, 10000);
		assertEquals("一号店(5) 二号店(1)", text(departs, 1, R.id.depart) + text(departs, 1, R.id.num) + " "
				+ text(departs, 2, R.id.depart) + text(departs, 2, R.id.num));
		// Picking the department at position 1 reloads the staff list to two rows, and the row at
		// index 1 is staff memberId 3 with its count.
		departs.performItemClick(null, 1, 1);
		TestServer.idleUntil(() -> rows(staff) == 2, 10000);
		assertEquals("王五(3)", text(staff, 1, R.id.name) + text(staff, 1, R.id.num));
		staff.performItemClick(null, 1, 1);
		// Tapping the staff row starts MembershipAvtivity for that staff member, and assertMembers
		// builds the screen from the started Intent.
		assertMembers(shadowOf(m).getNextStartedActivity(), "陈强 刘芳", "周敏");

		login("3", "王五");
		// With no extras at all, the screen opened by staff memberId 3 must list the same members
		// as when a manager opens it for that staff member.
		assertMembers(new Intent(RuntimeEnvironment.getApplication(), MembershipAvtivity.class), "陈强 刘芳", "周敏");
	}

	/**
	 * Page 0 of the pager must hold the VIP names and page 1 the normal names. The row count to
	 * wait for comes from splitting both strings on spaces: "A B" and "C" give 3. The wait ends
	 * once the two lists hold that many rows between them.
	 */
	private static void assertMembers(Intent intent, String vip, String normal) {
		MembershipAvtivity a = Robolectric.buildActivity(MembershipAvtivity.class, intent).setup().get();
		ListView v = page(a, 0);
		ListView n = page(a, 1);
		TestServer.idleUntil(() -> rows(v) + rows(n) == (vip + " " + normal).split(" ").length, 10000);
		// names() keeps adapter order, so the order of the names in vip is part of the check.
		assertEquals(vip + " / " + normal, names(v) + " / " + names(n));
	}

	@Test
	public void searchesAStaffMembersMembersByHistoryOpenDateAndName() {
		login("1", "张经理");
		// Logged in as 1, the screen is opened for staff memberId 3 through the memberid and
		// membername extras, and the search screen must carry that staff name into its assistant
		// field.
		Intent own = new Intent().putExtra("memberid", "3").putExtra("membername", "王五");
		MembershipAvtivity m = Robolectric.buildActivity(MembershipAvtivity.class, own).setup().get();
		// menu() taps the overflow entry and returns the started Intent, here the one for
		// SearchMemberActivity.
		SearchMemberActivity s = Robolectric.buildActivity(SearchMemberActivity.class, menu(m, R.id.search)).setup().get();
		assertEquals("王五", ((TextView) s.findViewById(R.id.assistant)).getText().toString());
		s.findViewById(R.id.history).performClick();
		// The tick-list dialog opens only after the history choices come back from the server.
		TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000);
		Dialog d = ShadowDialog.getLatestDialog();
		row((ListView) d.findViewById(R.id.list), 0).performClick();
		d.findViewById(R.id.sure).performClick();
		// Each ticked entry is written to the field followed by a comma, so one tick gives text
		// that ends in ",".
		assertEquals("高血压,", ((TextView) s.findViewById(R.id.history)).getText().toString());
		((TextView) s.findViewById(R.id.opentime)).setText("2023-5-1");
		// History plus open date must match exactly one member.
		assertEquals("陈强", found(s));

		((TextView) s.findViewById(R.id.history)).setText("");
		((TextView) s.findViewById(R.id.opentime)).setText("");
		((EditText) s.findViewById(R.id.name)).setText("周");
		// With both filters cleared, a single character of a name is enough to find the member.
		assertEquals("周敏", found(s));
	}

	/**
	 * Presses search, builds ResultMemberActivity from the Intent that search started, waits for
	 * rows and returns their names joined by spaces.
	 */
	private static String found(SearchMemberActivity s) {
		s.findViewById(R.id.sure).performClick();
		ResultMemberActivity r = Robolectric.buildActivity(ResultMemberActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
		ListView l = (ListView) r.findViewById(R.id.list);
		TestServer.idleUntil(() -> rows(l) > 0, 10000);
		return names(l);
	}

	@Test
	public void addsAMemberOnlyWithNameTypeAndAValidPhone() {
		MembershipAvtivity m = Robolectric.buildActivity(MembershipAvtivity.class).setup().get();
		AddMemberActivity a = Robolectric.buildActivity(AddMemberActivity.class, menu(m, R.id.add_member)).setup().get();
		// The save action is the first child of the title bar's right container.
		View save = ((ViewGroup) a.findViewById(R.id.base_title_right_container)).getChildAt(0);
		// Each tap checks the next rule in turn: an empty name, then no member type, then a phone
		// the screen rejects; each failure only shows its toast.
		save.performClick();
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.name)).setText("马丽");
		save.performClick();
		assertEquals("请选择会员类型", ShadowToast.getTextOfLatestToast());
		((RadioButton) a.findViewById(R.id.vip)).setChecked(true);
		((EditText) a.findViewById(R.id.phone)).setText("2391234567");
		save.performClick();
		assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.phone)).setText("13912345678");
		// pickDate takes months counted from 1, and the stored birthday has no leading zeros, e.g.
		// 1985, 6, 9 becomes "1985-6-9".
		pickDate(a, R.id.bir, 1985, 6, 9);
		pickDate(a, R.id.opentime, 2024, 3, 1);
		// tickFirst ticks the first server-supplied entry of each list; both texts are stored with
		// a trailing comma.
		tickFirst(a, R.id.history);
		tickFirst(a, R.id.health_class);
		save.performClick();
		// The screen finishes only after the server accepts the save, so isFinishing signals that
		// the toast and the row can be checked.
		TestServer.idleUntil(a::isFinishing, 10000);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		JSONObject added = store.row("memberships", "name", "马丽");
		// A VIP member is stored with type "1", and staffId is the logged-in memberId 3.
		assertEquals("1 13912345678 3", added.getString("type") + " " + added.getString("phone") + " " + added.getString("staffId"));
		assertEquals("1985-6-9 2024-3-1 高血压, 心脑血管,", fields(added, "birthday", "openCardDate", "history", "healthCate"));
		// The new member comes first on the VIP page, ahead of the two seeded VIPs.
		assertMembers(new Intent(RuntimeEnvironment.getApplication(), MembershipAvtivity.class), "马丽 陈强 刘芳", "周敏");
	}

	@Test
	public void showsAMembersDetailsLockedAndSavesAnEdit() {
		MembershipInfoAvtivity a = info();
		TextView phone = (TextView) a.findViewById(R.id.phone);
		// The fields fill only after the detail request returns, so the test waits for member
		// 101's seeded phone.
		TestServer.idleUntil(() -> "13900000101".equals(phone.getText().toString()), 10000);
		assertEquals("刘芳 高血压 王五 2023-03-15", text(a, R.id.name) + " " + text(a, R.id.history) + " "
				+ text(a, R.id.assistant) + " " + text(a, R.id.opentime));
		assertTrue(((RadioButton) a.findViewById(R.id.vip)).isChecked() && ((RadioButton) a.findViewById(R.id.female)).isChecked());
		// Until the form is unlocked, the phone field has InputType.TYPE_NULL and cannot take
		// typing.
		assertEquals(InputType.TYPE_NULL, phone.getInputType());
		TextView btn = (TextView) a.findViewById(R.id.btn_text);
		// The first tap unlocks the form and relabels the button to save; the next tap sends the
		// edit.
		btn.performClick();
		assertEquals("保存", btn.getText().toString());
		phone.setText("13911112222");
		((RadioButton) a.findViewById(R.id.normal)).setChecked(true);
		pickDate(a, R.id.bir, 1970, 6, 2);
		pickDate(a, R.id.opentime, 2023, 3, 16);
		tickFirst(a, R.id.history);
		tickFirst(a, R.id.health_class);
		btn.performClick();
		// Waits on the stored phone and then expects type "0" for the normal choice, with the
		// button back to its edit label.
		TestServer.idleUntil(() -> "13911112222".equals(store.row("memberships", "memberId", "101").getString("phone")), 10000);
		assertEquals("0 编辑", store.row("memberships", "memberId", "101").getString("type") + " " + btn.getText());
		assertEquals("1970-6-2 2023-3-16 高血压, 心脑血管,",
				fields(store.row("memberships", "memberId", "101"), "birthday", "openCardDate", "history", "healthCate"));
	}

	@Test
	public void addsEditsAndDeletesAMembersPurchases() {
		MembershipInfoAvtivity a = info();
		// Page 1 of the detail pager holds member 101's purchases; the seed gives two.
		ListView list = page(a, 1);
		TestServer.idleUntil(() -> rows(list) == 2, 10000);
		assertEquals("阿莫西林胶囊 硝苯地平缓释片", text(list, 0, R.id.content) + " " + text(list, 1, R.id.content));

		// The newmember entry opens AddConsumpMemberActivity for a new purchase.
		Intent add = menu(a, R.id.newmember);
		AddConsumpMemberActivity n = Robolectric.buildActivity(AddConsumpMemberActivity.class, add).setup().get();
		// Validation runs in order: no date, then an empty price, then a price that is not a
		// number.
		n.findViewById(R.id.sure).performClick();
		assertEquals("请选择购买日期", ShadowToast.getTextOfLatestToast());
		((TextView) n.findViewById(R.id.time)).setText("2024-6-1");
		n.findViewById(R.id.sure).performClick();
		assertEquals("购买价格不能为空", ShadowToast.getTextOfLatestToast());
		((TextView) n.findViewById(R.id.price)).setText(".");
		n.findViewById(R.id.sure).performClick();
		assertEquals("请填写正确的购买价格", ShadowToast.getTextOfLatestToast());
		((TextView) n.findViewById(R.id.content)).setText("板蓝根颗粒");
		((TextView) n.findViewById(R.id.price)).setText("12.5");
		n.findViewById(R.id.sure).performClick();
		TestServer.idleUntil(n::isFinishing, 10000);
		// Robolectric does not pass the result back by itself, so it is handed to the detail
		// screen; the screen then reloads with the new purchase first.
		shadowOf(a).receiveResult(add, shadowOf(n).getResultCode(), shadowOf(n).getResultIntent());
		TestServer.idleUntil(() -> rows(list) == 3, 10000);
		assertEquals("板蓝根颗粒 12.5", text(list, 0, R.id.content) + " " + text(list, 0, R.id.price));

		// The manage entry shows edit and delete controls on each row; the Intent it returns is
		// not used.
		menu(a, R.id.manage);
		row(list, 0).findViewById(R.id.edit).performClick();
		// The edit control starts AddConsumpMemberActivity for a result, prefilled from the row.
		Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
		AddConsumpMemberActivity e = Robolectric.buildActivity(AddConsumpMemberActivity.class, edit).setup().get();
		assertEquals("板蓝根颗粒", ((TextView) e.findViewById(R.id.content)).getText().toString());
		((TextView) e.findViewById(R.id.price)).setText("15");
		// the record is gone on the server meanwhile: the edit stays open and hands back nothing
		JSONObject record = store.row("consumptions", "content", "板蓝根颗粒");
		// The same record object is put back later, so the edit that succeeds updates that object
		// and its money can be read straight from it.
		store.table("consumptions").remove(record);
		e.findViewById(R.id.sure).performClick();
		TestServer.idleUntil(() -> "消费记录不存在".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertFalse(e.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(e).getResultCode());
		store.table("consumptions").add(record);
		e.findViewById(R.id.sure).performClick();
		TestServer.idleUntil(e::isFinishing, 10000);
		// A delta of 0 needs money to be exactly 15.
		assertEquals(15, record.getDoubleValue("money"), 0);
		// Handing the result back updates the first row's price in place, and the price shows as
		// "15.0".
		shadowOf(a).receiveResult(edit, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
		assertEquals("15.0", text(list, 0, R.id.price));

		// At this point the row at index 1 is seeded consumption 202. Deleting it leaves the new
		// purchase followed by the other seeded purchase.
		row(list, 1).findViewById(R.id.delete).performClick();
		TestServer.idleUntil(() -> store.row("consumptions", "consumptionId", "202") == null, 10000);
		assertEquals("板蓝根颗粒 硝苯地平缓释片", text(list, 0, R.id.content) + " " + text(list, 1, R.id.content));
	}

	@Test
	public void searchesAMembersPurchasesByDates() {
		// info() opens member 101, and its search entry opens SearchConsumpActivity.
		SearchConsumpActivity s = Robolectric.buildActivity(SearchConsumpActivity.class, menu(info(), R.id.search)).setup().get();
		((TextView) s.findViewById(R.id.start_time)).setText("2024-5-1");
		((TextView) s.findViewById(R.id.end_time)).setText("2024-5-20");
		s.findViewById(R.id.sure).performClick();
		ResultConsumpActivity r = Robolectric.buildActivity(ResultConsumpActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
		ListView list = (ListView) r.findViewById(R.id.list);
		TestServer.idleUntil(() -> rows(list) > 0, 10000);
		// The range 2024-5-1 to 2024-5-20 must return the one purchase dated on the end day, so
		// the end date counts as inside the range.
		assertEquals(1, rows(list));
		assertEquals("2024-05-20 阿莫西林胶囊", text(list, 0, R.id.time) + " " + text(list, 0, R.id.content));
	}

	@Test
	public void birthdayRemindersTextTheTickedMembers() {
		// Birthdays are moved relative to today: member 101 has it today, 103 in three days and
		// 102 in a hundred days, and only the first two may appear in the list.
		birthday("101", 0);
		birthday("102", 100);
		birthday("103", 3);
		MembershipAvtivity m = Robolectric.buildActivity(MembershipAvtivity.class).setup().get();
		// Only create() runs here, not setup().
		BirWarnActivity a = Robolectric.buildActivity(BirWarnActivity.class, menu(m, R.id.bir_attend)).create().get();
		View sms = ((ViewGroup) a.findViewById(R.id.base_title_right_container)).getChildAt(0);
		sms.performClick(); // before the list has come
		assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) a.findViewById(R.id.list);
		TestServer.idleUntil(() -> rows(list) == 2, 10000);
		sms.performClick();
		// With rows loaded but none ticked, the tap must start nothing.
		assertNull(shadowOf(a).getNextStartedActivity());
		row(list, 0).performClick();
		row(list, 1).performClick();
		sms.performClick();
		Intent sent = shadowOf(a).getNextStartedActivity();
		// The phones of the ticked rows are joined with ";" after "smsto:", in list order.
		assertEquals(Intent.ACTION_SENDTO + " smsto:13900000101;13900000103", sent.getAction() + " " + sent.getDataString());
	}

	/**
	 * Moves today by inDays and then sets the year to 1980, so the anniversary of the stored
	 * birthday falls inDays from now; it is formatted as yyyy-M-d without leading zeros.
	 */
	private void birthday(String memberId, int inDays) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, inDays);
		c.set(Calendar.YEAR, 1980);
		store.row("memberships", "memberId", memberId).put("birthday", new SimpleDateFormat("yyyy-M-d").format(c.getTime()));
	}

	private static MembershipInfoAvtivity info() {
		// Member 101 with type "frag" is the detail screen that the purchase and edit tests start
		// from.
		Intent intent = new Intent().putExtra("memberid", "101").putExtra("type", "frag");
		return Robolectric.buildActivity(MembershipInfoAvtivity.class, intent).setup().get();
	}

	/** Opens the screen's "more" menu and picks an entry; the screen it starts, if any. */
	private static Intent menu(Activity a, int entry) {
		a.findViewById(R.id.btn_more).performClick();
		// The menu is a PopupWindow, so the entry is looked up in the latest popup's content view
		// and not in the activity.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
		// Returns null when the entry starts no activity.
		return shadowOf(a).getNextStartedActivity();
	}

	/** Taps a date field once and sets the picker that opens to the day (month from 1). */
	private static void pickDate(Activity a, int field, int year, int month, int day) {
		a.findViewById(field).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog counts months from 0, hence month - 1.
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Taps a field that opens a tick list (from the server), ticks the first entry and confirms. */
	private static void tickFirst(Activity a, int field) {
		// The dialog from an earlier step is kept so the wait can tell when the new tick list has
		// opened; a plain non-null check would pass on the old dialog.
		Dialog before = ShadowDialog.getLatestDialog();
		a.findViewById(field).performClick();
		TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != before, 10000);
		Dialog d = ShadowDialog.getLatestDialog();
		row((ListView) d.findViewById(R.id.list), 0).performClick();
		d.findViewById(R.id.sure).performClick();
	}

	private static String fields(JSONObject row, String... names) {
		StringBuilder b = new StringBuilder();
		for (String name : names) {
			// A key missing from the row appends "null".
			b.append(b.length() == 0 ? "" : " ").append(row.getString(name));
		}
		return b.toString();
	}

	private static ListView page(FragmentActivity a, int i) {
		// "android:switcher:" + pager id + ":" + index is the tag that FragmentPagerAdapter gives
		// its pages, so this finds the page at index i.
		return (ListView) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i)
				.getView().findViewById(R.id.list);
	}

	private static int rows(ListView l) {
		// Gives 0 while no adapter is set, so the waits can poll before data arrives; header rows
		// are counted too.
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount();
	}

	private static View row(ListView l, int row) {
		// Inflates a fresh row from the adapter instead of reading an on-screen child, so it works
		// before layout, and clicks on it reach the listeners the adapter attaches.
		return l.getAdapter().getView(row, null, l);
	}

	private static String text(ListView l, int row, int id) {
		return ((TextView) row(l, row).findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Joins the name view of each row with single spaces, in adapter order.
	 */
	private static String names(ListView l) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < rows(l); i++) {
			b.append(i == 0 ? "" : " ").append(text(l, i, R.id.name));
		}
		return b.toString();
	}
}
