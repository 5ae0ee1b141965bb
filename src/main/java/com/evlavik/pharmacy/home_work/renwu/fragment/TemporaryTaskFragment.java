/*
 * Lists temporary tasks on one of two tabs, company (type "2") and department (type "3"), and
 * isEnterprise tracks which tab is active. Each load asks for page mPage with 10 rows and hands
 * the returned records to the adapter. It also keeps the response's firstQueryTime for later
 * pages. onResume reloads the current tab whenever the fragment comes back, and the tab clicks
 * reload too. The edit and search buttons sit in the title bar of the hosting
 * ScheduledTaskActivity, so this fragment works only inside that activity.
 */
package com.evlavik.pharmacy.home_work.renwu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.plans.TempPlansListRequestObject;
import com.evlavik.model.request.plans.TempPlansListRequestParam;
import com.evlavik.model.response.plans.TempPlansListResponseObject;
import com.evlavik.model.response.plans.TempPlansListResponseParam;
import com.evlavik.pharmacy.Configs;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_work.renwu.MonthTaskDetailActivity;
import com.evlavik.pharmacy.home_work.renwu.ScheduledTaskActivity;
import com.evlavik.pharmacy.home_work.renwu.TaskSearchActivity;
import com.evlavik.pharmacy.home_work.renwu.TempAddTaskActivity;
import com.evlavik.pharmacy.home_work.renwu.adapter.TempAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 临时任务
 */
public class TemporaryTaskFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Starts on the company tab. onResume and the row-click URL both read this flag, so it must
     * change together with the tab whose list is loaded.
     */
    private boolean isEnterprise = true;
    private TempAdapter tempAdapter;
    @ViewInject(R.id.lv_tempoaryTask)
    private ListView lv_tempoaryTask;
    /**
     * Borrowed from the hosting activity's title bar, not from this fragment's layout.
     */
    private View titleView;
    private ImageView iv_edit;
    private ImageView iv_search;
    @ViewInject(R.id.tv_enterpriseTemp_tempTask)
    private RadioButton tv_enterprise;
    @ViewInject(R.id.tv_departTemp_tempTask)
    private RadioButton tv_departTemp;
    @Override
    protected void initView() {
        super.initView();
        // The cast throws ClassCastException if any other activity hosts this fragment.
        ScheduledTaskActivity activity= (ScheduledTaskActivity) getActivity();
        titleView=activity.titleView;
        iv_edit = (ImageView) titleView.findViewById(R.id.tv_edit_titleScheduledTask);
        iv_search = (ImageView) titleView.findViewById(R.id.tv_search_titleScheduledTask);
        tempAdapter = new TempAdapter(getContext());
        lv_tempoaryTask.setAdapter(tempAdapter);
        tv_enterprise.setChecked(true);
        // Edit starts hidden because the company tab is checked first. Only a successful
        // department-tab click shows it.
        iv_edit.setVisibility(View.INVISIBLE);
    }
    /**
     * Page number sent with each request, and initData sets it to 1.
     */
    private int mPage;
    /**
     * Taken from the last successful response and sent only with pages after the first.
     */
    private String firstQueryTime;
    @Override
    protected void initData() {
        mPage=1;

    }

    /**
     * 获取数据
     * @param type 2 公司临时任务，3科室临时任务
     */
    private void getTempTask(String type){
        TempPlansListRequestObject requestObject=new TempPlansListRequestObject();
        PaginationBaseObject pageObject = new PaginationBaseObject();
        TempPlansListRequestParam param = new TempPlansListRequestParam();
        param.setType(type);
        pageObject.setPage(mPage);
        pageObject.setRows(10);
        // The first page goes out without firstQueryTime. Later pages send the value the previous
        // response returned.
        if (mPage != 1) {
            pageObject.setFirstQueryTime(firstQueryTime);
        }
        requestObject.setPagination(pageObject);
        requestObject.setParam(param);
        BaseRequestBuilder<TempPlansListRequestObject,TempPlansListResponseObject > builder=new BaseRequestBuilder<>(requestObject,Configs.TEMP_SALE);
        builder.setCallBack(new BaseNetCallBack<TempPlansListResponseObject>() {
            @Override
            public void onSuccess(TempPlansListResponseObject responseObject) {
                List<TempPlansListResponseParam> recordList = responseObject.getRecordList();
                tempAdapter.setData(recordList);
                // Saved after every success so that a later page request can send it.
                firstQueryTime = responseObject.getFirstQueryTime();
            }
        }).send();
    }
    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListener() {
        tv_enterprise.setOnClickListener(this);
        tv_departTemp.setOnClickListener(this);
        lv_tempoaryTask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TempPlansListResponseParam param= tempAdapter.getData().get(position);
                Intent intent=new Intent(getActivity(),MonthTaskDetailActivity.class);
                // The detail URL follows isEnterprise, so it matches the tab whose list is shown.
                // departName goes out as both title and taskName.
                intent.putExtra("URL",isEnterprise==true? Configs.TASK_ENTERPRISE_TEMP:Configs.TASK_DEPART_TEMP);
                intent.putExtra("planID",param.getPlansId());
                intent.putExtra("title",param.getDepartName());
                intent.putExtra("departID",param.getDepartId());
                intent.putExtra("taskName",param.getDepartName());
                startActivity(intent);
            }
        });
        // iv_edit and iv_search are assigned in initView, so this listener setup must run after
        // it. Edit opens TempAddTaskActivity.
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加临时任务
                startActivity(new Intent(getActivity(),TempAddTaskActivity.class));
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),TaskSearchActivity.class);
                //判断是企业还是部门
                intent.putExtra("TYPE", tv_departTemp.isChecked()?"3":"2");
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_temporary_task;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_enterpriseTemp_tempTask:
                isEnterprise=true;
                // GONE also removes the button's space in the title bar, unlike the INVISIBLE set
                // in initView.
                iv_edit.setVisibility(View.GONE);
                getTempTask("2");
                break;
            case R.id.tv_departTemp_tempTask:
                // The department tab loads only when the preference "200401" is non-empty.
                // Otherwise isEnterprise, the edit button and the list stay as they were, and the
                // check goes back to the company tab.
                if(!"".equals(SharedPreferenceUtils.newInstance().get("200401",""))){
                    iv_edit.setVisibility(View.VISIBLE);
                    isEnterprise=false;
                    getTempTask("3");
                }else {
                    tv_enterprise.setChecked(true);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again after returning from
        // TempAddTaskActivity or a detail screen. While isEnterprise is false, the department list
        // is fetched.
        getTempTask(isEnterprise?"2":"3");
    }
}
