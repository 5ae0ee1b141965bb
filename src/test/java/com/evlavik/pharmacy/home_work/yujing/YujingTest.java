/*
 * Tests the stock-warning screens against the TestServer, whose Store is reset before each test
 * and logged in as member "1". One test posts a warning, checking the validation toasts in order
 * (type, recipients, content), then reads the "warnings" row and hands the result back so the list
 * reloads. Others browse the three tabbed fragments told apart by their "type" argument, search by
 * type and range, open a warning, which marks it read, and comment with and without files. The
 * list and find helpers locate a fragment's ListView through nested fragment managers, because the
 * fragments appear asynchronously. A final test checks the comment adapter directly, without any
 * server.
 */
package com.evlavik.pharmacy.home_work.yujing;

import static com.evlavik.pharmacy.home_work.rizhi.WorkTestSupport.addPictureAndVoice;
import static com.evlavik.pharmacy.home_work.rizhi.WorkTestSupport.member;
import static com.evlavik.pharmacy.home_work.rizhi.WorkTestSupport.pick;
import static com.evlavik.pharmacy.home_work.rizhi.WorkTestSupport.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.model.response.warning.CommentResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.home_work.WorkActivity;
import com.evlavik.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/** Stock warnings against the stand-in server: post one, browse both lists by type, search, open and comment. */
@RunWith(RobolectricTestRunner.class)
public class YujingTest {
	/**
	 * Reassigned before every test, so each test's table reads start from the reset seed data.
	 */
	private Store store;

	@Before
	public void login() {
		store = TestServer.ensureStarted().store();
		store.reset();
		PreferencesConfig.memberId.set("1");
		PreferencesConfig.name.set("张经理");
		PreferencesConfig.departId.set("1");
		PreferencesConfig.pharmacyId.set("1");
	}

