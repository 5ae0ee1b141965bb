/*
 * Stores and reads typed values in the private menuRight preferences file through one shared
 * instance. newInstance must be called first, because its constructor sets the static preferences
 * and editor that every other method uses. The put and get methods pick the typed call from the
 * runtime type of the value or default, and put commits at once.
 */
package com.evlavik.pharmacy.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.evlavik.pharmacy.PharmacyApplication;

import java.util.HashSet;
import java.util.Set;

public class SharedPreferenceUtils {
    // 本地保存的文件名
    private static final String SHARE_NAME = "menuRight";
    // 本地xml文件
    private static SharedPreferences spf;
    // 编辑
    private static SharedPreferences.Editor editor;
    // 描述符对象
    private static SharedPreferenceUtils spfUtils;

    // 私有构造函数
    private SharedPreferenceUtils() {
        // Needs PharmacyApplication.getContext to return a non-null context when the first
        // instance is built.
        spf = PharmacyApplication.getContext().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // One editor is kept and reused for every put and clear, and each commit writes whatever
        // changes it holds.
        editor = spf.edit();
    }

    // 清空文件
    public void clear() {
        editor.clear().commit();
    }

    // 获取实例对象
    public static SharedPreferenceUtils newInstance() {
        if (spfUtils == null) {
            synchronized (SharedPreferenceUtils.class) {
                spfUtils = new SharedPreferenceUtils();
            }
        }
        return spfUtils;
    }

    /**
     * 保存数据
     *
     * @param key   键值
     * @param object 对象
     */
    @SuppressLint("NewApi")
    public void put(String key, Object object) {
        // A Set is cast to HashSet, so it must be a HashSet. Null or any unlisted type is skipped,
        // yet the commit below still runs.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if(object instanceof Set){
            editor.putStringSet(key, (HashSet)object);
        }
        // The commit call writes synchronously before returning.
        editor.commit();
    }

    /**
     * 获取数据
     * @param key          键值
     * @param defaultObject 默认值
     * @return
     */
    @SuppressLint("NewApi")
    public Object get(String key, Object defaultObject) {
        // The default's type picks the getter: get("k", 0) returns an Integer and get("k", 0L) a
        // Long. A null default or an unlisted type returns null without reading, and a stored
        // value of another type makes the typed getter throw ClassCastException.
        if (defaultObject instanceof String) {
            return spf.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return spf.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return spf.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return spf.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return spf.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Set) {
            return spf.getStringSet(key, (HashSet) defaultObject);
        }
        return null;
    }
}
