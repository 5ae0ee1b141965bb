/*
 * Hosts three list pages in a swipeable pager and keeps a row of three radio buttons and a page
 * indicator in step with whichever page is showing. initData builds three instances of the list
 * fragment, each given a different "type" argument, and hands them to a pager adapter backed by
 * the child fragment manager. setListener wires the sync both ways: swiping checks the matching
 * button and moves the indicator, and tapping a button moves the pager.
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

public class WarnListFrgament extends BaseFragment {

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
    protected int getLayoutResId() {
        return R.layout.fragment_warnlist;
    }

    @Override
    protected void initData() {
        // The order of this list decides which radio button each page pairs with: index 0 with
        // quehuo, 1 with qinghuo and 2 with jinxiao, as the listeners below assume.
        ArrayList<Fragment> list=new ArrayList<>();
        WarnListOneFrgament warnListOneFrgament1=new WarnListOneFrgament();
        Bundle bundle1=new Bundle();
        bundle1.putString("type","0");
        warnListOneFrgament1.setArguments(bundle1);
        WarnListOneFrgament warnListOneFrgament2=new WarnListOneFrgament();
        Bundle bundle2=new Bundle();
        bundle2.putString("type","1");
        warnListOneFrgament2.setArguments(bundle2);
        WarnListOneFrgament warnListOneFrgament3=new WarnListOneFrgament();
        Bundle bundle3=new Bundle();
        bundle3.putString("type","2");
        warnListOneFrgament3.setArguments(bundle3);
        list.add(warnListOneFrgament1);
        list.add(warnListOneFrgament2);
        list.add(warnListOneFrgament3);
        // The child fragment manager is used because these pages are nested inside this fragment
        // rather than placed directly in the activity.
        MyViewpagerAdapter adapter=new MyViewpagerAdapter(getChildFragmentManager(),list);
        // With three pages, a limit of 2 keeps both other pages retained from whichever page is
        // showing, so switching tabs does not tear down the other two lists.
        viewPager.setOffscreenPageLimit(2);
        // The indicator count has to match the three fragments added above, or setTargetPage would
        // be given positions the indicator does not expect.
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
               // Any position other than 0 or 1 falls through to the last button, so these
               // branches cover all three pages with no bounds check.
               pageIndexView.setTargetPage(position);
               if(position==0){
                   quehuo.setChecked(true);
               }else if(position==1){
                   qinghuo.setChecked(true);
               }else{
                   jinxiao.setChecked(true);
               }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        quehuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this actually changes the page, onPageSelected above checks this same
                // button again and moves the indicator, so the buttons never drive the indicator
                // directly.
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
    /**
     * Serves the prebuilt fragment instances in list order; FragmentPagerAdapter calls getItem
     * only for positions whose fragment the manager does not already hold.
     */
    private class MyViewpagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mlist=new ArrayList<>();

        public MyViewpagerAdapter(FragmentManager fm,ArrayList<Fragment> list) {
            super(fm);
            // Replaces the empty list from the field initializer with the caller's list, so
            // getItem and getCount read that same list object.
            mlist=list;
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
