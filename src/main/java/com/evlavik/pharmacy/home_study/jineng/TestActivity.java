/*
 * Runs an exam. It fetches the exam's questions by exam id and shows one SeleteTestFragment per
 * question in a pager. Fields for the current page and the total drive the counter, the previous
 * button's visibility and the next button's label. On the last page the next button submits
 * instead: each created fragment is asked whether it points at a page to show first, and if none
 * does, a confirm dialog posts the summed score and then offers either the results screen or
 * closing. The adapter, the score summing and the results screen all use the same question list.
 */
package com.evlavik.pharmacy.home_study.jineng;

import com.evlavik.pharmacy.Configs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evlavik.model.request.courses.PaperListRequestObject;
import com.evlavik.model.request.courses.PaperListRequestParam;
import com.evlavik.model.request.courses.ScoresAddRequestObject;
import com.evlavik.model.request.courses.ScoresAddRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.model.response.courses.ExamListResponseParam;
import com.evlavik.model.response.courses.PaperListResponseObject;
import com.evlavik.model.response.courses.PaperListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.Dialog;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_study.jineng.fragment.SeleteTestFragment;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 考试
 *
 */
public class TestActivity extends BaseTitleActivity {
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.count)
    private TextView count;
    @ViewInject(R.id.infornt)
    private TextView infornt;
    @ViewInject(R.id.next)
    private TextView next;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    private MyViewPagerAdapter adapter;
    /**
     * The exam passed in under "exam"; its id keys both the question fetch and the score upload,
     * and its title fills the name view.
     */
    private ExamListResponseParam param;
    private Bundle bundle;
    /**
     * Number of questions, 0 until the fetch succeeds; the adapter's page count and the last-page
     * checks use it.
     */
    private int total = 0;
    /**
     * Index of the page on screen, updated only in onPageSelected.
     */
    private int current = 0;
    private ArrayList<PaperListResponseParam> pagerlist;
    private Double score = 0.0;

    /**
     * Every fragment the adapter creates, queried by submitAnswer.
     */
    private ArrayList<SeleteTestFragment> lists = new ArrayList<SeleteTestFragment>();

    @Override
    protected int getTitleText() {
        return R.string.test;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        bundle = getIntent().getExtras();
        param = (ExamListResponseParam) bundle.getSerializable("exam");
        // The request is asynchronous, so the pager stays empty until onSuccess sets the adapter,
        // while the title is set right away.
        getDataByUrl();
        name.setText(param.getTitle());
    }

    private void getDataByUrl() {
        PaperListRequestObject requestObject = new PaperListRequestObject();
        PaperListRequestParam requestParam = new PaperListRequestParam();
        requestParam.setExamId(param.getExamId());
        requestObject.setParam(requestParam);
        BaseRequestBuilder<PaperListRequestObject, PaperListResponseObject> builder = new BaseRequestBuilder<PaperListRequestObject, PaperListResponseObject>(requestObject, Configs.PAPERLIST);
        builder.setCallBack(new BaseNetCallBack<PaperListResponseObject>() {
            @Override
            public void onSuccess(PaperListResponseObject responseData) {
                pagerlist = (ArrayList) responseData.getRecordList();
                total = pagerlist.size();
                // With a single question the first page is already the last, so the submit label
                // is set here.
                if (total == 1) {
                    next.setText("提交");
                }
                // Shows, for example, "1/10" for ten questions; later pages update it in
                // onPageSelected.
                count.setText("1/" + total);
                adapter = new MyViewPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(adapter);
            }
        }).send();
    }

    @Override
    protected void setListener() {
        //上一个问题
        infornt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value below 0 is clamped to page 0 by ViewPager.
                viewPager.setCurrentItem(current - 1);
            }
        });
        //下一个问题
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With total 5, current 4 is the last page, so the click submits rather than
                // advancing.
                if (current == total - 1) {
                    //提交答案
                    submitAnswer();
                } else
                    viewPager.setCurrentItem(current + 1);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                count.setText((position + 1) + "/" + total);
                // The previous button is hidden only on the first page.
                if (position == 0)
                    infornt.setVisibility(View.GONE);
                else
                    infornt.setVisibility(View.VISIBLE);
                if (position == total - 1)
                    next.setText("提交");
                else
                    next.setText("下一题");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void submitAnswer() {
        // a fragment reporting a page other than -1 is shown instead of submitting
        for (SeleteTestFragment fragment : lists) {
            // Only the first such fragment found is used, and none of the dialogs below are built
            // in that case.
            if (fragment.getScore() != -1) {
                viewPager.setCurrentItem(fragment.getScore());
                return;
            }
        }
        //提交成绩
        final Dialog dialog2 = new Dialog(mActivity);
        dialog2.setTitle("恭喜您完成考试");
        dialog2.setMessage("本次得分:" + getScore() + "分");
        // The cancel button opens the answered questions on the results screen, and the confirm
        // button just closes the exam.
        dialog2.setCancelText("查看详情");
        dialog2.setConfirmText("返回列表");
        dialog2.setCancelable(false);
        dialog2.setCancelClick(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(mActivity, TestResultInfoActivity.class);
                Bundle bundle = new Bundle();
                // The whole question list, each item carrying its chosen answer, goes under "exam"
                // for TestResultInfoActivity to grade.
                bundle.putSerializable("exam", pagerlist);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
        dialog2.setConfirmClick(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        Dialog dialog = new Dialog(mActivity);
        dialog.setTitle("温馨提示");
        dialog.setMessage("是否确认提交");
        dialog.setCancelable(false);
        dialog.setCancelClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ScoresAddRequestObject requestObject = new ScoresAddRequestObject();
                ScoresAddRequestParam requestParam = new ScoresAddRequestParam();
                requestParam.setExamId(param.getExamId());
                // The score is summed again from the question list at confirm time.
                requestParam.setScore(getScore());
                requestObject.setParam(requestParam);
                BaseRequestBuilder<ScoresAddRequestObject, ResponseBaseObject> builder = new BaseRequestBuilder<ScoresAddRequestObject, ResponseBaseObject>(requestObject, Configs.SCORESADD);
                builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
                    @Override
                    public void onSuccess(ResponseBaseObject responseData) {
                        dialog2.show();
                    }

                    @Override
                    public void onNetFailure(String message) {
                        // On a network failure the message is shown and dialog2 never appears, so
                        // the user stays on the exam.
                        showShortText(message);
                        super.onNetFailure(message);
                    }
                }).send();
            }
        });
        dialog.show();
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each call builds a new fragment from the question at that position and records it in
         * lists; FragmentPagerAdapter calls this only when no fragment for the position exists
         * yet.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle mBundle = new Bundle();
            SeleteTestFragment fragment = new SeleteTestFragment();
            mBundle.putSerializable("exam", pagerlist.get(position));
            mBundle.putInt("position", position);
            fragment.setArguments(mBundle);
            lists.add(fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return total;
        }
    }

    /**
     * Sums each question's getSeletescore into the score field; for example, 2.0, 0.0 and 3.0 give
     * 5.0. The field is reset first, so repeated calls do not add up.
     */
    private Double getScore() {
        score = 0.0;
        for (PaperListResponseParam param : pagerlist) {
            score = score + param.getSeletescore();
        }
        return score;
    }

}
