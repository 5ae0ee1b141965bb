/*
 * Converts density-independent pixels to physical pixels using the app's display density.
 */
package com.evlavik.pharmacy.common;

/**
 * 布局尺寸换算
 */
public class LayoutUtils {

    private LayoutUtils() {
    }

    /**
     * dip转px(四舍五入)
     */
    public static int dip2px(float dipValue) {
        float scale = GlobalConfig.getRes().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, cast to 5.
        return (int) (dipValue * scale + 0.5f);
    }
}
