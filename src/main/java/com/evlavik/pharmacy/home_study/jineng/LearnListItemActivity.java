/*
 * Shows a two-page pager with a study page and a test page, titled from the "title" extra. Both
 * pages get the launching intent's full extras as their arguments. Two radio buttons, the pager
 * and a page index view are kept in step: selecting a page checks the matching button and moves
 * the index, and checking a button moves the pager. initData builds the pages and the adapter, and
 * setListener wires the listeners that keep them in step.
 */
package com.evlavik.pharmacy.home_study.jineng;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.PageIndexView;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.home_study.jineng.fragment.LearnListStudyFragment;
import com.evlavik.pharmacy.home_study.jineng.fragment.LearnListTestFragment;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class LearnListItemActivity extends BaseTitleActivity{
	@ViewInject(R.id.study)
	private RadioButton study;
	@ViewInject(R.id.test)
	private RadioButton test;
	
	@ViewInject(R.id.viewpager)
	private ViewPager viewPager;
	@ViewInject(R.id.index)
	private PageIndexView index;
	
	@Override
	protected int getTitleText() {
		return R.string.null_name;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_learnitem;
	}
	
	@Override
	protected void initData() {
		super.initData();
		// getExtras() must be non-null here, since it is used before any page is built.
		setTitle(getIntent().getExtras().getString("title"));
		
		ArrayList<Fragment> list=new ArrayList<>();
		LearnListStudyFragment studyFragment=new LearnListStudyFragment();
		studyFragment.setArguments(getIntent().getExtras());
		list.add(studyFragment);
		LearnListTestFragment testFragment=new LearnListTestFragment();
		testFragment.setArguments(getIntent().getExtras());
		list.add(testFragment);
		// Two dots match the two fragments added above, starting on the first.
		index.setPageCount(2);
		index.setTargetPage(0);
		MyViewpagerAdapter adapter=new MyViewpagerAdapter(getSupportFragmentManager(), list);
		viewPager.setAdapter(adapter);
	}
	
	/**
	 * Serves a fixed fragment list in order, so position 0 is the study page and 1 is the test
	 * page.
	 */
	private class MyViewpagerAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> list=new ArrayList<Fragment>();
		public MyViewpagerAdapter(FragmentManager fm,ArrayList<Fragment> list) {
			super(fm);
			this.list=list;
		}
		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}
		@Override
		public int getCount() {
			return list.size();
		}
	}
	@Override
	protected void setListener() {
		super.setListener();
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageSelected(int position) {
				// Any position other than 0 is treated as the test page, which holds because the
				// adapter has only two pages.
				if(position==0){
					study.setChecked(true);
					index.setTargetPage(0);
				}else{
					test.setChecked(true);
					index.setTargetPage(1);
				}
			}
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
		study.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// When study is unchecked the pager goes to page 1, mirroring the test listener,
				// which sends it to page 0 when test is unchecked.
				if(isChecked){
					viewPager.setCurrentItem(0);
				}else{
					viewPager.setCurrentItem(1);
				}
			}
		});
		test.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					viewPager.setCurrentItem(1);
				}else{
					viewPager.setCurrentItem(0);
				}
			}
		});
	}
}
