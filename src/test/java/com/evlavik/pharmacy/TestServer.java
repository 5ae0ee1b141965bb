package com.evlavik.pharmacy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlavik.server.PharmacyServer;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * Test support: the stand-in pharmacy server (stubs/server), one per class loader, on free local ports, and the system
 * properties Configs reads to reach it. ensureStarted() must run before Configs is first loaded, i.e. before Robolectric
 * creates PharmacyApplication (whose statics read Configs): StartFirst does that for every test once it is named in
 * src/test/resources/META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin; without that file,
 * call ensureStarted() from a @BeforeClass method (a static block runs too late, after the application).
 */
public final class TestServer {

	private static PharmacyServer server;

	private TestServer() {
	}

	public static synchronized PharmacyServer ensureStarted() {
		if (server == null) {
			server = PharmacyServer.start(0, 0, new File("stubs/server/data"));
			System.setProperty("pharmacy.host", "127.0.0.1:" + server.httpPort());
			System.setProperty("pharmacy.ftp.host", "127.0.0.1");
			System.setProperty("pharmacy.ftp.port", String.valueOf(server.ftpPort()));
			System.setProperty("pharmacy.image.host", "127.0.0.1:" + server.httpPort());
		}
		return server;
	}

	/** Runs the main looper's tasks until done (the app's HTTP answers arrive from a worker thread); fails after timeoutMs. */
	public static void idleUntil(BooleanSupplier done, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("not done after " + timeoutMs + " ms");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Robolectric calls this before it sets up each test's application. */
	public static class StartFirst implements TestEnvironmentLifecyclePlugin {
		@Override
		public void onSetupApplicationState() {
			ensureStarted();
		}
	}
}
