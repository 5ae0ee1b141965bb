/*
 * Hosts a LearnListFragment under a title taken from the launching intent's "name" extra. The
 * intent's "type" int extra is copied into the fragment's arguments, and the base class's
 * replaceFragment shows the fragment.
 */
package com.evlavik.pharmacy.home_study.jineng;

import android.os.Bundle;
import android.widget.ListView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.home_study.jineng.adapter.LearnListAdapter;
import com.evlavik.pharmacy.home_study.jineng.fragment.LearnListFragment;
import com.lidroid.xutils.view.annotation.ViewInject;

public class JinengActivity extends BaseTitleActivity {
	private LearnListAdapter adapter;
	@ViewInject(value=R.id.list)
	private ListView listView;
	
	@Override
	protected int getTitleText() {
		return R.string.null_name;
	}
	
	@Override
	protected void initData() {
		super.initData();
		setTitle(getIntent().getStringExtra("name"));
		Bundle bundle=new Bundle();
		// A missing "type" extra becomes 0 in the fragment's bundle.
		bundle.putInt("type",getIntent().getIntExtra("type",0));
		LearnListFragment fragment=new LearnListFragment();
		fragment.setArguments(bundle);
		replaceFragment(fragment);
	}
}
