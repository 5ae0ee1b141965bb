/*
 * Holds one mutable public static array of color values that callers index into for pie chart
 * slices.
 */
package com.evlavik.pharmacy.Utils;

import android.graphics.Color;

import com.evlavik.pharmacy.R;

public class PieColorArray {

    public static int[] mPieColors = {
            Color.RED,Color.GREEN , Color.BLUE,Color.YELLOW, Color.MAGENTA, Color.CYAN, Color.BLACK,
            Color.GRAY, Color.DKGRAY, Color.LTGRAY, R.color.colorPrimary,
            R.color.colorPrimaryDark};

}
