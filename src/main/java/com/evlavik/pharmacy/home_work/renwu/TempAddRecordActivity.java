/*
 * Records how much of a task was completed. The screen shows the task name passed in the intent
 * and, on submit, sends the entered amount together with the plan and depart ids to the
 * task-complete endpoint. initData reads the "planID", "departID" and TASKNAME extras,
 * submitTaskComplete builds and sends the request, and onClick closes the screen once a request
 * has gone out.
 */
package com.evlavik.pharmacy.home_work.renwu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.model.request.plans.TempRecordAddRequestObject;
import com.evlavik.model.request.plans.TempRecordAddRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.pharmacy.Configs;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.lidroid.xutils.view.annotation.ViewInject;

public class TempAddRecordActivity extends BaseTitleActivity implements android.view.View.OnClickListener{

    @ViewInject(R.id.tv_taskName_addRecordActivity)
    private TextView tv_taskName;
    @ViewInject(R.id.tv_submit_addRecord)
    private TextView tv_submit;
    @ViewInject(R.id.et_completeTask_addRecord)
    private EditText et_completeTask;
    /**
     * Ids taken from the launching intent in initData; departID is sent as the record's object id.
     */
    private String planID;
    private String departID;
    /**
     * Intent extra key for the task name shown at the top of the screen.
     */
    public static final String TASKNAME = "taskName";

    @Override
    protected int getTitleText() {
        return R.string.title_activity_add_record;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_record;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        this.planID = getIntent().getStringExtra("planID");
        this.departID = getIntent().getStringExtra("departID");
        tv_taskName.setText(getIntent().getStringExtra(TASKNAME));
    }

    //添加流水记录; 完成量不是数字时提示并返回 false, 不发请求
    public boolean submitTaskComplete() {
        TempRecordAddRequestObject requestObject = new TempRecordAddRequestObject();
        TempRecordAddRequestParam param = new TempRecordAddRequestParam();
        try {
            // Double.valueOf turns "12.5" into 12.5; empty or non-numeric text throws, and the
            // method ends here before any request is built.
            param.setDonenum(Double.valueOf(et_completeTask.getText().toString()));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请填写正确的数据格式", Toast.LENGTH_SHORT).show();
            return false;
        }
        param.setObjectId(departID);
        param.setPlanId(planID);
        requestObject.setParam(param);
        // The builder posts requestObject to the SUBMIT_TASK_COMPLETE address; only the success
        // case is handled, with a toast.
        BaseRequestBuilder<TempRecordAddRequestObject, ResponseBaseObject> builder = new BaseRequestBuilder<>(requestObject, Configs.SUBMIT_TASK_COMPLETE);
        builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
            @Override
            public void onSuccess(ResponseBaseObject responseData) {
                Toast.makeText(TempAddRecordActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
            }
        });
        builder.send();
        // Returning true tells onClick that a request was sent, which lets it close the screen.
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_addRecord:
                // finish() runs as soon as a request is sent and does not wait for onSuccess.
                if (submitTaskComplete()) {
                    mActivity.finish();
                }
                break;
        }
    }
}
