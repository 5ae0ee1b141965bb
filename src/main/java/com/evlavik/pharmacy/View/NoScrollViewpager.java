/*
 * A ViewPager whose touch handling is switched by one flag that starts as true.
 */
package com.evlavik.pharmacy.View;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关掉左右滑动的ViewPager: setScanScroll(false) 后不再响应滑动,
 * 只能用 setCurrentItem 切换页面
 */
public class NoScrollViewpager extends ViewPager {
    private boolean isCanScroll = true;

    public NoScrollViewpager(Context context) {
        super(context);
    }

    public NoScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许滑动切换页面
     */
    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit evaluation: when the flag is false, super is not called. The pager then
        // neither intercepts touches headed for its pages nor consumes them itself, so the
        // children still get their own taps.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
