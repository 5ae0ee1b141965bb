/*
 * Hosts two fragment pages in a ViewPager, the warnings sent to the user and the user's own
 * warnings, and keeps two radio buttons in step with the current page. The title bar gets a search
 * button and an add button. The add button starts YujingActivity for a result, and a result code
 * of 1 passes that result to every child fragment of both pages. initView builds the title,
 * initData creates the fragments and the pager adapter, and setListener wires the two-way link
 * between the pager and the buttons, so the fragment fields are set only after initData runs.
 */
package com.evlavik.pharmacy.home_work.yujing;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.LayoutUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 预警列表页面: 预警列表(发给我的) / 我的预警 两页, 每页再分缺货、清货、近效三类
 */
public class WarningListActivity extends BaseTitleActivity {
    /**
     * Request code for the add screen; onActivityResult reacts to result code 1 whatever the
     * request code is.
     */
    private static final int REQUEST_ADD_CODE = 1;
    private ImageView search;
    private ImageView apply;
    @ViewInject(R.id.warn_tome)
    private RadioButton warn_tome;
    @ViewInject(R.id.warn_mine)
    private RadioButton warn_mine;
    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;
    private WarnListFrgament warnListFrgament;
    private ApplyListFrgament applyListFrgament;

    @Override
    protected int getTitleText() {
        return R.string.warn_list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warninglist_rizhi;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout title = (LinearLayout) View.inflate(this, R.layout.title_warninglist_rizhi, null);
        search = (ImageView) title.findViewById(R.id.search);
        apply = (ImageView) title.findViewById(R.id.apply);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Keeps an 8 dp gap between the icons and the right edge of the title bar.
        params.setMargins(0, 0, LayoutUtils.dip2px(8), 0);
        setRightTitleView(title, params);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, SearchYujingActivity.class));
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mActivity, YujingActivity.class), REQUEST_ADD_CODE);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ArrayList<Fragment> fragments = new ArrayList<>();
        warnListFrgament = new WarnListFrgament();
        applyListFrgament = new ApplyListFrgament();
        fragments.add(warnListFrgament);
        fragments.add(applyListFrgament);
        viewpager.setAdapter(new MyViewpagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected void setListener() {
        super.setListener();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 checks the second button, and with two pages that is page
                // 1.
                if (position == 0) {
                    warn_tome.setChecked(true);
                } else {
                    warn_mine.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        warn_tome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
            }
        });
        warn_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
            }
        });
    }

    /**
     * Serves the fragments from the list built in initData, with position i returning list entry
     * i, so the page order is the list order: 0 for warnings sent to the user, 1 for the user's
     * own.
     */
    private class MyViewpagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> list;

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
     * 发布预警返回 1 时, 两页下的各类型列表都重新加载(各列表在自己的 onActivityResult 中处理)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The super call runs for every result, and any other result code stops there.
        if (resultCode == 1) {
            reload(warnListFrgament, requestCode, resultCode, data);
            reload(applyListFrgament, requestCode, resultCode, data);
        }
    }

    private void reload(Fragment parent, int requestCode, int resultCode, Intent data) {
        // A page that was never added is skipped.
        if (parent.isAdded()) {
            // Each child fragment gets the same request code, result code and data, and handles
            // the reload in its own onActivityResult.
            for (Fragment page : parent.getChildFragmentManager().getFragments()) {
                page.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
