/*
 * Grades a finished exam and shows it as three pages: all questions, the correct ones and the
 * wrong ones. initData reads the question list from the "exam" extra and splits it by comparing
 * each question's answer key with the chosen answer. It sums the full and earned scores, labels
 * the three radio buttons with counts, and gives each list to its own ResultTestFragment.
 * setListener keeps the pager, the buttons and the three-dot index in step in both directions.
 */
package com.evlavik.pharmacy.home_study.jineng;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evlavik.model.response.courses.PaperListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.PageIndexView;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.home_study.jineng.fragment.ResultTestFragment;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 考试结果
 */
public class TestResultInfoActivity extends BaseTitleActivity {
    @ViewInject(R.id.all)
    private RadioButton all;
    @ViewInject(R.id.right)
    private RadioButton right;
    @ViewInject(R.id.error)
    private RadioButton error;
    @ViewInject(R.id.index)
    private PageIndexView index;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    @ViewInject(R.id.total)
    private TextView total;
    @ViewInject(R.id.score)
    private TextView score;

    @Override
    protected int getTitleText() {
        return R.string.test_info;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_testresult;
    }

    @Override
    protected void initData() {
        super.initData();
        // Three dots for the all, right and error pages added below.
        index.setPageCount(3);
        index.setTargetPage(0);
        Bundle bundle = getIntent().getExtras();
        ArrayList<PaperListResponseParam> pagerlist = (ArrayList<PaperListResponseParam>) bundle.getSerializable("exam");
        ArrayList<PaperListResponseParam> rightList = new ArrayList<PaperListResponseParam>();
        ArrayList<PaperListResponseParam> errorList = new ArrayList<PaperListResponseParam>();
        Double total_score = 0.0;
        Double your_score = 0.0;
        for (PaperListResponseParam item : pagerlist) {
            // Each item's score is a string parsed as a double, so a non-numeric value throws
            // NumberFormatException and the screen does not finish loading.
            total_score = total_score + Double.parseDouble(item.getScore());
            // A question counts as right only when the chosen answer equals the key exactly; for
            // example, questions worth 2, 3 and 5 with only the first two right give a total of
            // 10.0 and a score of 5.0.
            if (item.getAnswer().equals(item.getSeleteans())) {
                rightList.add(item);
                your_score = your_score + Double.parseDouble(item.getScore());
            } else {
                // Every question lands in exactly one of the two lists, so the right and error
                // counts add up to the total.
                errorList.add(item);
            }
        }
        // Scores print as doubles, for example 10.0 rather than 10.
        total.setText("本次考试总分：" + total_score);
        score.setText("你的得分：" + your_score);
        all.setText("共" + pagerlist.size() + "题");
        right.setText("对" + rightList.size() + "题");
        error.setText("错" + errorList.size() + "题");
        ResultTestFragment all_fragment = new ResultTestFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("exam", pagerlist);
        all_fragment.setArguments(bundle1);

        ResultTestFragment right_fragment = new ResultTestFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("exam", rightList);
        right_fragment.setArguments(bundle2);

        ResultTestFragment error_fragment = new ResultTestFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putSerializable("exam", errorList);
        error_fragment.setArguments(bundle3);

        ArrayList<Fragment> list = new ArrayList<Fragment>();
        list.add(all_fragment);
        list.add(right_fragment);
        list.add(error_fragment);
        Log.i("------------all", pagerlist.size() + "");
        Log.i("------------right", rightList.size() + "");
        Log.i("------------error", errorList.size() + "");
        // Page order follows list order: 0 is all, 1 is right and 2 is error, matching the button
        // indices in setListener.
        MyViewpagerAdapter adapter = new MyViewpagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
    }

    /**
     * Serves the prebuilt fragments in list order; the list passed in replaces the field's initial
     * empty list.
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

    @Override
    protected void setListener() {
        super.setListener();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The index moves first, then the button for the page is checked; any position
                // above 1 maps to error.
                index.setTargetPage(position);
                if (position == 0)
                    all.setChecked(true);
                else if (position == 1) {
                    right.setChecked(true);
                } else
                    error.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Click listeners, unlike checked-change ones, do not fire when onPageSelected calls
        // setChecked, so the two directions do not call back into each other.
        all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        error.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
    }
}
