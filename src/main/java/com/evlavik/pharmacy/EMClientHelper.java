/*
 * Logs the chat client in and out through the Hyphenate EMClient singleton. Login reads the saved
 * login name and reports the outcome to a LoginDAO on the main thread. Logout passes its arguments
 * straight to the SDK.
 */
package com.evlavik.pharmacy;

import com.evlavik.pharmacy.common.MainThreadPostUtils;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 聊天账号的登录与退出。聊天用户名是保存的登录名(PreferencesConfig.loginName),
 * 与通讯录、会话里用的用户名一致。
 */
public class EMClientHelper {

	/**
	 * The holder class is initialized only on the first getInstance call, and the JVM creates
	 * INSTANCE exactly once.
	 */
	private static final class InstanceHolder {
		private static final EMClientHelper INSTANCE = new EMClientHelper();
	}

	public static EMClientHelper getInstance() {
		return InstanceHolder.INSTANCE;
	}

	private EMClientHelper() {
	}

	/**
	 * 以保存的登录名登录聊天; 结果在主线程回调 loginDAO。
	 * 聊天账号没有另设密码(应用登录时已验证过), 密码一栏填用户名。
	 */
	public void loginChat(final LoginDAO loginDAO) {
		String userName = PreferencesConfig.loginName.get();
		// The SDK callback is not assumed to run on the main thread. Each outcome is therefore
		// reposted through MainThreadPostUtils before loginDAO sees it.
		EMClient.getInstance().login(userName, userName, new EMCallBack() {

			@Override
			public void onSuccess() {
				MainThreadPostUtils.post(new Runnable() {
					@Override
					public void run() {
						loginDAO.success();
					}
				});
			}

			@Override
			public void onError(final int code, final String message) {
				MainThreadPostUtils.post(new Runnable() {
					@Override
					public void run() {
						// code and message are final so this Runnable can capture them.
						loginDAO.failed(code, message);
					}
				});
			}

			// Progress is ignored; loginDAO only ever hears success or failure.
			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	/**
	 * 退出聊天
	 *
	 * @param unbindToken 是否解绑推送 token
	 */
	public void logout(boolean unbindToken, EMCallBack callback) {
		// Unlike loginChat, the callback is handed straight to the SDK and not reposted to the
		// main thread.
		EMClient.getInstance().logout(unbindToken, callback);
	}
}
