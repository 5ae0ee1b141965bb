/*
 * Changes GridLayoutManager through two fixed overrides and takes its span count from the
 * constructor.
 */
package com.evlavik.pharmacy.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在可滚动页面里的网格: RecyclerView 高度为 wrap_content 时量出全部条目的高度(自动测量),
 * 自己不再竖向滚动, 由外面的页面一起滚动。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

	public FullyGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	@Override
	public boolean isAutoMeasureEnabled() {
		return true;
	}

	@Override
	public boolean canScrollVertically() {
		// With false the RecyclerView does not scroll vertically, even when its content is taller
		// than it is.
		return false;
	}
}
