/*
 * Hosts the monthly, yearly and temporary task lists as three ViewPager pages, kept in step with a
 * radio group and a page indicator. initView gives the indicator three pages and adds a hidden
 * custom view to the title bar. initData creates the fragments in the order month, year, temporary
 * and attaches the adapter. Radio clicks move the pager. Each page selection updates the
 * indicator, checks the matching radio and shows the title view only on the temporary page. The
 * order of mFragmentList must match the indices 0 to 2 used in onClick and onPageSelected.
 */
package com.evlavik.pharmacy.home_work.renwu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.PageIndexView;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.home_work.renwu.fragment.MonthTaskFragment;
import com.evlavik.pharmacy.home_work.renwu.fragment.TemporaryTaskFragment;
import com.evlavik.pharmacy.home_work.renwu.fragment.YearTaskFragment;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 组件名:月\年\临时任务
 */
public class ScheduledTaskActivity extends BaseTitleActivity implements View.OnClickListener {
    @ViewInject(R.id.viewPager_scheduledTask)
    private ViewPager viewPager;
    @ViewInject(R.id.rb_tempTask_fragment)
    private RadioButton rb_tempTask;
    @ViewInject(R.id.rb_monthTask_fragment)
    private RadioButton rb_monthTask;
    @ViewInject(R.id.rg_scheduledTask)
    private RadioGroup radioGroup;
    @ViewInject(R.id.rb_yearTask_fragment)
    private RadioButton rb_yearTask;
    @ViewInject(R.id.pageIndexView)
    private PageIndexView pageIndexView;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Created in initTitle and visible only while page 2, the temporary tasks page, is selected.
     */
    public View titleView;

    @Override
    protected int getTitleText() {
        return R.string.text_scheduled_task;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scheduled_task;
    }

    @Override
    protected void initView() {
        // Three pages, one for each fragment that initData adds.
        pageIndexView.setPageCount(3);
        initTitle();

    }

    public void initTitle() {
        titleView = View.inflate(this, R.layout.title_scheduled_task, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setRightTitleView(titleView, params);
        // Hidden at first because the pager opens on page 0.
        titleView.setVisibility(View.GONE);
    }
    @Override
    protected void initData() {
        Fragment mothTaskFragment = Fragment.instantiate(this, MonthTaskFragment.class.getName(), null);
        Fragment yearTaskFragment = Fragment.instantiate(this, YearTaskFragment.class.getName(), null);
        Fragment tempTaskFragment = Fragment.instantiate(this, TemporaryTaskFragment.class.getName(), null);
        mFragmentList.add(mothTaskFragment);
        mFragmentList.add(yearTaskFragment);
        mFragmentList.add(tempTaskFragment);
        // The adapter reads mFragmentList directly, so the list is filled before setAdapter is
        // called.
        TaskPageAdapter taskPageAdapter = new TaskPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(taskPageAdapter);

    }

    @Override
    protected void setListener() {
        rb_monthTask.setOnClickListener(this);
        rb_tempTask.setOnClickListener(this);
        rb_yearTask.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndexView.setTargetPage(position);
                // Index 2 is the temporary task fragment, the third one added in initData.
                if (position != 2){
                    titleView.setVisibility(View.GONE);
                }else {
                    titleView.setVisibility(View.VISIBLE);
                }
                // Checking the radio here keeps the radio group in step when the user swipes
                // between pages instead of tapping.
                switch (position) {
                    case 0:
                        radioGroup.check(rb_monthTask.getId());
                        break;
                    case 1:
                        radioGroup.check(rb_yearTask.getId());
                        break;
                    case 2:
                        radioGroup.check(rb_tempTask.getId());
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each radio id maps to the same index that onPageSelected uses, so tap and swipe end in
        // the same state.
        switch (v.getId()) {
            case R.id.rb_monthTask_fragment:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_yearTask_fragment:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rb_tempTask_fragment:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Returns the prebuilt fragments from mFragmentList by position instead of creating new ones.
     */
    private class TaskPageAdapter extends FragmentPagerAdapter {

        public TaskPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }
    }
}
