/*
 * Shows yearly sales plans in a list, reusing the month layout and its view ids. initData sets the
 * shared calendar to now, writes its year as the filter text and loads. The previous and next
 * buttons move the calendar by one year, rewrite the text and reload. getYearTask sends the year
 * read from the filter text, so the text must be set before each load. Tapping a row opens
 * MonthTaskDetailActivity with the year-detail URL, the plan id, the year shown and the department
 * name.
 */
package com.evlavik.pharmacy.home_work.renwu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.plans.YearPlansListRequestObject;
import com.evlavik.model.request.plans.YearPlansListRequestParam;
import com.evlavik.model.response.plans.YearPlansListResponseObject;
import com.evlavik.model.response.plans.YearPlansListResponseParam;
import com.evlavik.pharmacy.Configs;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_work.renwu.MonthTaskDetailActivity;
import com.evlavik.pharmacy.home_work.renwu.adapter.YearTaskAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Calendar;
import java.util.Date;

/**
 * 按年计划
 */
public class YearTaskFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.iv_beforeData_fragmentTask)
    private View iv_cutData;
    @ViewInject(R.id.iv_afterData_fragmentTask)
    private View iv_addData;
    /**
     * Holds the year on screen. The step methods change it in place, so repeated clicks move on
     * from the last year shown.
     */
    private Calendar calendar=Calendar.getInstance();
    @ViewInject(R.id.tv_filterData_monthTask)
    private TextView tv_filterData;
    @ViewInject(R.id.lv_month_fragmentTask)
    private ListView lv_year;
    private YearTaskAdapter yearTaskAdapter;
    @Override
    protected void initView() {
        super.initView();
        yearTaskAdapter = new YearTaskAdapter(getContext());
        lv_year.setAdapter(yearTaskAdapter);
    }
    @Override
    protected void initData() {
        calendar.setTime(new Date());
        // The filter text is the plain number from Calendar.YEAR, and getYearTask sends it as is.
        tv_filterData.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        getYearTask();
    }
    /**
     * Builds a request whose only parameter is the year text and, on success, passes the
     * response's record list to the adapter.
     */
    private void getYearTask(){
        YearPlansListRequestObject requestObject=new YearPlansListRequestObject();
        YearPlansListRequestParam param=new YearPlansListRequestParam();
        param.setYear(tv_filterData.getText().toString());
        requestObject.setParam(param);
        BaseRequestBuilder<YearPlansListRequestObject,YearPlansListResponseObject> builder = new BaseRequestBuilder<>(requestObject, Configs.YEAR__SALE);
        builder.setCallBack(new BaseNetCallBack<YearPlansListResponseObject>() {
            @Override
            public void onSuccess(YearPlansListResponseObject response) {
                yearTaskAdapter.setData(response.getRecordList());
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
        lv_year.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YearPlansListResponseParam param= yearTaskAdapter.getData().get(position);
                Intent intent=new Intent(getActivity(),MonthTaskDetailActivity.class);
                // Opens the same detail activity as the month screen. Only the URL extra differs,
                // and data carries the year instead of a month.
                intent.putExtra("URL",Configs.YEAR_SALE_DEATIL);
                intent.putExtra("planID",param.getPlanId());
                intent.putExtra("data",tv_filterData.getText().toString());
                intent.putExtra("title",param.getDepartName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        // The month layout serves here too, which is why the injected view ids carry month names.
        return R.layout.fragment_month_task;
    }

    @Override
    public void onClick(View v) {
        // Each button sets the text first and then reloads, because getYearTask reads the year
        // from the text view.
        switch (v.getId()){
            case R.id.iv_beforeData_fragmentTask:
                tv_filterData.setText(getBeforeData());
                getYearTask();
                break;
            case R.id.iv_afterData_fragmentTask:
                tv_filterData.setText(getAfterData());
                getYearTask();
                break;
        }
    }

    /**
     * 获取日期数
     */
    public String getBeforeData(){
        // Moves the year field by exactly one, so year N becomes N-1, and returns that number as
        // text.
        calendar.add(Calendar.YEAR,-1);
        return String.valueOf(calendar.get(Calendar.YEAR));
    }
    public String getAfterData(){
        // Mirrors getBeforeData: year N becomes N+1.
        calendar.add(Calendar.YEAR,1);
        return String.valueOf(calendar.get(Calendar.YEAR));
    }
}
