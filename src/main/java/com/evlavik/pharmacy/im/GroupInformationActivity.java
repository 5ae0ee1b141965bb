/*
 * Shows one chat group from the Hyphenate SDK and lets the user manage it. initData takes the
 * locally cached group, then fetches a fresh copy from the server on a worker thread and fills the
 * group name and member grid on the main thread. Members are added through ContactActivity and
 * removed through callbacks from the grid adapter, with each SDK call on a background thread and
 * UI refreshes posted back through MainThreadPostUtils. Two checkboxes store per-group, per-member
 * flags in SharedPreferences. Leaving the group returns result code 22 to the caller.
 */
package com.evlavik.pharmacy.im;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.Utils.progressUtils;
import com.evlavik.pharmacy.common.MainThreadPostUtils;
import com.evlavik.pharmacy.framework.Dialog;
import com.evlavik.pharmacy.framework.Log.LogEvlavik;
import com.evlavik.pharmacy.framework.Log.LogTag;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.home_manage.KeyBoardAutoDownActivity;
import com.evlavik.pharmacy.im.adapter.GroupGridAdapter;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class GroupInformationActivity extends KeyBoardAutoDownActivity implements View.OnClickListener {
    /**
     * Request code for the ContactActivity picker; onActivityResult routes only this code to
     * addUser.
     */
    private static final int ADD_USER = 10;
    @ViewInject(R.id.tv_groupName_activityGroupInfo)
    private EditText                     tv_groupName;    //群名称
    @ViewInject(R.id.tv_showName_activityGroupInfo)
    private TextView                     tv_showName;    //显示群成员名称
    @ViewInject(R.id.tv_noDisturb_activityGroupInfo)
    private TextView                     tv_noDisturb;    //消息免打扰
    @ViewInject(R.id.tv_clearConversation_groupInformation)
    private TextView                     tv_clearConversation;    //清空聊天记录
    @ViewInject(R.id.tv_deleteGroup_ActivityGroupInfo)
    private TextView                     tv_deleteGroup;    //删除并退出
    @ViewInject(R.id.gv_groupStaff_activityGroupInfo)
    private GridView                     gv_groupStaff;
    /**
     * Read from the "userId" extra; used both as the group ID and as the conversation ID.
     */
    private String                       groupID;
    /**
     * Replaced by the worker thread in initData and then read from the main thread and from later
     * worker threads.
     */
    private EMGroup                      group;
    @ViewInject(R.id.cb_message)
    private CheckBox                     cb_message;
    @ViewInject(R.id.cb_name)
    private CheckBox                     cb_name;
    private GroupGridAdapter groupGridAdapter;

    @Override
    protected int getTitleText() {
        return R.string.text_group_conversation;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_informaint;
    }

    @Override
    protected void initView() {
    }


    @Override
    protected void initData() {
        groupID = getIntent().getStringExtra("userId");
        group = EMClient.getInstance().groupManager().getGroup(groupID);
        // Fetches the group from the server; if that throws, it falls back to the local copy so
        // the page can still open offline.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    group = EMClient.getInstance().groupManager().getGroupFromServer(groupID);
                } catch (HyphenateException e) {
                    group = EMClient.getInstance().groupManager().getGroup(groupID);
                }
                // The posted runnable runs after initData has returned, so groupGridAdapter,
                // assigned at the end of initData, is already set here.
                MainThreadPostUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // 本地没有、服务器也取不到(如群已解散), 没有可显示的
                        if (group == null) {
                            finish();
                            return;
                        }
                        groupGridAdapter.setData(group.getMembers());
                        gv_groupStaff.setAdapter(groupGridAdapter);
                        upDateUI();
                    }
                });
            }
        }).start();
        // The adapter is built with the cached group, before the server copy arrives. setListener
        // registers callbacks on it, so it must exist by then.
        groupGridAdapter = new GroupGridAdapter(mActivity, group);
    }

    /**
     * The editor listener is attached only when the group owner equals the stored login name;
     * everyone else gets a field with TYPE_NULL input.
     */
    public void upDateUI() {
        tv_groupName.setText(group.getGroupName());
        if (group.getOwner().equals(PreferencesConfig.loginName.get())) {
            tv_groupName.setInputType(InputType.TYPE_CLASS_TEXT);
            // 输完按键盘的完成键才改名
            tv_groupName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The text is captured on the main thread before the rename runs on a worker
                    // thread.
                    final String name = v.getText().toString();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EMClient.getInstance().groupManager().changeGroupName(groupID, name);
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    // Returning false leaves the action unconsumed, so the default editor-action
                    // handling still runs.
                    return false;
                }
            });
        }else {
            tv_groupName.setInputType(InputType.TYPE_NULL);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Keys are the group ID followed by the member ID, with "1" appended for the name flag.
        // For example, group "g1" and member "m7" give "g1m7" and "g1m71". Both default to false
        // when unset.
        cb_message.setChecked((Boolean) SharedPreferenceUtils.newInstance().get(groupID + PreferencesConfig.memberId.get(), false));
        cb_name.setChecked((Boolean) SharedPreferenceUtils.newInstance().get(groupID + PreferencesConfig.memberId.get() + "1", false));

        cb_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick fires the box has already toggled, so isChecked gives the
                // new state to store.
                if (cb_message.isChecked()) {
                    SharedPreferenceUtils.newInstance().put(groupID + PreferencesConfig.memberId.get(), true);
                } else {
                    SharedPreferenceUtils.newInstance().put(groupID + PreferencesConfig.memberId.get(), false);
                }
            }
        });

        cb_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_name.isChecked()) {
                    SharedPreferenceUtils.newInstance().put(groupID + PreferencesConfig.memberId.get() + "1", true);
                } else {
                    SharedPreferenceUtils.newInstance().put(groupID + PreferencesConfig.memberId.get() + "1", false);
                }
            }
        });

        tv_deleteGroup.setOnClickListener(this);
        groupGridAdapter.setOnUserChangeListener(new GroupGridAdapter.OnUserChangeListener() {
            @Override
            public void onAdd() {
                Intent intent = new Intent(mActivity, ContactActivity.class);
                // Passes the current members to the picker as preselected; onActivityResult resets
                // this buffer.
                DataBufferHelper.getInstance().setSelectUser(group.getMembers());
                startActivityForResult(intent, ADD_USER);
            }

            @Override
            public void onDelete(final String data) {
                //data login name
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(LogEvlavik.isLoggable(LogTag.GLOBAL, Log.INFO))
                                LogEvlavik.is(LogTag.GLOBAL,"onDelete"+data);
                            // data is the member's login name. On success the member list is
                            // copied into a new ArrayList before it is handed to the adapter.
                            EMClient.getInstance().groupManager().removeUserFromGroup(group.getGroupId(), data);
                            MainThreadPostUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    ArrayList<String> members = new ArrayList<>();
                                    members.addAll(group.getMembers());
                                    groupGridAdapter.setData(members);
                                    groupGridAdapter.notifyDataSetChanged();
                                }
                            });
                        } catch (HyphenateException e) {
                            // On failure the error is only printed and the grid is left unchanged.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        tv_noDisturb.setOnClickListener(this);
        tv_clearConversation.setOnClickListener(this);
        tv_groupName.setOnClickListener(this);
        tv_showName.setOnClickListener(this);
    }

    /**
     * The picker buffer and preselection are cleared for every result, even a cancelled one with
     * null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选人页面的缓冲和预选只供本页这一次使用, 不带到其他页面的选人
        DataBufferHelper.getInstance().setList(null);
        DataBufferHelper.getInstance().setSelectUser(new ArrayList<String>());
        // resultCode is not checked; any non-null data with request code ADD_USER is treated as a
        // selection.
        if (data != null) {
            switch (requestCode) {
                case ADD_USER:
                    addUser(data);
                    break;
            }
        }
    }

    private void addUser(final Intent data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Maps each selected contact to its login name, keeping the selection order.
                List<DepartUserListResponseParamBean> selectList = (List<DepartUserListResponseParamBean>) data.getSerializableExtra(ContactActivity.SELECT_STUFF);
                String[] loginNames = new String[selectList.size()];
                for (int i = 0; i < selectList.size(); i++) {
                    loginNames[i] = selectList.get(i).getLoginName();
                }
                try {
                    // The owner adds members directly; anyone else sends an invitation with a null
                    // reason.
                    if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
                        EMClient.getInstance().groupManager().addUsersToGroup(group.getGroupId(), loginNames);
                    } else {
                        EMClient.getInstance().groupManager().inviteUser(group.getGroupId(), loginNames, null);
                    }
                    // The grid is re-read from group.getMembers() 200 ms after the call returns.
                    MainThreadPostUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            groupGridAdapter.setData(group.getMembers());
                            groupGridAdapter.notifyDataSetChanged();
                        }
                    }, 200);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    public void onClick(View v) {
        // Only these two IDs are handled. Clicks on the name, show-name and no-disturb views reach
        // this method but match no case.
        switch (v.getId()) {
            case R.id.tv_clearConversation_groupInformation:
                Dialog dialog = new Dialog(mActivity);
                dialog.setMessage("是否清空聊天记录");
                dialog.setConfirmClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The loading dialog is shown, the local conversation for groupID is
                        // deleted on the main thread, and the activity then finishes.
                        android.app.Dialog loadingDialog = progressUtils.createLoadingDialog(GroupInformationActivity.this, "");
                        loadingDialog.show();

                        EMClient.getInstance().chatManager().deleteConversation(groupID, true);
                        finish();
                    }
                });
                dialog.setCancelClick(null);
                dialog.show();
                break;
            case R.id.tv_deleteGroup_ActivityGroupInfo:
                showConfirmDialog();
                break;
        }
    }


    /**
     * Asks for confirmation, then leaves the group and deletes its conversation on a worker
     * thread. If either call throws, the error is printed and the activity stays open.
     */
    private void showConfirmDialog() {
        Dialog dialog = new Dialog(mActivity);
        dialog.setMessage("是否删除本群组");
        dialog.setConfirmClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EMClient.getInstance().groupManager().leaveGroup(groupID);
                            EMClient.getInstance().chatManager().deleteConversation(groupID, true);
                            MainThreadPostUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    // Result code 22 tells the caller that the group was left.
                                    setResult(22, intent);
                                    GroupInformationActivity.this.finish();
                                }
                            });
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        dialog.setCancelClick(null);
        dialog.show();
    }
}
