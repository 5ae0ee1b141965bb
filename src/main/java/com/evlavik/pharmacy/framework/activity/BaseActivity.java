/*
 * Base Activity that sets the subclass's layout and then runs initView, initData and setListener
 * in that order inside onCreate, plus short toast helpers.
 */
package com.evlavik.pharmacy.framework.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * 所有页面的基类: 以 getLayoutId() 为内容布局, 之后依次调用 initView、initData、setListener。
 */
public abstract class BaseActivity extends FragmentActivity {

	protected Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before the hooks run so they can use it.
		mActivity = this;
		// Subclasses may override setContentView (BaseTitleActivity wraps the layout there), so
		// the views exist before initView.
		setContentView(getLayoutId());
		initView();
		initData();
		setListener();
	}

	/**
	 * 页面的布局
	 */
	protected abstract int getLayoutId();

	/**
	 * 初始化视图
	 */
	protected void initView() {
	}

	/**
	 * 初始化数据(在 initView 之后)
	 */
	protected void initData() {
	}

	/**
	 * 设置监听(在 initData 之后)
	 */
	protected void setListener() {
	}

	public void showShortText(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showShortText(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}
}
