/*
 * Changes the login password. The confirm button validates the three fields, then sends the old
 * and new passwords to Configs.CHANGEPWD. On success it logs out through EMClientHelper, opens
 * LoginActivity with the extra type set to "changepwd", and finishes, so the user signs in again
 * with the new password.
 */
package com.evlavik.pharmacy.home_setting;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlavik.model.request.userInfo.UpdatePwdRequestObject;
import com.evlavik.model.request.userInfo.UpdatePwdRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.pharmacy.EMClientHelper;
import com.evlavik.pharmacy.LoginActivity;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_manage.KeyBoardAutoDownActivity;
import com.hyphenate.EMCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ChangePwdActivity extends KeyBoardAutoDownActivity {

    @ViewInject(R.id.old)
    private EditText old; //原密码
    @ViewInject(R.id.newpwd)
    private EditText newpwd; //新密码
    @ViewInject(R.id.renew)
    private EditText renew; //再输入一次
    @ViewInject(R.id.sure)
    private TextView sure; //确认修改



    @Override
    protected int getTitleText() {
        return R.string.change_pwd;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepwd;
    }

    @Override
    protected void setListener() {
        super.setListener();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only after checkInfoFormat passes.
                if(checkInfoFormat()){
                    submitDataByUrl();
                }

            }
        });
    }

    /**
     * 修改密码
     */
    private void submitDataByUrl(){
        UpdatePwdRequestObject requestObject = new UpdatePwdRequestObject();
        UpdatePwdRequestParam param = new UpdatePwdRequestParam();
        // Both passwords are trimmed, so leading and trailing spaces are never part of the
        // password sent.
        param.setOldPwd(old.getText().toString().trim());
        param.setNewPwd(newpwd.getText().toString().trim());
        requestObject.setParam(param);
        BaseRequestBuilder<UpdatePwdRequestObject,ResponseBaseObject> builder = new
                BaseRequestBuilder<UpdatePwdRequestObject, ResponseBaseObject>(requestObject, Configs.CHANGEPWD);

        // Only onSuccess is overridden. Failures fall to BaseNetCallBack's own handling, and the
        // screen stays open.
        builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
            @Override
            public void onSuccess(ResponseBaseObject responseBaseObject) {

                // The logout callback is not awaited; the login screen is started right after the
                // call returns.
                logout();
                startActivity(new Intent(ChangePwdActivity.this, LoginActivity.class).putExtra("type","changepwd"));
                finish();

            }
        }).send();
    }


    /**
     * 检查输入的信息格式是否合法
     */
    private boolean checkInfoFormat(){
        // The checks run in this order: old password blank, then new or repeat blank, then a
        // mismatch. They compare trimmed text, so a new password of "abc" and a repeat of "abc "
        // are treated as equal.
        boolean isCheck = false;
        if(TextUtils.isEmpty(old.getText().toString().trim())){
            showShortText("原密码不能为空");
        }else if(TextUtils.isEmpty(newpwd.getText().toString().trim()) || TextUtils.isEmpty(renew.getText().toString().trim())){

            showShortText("新密码不能为空");

        }else  if(!newpwd.getText().toString().trim().equals(renew.getText().toString().trim())){

            showShortText("两次输入密码不一致");

        }else{
            isCheck = true;
        }
        return isCheck;
    }


    /**
     * 退出
     */
    private void logout(){
        // All three callbacks are empty, so the outcome of the logout is ignored.
        EMClientHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {


            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
}
