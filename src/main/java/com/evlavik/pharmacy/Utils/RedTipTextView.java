/*
 * Adds no behavior of its own: each constructor passes its arguments straight to RedTipNoticeView,
 * so the tip state and its drawing live there.
 */
package com.evlavik.pharmacy.Utils;

import android.content.Context;
import android.util.AttributeSet;

import com.evlavik.pharmacy.View.RedTipNoticeView;

/**
 * 编辑栏按钮：带红点提示的TextView（setVisibility1(1) 显示红点，2 隐藏），红点的绘制由 RedTipNoticeView 完成
 */
public class RedTipTextView extends RedTipNoticeView {

    public RedTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedTipTextView(Context context) {
        super(context);
    }

    public RedTipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
