/*
 * Drives the login screen from a fresh install through the launcher. It checks what a successful
 * login saves, how bad input is refused, and that a second back press closes the screen. Each test
 * starts from newInstall, so no member, rights or chat session carry over. Logins go to
 * TestServer, and the test waits by idling until a condition holds, with a limit of 10000.
 */
package com.evlavik.pharmacy;

import static com.evlavik.pharmacy.StartTestSupport.launch;
import static com.evlavik.pharmacy.StartTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The launcher and the login screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void newInstall() {
		StartTestSupport.newInstall();
	}

	@Test
	public void aNewInstallLogsInAndTheNextStartGoesStraightHome() {
		LoginActivity login = launch(LoginActivity.class);
		// The launcher starts the login screen with the extra type set to "special".
		assertEquals("special", login.getIntent().getStringExtra("type"));
		StartTestSupport.awaitHome(StartTestSupport.logIn(login, "wangwu", "123456"));
		// the member, its menu and button rights, the login name; logged into chat
		assertEquals("3 王五 1 0", PreferencesConfig.memberId.get() + " " + PreferencesConfig.name.get() + " "
				+ PreferencesConfig.pharmacyId.get() + " " + PreferencesConfig.rightype.get());
		// Each right is stored with its code as both key and value, so a right the account holds
		// reads back as its code, and one it lacks reads back as the default "".
		assertEquals("100300", SharedPreferenceUtils.newInstance().get("100300", ""));
		assertEquals("", SharedPreferenceUtils.newInstance().get("100400", ""));
		assertEquals("wangwu", PreferencesConfig.loginName.get());
		assertEquals("wangwu", EMClient.getInstance().getCurrentUser());

		launch(MainActivity.class);
		// a later login screen offers the saved login name
		PreferencesConfig.memberId.set("");
		assertEquals("wangwu", text(launch(LoginActivity.class), R.id.count));
	}

	@Test
	public void refusesAnEmptyNameOrPasswordAndAWrongOneWithItsMessage() {
		LoginActivity login = launch(LoginActivity.class);
		StartTestSupport.typeAndLogIn(login, " ", "123456");
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		StartTestSupport.typeAndLogIn(login, "admin", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		StartTestSupport.typeAndLogIn(login, "admin", "654321");
		// Server refusals arrive asynchronously, so the test idles until the toast shows instead
		// of reading it at once.
		TestServer.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
		StartTestSupport.typeAndLogIn(login, "nobody", "123456");
		TestServer.idleUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()), 10000);

		// After all four refusals nothing has moved on: the screen is still open, no activity has
		// started, no member is saved, and nobody is logged into chat.
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("", PreferencesConfig.memberId.get());
		assertEquals("", EMClient.getInstance().getCurrentUser());
	}

	@Test
	public void backTwiceLeavesTheApp() {
		LoginActivity login = launch(LoginActivity.class);
		back(login);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		back(login);
		assertTrue(login.isFinishing());
	}

	private static void back(LoginActivity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
