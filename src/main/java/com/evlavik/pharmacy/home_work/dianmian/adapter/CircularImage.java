/*
 * ImageView that clips its drawing to a circle. On every draw it rebuilds one reused Path for the
 * current size, clips the canvas to it, lets ImageView draw, then restores the canvas. Example: a
 * 100x60 view gets a circle centred at (50,30) with radius 30, so the 20 px strips on the left and
 * right are cut off.
 */
package com.evlavik.pharmacy.home_work.dianmian.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: 图片按控件宽高中较短的一边裁成圆形显示
 */
public class CircularImage extends ImageView {

    private final Path path = new Path();

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
