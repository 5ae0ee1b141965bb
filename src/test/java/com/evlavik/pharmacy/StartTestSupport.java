package com.evlavik.pharmacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.hyphenate.chat.EMClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The way in for the start tests: a new install, the launcher as Android starts it, the next screen, a login. */
public final class StartTestSupport {

	private StartTestSupport() {
	}

	/** Nobody saved: no member, no rights, no pharmacy name, nobody in chat. */
	public static void newInstall() {
		PreferencesConfig.memberId.set("");
		PreferencesConfig.loginName.set("");
		PreferencesConfig.name_.set("");
		SharedPreferenceUtils.newInstance().clear();
		EMClient.getInstance().logout(true, null);
	}

	/** Starts the app's MAIN/LAUNCHER activity (from the manifest) and returns the screen it opens. */
	public static <T extends Activity> T launch(Class<T> expected) {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());
		return open(Robolectric.buildActivity(LauncherActivity.class, intent).setup().get(), expected);
	}

	/** The activity that from started (it must be of type expected), created and shown. */
	public static <T extends Activity> T open(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** Types name and password into the login screen and taps the button (no waiting). */
	public static void typeAndLogIn(LoginActivity login, String name, String pwd) {
		((EditText) login.findViewById(R.id.count)).setText(name);
		((EditText) login.findViewById(R.id.pwd)).setText(pwd);
		login.findViewById(R.id.login).performClick();
	}

	/** Logs in and returns the home screen that the login screen opens. */
	public static MainActivity logIn(LoginActivity login, String name, String pwd) {
		typeAndLogIn(login, name, pwd);
		TestServer.idleUntil(login::isFinishing, 10000);
		return open(login, MainActivity.class);
	}

	/** Waits until the home screen shows the pharmacy's name and the ads. */
	public static void awaitHome(MainActivity home) {
		TestServer.idleUntil(() -> text(home, R.id.title).equals("康宁大药房") && text(home, R.id.tongzhi).length() > 0, 10000);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
