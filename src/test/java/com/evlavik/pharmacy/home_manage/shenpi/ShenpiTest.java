/*
 * Exercises the approval screens under Robolectric, using TestServer's store. It covers applying
 * with content, an approver, a picture and a recording, and it covers the two lists of approvals
 * waiting for the current member and of that member's own applications. It also covers approving
 * by forwarding or by ending the flow, rejecting, and searching. login() copies a member's name
 * and department from the store into PreferencesConfig, so one test can act as applicant and then
 * as approver. A screen that starts another is followed by taking its next started intent,
 * building the target from it, and replaying the target's result with receiveResult.
 */
package com.evlavik.pharmacy.home_manage.shenpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.evlavik.pharmacy.View.CustomEditView;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.im.ContactActivity;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.evlavik.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

/** Approvals against the stand-in server: apply, browse both lists, approve (forward or end) and reject, search. */
@RunWith(RobolectricTestRunner.class)
public class ShenpiTest {
	private Store store;

	@Before
	public void reset() {
		store = TestServer.ensureStarted().store();
		// Resetting restores the seeded approvals that the row counts depend on; member 1 is the
		// default actor.
		store.reset();
		PreferencesConfig.pharmacyId.set("1");
		login("1");
	}

	@Test
	public void appliesWithContentAttachmentsAndAnApproverWhoThenHasItWaiting() throws Exception {
		// Member 3 acts as the applicant in this test.
		login("3");
		ShenpiActivity list = Robolectric.buildActivity(ShenpiActivity.class).setup().get();
		((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(1);
		list.findViewById(R.id.apply).performClick();
		// The add screen is started for result, so its intent can be used later to replay the
		// result into the list screen.
		Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
		AddApprovalActivity a = Robolectric.buildActivity(AddApprovalActivity.class, add).setup().get();
		// The submit button is the first child of the title bar's right container.
		View submit = ((ViewGroup) a.findViewById(R.id.base_title_right_container)).getChildAt(0);
		// An empty submit is checked for content first and then for an approver, each with its own
		// toast.
		submit.performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.edit)).setText("申请购买货架");
		submit.performClick();
		assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.names).performClick();
		// pick() answers the contact picker that the names field opened, choosing member 2 as
		// approver.
		pick(a, member("2", "李四"));
		assertEquals("李四", text(a, R.id.names));
		// One recording and one picture become the two entries checked in fileList below.
		addPictureAndVoice(a);
		submit.performClick();
		// Submitting uploads the files before the screen finishes, hence the longer timeout.
		TestServer.idleUntil(a::isFinishing, 20000);
		assertEquals(152, shadowOf(a).getResultCode());

		JSONArray approvals = store.table("approvals");
		JSONObject added = approvals.getJSONObject(approvals.size() - 1);
		// Checks the stored row: applicant 3, status 0, member 2 as the first resultList entry,
		// and two files.
		assertEquals("3 0 2 2", added.getString("memberId") + " " + added.getString("status") + " "
				+ added.getJSONArray("resultList").getJSONObject(0).getString("memberId") + " " + added.getJSONArray("fileList").size());
		// Replaying the add screen's result makes the list screen reload the own-applications
		// list, which now holds three rows with the new one first.
		shadowOf(list).receiveResult(add, 152, new Intent());
		ListView mine = list(list, MyShenqingFragment.class);
		TestServer.idleUntil(() -> rows(mine) == 3, 10000);
		assertEquals("申请购买货架 待审批", row(mine, 0));

