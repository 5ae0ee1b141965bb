/*
 * Tests the conversation hub, starting single and group chats from the contact picker, and sending
 * and avatar behaviour in a chat, with login, fragmentView, title, rightTitle and pick from
 * ChatTestSupport. Messages are sent through the EMClient chat manager and read back through the
 * screens' adapters, while each next activity is built from the intent its shadow recorded. The
 * picker's answer is delivered by hand with the hub paused and then resumed.
 */
package com.evlavik.pharmacy.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.TestServer;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.List;

/** The conversations hub, starting chats from the contacts, and sending in a chat. */
public class ChatTest extends ChatTestSupport {

	/**
	 * Returns null until a conversation with that id exists, which lets idleUntil poll for it.
	 */
	private static EMConversation conversation(String id) {
		return EMClient.getInstance().chatManager().getConversation(id);
	}

	@Test
	public void conversationListOpensTheChat() {
		// Sending first creates the conversation, so the hub has it to list.
		EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("早上好", "wangwu"));
		QixinActivity qixin = Robolectric.buildActivity(QixinActivity.class).setup().get();
		ListView list = (ListView) fragmentView(qixin);
		// The row is found by scanning user names, because the hub's order is not fixed here;
		// getItem fails past the end if the name is absent.
		int position = 0;
		while (!"wangwu".equals(((EMConversation) list.getAdapter().getItem(position)).getUserName())) {
			position++;
		}
		list.performItemClick(null, position, position);

