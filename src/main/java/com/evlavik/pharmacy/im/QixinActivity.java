/*
 * Shows the chat conversation list and starts new chats from the contact picker: initView hosts an
 * EaseConversationListFragment and adds a title-bar button that opens ContactActivity for a
 * result, and onActivityResult hands the chosen users to createChat, which sends an opening text
 * either to one user or to a newly created group. Client callbacks and group fetches run off the
 * UI thread, so list refreshes go through refreshUIWithMessage, which posts to the UI thread.
 * DataBuffer records that the picker was opened, so onResume can clear the shared DataBufferHelper
 * list on return. setListener dereferences the fragment that initView creates, so initView must
 * run first. The profile provider that initUserHead installs fills avatars and nicknames from
 * DataBufferHelper.
 */
package com.evlavik.pharmacy.im;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.LayoutUtils;
import com.evlavik.pharmacy.framework.Log.LogEvlavik;
import com.evlavik.pharmacy.framework.Log.LogTag;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * 会话列表
 */
public class QixinActivity extends BaseTitleActivity {
	/**
	 * Created in initView; setListener and the message callbacks dereference it, and
	 * refreshUIWithMessage null-checks it.
	 */
	private EaseConversationListFragment mConversionListFragment;
	/**
	 * Request code that onActivityResult matches to route the picker's result into createChat.
	 */
	private static final int CONTACT_REQUEST = 10;
	/**
	 * Written from initData and possibly from the worker thread it starts.
	 */
	private List<EMGroup> grouplist;
	private boolean DataBuffer=false;//数据缓冲区,当进入通讯录的时候改为true，返回时如果为true清空缓冲缓存数据
	/**
	 * Kept so that onDestroy can unregister the same listener instance that setListener
	 * registered.
	 */
	private EMConversationListener conversationListener;

