// Stand-in for the Hyphenate chat SDK (in-process, no cloud): written from the app's calls only.
package com.hyphenate.chat;

import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Conversations of every user of this process, in memory. A sent message goes into the sender's
 * conversation (read) and into each recipient's conversation (unread): the peer's for a chat, every
 * other member's for a group. Listeners run on the sender's thread.
 */
public class EMChatManager {
    /** user name -> (conversation id -> conversation) */
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /**
     * Delivery to every recipient, the listeners included, is done before this returns, where the
     * Hyphenate SDK sends through its server in the background; onMessageReceived fires only when
     * the logged-in user is among the recipients.
     */
    public void sendMessage(EMMessage message) {
        String from = message.getFrom();
        EMConversation.EMConversationType type = EMConversation.EMConversationType.valueOf(message.getChatType().name());
        List<String> recipients = new ArrayList<>();
        if (type == EMConversation.EMConversationType.GroupChat) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(message.getTo());
            if (group != null) {
                recipients.addAll(group.getMembers());
            }
        } else {
            recipients.add(message.getTo());
        }
        recipients.remove(from);
        synchronized (this) {
            conversation(from, message.getTo(), type).addMessage(message, false);
            for (String recipient : recipients) {
                String id = type == EMConversation.EMConversationType.GroupChat ? message.getTo() : from;
                conversation(recipient, id, type).addMessage(message, true);
            }
        }
        if (recipients.contains(EMClient.getInstance().getCurrentUser())) {
            for (EMMessageListener listener : messageListeners) {
                listener.onMessageReceived(Collections.singletonList(message));
            }
        }
        notifyConversationListeners();
    }

    /** The logged-in user's conversations by id (a copy). */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(userConversations());
    }

    /** The logged-in user's conversation with a peer or group, null when there is none. */
    public synchronized EMConversation getConversation(String id) {
        return userConversations().get(id);
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : userConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * The deleteMessages flag is ignored in this stub: the conversation and its messages are
     * simply dropped from memory, unlike Hyphenate, which keeps the stored messages when the flag
     * is false.
     */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        boolean removed;
        synchronized (this) {
            removed = userConversations().remove(id) != null;
        }
        if (removed) {
            notifyConversationListeners();
        }
        return removed;
    }

    public void addConversationListener(EMConversationListener listener) {
        conversationListeners.add(listener);
    }

    public void removeConversationListener(EMConversationListener listener) {
        conversationListeners.remove(listener);
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    private Map<String, EMConversation> userConversations() {
        Map<String, EMConversation> map = conversationsByUser.get(EMClient.getInstance().getCurrentUser());
        return map != null ? map : new LinkedHashMap<String, EMConversation>();
    }

    private EMConversation conversation(String user, String id, EMConversation.EMConversationType type) {
        Map<String, EMConversation> map = conversationsByUser.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversationsByUser.put(user, map);
        }
        EMConversation conversation = map.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            map.put(id, conversation);
        }
        return conversation;
    }

    private void notifyConversationListeners() {
        for (EMConversationListener listener : conversationListeners) {
            listener.onCoversationUpdate();
        }
    }
}
