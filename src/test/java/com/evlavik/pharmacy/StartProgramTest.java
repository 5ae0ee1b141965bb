/*
 * Runs the whole start as one test. TestServer starts and its port is printed, the launcher leads
 * to the login screen, and admin logs in. The home screen's title, ads and five entries are
 * printed and compared, and the drawn window is written as a PNG. Native graphics mode and a fixed
 * 360x640 dp xhdpi screen give a real drawing of a fixed size.
 */
package com.evlavik.pharmacy;

import static com.evlavik.pharmacy.StartTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The program (README's start command): the stand-in server runs, Android starts the launcher, a seeded account logs in,
 * and the home screen is printed and saved as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgramTest {

	@Test
	public void startsLogsInAndShowsTheHomeScreen() throws Exception {
		System.out.println("stand-in server: http://127.0.0.1:" + TestServer.ensureStarted().httpPort());
		StartTestSupport.newInstall();
		LoginActivity login = StartTestSupport.launch(LoginActivity.class);
		System.out.println("launcher opened the login screen; logging in as admin");
		MainActivity home = StartTestSupport.logIn(login, "admin", "123456");
		StartTestSupport.awaitHome(home);

		// trim drops the spaces after the last ad.
		String shows = "title: " + text(home, R.id.title) + "\nads: " + text(home, R.id.tongzhi).trim()
				+ "\nentries: " + text(home, R.id.manage_home) + " | " + text(home, R.id.work_home) + " | "
				+ text(home, R.id.daxue_home) + " | " + text(home, R.id.qixin_home) + " | "
				+ home.findViewById(R.id.setting).getContentDescription();
		System.out.println("home screen shows:\n" + shows);
		assertEquals("title: 康宁大药房\nads: 国庆节放假通知      新版药店助手上线      本月培训安排"
				+ "\nentries: 办公管理 | 我的工作 | 大学堂 | 企信 | 设置", shows);

		View screen = home.getWindow().getDecorView();
		// The bitmap takes the size of the laid-out decor view, which the configured screen
		// qualifiers fix.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/home.png").getAbsoluteFile();
		// Creates target if it is missing, since FileOutputStream needs the directory to exist.
		png.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(png)) {
			assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
		System.out.println("home screen saved: " + png);
	}
}
