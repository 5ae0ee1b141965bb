/*
 * Lets the user enter a sales figure for each medicine category of a monthly plan and submit them.
 * initData reads the plan id from the intent and loads the category list into the adapter. The
 * commit button then calls sumbitSale. It turns each adapter row into a detail entry holding the
 * parsed sales number and the category id, stamps today's date and posts the batch to the monthly
 * sale endpoint. If any row fails to convert, a toast is shown and nothing is sent.
 */
package com.evlavik.pharmacy.home_work.renwu;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.model.request.base.RequestBaseObject;
import com.evlavik.model.request.plans.MonthRecordAddRequestObject;
import com.evlavik.model.request.plans.MonthRecordAddRequestParam;
import com.evlavik.model.request.plans.PlanDetailsRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.model.response.medicalcate.MedicalcateListResponseObject;
import com.evlavik.model.response.medicalcate.MedicalcateListResponseParam;
import com.evlavik.pharmacy.Configs;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.TimeUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_work.renwu.adapter.MonthAddRecordAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 组件名:月任务--=添加销售记录
 */
public class MonthAddRecordActivity extends BaseTitleActivity {
    /**
     * Intent extra key for the plan id; MonthTaskDetailActivity uses this constant when it opens
     * this screen.
     */
    public static final String PLANID = "planID";
    @ViewInject(R.id.lv_monthAddRecord)
    private ListView mListView;
    @ViewInject(R.id.tv_commit_activityMonthAdd)
    private TextView tv_commit;
    private MonthAddRecordAdapter monthAddRecordAdapter;
    /**
     * Read in initData and sent with every submission; null if the caller left the extra out.
     */
    private String planID;
    @Override
    protected int getTitleText() {
        return R.string.title_month_add_record;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_month_add_record;
    }

    @Override
    protected void initView() {
        monthAddRecordAdapter = new MonthAddRecordAdapter(this);
        mListView.setAdapter(monthAddRecordAdapter);

    }
    @Override
    protected void setListener() {
        super.setListener();
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthAddRecordAdapter.getData();
                sumbitSale();

            }
        });
    }
    @Override
    protected void initData() {
        planID = getIntent().getStringExtra(PLANID);
        RequestBaseObject requestBaseObject = new RequestBaseObject();
        BaseRequestBuilder<RequestBaseObject, MedicalcateListResponseObject> builder = new BaseRequestBuilder<>(
                requestBaseObject, Configs.MEDICALCATELIST);
        builder.setCallBack(new BaseNetCallBack<MedicalcateListResponseObject>() {
            @Override
            public void onSuccess(MedicalcateListResponseObject responseObject) {
                // The category rows become the adapter data; each row later supplies both its
                // category id and the sale the user typed.
                monthAddRecordAdapter.setData(responseObject.getRecordList());
            }
        }).send();

    }

    /**
     * Builds one request from all adapter rows and sends it only if every row converts.
     */
    public void  sumbitSale(){
        MonthRecordAddRequestObject request = new MonthRecordAddRequestObject();
        MonthRecordAddRequestParam param = new MonthRecordAddRequestParam();
        param.setPlanId(planID);
        // The record date is always the moment of submission, formatted by
        // TimeUtils.getDateYYYYMMDD.
        param.setRecordDate(TimeUtils.getDateYYYYMMDD(System.currentTimeMillis()));
        List<PlanDetailsRequestParam> params = new ArrayList<>();

        // Double.valueOf turns "12.5" into 12.5 but throws on text such as "abc". The catch takes
        // any exception, so one bad row drops the rows already converted and ends the method
        // before a request is built.
        try {
            for (MedicalcateListResponseParam medicalParam : monthAddRecordAdapter.getData()) {
                PlanDetailsRequestParam planDetailsRequestParam = new PlanDetailsRequestParam();
                planDetailsRequestParam.setSalesNum(Double.valueOf(medicalParam.getSale()));
                planDetailsRequestParam.setCategoryId(medicalParam.getCategoryId());
                params.add(planDetailsRequestParam);
            }
        }catch (Exception e){
            Toast.makeText(mActivity,"请填写正确的数据格式",Toast.LENGTH_SHORT).show();
            return;
        }
        // The list is attached only after the loop has converted every row.
        param.setSalesList(params);
        request.setParam(param);
        BaseRequestBuilder<MonthRecordAddRequestObject, ResponseBaseObject> builder = new BaseRequestBuilder<>(
                request, Configs.TASK_MONTH_SALE);
        builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
            @Override
            public void onSuccess(ResponseBaseObject responseData) {
            }
        }).send();

    }




}
