/*
 * Shows three ApplyListOneFrgament pages in a ViewPager, each built with a "type" argument of "0",
 * "1" or "2", and keeps three radio buttons and a page indicator in step with the visible page.
 * initData builds the pages, the adapter and the indicator count. setListener links the pager and
 * the buttons in both directions. Index 0, 1 and 2 map to quehuo, qinghuo and jinxiao.
 */
package com.evlavik.pharmacy.home_work.yujing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.PageIndexView;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 申请
 */
public class ApplyListFrgament extends BaseFragment {
    @ViewInject(R.id.quehuo)
    private RadioButton quehuo;
    @ViewInject(R.id.qinghuo)
    private RadioButton qinghuo;
    @ViewInject(R.id.jinxiao)
    private RadioButton jinxiao;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.indicateview)
    private PageIndexView pageIndexView;


    @Override
    protected void initData() {
        // The order of the adds sets each page's index, and each page's "type" string equals its
        // index, so page 1 carries "1".
        ArrayList<Fragment> list = new ArrayList<>();
        ApplyListOneFrgament fragment1 = new ApplyListOneFrgament();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "0");
        fragment1.setArguments(bundle1);

        ApplyListOneFrgament fragment2 = new ApplyListOneFrgament();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "1");
        fragment2.setArguments(bundle2);

        ApplyListOneFrgament fragment3 = new ApplyListOneFrgament();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "2");
        fragment3.setArguments(bundle3);


        list.add(fragment1);
        list.add(fragment2);
        list.add(fragment3);
        MyViewpagerAdapter adapter = new MyViewpagerAdapter(getChildFragmentManager(), list);
        // With three pages, a limit of two keeps every page within reach of any other, so all
        // three fragments stay attached once created instead of being torn down as the user
        // swipes.
        viewPager.setOffscreenPageLimit(2);
        // This count must match the number of fragments added above, three, or the indicator and
        // the pages fall out of step.
        pageIndexView.setPageCount(3);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the indicator first, then checks the button for the same index, so both
                // always follow the selected page.
                pageIndexView.setTargetPage(position);
                if (position == 0) {
                    quehuo.setChecked(true);
                } else if (position == 1) {
                    qinghuo.setChecked(true);
                } else {
                    jinxiao.setChecked(true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A click only changes the page; the resulting onPageSelected call then moves the
        // indicator and checks the button.
        quehuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        qinghuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        jinxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_warnlist;
    }

    /**
     * Returns fragments from a fixed list. FragmentPagerAdapter asks getItem for a position only
     * when the fragment manager does not already hold that page's fragment.
     */
    private class MyViewpagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mlist = new ArrayList<>();

        public MyViewpagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            // Replaces the empty list from the initializer with the caller's list, so getCount
            // reports that list's size, three here.
            mlist = list;
        }

        @Override
        public Fragment getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public int getCount() {
            return mlist.size();
        }
    }
}
