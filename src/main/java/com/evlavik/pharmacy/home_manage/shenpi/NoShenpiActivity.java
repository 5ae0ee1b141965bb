/*
 * Rejection form: the user enters a reason and submitting sends a reply with PASS_NO and
 * isFinished "1" for the approval id from the intent. A loading dialog stays up until one of the
 * four callbacks dismisses it. On success the screen sets RESULT_DEAL_APPROVAL and finishes, which
 * makes DealShenpiActivity hide its buttons and reload the result list; on any failure the form
 * stays open for another try.
 */
package com.evlavik.pharmacy.home_manage.shenpi;

import com.evlavik.pharmacy.Configs;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlavik.model.request.approval.ApprovalReplyRequestObject;
import com.evlavik.model.request.approval.ApprovalReplyRequestParam;
import com.evlavik.model.response.appDicInfo.AppConfigureResponseObject;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.progressUtils;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_manage.KeyBoardAutoDownActivity;
import com.evlavik.pharmacy.widget.Constant;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 不同意
 */
public class NoShenpiActivity extends KeyBoardAutoDownActivity {
    @ViewInject(R.id.content)
    private EditText content;
    @ViewInject(R.id.sure)
    private TextView sure;
    @Override
    protected int getTitleText() {
        return R.string.no_shenpi ;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noshenpi;
    }

    @Override
    protected void setListener() {
        super.setListener();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDataByUrl();
            }
        });
    }

    private void submitDataByUrl() {
        // The dialog has an empty message and is dismissed in every callback below.
        final Dialog dialog= progressUtils.createLoadingDialog(mActivity,"");
        dialog.show();
        ApprovalReplyRequestObject requestObject=new ApprovalReplyRequestObject();
        ApprovalReplyRequestParam requestParam=new ApprovalReplyRequestParam();
        requestParam.setApprovalId(getIntent().getStringExtra("approvalid"));
        //是否是最后一次审批
        requestParam.setIsFinished("1");
        requestParam.setResult(ApprovalReplyRequestParam.PASS_NO);
        // The text is trimmed and not checked, so a blank reason is sent as an empty string.
        requestParam.setContent(content.getText().toString().trim());
        requestObject.setParam(requestParam);
        // The response body is not read; only which callback fires matters.
        BaseRequestBuilder<ApprovalReplyRequestObject,AppConfigureResponseObject> builder=new BaseRequestBuilder<>(requestObject,Configs.APPROVALREPLY);
        builder.setCallBack(new BaseNetCallBack<AppConfigureResponseObject>(){
            @Override
            public void onSuccess(AppConfigureResponseObject mObject) {
                dialog.dismiss();
                // This code is the one DealShenpiActivity checks before reloading.
                setResult(Constant.RESULT_DEAL_APPROVAL);
                finish();
            }

            @Override
            public void onFailure(AppConfigureResponseObject mObject) {
                // Failures close the dialog but keep the form and the typed text for a retry.
                super.onFailure(mObject);
                dialog.dismiss();
            }

            @Override
            public void onNetFailure(String message) {
                super.onNetFailure(message);
                dialog.dismiss();
            }

            @Override
            public void onServerFailure(String message) {
                super.onServerFailure(message);
                dialog.dismiss();
            }
        }).send();
    }
}
