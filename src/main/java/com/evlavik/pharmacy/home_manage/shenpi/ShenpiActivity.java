/*
 * Hosts the approval management screen as a two-page ViewPager, with MyShenpiFragment at index 0
 * and MyShenqingFragment at index 1. Two radio buttons are kept in step with the current page.
 * initView puts a custom title view with search and apply icons on the right of the title bar:
 * search opens SearchShenpiActivity, and apply opens AddApprovalActivity for a result. The apply
 * icon is visible only while page 1 is selected. When Constant.RESULT_ADD_APPROVAL comes back, the
 * page-1 fragment is told to refresh.
 */
package com.evlavik.pharmacy.home_manage.shenpi;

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
import com.evlavik.pharmacy.widget.Constant;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 审批管理页面
 */
public class ShenpiActivity extends BaseTitleActivity{
    private ImageView search;
    private ImageView apply;
    @ViewInject(R.id.shenpi_my)
    private RadioButton shenpi_my;
    @ViewInject(R.id.shenqing_my)
    private RadioButton shenqing_my;
    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;
    /**
     * Kept as a field so that onActivityResult can reach the page-1 fragment; it is assigned in
     * initData.
     */
    private MyShenqingFragment approval_frag;


    @Override
    protected int getTitleText() {
        return R.string.shenpi;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shenpi;
    }

    @Override
    protected void initView() {
        super.initView();
        // The title layout is inflated without a parent and then handed to setRightTitleView along
        // with params that fill the slot.
        LinearLayout title = (LinearLayout) View.inflate(this, R.layout.title_shenpi, null);
        search = (ImageView) title.findViewById(R.id.search);
        apply = (ImageView) title.findViewById(R.id.apply);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // An 8dp gap, converted to pixels, applied only as a right margin.
        int rightMargin = LayoutUtils.dip2px(8);
        btnParams.setMargins(0, 0, rightMargin, 0);
        setRightTitleView(title,btnParams);
        //先隐藏申请按钮，当选中MyShenqingFragment界面的时候显示
        apply.setVisibility(View.GONE);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShenpiActivity.this,SearchShenpiActivity.class));
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AddApprovalActivity.class);
                // Request code 1 is used here, but onActivityResult checks only the result code.
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        ArrayList<Fragment> fragments = new ArrayList<>();
        approval_frag = new MyShenqingFragment();
        MyShenpiFragment approval = new MyShenpiFragment();
        // The order of adding fixes the page indices (0 = MyShenpiFragment, 1 =
        // MyShenqingFragment), which onPageSelected and both radio listeners rely on.
        fragments.add(approval);
        fragments.add(approval_frag);

        MyViewpagerAdapter adapter = new MyViewpagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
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
                // Page 0 checks shenpi_my and hides apply; any other page checks shenqing_my and
                // shows apply. This matches the hidden apply icon set in initView for the default
                // page 0.
                if (position == 0) {
                    shenpi_my.setChecked(true);
                    apply.setVisibility(View.GONE);
                } else{
                    shenqing_my.setChecked(true);
                    apply.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        shenpi_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a radio button only moves the pager; onPageSelected then re-checks the
                // button and updates the apply icon.
                viewpager.setCurrentItem(0);
            }
        });
        shenqing_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
            }
        });

    }
    /**
     * Serves a fixed list of fragments by index, so getCount equals the size of that list (two
     * here).
     */
    private class MyViewpagerAdapter extends FragmentPagerAdapter {

        /**
         * This initial empty list is replaced by the constructor argument.
         */
        ArrayList<Fragment> list=new ArrayList<>();
        public MyViewpagerAdapter(FragmentManager fm,ArrayList<Fragment> list) {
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
     * 接收返回回来的添加的数据
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful add from AddApprovalActivity reloads the "my applications" page so that the
        // new entry appears.
        if(resultCode==Constant.RESULT_ADD_APPROVAL){
            approval_frag.refreshData();
        }
    }

}
