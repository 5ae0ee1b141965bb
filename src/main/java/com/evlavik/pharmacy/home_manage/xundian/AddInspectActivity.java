/*
 * Runs a three-step inspection wizard on a pager that starts with swiping turned off. The first
 * page is a store and time form, the second is a checklist, and the third is a final step. Radio
 * buttons and a title-bar text button move between pages, but only after the earlier page's check
 * passes. A page-change listener keeps the radio selection, the button label and the third page's
 * score in step. The fragments created in initData are kept in fields, and the public getters read
 * the chosen department, times and item list straight from them.
 */
package com.evlavik.pharmacy.home_manage.xundian;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evlavik.model.request.inspecttion.InspectDetailsRequestParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.NoScrollViewpager;
import com.evlavik.pharmacy.common.LayoutUtils;
import com.evlavik.pharmacy.home_manage.KeyBoardAutoDownActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加巡店
 */
public class AddInspectActivity extends KeyBoardAutoDownActivity implements View.OnClickListener {

    /**
     * Filled from the activity layout by xUtils view injection, which matches each field to the
     * given view id.
     */
    @ViewInject(R.id.group)
    private RadioGroup group;
    @ViewInject(R.id.first)
    private RadioButton first;
    @ViewInject(R.id.second)
    private RadioButton second;
    @ViewInject(R.id.third)
    private RadioButton third;
    @ViewInject(R.id.viewpager)
    private NoScrollViewpager viewpager;

    /**
     * Kept after initData so the click handlers, page listener and getters can call the step
     * fragments directly.
     */
    private InspectOneFragment one;
    private InspectTwoFragment two;
    private InspectThreeFragment three;
    /**
     * Text button in the title bar; onPageSelected switches its label between next-step and done.
     */
    private TextView tv ;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect;
    }

    @Override
    protected int getTitleText() {
        return R.string.xundian;
    }

    @Override
    protected void initView() {
        super.initView();
        // The button fills the title bar's right slot, with an 8dp right margin converted to
        // pixels.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int rightMargin = LayoutUtils.dip2px(8);
        param.setMargins(0,0,rightMargin,0);
        // 标题栏右侧的下一步按钮
        tv =new TextView(this);
        tv.setClickable(true);
        tv.setText(R.string.next_step);
        tv.setGravity(4);
        tv.setTextColor(Color.WHITE);
        setRightTitleView(tv, param);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press advances at most one page, and only when the current page's check
                // returns true; otherwise the pager stays where it is.
                if(viewpager.getCurrentItem()==0&&one.checkParamsFormat()){
                    viewpager.setCurrentItem(1);
                }
                else if (viewpager.getCurrentItem() == 1&&two.checkItemHasEdit()){
                    viewpager.setCurrentItem(2);
                    // Swiping is enabled only after the third page is reached through this button.
                    viewpager.setScanScroll(true);
                }
                else if (viewpager.getCurrentItem()==2){
                    // On the last page the button no longer navigates; it hands control to the
                    // third fragment's getPicFile.
                    three.getPicFile();
                }
            }
        });
        // Starts locked so the user cannot swipe past the first two checks.
        viewpager.setScanScroll(false);
    }


    /**
     * Reads the first fragment live: the department id stays null until a store is picked, and the
     * times are the trimmed text of the time fields.
     */
    public String getDepartId(){
        return one.getDepartid();
    }
    public String getStartTime(){
        return one.getStarttime();
    }
    public String getEndTime(){
        return one.getEndtime();
    }

    /**
     * Checklist items come from the second fragment's list.
     */
    public List<InspectDetailsRequestParam> getFtpFileList(){
     return  two.getItemList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        first.setOnClickListener(this);
        second.setOnClickListener(this);
        third.setOnClickListener(this);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    first.setChecked(true);
                    tv.setText(R.string.next_step);
                }
                else if (position==1){
                    second.setChecked(true);
                    tv.setText(R.string.next_step);
                }else{
                    third.setChecked(true);
                    three.setScore(two.getTotalScore()+"");
                    tv.setText(R.string.done);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        one = new InspectOneFragment();
        two = new InspectTwoFragment();
        three = new InspectThreeFragment();
        ArrayList<Fragment> list = new ArrayList<Fragment>();
        list.add(one);
        list.add(two);
        list.add(three);
        MyViewpagerAdapter adapter = new MyViewpagerAdapter(getSupportFragmentManager(),list);
        // With three pages, a limit of 2 keeps every fragment alive, so checks and getters can
        // reach views of pages that are off screen.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // A tab click that fails its prerequisite check re-checks an earlier radio button instead
        // of changing pages; the first tab is always allowed.
        int chekedId = v.getId();
        switch (chekedId){
            case R.id.first:
                viewpager.setCurrentItem(0);
            break;
            case R.id.second:
                if(one.checkParamsFormat()){
                    viewpager.setCurrentItem(1);
                }else{
                    first.setChecked(true);
                }
            break;
            case R.id.third:
                if(one.checkParamsFormat()&&two.checkItemHasEdit()){
                    viewpager.setCurrentItem(2);
                }else{
                    second.setChecked(true);
                }
            break;
        }
    }

    /**
     * Pager adapter over a fixed list: the position indexes the list directly, and the count is
     * the list size.
     */
    private  class MyViewpagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list = new ArrayList<>();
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
}
