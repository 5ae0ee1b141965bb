/*
 * Records an approving reply to an approval and sends it to the server. The user either ticks the
 * checkbox to end the process or picks a single next approver through ContactActivity. The
 * approver's id is stored in approvalid and their name is shown in nextstep. Pressing sure runs
 * checkParamsFormat and then submitDataByUrl, which posts the reply to Configs.APPROVALREPLY
 * behind a loading dialog. On success the screen returns Constant.RESULT_DEAL_APPROVAL and closes.
 */
package com.evlavik.pharmacy.home_manage.shenpi;

import com.evlavik.pharmacy.Configs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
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
import com.evlavik.pharmacy.im.ContactActivity;
import com.evlavik.pharmacy.im.DataBufferHelper;
import com.evlavik.pharmacy.im.adapter.ContactExpandAdapter;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.evlavik.pharmacy.widget.Constant;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 审核操作界面
 * */
public class YesShenpiActivity extends KeyBoardAutoDownActivity {
    @ViewInject(R.id.checkbox)
    private CheckBox checkBox;
    @ViewInject(R.id.nextstep)
    private TextView nextstep;
    @ViewInject(R.id.content)
    private EditText content;
    @ViewInject(R.id.sure)
    private TextView sure;

    /**
     * Set only from the single-select picker result, and sent only when the end-process checkbox
     * is unticked.
     */
    private String approvalid;//下一节点ID

    @Override
    protected int getTitleText() {
        return R.string.yes_shenpi;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yesshenpi;
    }
    @Override
    protected void setListener() {
        super.setListener();
        nextstep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the end-process box is ticked there is no next approver to choose, so a
                // toast is shown and the picker does not open.
                if(checkBox.isChecked()){
                    showShortText(R.string.end_progress_text);
                }else{
                    Intent intent = new Intent(mActivity, ContactActivity.class);
                    intent.putExtra(ContactActivity.SELECT_TYPE, ContactExpandAdapter.SelectType.single.ordinal());
                    startActivityForResult(intent, Constant.SELECT_CONTACT_SINGLE);
                }

            }
        });
        sure.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(checkParamsFormat()){
                    submitDataByUrl();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked, not the result code. The first
        // entry of the returned list is taken, so that list must hold at least one element.
        if (requestCode == Constant.SELECT_CONTACT_SINGLE&& data!=null) {
            List<DepartUserListResponseParamBean> selectList = (List<DepartUserListResponseParamBean>) data.getSerializableExtra(ContactActivity.SELECT_STUFF);
            approvalid=selectList.get(0).getMemberId();
            nextstep.setText(selectList.get(0).getName());
        }
    }
    /**
     * 核查输入项
     * @return
     */
    private boolean checkParamsFormat(){
        if(!checkBox.isChecked()){
            // Empty nextstep text means no approver was picked; this is required only when the
            // process is not being ended.
            if("".equals(nextstep.getText().toString().trim())){
                showShortText(R.string.select_progress_text);
                return false;
            }
        }
        return true;
    }
    /**
     * 提交信息
     */
    private void submitDataByUrl(){
        // The loading dialog is dismissed on every callback path, before the base callback's own
        // handling runs.
        final Dialog dialog= progressUtils.createLoadingDialog(mActivity,"");
        dialog.show();
        ApprovalReplyRequestObject approvalObj=new ApprovalReplyRequestObject();
        ApprovalReplyRequestParam approvalParam=new ApprovalReplyRequestParam();
        // The approval being answered comes from the launching Intent's "approvalid" extra, not
        // from the approvalid field, which holds the next approver.
        approvalParam.setApprovalId(getIntent().getStringExtra("approvalid"));
        approvalParam.setResult(ApprovalReplyRequestParam.PASS_YES);
        // Ending sends isFinished "1" with no approver id. Continuing sends "0" plus the picked
        // approver, so an approver picked before the box was ticked is not sent.
        if(checkBox.isChecked()){//如果流程结束
            approvalParam.setIsFinished("1");
        }else{
            approvalParam.setIsFinished("0");
            approvalParam.setApproverId(approvalid);
        }
        approvalParam.setContent(content.getText().toString().trim());
        approvalObj.setParam(approvalParam);
        BaseRequestBuilder<ApprovalReplyRequestObject, AppConfigureResponseObject> appReplyAdd = new BaseRequestBuilder<ApprovalReplyRequestObject, AppConfigureResponseObject>(
                approvalObj,
                Configs.APPROVALREPLY);
        appReplyAdd.setCallBack(new BaseNetCallBack<AppConfigureResponseObject>() {

            @Override
            public void onSuccess(AppConfigureResponseObject responseObj) {
                dialog.dismiss();
                // Gives the calling screen a result code that it can use to refresh after the
                // reply is stored.
                setResult(Constant.RESULT_DEAL_APPROVAL);
                finish();
            }

            @Override
            public void onServerFailure(String failureMsg) {
                dialog.dismiss();
                super.onServerFailure(failureMsg);
            }

            @Override
            public void onFailure(AppConfigureResponseObject responseObj) {
                dialog.dismiss();
                super.onFailure(responseObj);
            }

            @Override
            public void onNetFailure(String failureMsg) {
                dialog.dismiss();
                super.onNetFailure(failureMsg);
            }
        }).send();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the list held by the DataBufferHelper singleton to null when this screen is
        // destroyed.
        DataBufferHelper.getInstance().setList(null);
    }
}
