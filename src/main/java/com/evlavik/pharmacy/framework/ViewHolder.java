/*
 * Wraps a row view; BaseCommonAdapter returns itemView and stores the holder in its tag.
 */
package com.evlavik.pharmacy.framework;

import android.view.View;

/**
 * 自定义ViewHolder
 */
public class ViewHolder {

    public View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

}
