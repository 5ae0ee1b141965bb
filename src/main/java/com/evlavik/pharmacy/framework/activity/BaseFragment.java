/*
 * Base Fragment that inflates the subclass layout, injects annotated fields with xUtils ViewUtils,
 * and once the view exists calls initView, initData, setListener and updateUI in that order.
 * Subclasses must implement the last three; initView is optional.
 */
package com.evlavik.pharmacy.framework.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;

/**
 * 碎片的基类: 以 getLayoutResId() 为视图并注入 @ViewInject 字段,
 * 视图建好后依次调用 initView、initData、setListener、updateUI。
 */
public abstract class BaseFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view to container itself.
		View view = inflater.inflate(getLayoutResId(), container, false);
		// Injection happens before onViewCreated, so annotated fields are set when the hooks
		// start.
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
		initData();
		setListener();
		updateUI();
	}

	/**
	 * 碎片的布局
	 */
	protected abstract int getLayoutResId();

	/**
	 * 初始化视图
	 */
	protected void initView() {
	}

	/**
	 * 初始化数据(在 initView 之后)
	 */
	protected abstract void initData();

	/**
	 * 设置监听(用到 initData 建好的对象, 所以在它之后)
	 */
	protected abstract void setListener();

	/**
	 * 刷新界面(最后调用)
	 */
	protected abstract void updateUI();

	public void showShortText(String text) {
		// getActivity() is null while detached, so call this only while attached.
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}

	public void showShortText(int resId) {
		Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
	}
}
