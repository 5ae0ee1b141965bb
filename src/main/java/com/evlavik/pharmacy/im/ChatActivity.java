/*
 * Hosts one chat screen. It reads the conversation kind and the peer id from the launching intent,
 * embeds a ChatFragment set up with them, and titles the screen with the contact's display name,
 * or for groups the group name. Group chats get a title-bar icon that opens the group details
 * screen, and a result of 22 from that screen closes this chat. Each resume of a group chat
 * fetches the group again on a worker thread and posts the title update back to the main thread,
 * so the server copy replaces the name set locally in initView.
 */
package com.evlavik.pharmacy.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.GlobalConfig;
import com.evlavik.pharmacy.common.MainThreadPostUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

public class ChatActivity extends BaseTitleActivity  {

    private ChatFragment mChartFragment;
    private String userName;
    /**
     * Holds 1 for a single chat and 2 for a group chat once initView has run; onResume and the
     * title-bar branch both test it.
     */
    private int type;

    @Override
    protected int getTitleText() {
        return R.string.dl_title_upload_photo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on initView having already set type and userName; for a group, userName holds the
        // group id.
        if(type==2){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // This is a network call, so it runs on the worker thread; setTitle must
                        // run on the main thread, so the update is posted back.
                        final EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(userName);
                        MainThreadPostUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                setTitle(group.getGroupName());
                            }
                        });
                    } catch (HyphenateException e) {
                        // A failed fetch is only logged, and the title set in initView stays.
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = new Bundle();
        // The extra must be an EMConversationType, or the cast or the ordinal call fails. Group
        // chat maps to 2 and every other kind to 1, and that value is what the fragment receives.
        type = ((EMConversation.EMConversationType) getIntent().getSerializableExtra("chatType")).ordinal();
        if (type== EMConversation.EMConversationType.GroupChat.ordinal()) {
            type=2;
        }else{
            type=1;
        }
        bundle.putInt("chatType", type);
        userName = getIntent().getStringExtra("userId");
        bundle.putString("userId",userName);
        mChartFragment = (ChatFragment) Fragment.
                instantiate(this, ChatFragment.class.getName(), bundle);
        replaceFragment(mChartFragment);
        try{
            // getUserByLoginName returns null for an id that is not in the contact index. getName
            // then throws, and the catch falls back to showing the raw id.
            DepartUserListResponseParamBean userBean = DataBufferHelper.getInstance().getUserByLoginName(userName);
            setTitle(userBean.getName());
        }catch (Exception e){
            setTitle(userName);
        }


        if(1 != type ){//是群组会话
            ImageView imageView = new ImageView(this);
            imageView.setImageDrawable(GlobalConfig.getRes().getDrawable(R.mipmap.icon_group_detail));
            setRightTitleView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity,GroupInformationActivity.class);
                    intent.putExtra("userId",userName);
                    // Request code 11 is the one matched in onActivityResult.
                    startActivityForResult(intent,11);
                }
            });
            // 本地还没有这个群时先显示群id, onResume从服务器取到后再换成群名
            EMGroup group = EMClient.getInstance().groupManager().getGroup(userName);
            if (group != null) {
                setTitle(group.getGroupName());
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 22 from the group details screen closes this chat as well.
        if(requestCode == 11 && resultCode == 22){
            finish();
        }
    }
}
