/*
 * Shows a two-page prize screen. initData fills a ViewPager with the all-prizes fragment at index
 * 0 and the redeemable-prizes fragment at index 1. setListener keeps the pager, the two radio
 * buttons and the PageIndexView indicator in step: a radio click moves the pager, and any page
 * change, from a swipe or a click, moves the indicator and checks the matching button. initView
 * adds a title-bar text button that opens the redemption history. setListener attaches its click
 * handler, so it depends on initView having already created that view.
 */
package com.evlavik.pharmacy.home_study.jiangpin;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.PageIndexView;
import com.evlavik.pharmacy.common.LayoutUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 奖品兑换: 全部奖品 / 可兑换奖品 两页, 标题栏右边进入兑换记录
 */
public class JiangpinActivity extends BaseTitleActivity {
	@ViewInject(R.id.all_jiangpin)
	private RadioButton all;
	@ViewInject(R.id.can_jiangpin)
	private RadioButton can;
	@ViewInject(R.id.index)
	private PageIndexView index;
	@ViewInject(R.id.viewpager)
	private ViewPager viewPager;
	private TextView history;

	@Override
	protected int getTitleText() {
		return R.string.jiangpin_study;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_jiangpin_study;
	}

	@Override
	protected void initView() {
		super.initView();
		// The history button is built in code and placed in the title bar through
		// setRightTitleView. It fills the bar's height and gets an 8dp right margin, converted to
		// pixels.
		history = new TextView(this);
		history.setId(R.id.history_jiangpin);
		history.setText(R.string.history_duihuan);
		history.setTextColor(getResources().getColor(R.color.base_title_text));
		history.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, LayoutUtils.dip2px(8), 0);
		setRightTitleView(history, params);
	}

	@Override
	protected void initData() {
		super.initData();
		ArrayList<Fragment> list = new ArrayList<Fragment>();
		list.add(new AllProductsFragment());
		list.add(new CanProductsFragment());
		// The page count is hard-coded to match the two fragments added above, so adding a page
		// means changing both. Target 0 matches the pager's starting page.
		index.setPageCount(2);
		index.setTargetPage(0);
		viewPager.setAdapter(new MyViewpagerAdapter(getSupportFragmentManager(), list));
	}

	@Override
	protected void setListener() {
		super.setListener();
		history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mActivity, HistoryDuihuanActivity.class));
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// A selected page moves the indicator and checks the matching radio button.
				index.setTargetPage(position);
				// Only position 0 checks "all"; every other position checks "can", which is
				// correct only while there are exactly two pages. Checking a RadioButton from code
				// does not fire its OnClickListener, so this does not loop back into
				// setCurrentItem.
				if (position == 0) {
					all.setChecked(true);
				} else {
					can.setChecked(true);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setCurrentItem fires onPageSelected when the page actually changes, and that
				// callback updates the indicator. When the pager is already on this page, the
				// clicked button is already the checked one.
				viewPager.setCurrentItem(0);
			}
		});
		can.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(1);
			}
		});
	}

	/**
	 * FragmentPagerAdapter asks getItem only for a page whose fragment is not already held by the
	 * FragmentManager. It then returns the prebuilt instance from the list instead of creating a
	 * new one.
	 */
	private class MyViewpagerAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> list = new ArrayList<Fragment>();

		public MyViewpagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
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
}