	@Test
	public void postsAWarningToThePickedMembersAndMyListReloads() throws Exception {
		WarningListActivity list = Robolectric.buildActivity(WarningListActivity.class).setup().get();
		// Found before posting so the same ListView can be watched for the reload at the end.
		ListView mine = list(list, ApplyListOneFrgament.class, "1");
		list.findViewById(R.id.apply).performClick();
		// The intent is kept, because the result is later delivered to the list against this same
		// request.
		Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
		YujingActivity a = Robolectric.buildActivity(YujingActivity.class, intent).setup().get();
		// With nothing filled, the type check fires first.
		ok(a);
		assertEquals("请选择预警类型", ShadowToast.getTextOfLatestToast());
		((RadioButton) a.findViewById(R.id.qinghuo)).setChecked(true);
		ok(a);
		assertEquals("请选择通知人员", ShadowToast.getTextOfLatestToast());
		pick(a, R.id.name, member("2", "李四"), member("3", "王五"));
		ok(a);
		assertEquals("编辑内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.edit)).setText("洗手液需要清货");
		// Adds a picture and a 3-second voice, which become the 2 entries of fileList.
		addPictureAndVoice(a);
		ok(a);
		TestServer.idleUntil(a::isFinishing, 20000);
		// The form finishes with result code 1 after a successful post.
		assertEquals(1, shadowOf(a).getResultCode());

		JSONArray warnings = store.table("warnings");
		JSONObject w = warnings.getJSONObject(warnings.size() - 1);
		// Expected parts: type "1" for the qinghuo button, recipient ids in picking order, and 2
		// files.
		assertEquals("1 [\"2\",\"3\"] 2", w.getString("type") + " " + w.getJSONArray("objectIds").toJSONString() + " " + w.getJSONArray("fileList").size());
		// Delivering result code 1 to the list is what prompts the reload awaited below.
		shadowOf(list).receiveResult(intent, 1, null);
		TestServer.idleUntil(() -> mine.getAdapter().getCount() == 1, 10000);
		assertEquals("洗手液需要清货 3\"", rowText(mine.getAdapter().getView(0, null, mine), R.id.content) + " "
				+ rowText(mine.getAdapter().getView(0, null, mine), R.id.voice));
	}

	@Test
	public void browsesWarningsSentToMeAndMineByTypeWithTheirReadState() {
		// Stored before the hub is built, so the hub sees this entry during setup.
		SharedPreferenceUtils.newInstance().put("200300", "200300");
		WorkActivity hub = Robolectric.buildActivity(WorkActivity.class).setup().get();
		hub.findViewById(R.id.yujing).performClick();
		WarningListActivity a = Robolectric.buildActivity(WarningListActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
		// Received warnings use WarnListOneFrgament with type "0" or "1", and the user's own
		// warnings use ApplyListOneFrgament with type "2".
		ListView quehuo = list(a, WarnListOneFrgament.class, "0");
		ListView qinghuo = list(a, WarnListOneFrgament.class, "1");
		ListView mine = list(a, ApplyListOneFrgament.class, "2");
		// All three lists load independently, so the wait covers them together.
		TestServer.idleUntil(() -> quehuo.getAdapter().getCount() == 1 && qinghuo.getAdapter().getCount() == 1
				&& mine.getAdapter().getCount() == 1, 10000);
		assertEquals("李四 未读", row(quehuo, R.id.name) + " " + row(quehuo, R.id.statue));
		assertEquals("过季保健品需要清货。 已读", row(qinghuo, R.id.content) + " " + row(qinghuo, R.id.statue));
		assertEquals("维生素C片三个月内到期。", row(mine, R.id.content));

		// A null view suffices; the click starts the detail and flips the row's read state, which
		// the re-rendered row shows right away.
		quehuo.performItemClick(null, 0, 0);
		Intent info = shadowOf(a).getNextStartedActivity();
		// The detail receives the warning's id and the fragment's type as string extras.
		assertEquals("1 0 已读", info.getStringExtra("warningid") + " " + info.getStringExtra("type") + " " + row(quehuo, R.id.statue));
	}

	@Test
	public void searchesWarningsSentToMeByTypeAndDates() {
		SearchYujingActivity s = Robolectric.buildActivity(SearchYujingActivity.class).setup().get();
		s.findViewById(R.id.sure).performClick();
		// A missing type is reported before missing dates.
		assertEquals("请选择预警类型", ShadowToast.getTextOfLatestToast());
		((RadioButton) s.findViewById(R.id.quehuo_rb)).setChecked(true);
		s.findViewById(R.id.sure).performClick();
		assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
		((TextView) s.findViewById(R.id.start_time)).setText("2024-6-1");
		((TextView) s.findViewById(R.id.end_time)).setText("2024-6-10");
		s.findViewById(R.id.sure).performClick();
		ResultWarnListActivity r = Robolectric.buildActivity(ResultWarnListActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
		// The result fragment carries no "type" argument to match, so null matches any fragment of
		// that class.
		ListView found = list(r, WarnListResultFrgament.class, null);
		TestServer.idleUntil(() -> found.getAdapter().getCount() == 1, 10000);
		assertEquals("阿莫西林胶囊库存不足十盒。", row(found, R.id.content));
	}

	@Test
	public void opensAWarningWithItsCommentsMarksItReadAndComments() throws Exception {
		// The detail needs both extras: type "0" and warning id "1".
		WarnInfoActivity a = Robolectric.buildActivity(WarnInfoActivity.class,
				new Intent().putExtra("type", "0").putExtra("warningid", "1")).setup().get();
		ListView comments = (ListView) a.findViewById(R.id.list);
		// Row 0 shows the warning's own text and row 1 the seeded comment, giving 2 rows.
		TestServer.idleUntil(() -> comments.getAdapter().getCount() == 2, 10000);
		assertEquals("阿莫西林胶囊库存不足十盒。 已通知采购。", rowText(comments.getAdapter().getView(0, null, comments), R.id.content) + " "
				+ rowText(comments.getAdapter().getView(1, null, comments), R.id.content));
		// Opening the warning records member "1" as a reader in the store.
		assertEquals("[\"1\"]", store.row("warnings", "warningId", "1").getJSONArray("readers").toJSONString());

		// An empty comment is refused with a toast and nothing is sent.
		a.findViewById(R.id.send_response).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.edit_response)).setText("马上补货");
		addPictureAndVoice(a);
		a.findViewById(R.id.send_response).performClick();
		TestServer.idleUntil(() -> comments.getAdapter().getCount() == 3, 20000);
		assertEquals("张经理 马上补货", rowText(comments.getAdapter().getView(2, null, comments), R.id.name) + " "
				+ rowText(comments.getAdapter().getView(2, null, comments), R.id.content));
		((EditText) a.findViewById(R.id.edit_response)).setText("已补货");
		// The second comment is typed without adding files, and its fileList of 0, against 2 for
		// the first, shows that the earlier files were not carried over.
		a.findViewById(R.id.send_response).performClick();
		TestServer.idleUntil(() -> comments.getAdapter().getCount() == 4, 20000);
		JSONArray sent = store.table("warningComments");
		assertEquals("2 0", sent.getJSONObject(sent.size() - 2).getJSONArray("fileList").size() + " "
				+ sent.getJSONObject(sent.size() - 1).getJSONArray("fileList").size());
	}

	@Test
	public void commentAdapterTakesAPageAfterAnEmptyList() {
		// setList(null) followed by addList must start a fresh list, so the count is 1 and not 2
		// or a failure.
		WarnInfoAdapter adapter = new WarnInfoAdapter(RuntimeEnvironment.getApplication(), null);
		adapter.addList(new ArrayList<>(Collections.singletonList(new CommentResponseParam())));
		adapter.setList(null);
		adapter.addList(new ArrayList<>(Collections.singletonList(new CommentResponseParam())));
		assertEquals(1, adapter.getCount());
	}

	/**
	 * The confirm button sits in the title bar's right container under R.id.ok.
	 */
	private static void ok(YujingActivity a) {
		((ViewGroup) a.findViewById(R.id.base_title_right_container)).findViewById(R.id.ok).performClick();
	}

	/** The list of the (nested) fragment of that type whose "type" argument is the given one; idles until it is shown. */
	private static ListView list(FragmentActivity a, Class<? extends Fragment> type, String arg) {
		// A one-element array lets the lambda keep what it found; the lookup is repeated on each
		// poll until a shown fragment matches.
		ListView[] found = new ListView[1];
		TestServer.idleUntil(() -> (found[0] = find(a.getSupportFragmentManager().getFragments(), type, arg)) != null, 10000);
		return found[0];
	}

	private static ListView find(java.util.List<Fragment> fragments, Class<? extends Fragment> type, String arg) {
		for (Fragment f : fragments) {
			// A match needs the class, a created view, and the type argument when one is given;
			// with a non-null arg, the fragment must have arguments or getString fails on null.
			if (type.isInstance(f) && f.getView() != null && (arg == null || arg.equals(f.getArguments().getString("type")))) {
				return (ListView) f.getView().findViewById(R.id.list);
			}
			// Depth-first search: only added fragments have their child managers searched.
			ListView l = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type, arg) : null;
			if (l != null) {
				return l;
			}
		}
		return null;
	}

	/**
	 * Always reads position 0 of the list.
	 */
	private static String row(ListView l, int id) {
		return rowText(l.getAdapter().getView(0, null, l), id);
	}
}
