package com.evlavik.pharmacy.home_work.renwu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.im.ContactActivity;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.evlavik.server.Store;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/** Shared steps of the plans (renwu) and sales (xiaoshou) tests. */
public class PlansTestSupport {
	/** Fresh server data; logged in as the member (departId given) with the rights named. */
	public static Store login(String memberId, String departId, String... rights) {
		Store store = TestServer.ensureStarted().store();
		store.reset();
		PreferencesConfig.memberId.set(memberId);
		PreferencesConfig.departId.set(departId);
		PreferencesConfig.pharmacyId.set("1");
		for (String right : rights) {
			SharedPreferenceUtils.newInstance().put(right, right);
		}
		return store;
	}

	/** Clicks the view that opens the date picker and sets the date (month from 1). */
	public static void pickDate(View opener, int year, int month, int day) {
		opener.performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month - 1, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Answers the contact picker that the activity has just started with one member. */
	public static void pickMember(Activity a, String memberId, String name) {
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		DepartUserListResponseParamBean bean = new DepartUserListResponseParamBean();
		bean.setMemberId(memberId);
		bean.setName(name);
		bean.setLoginName(name);
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra(ContactActivity.SELECT_STUFF, new ArrayList<>(Collections.singletonList(bean))));
	}

	/** Taps a list row and builds the activity it starts. */
	public static <T extends Activity> T open(Activity from, ListView list, int row, Class<T> type) {
		list.performItemClick(row(list, row), row, row);
		return build(from, type);
	}

	public static <T extends Activity> T build(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return org.robolectric.Robolectric.buildActivity(type, next).setup().get();
	}

	public static View rightView(Activity a) {
		return ((ViewGroup) a.findViewById(R.id.base_title_right_container)).getChildAt(0);
	}

	public static int rows(ListView l) {
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	public static View row(ListView l, int row) {
		return l.getAdapter().getView(row + l.getHeaderViewsCount(), null, l);
	}

	/** The texts of the row's views, joined by spaces. */
	public static String texts(ListView l, int row, int... ids) {
		View v = row(l, row);
		StringBuilder b = new StringBuilder();
		for (int id : ids) {
			b.append(b.length() == 0 ? "" : " ").append(((TextView) v.findViewById(id)).getText());
		}
		return b.toString();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
