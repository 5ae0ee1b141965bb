/*
 * Inflates layout resources into Views that are not attached, sized either by a given parent's
 * LayoutParams or with no parent at all.
 */
package com.evlavik.pharmacy.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 由布局创建View
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * 按parent的LayoutParams创建,但不加入parent
     */
    public static View newInstance(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public static View newInstance(Context context, int layoutId) {
        // With a null root the layout_ attributes on the layout's root are dropped, so the
        // container it is later added to decides its size.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