	@Override
	protected int getTitleText() {
		return R.string.qixin_home;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void initView() {
		super.initView();
		// 添加消息会话列表界面
		mConversionListFragment = (EaseConversationListFragment)Fragment.instantiate(this, EaseConversationListFragment.class.getName(), null);
		replaceFragment(mConversionListFragment);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// An 8dp right margin is converted to pixels for the title-bar button.
		int marginRight= LayoutUtils.dip2px(8);
		param.setMargins(0,0,marginRight,0);
		TextView button = new TextView(this);
		button.setClickable(true);
		button.setBackground(getResources().getDrawable(R.mipmap.icon_add_group));
		button.setGravity(4);
		button.setTextColor(Color.WHITE);
		setRightTitleView(button, param);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mActivity,ContactActivity.class);
				intent.setAction("1");
				// Set before launching the picker so that onResume, on return, clears the contact
				// buffer once.
				DataBuffer=true;
				startActivityForResult(intent,CONTACT_REQUEST);
			}
		});
		// Loads the shared contact buffer that the profile provider in initUserHead looks users up
		// in.
		DataBufferHelper.getInstance().initData();
		initUserHead();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//用户返回时清除缓冲区
		if(DataBuffer){
			DataBufferHelper.getInstance().setList(null);
			DataBuffer=false;
		}
	}

	@Override
	protected void initData() {
		super.initData();
		// Local groups come first; the server is asked, on a worker thread, only when that list is
		// null or empty, and the list is refreshed once it answers. If the server call throws,
		// grouplist keeps the local result.
		grouplist = EMClient.getInstance().groupManager().getAllGroups();
		if (grouplist != null && grouplist.size() > 0) {
		}else{
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						grouplist = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
						refreshUIWithMessage();
					} catch (HyphenateException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}


	@Override
	protected void setListener() {
		super.setListener();
		//会话列表点击
		mConversionListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
			@Override
			public void onListItemClicked(EMConversation conversation) {
				//传入参数
				Intent intent = new Intent(QixinActivity.this, ChatActivity.class);
				intent.putExtra("userId", conversation.getUserName());
				intent.putExtra("chatType", conversation.getType());
				startActivity(intent);
			}
		});

		// Conversation updates can arrive off the UI thread, so they go through
		// refreshUIWithMessage. Removed again in onDestroy.
		EMClient.getInstance().chatManager().addConversationListener(conversationListener = new EMConversationListener() {
			@Override
			public void onCoversationUpdate() {
				refreshUIWithMessage();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// The client is reached through a process-wide getInstance, so the listener is removed
		// here to stop callbacks into a destroyed activity.
		EMClient.getInstance().chatManager().removeConversationListener(conversationListener);
		super.onDestroy();
	}


	/**
	 * Runs the fragment refresh on the UI thread, whichever thread calls it; the null check covers
	 * calls made before initView has created the fragment.
	 */
	private void refreshUIWithMessage(){
		runOnUiThread(new Runnable() {
			public void run() {
				if(mConversionListFragment!=null){
					mConversionListFragment.refresh();
				}
			}
		});
	}


	/**
	 * 获取未读消息数(不含聊天室)
	 *
	 * @return 未读的个数
	 */
	public  int getUnreadMsgCountTotal() {
		// Returns the client's total unread count minus the unread count of every chat-room
		// conversation. Example: total 12, two chat rooms with 3 and 2 unread, result 7.
		int unreadMsgCountTotal = 0;
		int chatroomUnreadMsgCount = 0;
		unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMsgsCount();
		for(EMConversation conversation:EMClient.getInstance().chatManager().getAllConversations().values()){
			if(conversation.getType() == EMConversation.EMConversationType.ChatRoom)
				chatroomUnreadMsgCount=chatroomUnreadMsgCount+conversation.getUnreadMsgCount();
		}
		return unreadMsgCountTotal-chatroomUnreadMsgCount;
	}






	/**
	 * Makes a private group (maximum 200 members, members may invite) from the login names of the
	 * selected users. It then sends a group greeting tagged with the sender's image URL, name and
	 * member id from preferences, and refreshes the list. These are blocking client calls, so
	 * createChat runs this on a worker thread. A HyphenateException is shown as a toast.
	 */
	private void createGroup(List<DepartUserListResponseParamBean> selectList) {
		EMGroupManager.EMGroupOptions option = new EMGroupManager.EMGroupOptions();
		//可以为群组设置最大的成员数，如果不指定使用环信服务器默认的值
		option.maxUsers = 200;
		//处理群组的style的设置
		option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
		// One array slot per selected user, in list order; for example, three selected users give
		// three login names.
		String allMembers[] = new String[selectList.size()];
		for(int i=0;i<selectList.size();i++){
			allMembers[i]=selectList.get(i).getLoginName();
		}
		try {
			EMGroup group = EMClient.getInstance().groupManager().createGroup("\u8ba8\u8bba\u7ec4", "desc", allMembers, "reason", option);
			//创建文本消息
			EMMessage message = EMMessage.createTxtSendMessage("\u4f1a\u8bdd\u5df2\u7ecf\u521b\u5efa\uff0c\u5f00\u59cb\u804a\u5929\u5427", group.getGroupId());
			//获取聊天组
			EMClient.getInstance().groupManager().getGroupFromServer(group.getGroupId());
			message.setChatType(EMMessage.ChatType.GroupChat);
			// The same three sender attributes are attached in createChat, so both single and
			// group greetings carry the sender's avatar, name and member id.
			message.setAttribute("imageUrl", PreferencesConfig.imgUrl.get());
			message.setAttribute("name", PreferencesConfig.name.get());
			message.setAttribute("memberID", PreferencesConfig.memberId.get());
			//发送消息
			EMClient.getInstance().chatManager().sendMessage(message);
			refreshUIWithMessage();
		} catch (final HyphenateException e) {
			// 在后台线程中调用，提示需切回主线程
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(mActivity,e.toString(),Toast.LENGTH_SHORT).show();
				}
			});
		}
	}


	/**
	 * Registers an anonymous message listener. onMessageReceived refreshes through
	 * refreshUIWithMessage, while the other four callbacks call the fragment's refresh directly,
	 * and each callback logs its event name when the CHATDOUMEE tag is loggable.
	 */
	public void addMessageListener() {
		EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
			@Override
			public void onMessageReceived(List<EMMessage> list) {
				if (LogEvlavik.isLoggable(LogTag.CHATDOUMEE, Log.DEBUG)) {
					LogEvlavik.i(LogTag.CHATDOUMEE, "onReceived");
				}
				refreshUIWithMessage();
			}

			@Override
			public void onCmdMessageReceived(List<EMMessage> list) {
				if (LogEvlavik.isLoggable(LogTag.CHATDOUMEE, Log.DEBUG)) {
					LogEvlavik.i(LogTag.CHATDOUMEE, "onCmdReceived");
				}
				mConversionListFragment.refresh();
			}

			@Override
			public void onMessageReadAckReceived(List<EMMessage> list) {
				if (LogEvlavik.isLoggable(LogTag.CHATDOUMEE, Log.DEBUG)) {
					LogEvlavik.i(LogTag.CHATDOUMEE, "onReadAckReceived");
				}
				mConversionListFragment.refresh();
			}

			@Override
			public void onMessageDeliveryAckReceived(List<EMMessage> list) {
				if (LogEvlavik.isLoggable(LogTag.CHATDOUMEE, Log.DEBUG)) {
					LogEvlavik.i(LogTag.CHATDOUMEE, "onDeliveryAckReceived");
				}
				mConversionListFragment.refresh();
			}

			@Override
			public void onMessageChanged(EMMessage emMessage, Object object) {
				if (LogEvlavik.isLoggable(LogTag.CHATDOUMEE, Log.DEBUG)) {
					LogEvlavik.i(LogTag.CHATDOUMEE, "onChanged");
				}
				mConversionListFragment.refresh();
			}
		});
	}


	/**
	 * EaseUI asks this provider for a user by name. It returns a new EaseUser for that name, with
	 * avatar and nickname copied from DataBufferHelper when a contact with that login name exists,
	 * and otherwise only the username.
	 */
	public void initUserHead() {
		EaseUI easeUI = EaseUI.getInstance();
		easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {

			@Override
			public EaseUser getUser(String username) {
				EaseUser easeUser = new EaseUser(username);
				DepartUserListResponseParamBean userByLoginName = DataBufferHelper.getInstance().getUserByLoginName(username);
				if (userByLoginName != null) {
					easeUser.setAvatar(userByLoginName.getImgUrl());
					easeUser.setNick(userByLoginName.getName());
				}
				if (LogEvlavik.isLoggable(LogTag.CHATDOUMEE, Log.INFO)) {
					LogEvlavik.i(LogTag.CHATDOUMEE, "easeUser.getAvatar"
							+ easeUser.getAvatar() + "--getUsername--" + easeUser.getUsername() + "--getNick-" + easeUser.getNick());
				}
				return easeUser;
			}
		});
	}


	/**
	 *
	 * @描述：发起会话
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent skips both createChat and the call to super.
		if (data != null) {
			switch (requestCode) {
				case CONTACT_REQUEST:
					createChat(data);
					break;
				default:
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Runs on a new thread because sending and group creation are blocking client calls. Exactly
	 * one selected user gets a one-to-one greeting. Any other non-null list goes to createGroup;
	 * an empty list also takes that path, with no members. A null list sends nothing.
	 */
	private void createChat(final Intent data) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<DepartUserListResponseParamBean> selectList = (List<DepartUserListResponseParamBean>) data
						.getSerializableExtra(ContactActivity.SELECT_STUFF);
				if (selectList != null && selectList.size() == 1) {
					EMMessage message = EMMessage.createTxtSendMessage("\u4f1a\u8bdd\u5df2\u7ecf\u521b\u5efa\uff0c\u5f00\u59cb\u804a\u5929\u5427", selectList.get(0).getLoginName());
					message.setChatType(EMMessage.ChatType.Chat);
					message.setAttribute("imageUrl", PreferencesConfig.imgUrl.get());
					message.setAttribute("name", PreferencesConfig.name.get());
					message.setAttribute("memberID", PreferencesConfig.memberId.get());
					EMClient.getInstance().chatManager().sendMessage(message);
				} else if (selectList != null) {
					createGroup(selectList);
				}
				// Refreshes after either path, and also when nothing was sent.
				refreshUIWithMessage();
				if (selectList != null) {
					// Logs the number of selected users, or a fixed message when the extra is
					// missing.
					LogEvlavik.d(LogTag.CHATDOUMEE, selectList.size() + "");
				} else {
					LogEvlavik.d(LogTag.CHATDOUMEE, "\u83b7\u53d6\u5931\u8d25");

				}

			}
		}).start();

	}

}
