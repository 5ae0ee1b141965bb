package com.evlavik.pharmacy.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The group information screen of a group that 张经理 (admin) owns with 李四 and 王五. */
public class GroupInformationTest extends ChatTestSupport {
	private EMGroup group;

	@Before
	public void createGroup() throws Exception {
		group = EMClient.getInstance().groupManager().createGroup("讨论组", "desc", new String[]{"lisi", "wangwu"}, "reason",
				new EMGroupManager.EMGroupOptions());
		EMMessage hello = EMMessage.createTxtSendMessage("大家好", group.getGroupId());
		hello.setChatType(EMMessage.ChatType.GroupChat);
		EMClient.getInstance().chatManager().sendMessage(hello);
	}

	private GroupInformationActivity open() {
		GroupInformationActivity info = Robolectric.buildActivity(GroupInformationActivity.class,
				new Intent().putExtra("userId", group.getGroupId())).setup().get();
		TestServer.idleUntil(() -> grid(info).getAdapter() != null, 5000);
		return info;
	}

	private static GridView grid(GroupInformationActivity info) {
		return (GridView) info.findViewById(R.id.gv_groupStaff_activityGroupInfo);
	}

	/** Binds a cell of the member grid: members, then the add cell, then the remove cell. */
	private static View cell(GroupInformationActivity info, int position) {
		GridView grid = grid(info);
		return grid.getAdapter().getView(position, null, grid);
	}

	private static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_confirm).performClick();
	}

	@Test
	public void ownerSeesMembersRenamesAddsAndRemoves() throws Exception {
		GroupInformationActivity info = open();
		ListAdapter members = grid(info).getAdapter();
		assertEquals(5, members.getCount());
		assertEquals("lisi", ((TextView) cell(info, 1).findViewById(R.id.tv_name_groupGrid)).getText().toString());

		EditText name = (EditText) info.findViewById(R.id.tv_groupName_activityGroupInfo);
		assertEquals("讨论组", name.getText().toString());
		name.setText("采购组");
		assertEquals("讨论组", group.getGroupName());
		whileChatServerBusy(() -> name.onEditorAction(EditorInfo.IME_ACTION_DONE));
		TestServer.idleUntil(() -> "采购组".equals(group.getGroupName()), 5000);

		cell(info, 4).findViewById(R.id.iv_head_groupGrid).performClick();
		View row = cell(info, 1);
		View lisi = row.findViewById(R.id.iv_removerUser_groupGrid);
		assertEquals(View.VISIBLE, lisi.getVisibility());
		lisi.performClick();
		whileChatServerBusy(GroupInformationTest::confirm);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		TestServer.idleUntil(() -> members.getCount() == 4, 5000);
		assertEquals("[admin, wangwu]", group.getMembers().toString());
		cell(info, 3).findViewById(R.id.iv_head_groupGrid).performClick();
		assertEquals(View.INVISIBLE, members.getView(1, row, grid(info)).findViewById(R.id.iv_removerUser_groupGrid).getVisibility());

		cell(info, 2).findViewById(R.id.iv_head_groupGrid).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, pick.intent).setup().get();
		pick(contacts, "赵六");
		rightTitle(contacts).performClick();
		shadowOf(info).receiveResult(pick.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
		TestServer.idleUntil(() -> group.getMembers().contains("zhaoliu"), 5000);
		// the grid refreshes 200 ms after the add thread posts, which may come after a single clock step
		TestServer.idleUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			return members.getCount() == 5;
		}, 5000);
		assertEquals(5, members.getCount());
		assertTrue(DataBufferHelper.getInstance().getUserSelectList().isEmpty());
	}

	@Test
	public void aMemberWhoIsNotTheOwnerCannotRenameOrRemove() {
		login("2", "李四", "lisi");
		GroupInformationActivity info = open();
		EditText name = (EditText) info.findViewById(R.id.tv_groupName_activityGroupInfo);
		name.setText("改名");
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("讨论组", group.getGroupName());
		assertEquals(View.INVISIBLE, cell(info, 4).findViewById(R.id.iv_head_groupGrid).getVisibility());
	}

	@Test
	public void showNamesPutsTheSendersNickInTheGroupChat() {
		GroupInformationActivity info = open();
		info.findViewById(R.id.cb_name).performClick();
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", group.getGroupId())
				.putExtra("chatType", EMConversation.EMConversationType.GroupChat)).setup().get();
		assertEquals("讨论组", title(chat));
		ListView messages = (ListView) ((ViewGroup) fragmentView(chat)).getChildAt(0);
		ViewGroup header = (ViewGroup) ((ViewGroup) messages.getAdapter().getView(0, null, messages)).getChildAt(0);
		assertEquals("  张经理", ((TextView) header.getChildAt(2)).getText().toString());
	}

	@Test
	public void clearingTheHistoryEmptiesTheConversation() {
		GroupInformationActivity info = open();
		info.findViewById(R.id.tv_clearConversation_groupInformation).performClick();
		confirm();
		assertNull(EMClient.getInstance().chatManager().getConversation(group.getGroupId()));
		assertTrue(info.isFinishing());
	}

	@Test
	public void leavingTheGroupClosesItsChat() {
		login("2", "李四", "lisi");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", group.getGroupId())
				.putExtra("chatType", EMConversation.EMConversationType.GroupChat)).setup().get();
		rightTitle(chat).performClick();
		ShadowActivity.IntentForResult details = shadowOf(chat).getNextStartedActivityForResult();
		GroupInformationActivity info = Robolectric.buildActivity(GroupInformationActivity.class, details.intent).setup().get();
		info.findViewById(R.id.tv_deleteGroup_ActivityGroupInfo).performClick();
		confirm();
		TestServer.idleUntil(info::isFinishing, 5000);
		assertFalse(group.getMembers().contains("lisi"));
		assertNull(EMClient.getInstance().chatManager().getConversation(group.getGroupId()));
		shadowOf(chat).receiveResult(details.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		assertTrue(chat.isFinishing());
	}

	@Test
	public void aGroupItsOwnerHasDissolvedStillOpensItsChatButNotItsDetails() throws Exception {
		EMClient.getInstance().groupManager().leaveGroup(group.getGroupId());
		login("2", "李四", "lisi");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", group.getGroupId())
				.putExtra("chatType", EMConversation.EMConversationType.GroupChat)).setup().get();
		assertEquals(group.getGroupId(), title(chat));
		rightTitle(chat).performClick();
		GroupInformationActivity info = Robolectric.buildActivity(GroupInformationActivity.class,
				shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
		info.findViewById(R.id.tv_clearConversation_groupInformation).performClick();
		confirm();
		TestServer.idleUntil(info::isFinishing, 5000);
	}
}
