/*
 * Text view that can paint a small red dot over its own text, vertically centred near its right
 * edge. setVisibility1 stores the dot state and invalidates the view, and onDraw paints the dot
 * only when the state is RED_TIP_VISIBLE. The other two constants draw nothing, and a new view
 * starts at RED_TIP_GONE.
 */
package com.evlavik.pharmacy.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evlavik.pharmacy.Utils.ScreenUtils;

public class RedTipNoticeView extends TextView {
	public static final int RED_TIP_INVISIBLE = 0;//无红点
	public static final int RED_TIP_VISIBLE = 1;//有红点
	public static final int RED_TIP_GONE = 2;//无红点
	
	private int tipVisibility = RED_TIP_GONE;
	public RedTipNoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RedTipNoticeView(Context context) {
		super(context);
	}

	public RedTipNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(tipVisibility == RED_TIP_VISIBLE){
			int width = getWidth();
			int height = getHeight();
			
			Paint p = new Paint(); 
			p.setColor(Color.RED);
			p.setAntiAlias(true);// 设置画笔的锯齿效果
			p.setDither(true); // 设置该项为true，将有助于使绘图的颜色更加柔和
			p.setStrokeWidth(10);
			p.setStyle(Paint.Style.FILL_AND_STROKE);
			
			// The centre sits dp2px(30) pixels left of the right edge at half the height; with
			// FILL_AND_STROKE and a 10 px stroke, the dot reaches 5 px beyond the dp2px(3) radius.
			canvas.drawCircle(width - ScreenUtils.dp2px(getContext(), 30), height/2,  ScreenUtils.dp2px(getContext(), 3), p);
		}
	}
	/**
	 * Any int is stored, but only 1 shows the dot.
	 */
	public void setVisibility1(int visibility){
		tipVisibility = visibility;
		invalidate();
	}

}
