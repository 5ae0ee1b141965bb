/*
 * Shows one month's sales plans in a list. initData sets the shared calendar to now, writes its
 * month into the filter text and loads that month. The previous and next buttons move the calendar
 * by one month, rewrite the text and reload. getMonthTask reads the month from the filter text,
 * not from the calendar, so the text must be set before each load. Tapping a row opens
 * MonthTaskDetailActivity with the month-detail URL, the row's plan id and department name, and
 * the month shown.
 */
package com.evlavik.pharmacy.home_work.renwu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.plans.MonthPlansListRequestObject;
import com.evlavik.model.request.plans.MonthPlansListRequestParam;
import com.evlavik.model.response.plans.MonthPlansListResponseObject;
import com.evlavik.model.response.plans.MonthPlansListResponseParam;
import com.evlavik.pharmacy.Configs;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.TimeUtils;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_work.renwu.MonthTaskDetailActivity;
import com.evlavik.pharmacy.home_work.renwu.adapter.MonthTaskAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Calendar;
import java.util.Date;

/**
 * 按月计划
 */
public class MonthTaskFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.iv_beforeData_fragmentTask)
    private View iv_cutData;
    @ViewInject(R.id.iv_afterData_fragmentTask)
    private View iv_addData;
    /**
     * Holds the month on screen. getBeforeData and getAfterData change it in place, so each click
     * moves one month from the last month shown, not from today.
     */
    private Calendar calendar=Calendar.getInstance();
    @ViewInject(R.id.tv_filterData_monthTask)
    private TextView tv_filterData;
    @ViewInject(R.id.lv_month_fragmentTask)
    private ListView lv_month;
    private MonthTaskAdapter monthTaskAdapter;
    @Override
    protected void initView() {
        super.initView();
        monthTaskAdapter = new MonthTaskAdapter(getContext());
        lv_month.setAdapter(monthTaskAdapter);
    }
    @Override
    protected void initData() {
        // Resets the calendar to the current time, so each run of initData starts on the present
        // month.
        calendar.setTime(new Date());
        tv_filterData.setText(TimeUtils.getDateYYYYMM(calendar.getTime().getTime()));
        getMonthTask();
    }
    /**
     * Sends one request for the month in the filter text and, on success, hands the response's
     * record list to the adapter.
     */
    private void getMonthTask(){
        MonthPlansListRequestObject requestObject=new MonthPlansListRequestObject();
        MonthPlansListRequestParam param=new MonthPlansListRequestParam();
        param.setMonth(tv_filterData.getText().toString());
        requestObject.setParam(param);
        BaseRequestBuilder<MonthPlansListRequestObject,MonthPlansListResponseObject> builder = new BaseRequestBuilder<>(requestObject, Configs.MONTH__SALE);
        builder.setCallBack(new BaseNetCallBack<MonthPlansListResponseObject>() {
            @Override
            public void onSuccess(MonthPlansListResponseObject response) {
                monthTaskAdapter.setData(response.getRecordList());
            }
        }).send();
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListener() {
        iv_addData.setOnClickListener(this);
        iv_cutData.setOnClickListener(this);
        lv_month.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's plan gives the id and the department name, which becomes the title.
                // The filter text goes out as data, and URL tells the detail screen to use the
                // month-detail endpoint.
                MonthPlansListResponseParam param= monthTaskAdapter.getData().get(position);
                Intent intent=new Intent(getActivity(),MonthTaskDetailActivity.class);
                intent.putExtra("URL",Configs.MONTH_SALE_DEATIL);
                intent.putExtra("planID",param.getPlanId());
                intent.putExtra("data",tv_filterData.getText().toString());
                intent.putExtra("title",param.getDepartName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_month_task;
    }

    @Override
    public void onClick(View v) {
        // Both buttons update the filter text before reloading, because getMonthTask reads the
        // month from that text.
        switch (v.getId()){
            case R.id.iv_beforeData_fragmentTask:
                tv_filterData.setText(getBeforeData());
                getMonthTask();
                break;
            case R.id.iv_afterData_fragmentTask:
                tv_filterData.setText(getAfterData());
                getMonthTask();
                break;
        }
    }

    /**
     * 获取日期数
     */
    public String getBeforeData(){
        // Calendar.add carries into the year, so one month back from January gives December of the
        // year before. The text follows that.
        calendar.add(Calendar.MONTH,-1);
        return TimeUtils.getDateYYYYMM(calendar.getTime().getTime());
    }
    /**
     * Mirrors getBeforeData, so one month on from December gives January of the next year.
     */
    public String getAfterData(){
        calendar.add(Calendar.MONTH,1);
        return TimeUtils.getDateYYYYMM(calendar.getTime().getTime());
    }
}
