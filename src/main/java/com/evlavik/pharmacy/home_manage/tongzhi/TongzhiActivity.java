/*
 * Hosts a two-page ViewPager that shows a QiyeFragment on page 0 and a BumenFragment on page 1,
 * and keeps the qiye and bumen radio buttons in step with the page in both directions. A custom
 * title view adds a search icon, which opens SearchTongzhiActivity, and an apply icon, which opens
 * EditTongzhiActivity for a result. The apply icon is visible only on page 1 and only when a
 * stored preference value is non-empty. When the editor returns its edit result code with data,
 * the same BumenFragment instance given to the pager is asked to refresh.
 */
package com.evlavik.pharmacy.home_manage.tongzhi;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.common.LayoutUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class TongzhiActivity extends BaseTitleActivity {
    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;
    /**
     * The fragment instances are kept in fields so that onActivityResult can reach the bumen page
     * that the pager is showing.
     */
    private QiyeFragment qiyeFragment;
    @ViewInject(R.id.qiye)
    private RadioButton qiye;
    @ViewInject(R.id.bumen)
    private RadioButton bumen;
    private ImageView search;
    private ImageView apply;
    private BumenFragment bu_fragment;
    /**
     * Request code used when starting the editor; onActivityResult tests only the result code and
     * data.
     */
    private static final int REQUEST_EDIT_CODE = 1;

    @Override
    protected int getTitleText() {
        return R.string.tongzhi;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tongzhi;
    }

    @Override
    protected void initView() {
        super.initView();
        // The right-hand title view is inflated from title_shenpi and placed with an 8 dp right
        // margin.
        LinearLayout titleView = (LinearLayout) View.inflate(this, R.layout.title_shenpi, null);
        search = (ImageView) titleView.findViewById(R.id.search);
        apply = (ImageView) titleView.findViewById(R.id.apply);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int padding = LayoutUtils.dip2px(8);
        params.setMargins(0, 0, padding, 0);
        setRightTitleView(titleView, params);
        // Hidden at start because the pager opens on page 0, and onPageSelected is not called for
        // that first page, so this line applies the page 0 rule.
        apply.setVisibility(View.GONE);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SearchTongzhiActivity.class);
                startActivity(intent);
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, EditTongzhiActivity.class);
                startActivityForResult(intent, REQUEST_EDIT_CODE);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The order of insertion fixes the page indices, 0 for qiye and 1 for bumen, which the
        // page listener and radio button handlers assume.
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        bu_fragment = new BumenFragment();
        qiyeFragment = new QiyeFragment();
        fragmentList.add(qiyeFragment);
        fragmentList.add(bu_fragment);
        MyViewpagerAdapter myViewpagerAdapter = new MyViewpagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(myViewpagerAdapter);
    }

    /**
     * Serves the prebuilt fragments by position, so its count is the size of the list passed in,
     * two here.
     */
    private class MyViewpagerAdapter extends FragmentPagerAdapter {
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
    protected void setListener(){
        super.setListener();
        // Fired on swipes and on setCurrentItem calls from the radio buttons; it checks the
        // matching radio button and recomputes whether apply is shown.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    qiye.setChecked(true);
                    apply.setVisibility(View.GONE);
                } else{
                    bumen.setChecked(true);
                    // get returns an Object, so it is compared with "" using equals; a missing
                    // value falls back to the "" default and keeps apply hidden.
                    Object postion = SharedPreferenceUtils.newInstance().get("100301", "");
                    if("".equals(postion)){
                        apply.setVisibility(View.GONE);
                    }else{
                        apply.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A tap moves the pager, which in turn fires onPageSelected, so the visibility of apply is
        // updated for taps as well as for swipes.
        qiye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
            }
        });
        bumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh needs both the editor's result code and non-null data; only the bumen page
        // is reloaded.
        if(resultCode == EditTongzhiActivity.RESULT_EDIT_CODE && data!=null){
            bu_fragment.refreshData();
        }
    }
}
