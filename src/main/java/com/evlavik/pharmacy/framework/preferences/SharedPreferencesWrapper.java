/*
 * Opens one named SharedPreferences file once and shares it with preference items that read and
 * write through getSharedPreferences.
 */
package com.evlavik.pharmacy.framework.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 一个 SharedPreferences 文件(按名字和模式打开), 供 item 包里的各项读写。
 */
public class SharedPreferencesWrapper {

	private final SharedPreferences mSharedPreferences;

	public SharedPreferencesWrapper(Context context, String name, int mode) {
		mSharedPreferences = context.getSharedPreferences(name, mode);
	}

	public SharedPreferences getSharedPreferences() {
		return mSharedPreferences;
	}

	/**
	 * 清空这个文件里的全部数据
	 */
	public void clearCache() {
		// commit blocks until written and removes every key in this file, including those of all
		// items built on this wrapper.
		mSharedPreferences.edit().clear().commit();
	}
}
