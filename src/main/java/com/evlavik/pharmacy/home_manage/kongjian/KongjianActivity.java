/*
 * Three-page screen with a ViewPager and three RadioButton tabs under the title bar. initData
 * builds the fragments and the pager adapter; setListener then keeps tabs and pages in step both
 * ways: a page change checks its tab, and a tab click moves the pager. Indexes 0, 1, 2 map to
 * RongyuFragment, WenhuaFragment and ZhiduFragment, so adding a page means changing the list,
 * onPageSelected and the click listeners together.
 */
package com.evlavik.pharmacy.home_manage.kongjian;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 企业空间: 荣誉、企业文化、规章制度三页
 */
public class KongjianActivity extends BaseTitleActivity {
    /**
     * Injected by BaseTitleActivity.setContentView before initData runs, so these are set when the
     * hooks use them.
     */
    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;
    @ViewInject(R.id.tab_rongyu)
    private RadioButton rongyu;
    @ViewInject(R.id.tab_wenhua)
    private RadioButton wenhua;
    @ViewInject(R.id.tab_zhidu)
    private RadioButton zhidu;

    @Override
    protected int getTitleText() {
        return R.string.qiye_kongjian;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kongjian;
    }

    @Override
    protected void initData() {
        super.initData();
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new RongyuFragment());
        fragmentList.add(new WenhuaFragment());
        fragmentList.add(new ZhiduFragment());
        // FragmentPagerAdapter tags created fragments in this manager and reuses them, so getItem
        // is asked only for pages not yet created.
        MyViewpagerAdapter myViewpagerAdapter = new MyViewpagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(myViewpagerAdapter);
    }

    private class MyViewpagerAdapter extends FragmentPagerAdapter {
        /**
         * Replaced in the constructor by the caller's list, held by reference.
         */
        ArrayList<Fragment> list = new ArrayList<>();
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

    /**
     * 设置监听
     */
    @Override
    protected void setListener() {
        super.setListener();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 and 1 checks the last tab, which fits exactly three
                // pages.
                if (position == 0) {
                    // setChecked does not fire the tab's OnClickListener, so this does not loop
                    // back into setCurrentItem.
                    rongyu.setChecked(true);
                } else if (position == 1) {
                    wenhua.setChecked(true);
                } else {
                    zhidu.setChecked(true);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        rongyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPageSelected then fires and checks this same tab again.
                viewpager.setCurrentItem(0);
            }
        });
        wenhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
            }
        });
        zhidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(2);
            }
        });
    }
}
