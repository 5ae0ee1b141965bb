package com.evlavik.pharmacy.home_study;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.server.Store;
import com.evlavik.server.api.StudyApi;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Shared by the study tests: the stand-in server with StudyApi, a logged-in member, and small lookups. */
public final class StudyTestSupport {
	private StudyTestSupport() {
	}

	public static Store store() {
		return TestServer.ensureStarted().store();
	}

	/** Fresh seed data, logged in as 张经理 (member 1: 300 points, 100 spent, 120 study minutes). */
	public static void login() {
		store().reset();
		PreferencesConfig.memberId.set("1");
		PreferencesConfig.name.set("张经理");
		PreferencesConfig.pharmacyId.set("1");
		PreferencesConfig.departId.set("1");
	}

	public static JSONObject row(String table, String field, String value) {
		return store().row(table, field, value);
	}

	/** The activity's fragment of that type, once it is there. */
	public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
		Object[] found = new Object[1];
		TestServer.idleUntil(() -> {
			for (Fragment f : a.getSupportFragmentManager().getFragments()) {
				if (type.isInstance(f) && f.getView() != null) {
					found[0] = f;
				}
			}
			return found[0] != null;
		}, 10000);
		return type.cast(found[0]);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The message of the latest dialog shown. */
	public static String dialogMessage() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null ? "" : text(d.getWindow().getDecorView(), R.id.base_dialog_message);
	}

	/** Clicks a button (R.id.base_dialog_confirm / base_dialog_cancel) of the latest dialog. */
	public static void clickDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	/** A private field of the screen (state the screen keeps without showing it). */
	public static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
