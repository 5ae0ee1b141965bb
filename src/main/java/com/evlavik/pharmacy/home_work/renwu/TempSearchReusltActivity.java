/*
 * Shows the results of a temporary-task search: it sends the search parameters it was started with
 * to the server, fills a list with the returned records, and opens a detail screen for a tapped
 * record. initView must run before initData, because getTempTask's success callback hands its
 * records to the adapter created there. The starting intent must carry a TempPlansListRequestParam
 * under PARAM, since getTempTask casts it and reads it without a null check. The type field of
 * that parameter sets isEnterprise, which decides the detail URL that the click listener passes
 * on.
 */
package com.evlavik.pharmacy.home_work.renwu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.plans.TempPlansListRequestObject;
import com.evlavik.model.request.plans.TempPlansListRequestParam;
import com.evlavik.model.response.plans.TempPlansListResponseObject;
import com.evlavik.model.response.plans.TempPlansListResponseParam;
import com.evlavik.pharmacy.Configs;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_work.renwu.adapter.TempAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 临时任务 检索结果
 */
public class TempSearchReusltActivity extends BaseTitleActivity {
    /**
     * Intent extra key under which the starting screen must put the serialized
     * TempPlansListRequestParam.
     */
    public static final String PARAM = "param";
    @ViewInject(R.id.lv_tempTaskSearch)
    private ListView listView;

    @ViewInject(R.id.nodata)
    private TextView nodata;
    private TempAdapter tempAdapter;
    /**
     * Page number sent with the request; for any page other than 1 the request also carries
     * firstQueryTime from the previous response.
     */
    private int mPage = 1;
    /**
     * Becomes true once a search of type "2" is sent, and is not reset afterwards; the click
     * listener reads it to pick the enterprise detail URL over the department one.
     */
    private boolean isEnterprise = false;
    private String firstQueryTime;


    @Override
    protected int getTitleText() {
        return R.string.temp_task_search_result;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_temp_task_search_result;
    }


    @Override
    protected void initView() {
        super.initView();
        tempAdapter = new TempAdapter(mActivity);
        listView.setAdapter(tempAdapter);
    }

    private void getTempTask() {
        TempPlansListRequestObject object = new TempPlansListRequestObject();
        PaginationBaseObject baseObject = new PaginationBaseObject();
        TempPlansListRequestParam param = (TempPlansListRequestParam) getIntent().getSerializableExtra(PARAM);
        baseObject.setPage(mPage);
        // Asks for 10 records per page.
        baseObject.setRows(10);
        if (mPage != 1) {
            baseObject.setFirstQueryTime(firstQueryTime);
        }
        object.setPagination(baseObject);
        if ("2".equals(param.getType())) {
            isEnterprise = true;
        }
        object.setParam(param);
        BaseRequestBuilder<TempPlansListRequestObject, TempPlansListResponseObject> builder = new BaseRequestBuilder<TempPlansListRequestObject, TempPlansListResponseObject>
                (object, Configs.SEARCH_TEMP_TASK);
        builder.setCallBack(new BaseNetCallBack<TempPlansListResponseObject>() {
            @Override
            public void onSuccess(TempPlansListResponseObject tempPlansListResponseObject) {
                List<TempPlansListResponseParam> list = tempPlansListResponseObject.getRecordList();
                // An empty result shows the no-data text, and the adapter is still given the empty
                // list below.
                if (list.size() == 0) {
                    nodata.setVisibility(View.VISIBLE);
                }

                tempAdapter.setData(list);
                // Kept so a later page request can send it back.
                firstQueryTime = tempPlansListResponseObject.getFirstQueryTime();

            }
        }).send();

    }

    @Override
    protected void initData() {
        super.initData();
        getTempTask();
    }


    @Override
    protected void setListener() {
        super.setListener();
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TempPlansListResponseParam data = tempAdapter.getData().get(position);
                Intent intent = new Intent(mActivity, MonthTaskDetailActivity.class);
                // The URL is chosen by the flag set when the search was sent, so every row of one
                // result list opens with the same URL.
                intent.putExtra("URL", isEnterprise ? Configs.TASK_ENTERPRISE_TEMP : Configs.TASK_DEPART_TEMP);
                intent.putExtra("planID", data.getPlansId());
                intent.putExtra("title", data.getDepartName());
                intent.putExtra("departID", data.getDepartId());
                intent.putExtra("taskName", data.getDepartName());
                startActivity(intent);
            }
        });
    }
}
