/*
 * Default title bar built from R.layout.base_title_bar: a left container with the back button, a
 * centre label, and a right container for page views. It implements TitleContainer so
 * BaseTitleActivity can set text and swap side views without knowing this layout.
 */
package com.evlavik.pharmacy.framework.activity.title;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavik.pharmacy.R;

/**
 * 默认标题栏: 左边返回按钮, 中间标题, 右边放页面自己的视图。
 */
public class CommonTitleView extends RelativeLayout implements TitleContainer {

	private final LinearLayout mLeftContainer;
	private final TextView mTitle;
	private final LinearLayout mRightContainer;
	private final View mBack;

	public CommonTitleView(Context context) {
		super(context);
		setBackgroundResource(R.color.base_title_bg);
		// attachToRoot true makes this RelativeLayout the parent of the inflated bar.
		LayoutInflater.from(context).inflate(R.layout.base_title_bar, this, true);
		mLeftContainer = (LinearLayout) findViewById(R.id.base_title_left_container);
		mTitle = (TextView) findViewById(R.id.base_title_text);
		mRightContainer = (LinearLayout) findViewById(R.id.base_title_right_container);
		mBack = findViewById(R.id.base_title_back);
	}

	/**
	 * 返回按钮的点击
	 */
	public void setBackClickListener(OnClickListener listener) {
		mBack.setOnClickListener(listener);
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitle.setText(title);
	}

	@Override
	public void setTitle(int id) {
		mTitle.setText(id);
	}

	/**
	 * 以 leftView 取代左边的返回按钮
	 */
	@Override
	public void setLeftView(View leftView, ViewGroup.LayoutParams layoutParams) {
		// Clearing first keeps a single left view; null params let the container use its default
		// LinearLayout params.
		mLeftContainer.removeAllViews();
		if (layoutParams == null) {
			mLeftContainer.addView(leftView);
		} else {
			mLeftContainer.addView(leftView, layoutParams);
		}
	}

	/**
	 * 以 rightView 取代右边的内容
	 */
	@Override
	public void setRightView(View rightView, ViewGroup.LayoutParams layoutParams) {
		// Same as the left side: one right view at a time, default params when none are given.
		mRightContainer.removeAllViews();
		if (layoutParams == null) {
			mRightContainer.addView(rightView);
		} else {
			mRightContainer.addView(rightView, layoutParams);
		}
	}
}
