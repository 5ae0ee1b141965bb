/*
 * Drives the contacts screens under Robolectric: the department list with the staff list beside
 * it, a contact's card with its call and message actions, and the name search. The static block
 * starts TestServer once for the class. These tests never reset the store, so they read only
 * seeded rows and change none. Each test logs in as member 1 of pharmacy 1.
 */
package com.evlavik.pharmacy.home_manage.tongxunlu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Contacts against the stand-in server: departments, their staff, a contact's card, search by name. */
@RunWith(RobolectricTestRunner.class)
public class TongxunluTest {
	static {
		// Starting the server when the class loads means it is up before any test builds a screen.
		TestServer.ensureStarted();
	}

	@Before
	public void login() {
		PreferencesConfig.memberId.set("1");
		PreferencesConfig.pharmacyId.set("1");
	}

	@Test
	public void listsDepartmentsTheirStaffAndAContactsCard() {
		TongxunluActivity a = Robolectric.buildActivity(TongxunluActivity.class).setup().get();
		ListView departs = (ListView) a.findViewById(R.id.type);
		ListView staff = (ListView) a.findViewById(R.id.name);
		// The staff list first shows one person; department row 1 shows a member count of 2 in
		// brackets.
		TestServer.idleUntil(() -> staff.getAdapter().getCount() == 1, 10000);
		assertEquals("一号店 (2)", text(departs, 1, R.id.depart) + " " + text(departs, 1, R.id.num));
		// Selecting department 1 reloads the staff list with its two members.
		departs.performItemClick(null, 1, 1);
		TestServer.idleUntil(() -> staff.getAdapter().getCount() == 2, 10000);
		assertEquals("李四 一号店   店长", text(staff, 0, R.id.name) + " " + text(staff, 0, R.id.depart));
		staff.performItemClick(null, 0, 0);

		// The card screen reads the member from the intent and loads the phone number from the
		// server.
		Intent card = shadowOf(a).getNextStartedActivity();
		LianxirenActivity c = Robolectric.buildActivity(LianxirenActivity.class, card).setup().get();
		TextView phone = (TextView) c.findViewById(R.id.num);
		TestServer.idleUntil(() -> "13800000002".equals(phone.getText().toString()), 10000);
		assertEquals("李四", ((TextView) c.findViewById(R.id.name)).getText().toString());
		// The call and message buttons start intents whose tel: and smsto: URIs are built from the
		// loaded number.
		c.findViewById(R.id.phone).performClick();
		assertEquals("tel:13800000002", shadowOf(c).getNextStartedActivity().getDataString());
		c.findViewById(R.id.message).performClick();
		assertEquals("smsto:13800000002", shadowOf(c).getNextStartedActivity().getDataString());
	}

	@Test
	public void searchesStaffByName() {
		TongxunluActivity t = Robolectric.buildActivity(TongxunluActivity.class).setup().get();
		((ViewGroup) t.findViewById(R.id.base_title_right_container)).getChildAt(0).performClick();
		SearchUserActivity a = Robolectric.buildActivity(SearchUserActivity.class, shadowOf(t).getNextStartedActivity()).setup().get();
		// Searching with an empty name is refused with a toast.
		a.findViewById(R.id.search).performClick();
		assertEquals("请输入员工姓名", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.edit)).setText("王");
		// The single character matches one member by part of the name.
		a.findViewById(R.id.search).performClick();
		ListView found = (ListView) a.findViewById(R.id.name);
		TestServer.idleUntil(() -> found.getAdapter().getCount() == 1, 10000);
		assertEquals("王五", text(found, 0, R.id.name));
		found.performItemClick(null, 0, 0);
		// Tapping the result passes memberid 3 to the next screen.
		assertEquals("3", shadowOf(a).getNextStartedActivity().getStringExtra("memberid"));
	}

	private static String text(ListView l, int row, int id) {
		// Builds a row view through the adapter with no convert view.
		return ((TextView) l.getAdapter().getView(row, null, l).findViewById(id)).getText().toString();
	}
}
