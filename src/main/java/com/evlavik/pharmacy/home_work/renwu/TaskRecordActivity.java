/*
 * Shows the records of one plan with a single request for the first 20 rows from the task record
 * endpoint. initView installs an empty adapter and hides the no-data label. initData reads the
 * plan id and sends the request. On success the rows replace the adapter data, and the label is
 * shown if the list is empty.
 */
package com.evlavik.pharmacy.home_work.renwu;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.plans.TempRecordListRequestObject;
import com.evlavik.model.request.plans.TempRecordListRequestParam;
import com.evlavik.model.response.plans.TempRecordListResponseObject;
import com.evlavik.pharmacy.Configs;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_work.renwu.adapter.TaskRecordAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 组件名:临时任务详情页面
 */
public class TaskRecordActivity extends BaseTitleActivity {
    public static final String REQUEST_RUL = "url";
    /**
     * Same value as MonthTaskDetailActivity's "planID" key, which that screen uses when it opens
     * this one.
     */
    public static final String PLANID = "planID";
    @ViewInject(R.id.lv_taskRecord)
    private ListView lv_taskRecord;

    @ViewInject(R.id.tv_noData_taskRecord)
    private TextView tv_noData;
    private TaskRecordAdapter taskRecordAdapter;
    
    @Override
    protected int getTitleText() {
        return R.string.text_task_record;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_record;

    }

    @Override
    protected void initView() {
        taskRecordAdapter = new TaskRecordAdapter(this);
        lv_taskRecord.setAdapter(taskRecordAdapter);
        // Hidden until a response confirms there are no rows.
        tv_noData.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        getIntent().getStringExtra(REQUEST_RUL);
        String planId = getIntent().getStringExtra(PLANID);

        TempRecordListRequestObject request = new TempRecordListRequestObject();
        PaginationBaseObject pagination = new PaginationBaseObject();
        TempRecordListRequestParam param = new TempRecordListRequestParam();
        param.setPlansId(planId);
        // Only page 1 with 20 rows is ever requested; this screen loads no further pages.
        pagination.setPage(1);
        pagination.setRows(20);
        request.setPagination(pagination);
        request.setParam(param);
        BaseRequestBuilder<TempRecordListRequestObject, TempRecordListResponseObject> builder = new BaseRequestBuilder<>(
                request, Configs.TASK_RECORD);
        builder.setCallBack(new BaseNetCallBack<TempRecordListResponseObject>() {
            @Override
            public void onSuccess(TempRecordListResponseObject tempRecordListResponseObject) {
                taskRecordAdapter.setData(tempRecordListResponseObject.getRecordList());
                // The empty check reads the adapter after setData, so it counts what is actually
                // shown.
                if (taskRecordAdapter.getData().size() == 0){
                    tv_noData.setVisibility(View.VISIBLE);
                }

            }
        }).send();

    }
}
