/*
 * One string setting bound to a key in a wrapped preferences file, read with a fixed default and
 * written synchronously.
 */
package com.evlavik.pharmacy.framework.preferences.item;

import com.evlavik.pharmacy.framework.preferences.SharedPreferencesWrapper;

/**
 * 一个字符串配置项: 文件 + 键 + 默认值。
 */
public class StringPreferences {

	private final SharedPreferencesWrapper mWrapper;
	private final String mKey;
	private final String mDefault;

	public StringPreferences(SharedPreferencesWrapper wrapper, String key, String defaultValue) {
		mWrapper = wrapper;
		mKey = key;
		mDefault = defaultValue;
	}

	public String get() {
		return mWrapper.getSharedPreferences().getString(mKey, mDefault);
	}

	public void set(String value) {
		// Putting null removes the key, so the next get returns mDefault; commit writes before
		// returning.
		mWrapper.getSharedPreferences().edit().putString(mKey, value).commit();
	}
}
