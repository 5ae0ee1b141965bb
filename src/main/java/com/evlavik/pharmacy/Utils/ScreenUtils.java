/*
 * Converts dp to pixels with the display density of the context's resources.
 */
package com.evlavik.pharmacy.Utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * dp转px(四舍五入)
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // For example, 3dp at density 1.5 is 4.5, and adding 0.5 then truncating gives 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
