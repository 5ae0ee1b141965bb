/*
 * One int setting bound to a key in a wrapped preferences file, read with a fixed default and
 * written synchronously.
 */
package com.evlavik.pharmacy.framework.preferences.item;

import com.evlavik.pharmacy.framework.preferences.SharedPreferencesWrapper;

/**
 * 一个整数配置项: 文件 + 键 + 默认值。
 */
public class IntPreferences {

	private final SharedPreferencesWrapper mWrapper;
	private final String mKey;
	private final int mDefault;

	public IntPreferences(SharedPreferencesWrapper wrapper, String key, int defaultValue) {
		mWrapper = wrapper;
		mKey = key;
		mDefault = defaultValue;
	}

	public int get() {
		// Returns mDefault when the key is absent; a key stored with another type throws
		// ClassCastException.
		return mWrapper.getSharedPreferences().getInt(mKey, mDefault);
	}

	public void set(int value) {
		// commit writes before returning, so a following get sees the value.
		mWrapper.getSharedPreferences().edit().putInt(mKey, value).commit();
	}
}