		Intent open = shadowOf(qixin).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
		assertEquals("王五", title(chat));
		// The chat fragment's root holds the message list as child 0 and the input bar as child 1.
		ListView messages = (ListView) ((ViewGroup) fragmentView(chat)).getChildAt(0);
		// The earlier message is expected as the list's last item.
		EMMessage last = (EMMessage) messages.getAdapter().getItem(messages.getAdapter().getCount() - 1);
		assertEquals("早上好", last.getBody().getMessage());
	}

	@Test
	public void aClosedHubStopsListeningToConversations() throws Exception {
		// The chat manager's private listener list is read by reflection to check that the hub
		// unregisters whatever it registers.
		Field field = EMChatManager.class.getDeclaredField("conversationListeners");
		field.setAccessible(true);
		List<?> listeners = (List<?>) field.get(EMClient.getInstance().chatManager());
		int before = listeners.size();
		// Runs the full lifecycle through destroy, after which the list size must equal the
		// earlier count.
		Robolectric.buildActivity(QixinActivity.class).setup().pause().stop().destroy();
		assertEquals(before, listeners.size());
	}

	/** Picks the named people from the hub's "+" and hands the picker's answer back, as Android would. */
	private static void startChatWith(ActivityController<QixinActivity> hub, String... names) {
		// The hub's right title action opens the contact picker for result.
		rightTitle(hub.get()).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(hub.get()).getNextStartedActivityForResult();
		ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, pick.intent).setup().get();
		for (String name : names) {
			pick(contacts, name);
		}
		// Confirming in the picker finishes it with its result set.
		rightTitle(contacts).performClick();
		assertTrue(contacts.isFinishing());
		// Pausing before receiveResult and resuming after delivers the result between onPause and
		// onResume, as Android does.
		hub.pause();
		shadowOf(hub.get()).receiveResult(pick.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
		hub.resume();
	}

	@Test
	public void contactsStartAChatWithOnePersonAndAGroupWithSeveral() {
		ActivityController<QixinActivity> hub = Robolectric.buildActivity(QixinActivity.class).setup();
		// The group count is taken first, so the new group is the one at index groups.
		int groups = EMClient.getInstance().groupManager().getAllGroups().size();

		startChatWith(hub, "赵六");
		TestServer.idleUntil(() -> conversation("zhaoliu") != null, 5000);
		// A single pick gives a one-to-one conversation opened with a greeting message.
		assertEquals("会话已经创建，开始聊天吧", conversation("zhaoliu").getLastMessage().getBody().getMessage());

		startChatWith(hub, "李四", "赵六");
		TestServer.idleUntil(() -> EMClient.getInstance().groupManager().getAllGroups().size() == groups + 1, 5000);
		EMGroup group = EMClient.getInstance().groupManager().getAllGroups().get(groups);
		// The group holds the current user "admin" followed by the two picked people.
		assertEquals("[admin, lisi, zhaoliu]", group.getMembers().toString());
		TestServer.idleUntil(() -> conversation(group.getGroupId()) != null, 5000);
		EMMessage greeting = conversation(group.getGroupId()).getLastMessage();
		assertEquals("会话已经创建，开始聊天吧", greeting.getBody().getMessage());
		// Several picks give a group conversation, and its greeting is sent as a group message.
		assertEquals(EMMessage.ChatType.GroupChat, greeting.getChatType());
	}

	@Test
	public void sentTextCarriesTheSenderAndItsAvatarOpensTheProfile() {
		// ChatActivity takes the peer's user id and the conversation type as extras.
		Intent intent = new Intent().putExtra("userId", "lisi").putExtra("chatType", EMConversation.EMConversationType.Chat);
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		assertEquals("李四", title(chat));
		ViewGroup root = (ViewGroup) fragmentView(chat);
		ViewGroup inputBar = (ViewGroup) root.getChildAt(1);
		((EditText) inputBar.getChildAt(0)).setText("下午三点开会");
		// The input bar's child 1 is the send button.
		inputBar.getChildAt(1).performClick();

		EMMessage sent = conversation("lisi").getLastMessage();
		assertEquals("下午三点开会", sent.getBody().getMessage());
		// Each sent message carries the sender's name, member id and image URL as string
		// attributes.
		assertEquals("张经理", sent.getStringAttribute("name", null));
		assertEquals("1", sent.getStringAttribute("memberID", null));
		assertEquals("http://127.0.0.1/head/1.png", sent.getStringAttribute("imageUrl", null));

		ListView messages = (ListView) root.getChildAt(0);
		ViewGroup row = (ViewGroup) messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages);
		// The avatar is the first child of the row's first child.
		ImageView avatar = (ImageView) ((ViewGroup) row.getChildAt(0)).getChildAt(0);
		// The avatar's content description holds the image URL that DataBufferHelper has for
		// "admin".
		assertEquals(DataBufferHelper.getInstance().getUserByLoginName("admin").getImgUrl(), avatar.getContentDescription());
		avatar.performClick();

		Intent profile = shadowOf(chat).getNextStartedActivity();
		assertEquals(PersonInfoActivity.class.getName(), profile.getComponent().getClassName());
		PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class, profile).setup().get();
		TextView name = (TextView) info.findViewById(R.id.name);
		// The profile fills in asynchronously, so the name is awaited before the other fields are
		// read.
		TestServer.idleUntil(() -> "张经理".equals(name.getText().toString()), 5000);
		assertEquals("admin", ((TextView) info.findViewById(R.id.account)).getText().toString());
		assertEquals("总部", ((TextView) info.findViewById(R.id.depart)).getText().toString());
		assertEquals("未填写", ((TextView) info.findViewById(R.id.introduce)).getText().toString());
	}

	@Test
	public void theAvatarOfSomeoneOutsideTheContactsOpensNothing() {
		// A message is sent while logged in as the guest, then the login switches back, so the
		// chat holds a message from someone outside the contacts.
		login("99", "访客", "guest");
		EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", "admin"));
		login("1", "张经理", "admin");
		Intent intent = new Intent().putExtra("userId", "guest").putExtra("chatType", EMConversation.EMConversationType.Chat);
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		ListView messages = (ListView) ((ViewGroup) fragmentView(chat)).getChildAt(0);
		ViewGroup row = (ViewGroup) messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages);
		((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
		// Clicking that sender's avatar starts no activity.
		assertNull(shadowOf(chat).getNextStartedActivity());
	}
}
