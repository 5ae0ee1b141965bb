/*
 * Shows the detail rows of a plan, loaded from an endpoint the caller chooses. initView reads url,
 * plan id, date, department id and title from the intent. It shows the date label only when a date
 * is given, and for any url other than the yearly detail it adds a title-bar image that opens the
 * monthly or temporary add-record screen. getTaskDetail runs on every onResume, so the list is
 * fetched again when the user comes back from an add screen. Tapping a row opens
 * TaskRecordActivity for the same plan.
 */
package com.evlavik.pharmacy.home_work.renwu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.plans.MonthDetailsListRequestObject;
import com.evlavik.model.request.plans.MonthDetailsListRequestParam;
import com.evlavik.model.response.plans.MonthDetailsListResponseObject;
import com.evlavik.pharmacy.Configs;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.GlobalConfig;
import com.evlavik.pharmacy.common.LayoutUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_work.renwu.adapter.MonthTaskDetailAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 组件名:月任务详情
 */
public class MonthTaskDetailActivity extends BaseTitleActivity {


	@ViewInject(R.id.lv_taskDetail)
	private ListView lv_taskDeatil;
    @ViewInject(R.id.tv_name_taskDetail)
    private TextView tv_name;
    private MonthTaskDetailAdapter taskAdapter;
    /**
     * Endpoint given by the caller. It is both the request target and the switch that decides
     * which title-bar action exists.
     */
    private String url;
    private String planID;
    private String date;
    private String departID;
    public static final String URL = "URL";
    public static final String PLANID = "planID";
    /**
     * The key's value is "data", so callers must use this constant rather than a literal "date".
     */
    public static final String DATE = "data";
    public static final String DEPARTID = "departID";
    public static final String TITLE ="title";


    @Override
    protected int getTitleText() {
        return R.string.dl_title_upload_photo;
    }



    @Override
    protected void initView() {
        super.initView();
        // The extras are read here because initTitleView below and the onResume fetch both depend
        // on url and planID.
        url = getIntent().getStringExtra(URL);
        planID = getIntent().getStringExtra(PLANID);
        date = getIntent().getStringExtra(DATE);
        departID = getIntent().getStringExtra(DEPARTID);

        // Replaces the getTitleText string with the title the caller put in the intent.
        setTitle(getIntent().getStringExtra(TITLE));

        // A null or empty date hides the label completely instead of showing blank text.
        if (TextUtils.isEmpty(date)){
            tv_name.setVisibility(View.GONE);
        }else {
            tv_name.setText(date);
        }
        taskAdapter = new MonthTaskDetailAdapter(this);
        lv_taskDeatil.setAdapter(taskAdapter);

        initTitleView();

    }

    private void initTitleView() {
        // The yearly detail endpoint gets no add action in the title bar.
        if (!Configs.YEAR_SALE_DEATIL.equals(url)) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = LayoutUtils.dip2px(GlobalConfig.getRes().getDimension(R.dimen.padding_left));
            imageView.setImageDrawable(GlobalConfig.getRes().getDrawable(R.mipmap.apply));
            // The image is added to the title bar in the hidden state.
            imageView.setVisibility(View.GONE);
            setRightTitleView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Monthly detail opens the monthly add screen with the plan extra. Any other non-yearly url opens
                    // the temporary add screen with plan, department and taskName extras.
                    if (Configs.MONTH_SALE_DEATIL.equals(url)) {
                        Intent intent = new Intent(mActivity, MonthAddRecordActivity.class);
                        intent.putExtra(MonthAddRecordActivity.PLANID, planID);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, TempAddRecordActivity.class);
                        // These extras use literal keys, and taskName is passed on from this
                        // activity's own intent.
                        intent.putExtra("planID", planID);
                        intent.putExtra("departID", departID);
                        intent.putExtra("taskName", getIntent().getStringExtra("taskName"));
                        startActivity(intent);
                    }
                }
            });

        }
    }

    @Override
    protected void initData() {
        super.initData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after initView on first start and again on every return, so records added elsewhere
        // show up.
        getTaskDetail();
    }

    /**
     * 获取任务详情列表
     */
    private void getTaskDetail() {
        MonthDetailsListRequestObject request = new MonthDetailsListRequestObject();
        MonthDetailsListRequestParam param = new MonthDetailsListRequestParam();
        // The same plan id fills both the planId and plansId fields of the request.
        param.setPlanId(planID);
        param.setPlansId(planID);
        request.setParam(param);
        BaseRequestBuilder<MonthDetailsListRequestObject, MonthDetailsListResponseObject> builder = new BaseRequestBuilder<>(
                request, url);
        builder.setCallBack(new BaseNetCallBack<MonthDetailsListResponseObject>() {

            @Override
            public void onSuccess(MonthDetailsListResponseObject response) {
                // Each successful response replaces the whole adapter list.
                taskAdapter.setData(response.getRecordList());

            }
        }).send();

    }

    @Override
    protected void setListener() {
        super.setListener();
        lv_taskDeatil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                taskAdapter.getData().get(position).getCateId();
                Intent intent = new Intent(mActivity,TaskRecordActivity.class);
                // Only the plan id is passed on; the key "planID" matches
                // TaskRecordActivity.PLANID.
                intent.putExtra("planID",planID);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail;

    }

}
