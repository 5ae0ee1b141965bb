// Stand-in for the EaseUI kit of the Hyphenate chat SDK (in-process, no cloud): written from the app's calls only.
package com.hyphenate.easeui.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat with one user (argument "chatType" 1) or a group ("chatType" 2), argument "userId" being
 * the user name or group id: the conversation's text messages in a plain list, and a text box with
 * a send button. Each message shows its sender's avatar (from the app's profile provider, else the
 * message's "imageUrl" attribute, loaded by the app's image loader) and name; both are clickable.
 * Built in code, no layout resources.
 */
public class EaseChatFragment extends Fragment {
    /**
     * Shows one conversation from the chat manager and sends the typed text through it; onResume
     * and each send reload the whole list with getAllMessages and mark the conversation read, so
     * messages that arrive while the fragment is open appear only at the next resume or send,
     * unlike EaseUI, whose chat fragment registers a message listener and refreshes when a message
     * arrives. This stub never calls onEnterToChatDetails, onExtendMenuItemClick or
     * onSetCustomChatRowProvider, which EaseUI calls from its title bar, its extend menu and its
     * setup.
     */
    public interface EaseChatFragmentListener {
        /** Called on each message just before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        /** Called when a message's sender avatar or name is clicked. */
        void onAvatarClick(String username);

        /** Called when a message is clicked. */
        boolean onMessageBubbleClick(EMMessage message);

        /** Called when a message is long-clicked. */
        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    private static final int CHATTYPE_GROUP = 2;

    protected String toChatUsername;
    private int chatType;
    private boolean showUserNick;
    private EaseChatFragmentListener chatFragmentListener;
    private final List<EMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private ListView listView;
    private EditText inputView;
    private Button sendButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatType = getArguments().getInt("chatType", 1);
        toChatUsername = getArguments().getString("userId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(getActivity());
        inputView = new EditText(getActivity());
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(getActivity());
        sendButton.setText("\u53d1\u9001");
        inputBar.addView(sendButton);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpView();
    }

    /** Wires the send button and the message clicks; subclasses set their listener here. */
    protected void setUpView() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString();
                if (text.length() > 0) {
                    inputView.setText("");
                    sendTextMessage(text);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatFragmentListener != null) {
                    chatFragmentListener.onMessageBubbleClick(messages.get(position));
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatFragmentListener != null) {
                    chatFragmentListener.onMessageBubbleLongClick(messages.get(position));
                }
                return true;
            }
        });
    }

    public void setChatFragmentListener(EaseChatFragmentListener chatFragmentListener) {
        this.chatFragmentListener = chatFragmentListener;
    }

    /** Whether each message shows its sender's nick beside the sender's name. */
    public void setNickname(boolean showUserNick) {
        this.showUserNick = showUserNick;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMessages();
    }

    private void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        if (chatFragmentListener != null) {
            chatFragmentListener.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshMessages();
    }

    private void refreshMessages() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
            conversation.markAllMessagesAsRead();
        }
        adapter.notifyDataSetChanged();
        if (listView != null && !messages.isEmpty()) {
            listView.setSelection(messages.size() - 1);
        }
    }

    /** The user's nick from the app's profile provider, else the fallback. */
    static String nickOf(String username, String fallback) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider != null ? provider.getUser(username) : null;
        return user != null && user.getNick() != null ? user.getNick() : fallback;
    }

    /** The user's avatar URL from the app's profile provider, else the fallback. */
    static String avatarOf(String username, String fallback) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider != null ? provider.getUser(username) : null;
        return user != null && user.getAvatar() != null ? user.getAvatar() : fallback;
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = getItem(position);
            boolean outgoing = message.getFrom().equals(EMClient.getInstance().getCurrentUser());
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(outgoing ? Gravity.END : Gravity.START);
            row.setPadding(16, 8, 16, 8);
            LinearLayout header = new LinearLayout(parent.getContext());
            header.setGravity(Gravity.CENTER_VERTICAL);
            View.OnClickListener avatarClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragmentListener != null) {
                        chatFragmentListener.onAvatarClick(message.getFrom());
                    }
                }
            };
            ImageView avatar = new ImageView(parent.getContext());
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String avatarUrl = avatarOf(message.getFrom(), message.getStringAttribute("imageUrl", null));
            avatar.setContentDescription(avatarUrl);
            if (avatarUrl != null && ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().displayImage(avatarUrl, avatar);
            }
            avatar.setOnClickListener(avatarClick);
            float density = parent.getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density));
            avatarParams.rightMargin = (int) (8 * density);
            header.addView(avatar, avatarParams);
            TextView sender = new TextView(parent.getContext());
            sender.setText(message.getFrom());
            sender.setTypeface(Typeface.DEFAULT_BOLD);
            sender.setOnClickListener(avatarClick);
            header.addView(sender);
            if (showUserNick) {
                TextView nick = new TextView(parent.getContext());
                nick.setText("  " + nickOf(message.getFrom(), message.getStringAttribute("name", message.getFrom())));
                header.addView(nick);
            }
            row.addView(header);
            TextView text = new TextView(parent.getContext());
            text.setText(message.getBody().getMessage());
            row.addView(text);
            return row;
        }
    }
}
