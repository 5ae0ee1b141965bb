/*
 * Shows the results of a circle search by hosting a single OtherNewsFragment. The search
 * parameters received in the intent are forwarded to that fragment as its arguments under the same
 * PARAM key, then the fragment is placed with replaceFragment.
 */
package com.evlavik.pharmacy.home_work.dianmian;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.home_work.dianmian.fragment.OtherNewsFragment;

/**
 * 搜索结果展示页面
 */
public class CircleSearchResultActivity extends BaseTitleActivity {
	public static final String PARAM = "param";
	private OtherNewsFragment mOtherFragment;

    @Override
	protected int getTitleText() {
		return R.string.search_result;
	}

	@Override
	protected void initView() {
		Bundle bundle = new Bundle();
		bundle.putSerializable(PARAM, getIntent().getSerializableExtra(PARAM));
		mOtherFragment = (OtherNewsFragment) Fragment.instantiate(this,OtherNewsFragment.class.getName(),bundle);
		setListener();
		replaceFragment(mOtherFragment);
	}

}
