/*
 * Shows one contact's profile. The member id from the launching intent's "memberid" extra is sent
 * to the member-info endpoint, and the returned record fills the photo, name, department and duty,
 * join date, phone, qq, weixin and email views. The initData and setListener overrides of
 * BaseTitleActivity start the request and wire the two action icons. Both icons read the number
 * back from the num view, so they act on whatever number the last successful response wrote there.
 */
package com.evlavik.pharmacy.home_manage.tongxunlu;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.model.request.userInfo.MemberInfoRequestObject;
import com.evlavik.model.request.userInfo.MemberInfoRequestParam;
import com.evlavik.model.response.userinfo.MemberInfoResponseObject;
import com.evlavik.model.response.userinfo.UserInfoResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LianxirenActivity extends BaseTitleActivity{
    @ViewInject(R.id.image)
    private ImageView image;
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.duty)
    private TextView duty;
    @ViewInject(R.id.time)
    private TextView time;
    @ViewInject(R.id.num)
    private TextView num;
    @ViewInject(R.id.qq_num)
    private TextView qq_num;
    @ViewInject(R.id.weixin_num)
    private TextView weixin_num;
    @ViewInject(R.id.email)
    private TextView email;

    /**
     * Action icons that text or dial the number currently shown in num.
     */
    @ViewInject(R.id.message)
    private ImageView message;
    @ViewInject(R.id.phone)
    private ImageView phone;

    @Override
    protected int getTitleText() {
        return R.string.lianxiren;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.info_lianxiren;
    }
    @Override
    protected void initData(){
        super.initData();
        getDataByUrl();
    }

    /**
     * Builds a member-info request whose only parameter is the "memberid" extra. If that extra is
     * absent, getStringExtra returns null and null is sent as the id. The views stay empty until
     * onSuccess hands the response's member to initInfo.
     */
    private void getDataByUrl(){
        MemberInfoRequestObject requestObject = new MemberInfoRequestObject();
        MemberInfoRequestParam requestParam = new MemberInfoRequestParam();
        requestParam.setMemberId(getIntent().getStringExtra("memberid"));
        requestObject.setParam(requestParam);
        BaseRequestBuilder<MemberInfoRequestObject,MemberInfoResponseObject> builder = new BaseRequestBuilder<>(requestObject, Configs.MEMBERINFO);
        builder.setCallBack(new BaseNetCallBack<MemberInfoResponseObject>() {
            @Override
            public void onSuccess(MemberInfoResponseObject memberInfoResponseObject) {
                initInfo(memberInfoResponseObject.getMember());
            }
        }).send();

    }

    /**
     * Copies each field of the returned member onto its view. Department and duty share one view,
     * joined by two spaces, e.g. "Sales  Manager". The photo is loaded from the record's image URL
     * through the shared ImageUtils instance.
     */
    private void initInfo(UserInfoResponseParam object){
        ImageUtils.getInstance().display(image,object.getImgUrl());
        name.setText(object.getName());
        duty.setText(object.getDepartName()+"  "+object.getDutyName());
        time.setText(object.getJoinDate());
        num.setText(object.getPhone());
        qq_num.setText(object.getQq());
        weixin_num.setText(object.getWeixin());
        email.setText(object.getEmail());
    }
    @Override
    protected void setListener(){
        super.setListener();
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  {
                // The smsto: URI carries the trimmed displayed number as the recipient, and
                // ACTION_SENDTO hands it to an app that can send messages.
                Uri smsToUri = Uri.parse( "smsto:"+num.getText().toString().trim());
                Intent mIntent = new Intent(Intent.ACTION_SENDTO,smsToUri);
                LianxirenActivity.this.startActivity(mIntent);
            }
            }
        });

        phone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dials only when the trimmed number is non-empty. ACTION_DIAL opens the dialer
                // with the number filled in rather than placing the call, and
                // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                if (!TextUtils.isEmpty(num.getText().toString().trim())) {
                      Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + num.getText().toString().trim()));
                      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      startActivity(intent);
                 }
            }
          });

    }

    /**
     * Returns false and calls showShortText only for the exact empty string. A string of spaces,
     * for example, passes.
     */
    private boolean checkPhoneNum(String num) {
        boolean checked = true;
        if ("".equals(num)) {
            showShortText("illegal!");
            checked = false;
        }
        return checked;
    }

}
