/*
 * Holds shared integer request and result codes for activity results, plus a fixed path for a
 * temporary camera image.
 */
package com.evlavik.pharmacy.widget;

import android.os.Environment;

public class Constant {
    public static final int OPEN_CAMER = 1;

    public static final int OPEN_ALBUM = 2;

    public static final int SELECT_CONTACT_SINGLE = 21;

    public static final int SELECT_CONTACT_MULTI = 22;

    public static final int RESULT_CHANGEINFO_CODE = 50;

    public static final int RESULT_ADD_RESPONSE = 131;

    public static final int RESULT_ADD_APPROVAL = 152;

    public static final int RESULT_DEAL_APPROVAL = 153;

    /**
     * Built once at class load from the external storage root.
     */
    public static final String CAMERA_TEMP_PATH =
            Environment.getExternalStorageDirectory()+"/pharmacy/pic/temppic.jpg";

    public static final int RESULT_ADD_INSPECT = 162;
}
