/*
 * Customises the EaseUI chat fragment. Before each resume it applies a per-conversation nickname
 * flag read from shared preferences. Once the view is set up, it installs a listener that stamps
 * each outgoing message with the signed-in member's avatar URL, name and id, and that opens a
 * profile screen when the avatar of a known contact is tapped.
 */
package com.evlavik.pharmacy.im;

import android.content.Intent;
import android.view.View;

import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

public class ChatFragment extends EaseChatFragment {
    @Override
    public void onResume() {
        // The key is the peer id, then the member's own id, then "1"; with no stored value the
        // flag defaults to false. It is applied before super.onResume runs.
        setNickname((Boolean)SharedPreferenceUtils.newInstance().get(toChatUsername+ PreferencesConfig.memberId.get()+"1", false));
        super.onResume();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        setChatFragmentListener(new EaseChatFragmentListener() {
            @Override
            public void onSetMessageAttributes(EMMessage message) {
                // The three values are read from preferences at send time, so a later profile
                // change only affects messages sent after it.
                message.setAttribute("imageUrl", PreferencesConfig.imgUrl.get());
                message.setAttribute("name", PreferencesConfig.name.get());
                message.setAttribute("memberID", PreferencesConfig.memberId.get());
            }

            @Override
            public void onEnterToChatDetails() {


            }

            @Override
            public void onAvatarClick(String username) {
                DepartUserListResponseParamBean userBean = DataBufferHelper.getInstance().getUserByLoginName(username);
                // 通讯录里没有的人(没有memberid)不打开资料页
                if (userBean == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(),PersonInfoActivity.class);
                intent.putExtra("loginname",username);
                // The member id comes from the contact index, not from the message.
                intent.putExtra("memberid",userBean.getMemberId());
                startActivity(intent);
            }

            @Override
            public boolean onMessageBubbleClick(EMMessage message) {
                // Returning false here, and null for the row provider below, declines to handle
                // bubble clicks, extend-menu items and custom chat rows.
                return false;
            }

            @Override
            public void onMessageBubbleLongClick(EMMessage message) {

            }

            @Override
            public boolean onExtendMenuItemClick(int itemId, View view) {
                return false;
            }

            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                return null;
            }
        });
    }

}
