/*
 * Returns true only for MEDIA_MOUNTED; a read-only mount returns false.
 */
package com.evlavik.pharmacy.common;

import android.os.Environment;

public class SDCardUtils {

    public static boolean existSDCard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
}
