/*
 * Puts one view at the top of the activity's decor view, sized to the system status_bar_height
 * dimension and hidden until enabled. Its background serves as the status bar color.
 */
package com.evlavik.pharmacy.View;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏下的着色: 在窗口顶部放一条状态栏高的视图, 以它的背景为状态栏的颜色
 */
public class SystemStatusManager {

	private final View mStatusBarTintView;

	public SystemStatusManager(Activity activity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		mStatusBarTintView = new View(activity);
		// Gravity TOP pins the view to the decor's top edge, at full width.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
		params.gravity = Gravity.TOP;
		mStatusBarTintView.setLayoutParams(params);
		mStatusBarTintView.setVisibility(View.GONE);
		// Every new instance adds another view; nothing removes one added earlier.
		decorView.addView(mStatusBarTintView);
	}

	/**
	 * 显示或隐藏状态栏的着色
	 */
	public void setStatusBarTintEnabled(boolean enabled) {
		mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	/**
	 * 状态栏着色的资源(颜色或图), 0 表示没有
	 */
	public void setStatusBarTintResource(int res) {
		mStatusBarTintView.setBackgroundResource(res);
	}

	private static int getStatusBarHeight(Activity activity) {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Returns 0 when the system dimension is not found, which leaves the view zero pixels
		// tall.
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}
}
