/*
 * Produces a device id by trying three sources in order: the telephony device id when
 * READ_PHONE_STATE is granted, then Settings.Secure.ANDROID_ID, then a random id kept in a private
 * preferences file. The random id is made once and read back on later calls, so it stays the same
 * until the app's data is cleared.
 */
package com.evlavik.pharmacy.common;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class SystemUtil {

    private static final String PREFS_NAME = "system_util";
    private static final String KEY_DEVICE_ID = "device_id";

    private SystemUtil() {
    }

    /**
     * 设备号: 有READ_PHONE_STATE权限时取TelephonyManager的设备id,
     * 否则取ANDROID_ID; 都取不到时用本机保存的随机id。不会返回null。
     */
    public static String getImei(Context context) {
        String id = null;
        // Checked first so getDeviceId is tried only when the permission is held.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    id = tm.getDeviceId();
                }
            } catch (SecurityException e) {
                // 新系统不再把设备id给普通应用
                id = null;
            }
        }
        // Null and empty are treated alike, so a blank device id also falls through to ANDROID_ID.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            id = sp.getString(KEY_DEVICE_ID, null);
            if (TextUtils.isEmpty(id)) {
                // Random UUID with its dashes removed: 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                // commit writes synchronously, so the id is stored before it is returned.
                sp.edit().putString(KEY_DEVICE_ID, id).commit();
            }
        }
        return id;
    }
}