		// Acting as member 2, the chosen approver, a fresh list screen shows four waiting
		// approvals, the new one at the top.
		login("2");
		ListView todo = list(Robolectric.buildActivity(ShenpiActivity.class).setup().get(), MyShenpiFragment.class);
		TestServer.idleUntil(() -> rows(todo) == 4, 10000);
		assertEquals("申请购买货架 待审批", row(todo, 0));
		assertEquals("申请五月十日调休一天 审批中", row(todo, 2));
	}

	@Test
	public void browsesApprovalsWaitingForMeAndMyApplicationsAndOpensOneWithItsHistory() {
		// The default member 1 has three approvals waiting and one application of their own.
		ShenpiActivity s = Robolectric.buildActivity(ShenpiActivity.class).setup().get();
		ListView todo = list(s, MyShenpiFragment.class);
		ListView mine = list(s, MyShenqingFragment.class);
		TestServer.idleUntil(() -> rows(todo) == 3 && rows(mine) == 1, 10000);
		assertEquals("申请门店促销经费 已通过|申请更换收银机 未通过|申请五月十日调休一天 待审批",
				row(todo, 0) + "|" + row(todo, 1) + "|" + row(todo, 2));
		assertEquals("申请总部会议室改造 待审批", row(mine, 0));

		// Clicking position 2 starts the deal screen, which loads that approval and its two-step
		// history.
		todo.performItemClick(null, 2, 2);
		DealShenpiActivity d = Robolectric.buildActivity(DealShenpiActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
		ListView history = (ListView) d.findViewById(R.id.list);
		TestServer.idleUntil(() -> history.getAdapter() != null && history.getAdapter().getCount() == 2, 10000);
		// The voice text is the recording length followed by a double quote, and the grid holds
		// one image.
		assertEquals("王五  店员 1\" 1", text(d, R.id.name) + " " + text(d, R.id.voice) + " "
				+ ((GridView) d.findViewById(R.id.images)).getAdapter().getCount());
		View first = history.getAdapter().getView(0, null, history);
		assertEquals("李四 一号店,店长 同意，请经理审批", ((TextView) first.findViewById(R.id.name)).getText() + " "
				+ ((TextView) first.findViewById(R.id.depart)).getText() + " " + ((TextView) first.findViewById(R.id.yes_no)).getText());
		// rela2 is visible for an approval opened from the waiting list but gone for the member's
		// own application, as checked below.
		assertEquals(View.VISIBLE, d.findViewById(R.id.rela2).getVisibility());

		mine.performItemClick(null, 0, 0);
		DealShenpiActivity own = Robolectric.buildActivity(DealShenpiActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
		assertEquals(View.GONE, own.findViewById(R.id.rela2).getVisibility());
	}

	@Test
	public void approvesByForwardingThenEndingAndRejectsWhileTheApplicantSeesEachStatus() {
		// Approval 2 is opened directly through its approvalid extra.
		DealShenpiActivity d = Robolectric.buildActivity(DealShenpiActivity.class,
				new Intent("0").putExtra("approvalid", "2")).setup().get();
		ListView history = (ListView) d.findViewById(R.id.list);
		TestServer.idleUntil(() -> history.getAdapter() != null && history.getAdapter().getCount() == 2, 10000);
		d.findViewById(R.id.yes).performClick();
		// Approving opens the approve screen for result; that result is replayed into the deal
		// screen below.
		Intent yes = shadowOf(d).getNextStartedActivityForResult().intent;
		YesShenpiActivity y = Robolectric.buildActivity(YesShenpiActivity.class, yes).setup().get();
		y.findViewById(R.id.sure).performClick();
		// While the end box is unchecked, confirming requires a next approver.
		assertEquals("请选择下一审批人", ShadowToast.getTextOfLatestToast());
		y.findViewById(R.id.nextstep).performClick();
		// The approval is forwarded to member 4 with a note.
		pick(y, member("4", "赵六"));
		((EditText) y.findViewById(R.id.content)).setText("请赵六复核");
		y.findViewById(R.id.sure).performClick();
		TestServer.idleUntil(y::isFinishing, 10000);
		// Replaying the approve screen's result hides rela2 and reloads the history, which gains
		// the forwarding step as a third row.
		shadowOf(d).receiveResult(yes, shadowOf(y).getResultCode(), null);
		assertEquals(View.GONE, d.findViewById(R.id.rela2).getVisibility());
		TestServer.idleUntil(() -> history.getAdapter().getCount() == 3, 10000);
		// After forwarding, the stored status of approval 2 is 1.
		assertEquals("1", store.row("approvals", "approvalId", "2").getString("status"));

		// Member 4 ends the flow: once the end box is checked, choosing a next approver is refused
		// with a toast.
		login("4");
		YesShenpiActivity end = Robolectric.buildActivity(YesShenpiActivity.class, new Intent().putExtra("approvalid", "2")).setup().get();
		((CheckBox) end.findViewById(R.id.checkbox)).setChecked(true);
		end.findViewById(R.id.nextstep).performClick();
		assertEquals("流程已结束，无需选择下一审批人", ShadowToast.getTextOfLatestToast());
		end.findViewById(R.id.sure).performClick();
		TestServer.idleUntil(end::isFinishing, 10000);
		// Rejecting approval 2 after its flow has ended brings an error toast; the progress dialog
		// is closed and the screen stays open.
		NoShenpiActivity late = Robolectric.buildActivity(NoShenpiActivity.class, new Intent().putExtra("approvalid", "2")).setup().get();
		late.findViewById(R.id.sure).performClick();
		TestServer.idleUntil(() -> "审批已结束".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(late.isFinishing());

		// Member 2 rejects approval 1, and the reject screen finishes with result code 153.
		login("2");
		NoShenpiActivity no = Robolectric.buildActivity(NoShenpiActivity.class, new Intent().putExtra("approvalid", "1")).setup().get();
		((EditText) no.findViewById(R.id.content)).setText("暂不需要");
		no.findViewById(R.id.sure).performClick();
		TestServer.idleUntil(no::isFinishing, 10000);
		assertEquals(153, shadowOf(no).getResultCode());

		// Member 3, who applied for both approvals, sees approval 2 as passed and approval 1 as
		// rejected.
		login("3");
		ListView mine = list(Robolectric.buildActivity(ShenpiActivity.class).setup().get(), MyShenqingFragment.class);
		TestServer.idleUntil(() -> rows(mine) == 2, 10000);
		assertEquals("申请五月十日调休一天 已通过|申请采购一批医用口罩 未通过", row(mine, 0) + "|" + row(mine, 1));
	}

	@Test
	public void searchesApprovalsOrApplicationsByKindMembersAndDates() {
		// The search screen validates in this order: people first, then the
		// approval-or-application choice before the picker opens, then the start time.
		SearchShenpiActivity s = Robolectric.buildActivity(SearchShenpiActivity.class).setup().get();
		s.findViewById(R.id.sure).performClick();
		assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());
		s.findViewById(R.id.name).performClick();
		assertEquals("请先选择审批或申请", ShadowToast.getTextOfLatestToast());
		((RadioButton) s.findViewById(R.id.shenpi)).setChecked(true);
		s.findViewById(R.id.name).performClick();
		// Two members are passed back as the search selection.
		pick(s, member("3", "王五"), member("4", "赵六"));
		s.findViewById(R.id.sure).performClick();
		assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
		((TextView) s.findViewById(R.id.start_time)).setText("2024-5-7");
		((TextView) s.findViewById(R.id.end_time)).setText("2024-5-7");
		// With both times on the same day, one waiting approval matches; the search starts
		// ResultShenpiActivity, whose MyShenpiFragment shows it.
		s.findViewById(R.id.sure).performClick();
		ListView found = list(Robolectric.buildActivity(ResultShenpiActivity.class, shadowOf(s).getNextStartedActivity()).setup().get(),
				MyShenpiFragment.class);
		TestServer.idleUntil(() -> rows(found) == 1, 10000);
		assertEquals("申请五月十日调休一天 待审批", row(found, 0));

		((RadioButton) s.findViewById(R.id.shenqing)).setChecked(true);
		// After switching to applications the picker is opened again, and member 1 is chosen with
		// a wider end time.
		s.findViewById(R.id.name).performClick();
		pick(s, member("1", "张经理"));
		((TextView) s.findViewById(R.id.end_time)).setText("2024-5-31");
		s.findViewById(R.id.sure).performClick();
		ListView mine = list(Robolectric.buildActivity(ResultShenpiActivity.class, shadowOf(s).getNextStartedActivity()).setup().get(),
				MyShenqingFragment.class);
		TestServer.idleUntil(() -> rows(mine) == 1, 10000);
		assertEquals("申请总部会议室改造 待审批", row(mine, 0));
	}

	/**
	 * Copies id, name and department of a seeded member into the preferences, so the id must exist
	 * in the members table.
	 */
	private static void login(String memberId) {
		JSONObject m = TestServer.ensureStarted().store().row("members", "memberId", memberId);
		PreferencesConfig.memberId.set(memberId);
		PreferencesConfig.name.set(m.getString("name"));
		PreferencesConfig.departId.set(m.getString("departId"));
	}

	/**
	 * Only the id and name are set on the bean returned as a picker selection.
	 */
	private static DepartUserListResponseParamBean member(String id, String name) {
		DepartUserListResponseParamBean m = new DepartUserListResponseParamBean();
		m.setMemberId(id);
		m.setName(name);
		return m;
	}

	/** Answers the contact picker the screen just opened with these members. */
	private static void pick(Activity a, DepartUserListResponseParamBean... members) {
		// Takes the intent the screen last started for result and checks that it targets
		// ContactActivity.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(ContactActivity.class.getName(), pick.getComponent().getClassName());
		// Answers with result code 1 and the members as an ArrayList under SELECT_STUFF.
		shadowOf(a).receiveResult(pick, 1, new Intent().putExtra(ContactActivity.SELECT_STUFF, new ArrayList<>(Arrays.asList(members))));
	}

	/** Hands the screen's compose box a recording and picks a picture from the gallery. */
	private static void addPictureAndVoice(Activity a) throws Exception {
		// The compose box keeps its listener in the private field mListener, which is read by
		// reflection so its callbacks can be called directly.
		CustomEditView box = (CustomEditView) a.findViewById(R.id.radioGroup_customEdit);
		Field field = CustomEditView.class.getDeclaredField("mListener");
		field.setAccessible(true);
		CustomEditView.OnEditListener listener = (CustomEditView.OnEditListener) field.get(box);
		// The bundled mp3 is copied to a temp file, and onRecordFile receives that file with a
		// length of 3.
		File voice = File.createTempFile("voice", ".mp3");
		Files.copy(Paths.get("stubs/server/data/files/notices/1.mp3"), voice.toPath(), StandardCopyOption.REPLACE_EXISTING);
		listener.onRecordFile(voice, 3);
		// Adding a picture at slot 0 shows a popup; clicking its alarm item starts the gallery
		// picker for result.
		listener.onAddPicture(box.getCamreaAdapter(), 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.alarm).performClick();
		Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
		// The gallery reply carries the file URI of a bundled png as its data.
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File("stubs/server/data/files/notices/1.png").getAbsoluteFile())));
	}

	/**
	 * Returns the list view inside the first attached fragment of the given type, and fails the
	 * test if there is none.
	 */
	private static ListView list(FragmentActivity a, Class<? extends Fragment> type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (ListView) f.getView().findViewById(R.id.list);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static int rows(ListView l) {
		// Returns 0 until the fragment sets an adapter, so waits can poll before the first
		// response; unlike the helper in TongzhiTest, it does not subtract header or footer views.
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount();
	}

	/** A row's content and status. */
	private static String row(ListView l, int row) {
		// Joins the row's content and statue texts into one string.
		View v = l.getAdapter().getView(row, null, l);
		return ((TextView) v.findViewById(R.id.content)).getText() + " " + ((TextView) v.findViewById(R.id.statue)).getText();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
