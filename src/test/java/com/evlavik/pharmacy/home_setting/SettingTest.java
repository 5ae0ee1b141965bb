/*
 * Robolectric tests of the settings screens: profile and avatar editing, password change, the
 * about page and cache, the version check, logout and announcements. Before each test, login()
 * resets the store, sets the logged-in member's preferences and logs the chat client in as admin.
 * This lets logout and the password change be seen clearing EMClient's current user. The avatar
 * flow picks PNG from the gallery, answers the crop request by copying the file to the crop's
 * output Uri, and then waits for the upload.
 */
package com.evlavik.pharmacy.home_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.pharmacy.LoginActivity;
import com.evlavik.pharmacy.MainActivity;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.server.PharmacyServer;
import com.evlavik.server.Store;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** Settings against the stand-in server: profile and avatar, password, about, version check, log out, announcements. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	/**
	 * The avatar fixture; its byte length is compared with the uploaded copy.
	 */
	private static final String PNG = "stubs/server/data/files/head/2.png";
	/**
	 * The server is kept so tests can reach its FTP home and stop or restart its FTP service.
	 */
	private PharmacyServer server;
	private Store store;

	@Before
	public void login() {
		server = TestServer.ensureStarted();
		store = server.store();
		store.reset();
		PreferencesConfig.memberId.set("1");
		PreferencesConfig.loginName.set("admin");
		PreferencesConfig.name.set("张经理");
		PreferencesConfig.departId.set("1");
		PreferencesConfig.pharmacyId.set("1");
		// The callbacks are empty, so nothing here waits on the login result.
		EMClient.getInstance().login("admin", "admin", new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		});
	}

	@Test
	public void showsMyProfileAndEditsItWithANewAvatar() throws Exception {
		// External storage is reported mounted and its pictures directory is created before the
		// avatar flow runs.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
		SettingActivity s = settings();
		assertEquals("总部", text(s, R.id.type));
		assertTrue(PreferencesConfig.imgUrl.get().endsWith("/pharmacy/member/head/1.png"));

		s.findViewById(R.id.change).performClick();
		Intent edit = shadowOf(s).getNextStartedActivityForResult().intent;
		ChangeInfoActivity c = Robolectric.buildActivity(ChangeInfoActivity.class, edit).setup().get();
		assertEquals("张经理 13800000001 经理", text(c, R.id.name) + " " + text(c, R.id.phone) + " " + text(c, R.id.zhiwu));
		pickAndCropAvatar(c);
		// pic_url is private and stays "" until the avatar upload finishes, so the test polls it
		// by reflection.
		Field picUrl = ChangeInfoActivity.class.getDeclaredField("pic_url");
		picUrl.setAccessible(true);
		TestServer.idleUntil(() -> !"".equals(get(picUrl, c)), 20000);

		View ok = ((ViewGroup) c.findViewById(R.id.base_title_right_container)).getChildAt(0);
		((EditText) c.findViewById(R.id.name)).setText(" ");
		ok.performClick();
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) c.findViewById(R.id.name)).setText("张总");
		ok.performClick();
		TestServer.idleUntil(c::isFinishing, 10000);
		JSONObject me = store.row("members", "memberId", "1");
		assertEquals("张总 " + get(picUrl, c), me.getString("name") + " " + me.getString("imgUrl"));
		// Equal lengths show the whole file reached the server's FTP home under the stored path.
		assertEquals(new File(PNG).length(), new File(server.ftpHome(), me.getString("imgUrl")).length());

		// Null result data is enough: the settings screen reloads the profile itself.
		shadowOf(s).receiveResult(edit, shadowOf(c).getResultCode(), null);
		TestServer.idleUntil(() -> text(s, R.id.name).equals("张总"), 10000);
		assertTrue(PreferencesConfig.imgUrl.get().endsWith("/pharmacy/member/" + me.getString("imgUrl")));
	}

	@Test
	public void changesPasswordThenLogsInWithTheNewOne() {
		ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
		// These three checks are refused locally, so the toast is already there when typeAndSure
		// returns.
		assertEquals("原密码不能为空", typeAndSure(a, "", "abc", "abc"));
		assertEquals("新密码不能为空", typeAndSure(a, "123456", "abc", ""));
		assertEquals("两次输入密码不一致", typeAndSure(a, "123456", "abc", "abd"));
		// A wrong old password is refused by the server, so the test waits for that toast.
		typeAndSure(a, "111111", "abc", "abc");
		TestServer.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
		typeAndSure(a, "123456", "abc", "abc");
		TestServer.idleUntil(a::isFinishing, 10000);
		// A successful change logs the chat client out (current user "") and sends the user to
		// login with type "changepwd".
		assertEquals("", EMClient.getInstance().getCurrentUser());
		Intent again = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName() + " changepwd", again.getComponent().getClassName() + " " + again.getStringExtra("type"));

		LoginActivity l = Robolectric.buildActivity(LoginActivity.class, again).setup().get();
		((EditText) l.findViewById(R.id.count)).setText("admin");
		((EditText) l.findViewById(R.id.pwd)).setText("123456");
		l.findViewById(R.id.login).performClick();
		// The old password no longer works.
		TestServer.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
		((EditText) l.findViewById(R.id.pwd)).setText("abc");
		l.findViewById(R.id.login).performClick();
		TestServer.idleUntil(() -> shadowOf(l).peekNextStartedActivity() != null, 10000);
		assertEquals(MainActivity.class.getName(), shadowOf(l).getNextStartedActivity().getComponent().getClassName());
		assertEquals("admin", EMClient.getInstance().getCurrentUser());
	}

	@Test
	public void aboutShowsTheDictionaryTextClearsCacheAndCallsService() throws Exception {
		File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
		// 1 MB in the cache directory and 16 bytes in the files directory. Clearing must remove
		// the first and keep the second.
		Files.write(junk.toPath(), new byte[1024 * 1024]);
		junk.setLastModified(System.currentTimeMillis() - 60000);
		File kept = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kept");
		Files.write(kept.toPath(), new byte[16]);
		kept.setLastModified(System.currentTimeMillis() - 60000);
		// not waiting for my profile: its avatar would go into the image loader's disk cache meanwhile
		SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// The size label starts at 1.0 for the single 1 MB file.
		assertTrue(text(s, R.id.clear_cache).startsWith("1.0"));
		s.findViewById(R.id.cache_line).performClick();
		assertEquals("0.0M " + false + " " + true, text(s, R.id.clear_cache) + " " + junk.exists() + " " + kept.exists());

		s.findViewById(R.id.about).performClick();
		APPdicinfoActivity d = Robolectric.buildActivity(APPdicinfoActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
		TestServer.idleUntil(() -> text(d, R.id.content).startsWith("客户服务：工作日"), 10000);
		assertEquals("客户服务", text(d, R.id.base_title_text));

		s.findViewById(R.id.fuwu).performClick();
		// Confirming the service dialog starts a dial intent to the shown number.
		ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_confirm).performClick();
		Intent dial = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:13000000000", dial.getAction() + " " + dial.getData());
	}

	@Test
	public void versionCheckOffersTheUpdateOnlyWhenTheServerHasANewerOne() {
		SettingActivity s = settings();
		s.findViewById(R.id.updata_grade).performClick();
		TestServer.idleUntil(() -> "目前是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// No dialog appears when the server's version isn't newer.
		assertEquals(null, ShadowDialog.getLatestDialog());

		// Raising the server's version to 1.2 makes the update dialog appear.
		store.table("appVersion").getJSONObject(0).put("version", "1.2");
		s.findViewById(R.id.updata_grade).performClick();
		TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000);
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("检测到新版本", ((TextView) update.findViewById(R.id.base_dialog_title)).getText().toString());
		update.findViewById(R.id.base_dialog_confirm).performClick();
		Intent view = shadowOf(s).getNextStartedActivity();
		// Confirming opens the download address from the version record.
		assertEquals(Intent.ACTION_VIEW + " http://example.com/pharmacy/app/pharmacy.apk", view.getAction() + " " + view.getData());
	}

	@Test
	public void logsOut() {
		// the files the app clears (PreferencesConfig's statics may hold an earlier test's application's)
		SharedPreferences init = RuntimeEnvironment.getApplication().getSharedPreferences("init", Context.MODE_PRIVATE);
		// Seeds the values logout must clear: the init file's memberId and the stored right
		// "200101".
		init.edit().putString("memberId", "1").commit();
		SharedPreferenceUtils.newInstance().put("200101", "200101");
		SettingActivity s = settings();
		s.findViewById(R.id.loginout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_confirm).performClick();
		// All three empty, joined by "|", give "||".
		assertEquals("||", init.getString("memberId", "") + "|" + SharedPreferenceUtils.newInstance().get("200101", "") + "|"
				+ EMClient.getInstance().getCurrentUser());
		Intent next = shadowOf(s).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName() + " loginout", next.getComponent().getClassName() + " " + next.getStringExtra("type"));
		assertTrue(s.isFinishing());
	}

	@Test
	public void readsTheAnnouncements() {
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView ticker = (TextView) m.findViewById(R.id.tongzhi);
		TestServer.idleUntil(() -> ticker.getText().toString().contains("本月培训安排"), 10000);
		((Spanned) ticker.getText()).getSpans(0, ticker.length(), ClickableSpan.class)[0].onClick(ticker);
		AdlistActivity a = Robolectric.buildActivity(AdlistActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
		ListView list = (ListView) a.findViewById(R.id.listview);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("2. 新版药店助手上线", ((TextView) row.findViewById(R.id.title)).getText().toString());
		// The second announcement opens a web view loaded with its HTML body.
		list.performItemClick(row, 1, 1);
		ShowAdlistActivity w = Robolectric.buildActivity(ShowAdlistActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals("<p>新版支持动态圈语音，请及时更新。</p>", shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void anAvatarThatCannotBeUploadedSaysSo() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ChangeInfoActivity c = Robolectric.buildActivity(ChangeInfoActivity.class).setup().get();
		// FTP is stopped after the screen is built, so only the upload fails. The finally block
		// restarts it for the tests that follow.
		server.stopFtp();
		try {
			pickAndCropAvatar(c);
			TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null
					&& ShadowToast.getTextOfLatestToast().startsWith("文件上传失败"), 20000);
		} finally {
			server.startFtp();
		}
	}

	/** Taps the avatar, picks PNG from the gallery and hands back the crop: the upload starts. */
	private static void pickAndCropAvatar(ChangeInfoActivity c) throws Exception {
		c.findViewById(R.id.image_click).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.alarm).performClick();
		Intent gallery = shadowOf(c).getNextStartedActivityForResult().intent;
		// The popup's R.id.alarm entry must lead to a gallery pick.
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(c).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(PNG).getAbsoluteFile())));
		Intent crop = shadowOf(c).getNextStartedActivityForResult().intent;
		// The crop request targets the picked file.
		assertEquals("com.android.camera.action.CROP " + new File(PNG).getAbsolutePath(), crop.getAction() + " " + crop.getData().getPath());
		Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Acts as the cropper by writing PNG to the Uri given as EXTRA_OUTPUT.
		Files.copy(Paths.get(PNG), Paths.get(out.getPath()), StandardCopyOption.REPLACE_EXISTING);
		// Null data: the app takes the crop from its own output Uri.
		shadowOf(c).receiveResult(crop, Activity.RESULT_OK, null);
	}

	private static SettingActivity settings() {
		SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// The profile counts as loaded once the name shown is non-empty, equals the stored name,
		// and the type is filled.
		TestServer.idleUntil(() -> text(s, R.id.name).equals(PreferencesConfig.name.get()) && !text(s, R.id.name).isEmpty()
				&& !text(s, R.id.type).isEmpty(), 10000);
		return s;
	}

	private static String typeAndSure(ChangePwdActivity a, String old, String newPwd, String renew) {
		((EditText) a.findViewById(R.id.old)).setText(old);
		((EditText) a.findViewById(R.id.newpwd)).setText(newPwd);
		((EditText) a.findViewById(R.id.renew)).setText(renew);
		a.findViewById(R.id.sure).performClick();
		// This is the toast from this click only for local checks; for server checks the caller
		// waits.
		return ShadowToast.getTextOfLatestToast();
	}

	private static Object get(Field f, Object o) {
		try {
			// Checked exceptions can't leave the lambdas passed to idleUntil, so they are rethrown
			// as AssertionError.
			return f.get(o);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
