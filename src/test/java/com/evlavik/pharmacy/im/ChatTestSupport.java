package com.evlavik.pharmacy.im;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.im.adapter.ContactExpandAdapter;
import com.evlavik.pharmacy.im.bean.DepartListResponseParamBean;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** Shared by the chat tests: the stand-in server, a logged-in member (张经理 unless a test says otherwise), the contacts cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PharmacyApplication.class)
public abstract class ChatTestSupport {
	/** Before the application (which loads Configs) is made for the first test. */
	@BeforeClass
	public static void startServer() {
		TestServer.ensureStarted();
	}

	@Before
	public void loginAndLoadContacts() {
		login("1", "张经理", "admin");
		PreferencesConfig.pharmacyId.set("1");
		DataBufferHelper.getInstance().setList(null);
		if (DataBufferHelper.getInstance().getContactData() == null) {
			DataBufferHelper.getInstance().initData();
			TestServer.idleUntil(() -> DataBufferHelper.getInstance().getContactData() != null, 10000);
		}
	}

	/** As the app's login leaves it: the member in the preferences, the chat logged in with the login name. */
	static void login(String memberId, String name, String loginName) {
		PreferencesConfig.memberId.set(memberId);
		PreferencesConfig.name.set(name);
		PreferencesConfig.loginName.set(loginName);
		PreferencesConfig.imgUrl.set("http://127.0.0.1/head/" + memberId + ".png");
		EMClient.getInstance().login(loginName, loginName, new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String error) {
			}

			public void onProgress(int progress, String status) {
			}
		});
	}

	static View rightTitle(Activity activity) {
		return ((ViewGroup) activity.findViewById(R.id.base_title_right_container)).getChildAt(0);
	}

	static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.base_title_text)).getText().toString();
	}

	static View fragmentView(FragmentActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
	}

	/** Taps a person (by name) in the picker's department grid, drawing that department as the list would. */
	static void pick(ContactActivity contacts, String name) {
		ExpandableListView list = (ExpandableListView) contacts.findViewById(R.id.elv_contact_activity);
		ContactExpandAdapter adapter = (ContactExpandAdapter) list.getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			DepartListResponseParamBean depart = adapter.getData().get(g);
			for (int i = 0; i < depart.getUserList().size(); i++) {
				if (name.equals(depart.getUserList().get(i).getName())) {
					adapter.getGroupView(g, true, null, list);
					GridView grid = (GridView) adapter.getChildView(g, 0, true, null, list).findViewById(R.id.gv_child);
					grid.getAdapter().getView(i, null, grid).performClick();
					return;
				}
			}
		}
		throw new AssertionError("no " + name);
	}

	/** Takes a UI step while the chat server (the stand-in's group manager) is busy until the step is done, at most 5 s; fails if the step waits for it. */
	static void whileChatServerBusy(Runnable step) throws InterruptedException {
		CountDownLatch held = new CountDownLatch(1);
		CountDownLatch stepped = new CountDownLatch(1);
		AtomicBoolean busy = new AtomicBoolean(true);
		Thread server = new Thread(() -> {
			synchronized (EMClient.getInstance().groupManager()) {
				held.countDown();
				try {
					stepped.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				busy.set(false);
			}
		});
		server.start();
		held.await();
		step.run();
		assertTrue("the screen waited for the chat server", busy.get());
		stepped.countDown();
		server.join();
	}

	static void idleMain() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
