/*
 * Draws one filled rectangle, one page slot wide and in the selected color, at the current page's
 * slot; the rest of the view shows only its background.
 */
package com.evlavik.pharmacy.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evlavik.pharmacy.R;

/**
 * ViewPager的页码指示条: 宽度按页数等分,当前页那一段画成高亮色
 */
public class PageIndexView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPageCount = 1;
    private int mTargetPage;

    public PageIndexView(Context context) {
        super(context);
        init();
    }

    public PageIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.page_index_selected));
    }

    /**
     * 总页数
     */
    public void setPageCount(int pageCount) {
        // Zero or negative counts become 1, so onDraw never divides by zero.
        mPageCount = pageCount > 0 ? pageCount : 1;
        invalidate();
    }

    /**
     * 当前页(从0开始)
     */
    public void setTargetPage(int targetPage) {
        mTargetPage = targetPage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, width 300 with 3 pages gives 100 px slots, and page 1 fills 100 to 200.
        float itemWidth = (float) getWidth() / mPageCount;
        float left = itemWidth * mTargetPage;
        canvas.drawRect(left, 0, left + itemWidth, getHeight(), mPaint);
    }
}
