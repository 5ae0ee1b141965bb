/*
 * Forwards every scroll position change of this ScrollView, after the base handling, to one
 * optional listener. The four values are passed unchanged as scroll offsets in pixels.
 */
package com.evlavik.pharmacy.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动的ScrollView: 每次滚动位置变化都告诉监听者(ScrollViewRefreshLayout据此判断是否滚到了底部)
 */
public class ListenerScrollView extends ScrollView {

	private OnScrollChangeListener mListener;

	public ListenerScrollView(Context context) {
		super(context);
	}

	public ListenerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Only one listener is held: a new one replaces the old, and null stops the callbacks.
	 */
	public void setOnScrollChangeListener(OnScrollChangeListener listener) {
		this.mListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mListener != null) {
			mListener.onScroll(l, t, oldl, oldt);
		}
	}

	public interface OnScrollChangeListener {
		/**
		 * @param l    新的横向滚动位置
		 * @param t    新的纵向滚动位置
		 * @param oldl 原来的横向滚动位置
		 * @param oldt 原来的纵向滚动位置
		 */
		void onScroll(int l, int t, int oldl, int oldt);
	}
}
