/*
 * Draws a pie inside the padding, in the largest square centered there, with one wedge per value
 * in array order. onDraw sums the values and draws nothing unless the total is positive. Each
 * value then gets a sweep proportional to its share of 360 degrees, and each wedge starts where
 * the previous one ended.
 */
package com.evlavik.pharmacy.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evlavik.pharmacy.Utils.PieColorArray;

/**
 * 饼图: 每项按它在总数中的占比画一个扇形, 从正上方顺时针排开;
 * 第 i 项的颜色是 PieColorArray.mPieColors[i % 长度], 与列表里的色块一致
 */
public class PieChartView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private double[] mPieItems = new double[0];

    public PieChartView(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 各项的数值(如各类别的销售额)
     */
    public void setPieItems(double[] pieItems) {
        // The array is kept by reference, so changes made to it later show on the next redraw.
        mPieItems = pieItems == null ? new double[0] : pieItems;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double total = 0;
        for (double item : mPieItems) {
            total += item;
        }
        // An empty array or values that sum to zero draw nothing.
        if (total <= 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        // For example, 400x300 of content gives size 300 and a 50 px horizontal offset to center
        // the circle.
        float left = getPaddingLeft() + (width - size) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        mOval.set(left, top, left + size, top + size);
        // In Canvas angles, -90 is straight up.
        float start = -90;
        for (int i = 0; i < mPieItems.length; i++) {
            // For example, values 1, 1 and 2 give sweeps of 90, 90 and 180.
            float sweep = (float) (mPieItems[i] / total * 360);
            mPaint.setColor(PieColorArray.mPieColors[i % PieColorArray.mPieColors.length]);
            // useCenter true fills a wedge back to the center instead of drawing an arc band.
            canvas.drawArc(mOval, start, sweep, true, mPaint);
            start += sweep;
        }
    }
}
