/*
 * Shows one member's profile. initData sends a member-info request for the id in the "memberid"
 * extra, and the success callback fills the image, name, department, duty and honour labels and
 * the info text. Only onSuccess is overridden, so after a failed request the views keep whatever
 * the layout gives them.
 */
package com.evlavik.pharmacy.home_manage.kongjian;

import com.evlavik.pharmacy.Configs;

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

public class ShowInfoActivity extends BaseTitleActivity {
    @ViewInject(R.id.image)
    private ImageView image;
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.depart)
    private TextView depart;
    @ViewInject(R.id.duty)
    private TextView duty;
    @ViewInject(R.id.rongyu)
    private TextView rongyu;
    @ViewInject(R.id.content)
    private TextView content;
    @Override
    protected int getTitleText() {
        return R.string.info_yuangong;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_showinfo_yuangong;
    }

    @Override
    protected void initData() {
        super.initData();
        getDataByUrl();
    }
    private void getDataByUrl(){
        MemberInfoRequestObject requestObject = new MemberInfoRequestObject();
        MemberInfoRequestParam requestParam = new MemberInfoRequestParam();
        // The member id comes only from the intent. A caller that leaves out the extra sends a
        // null id.
        requestParam.setMemberId(getIntent().getStringExtra("memberid"));
        requestObject.setParam(requestParam);
        BaseRequestBuilder<MemberInfoRequestObject,MemberInfoResponseObject> builder = new BaseRequestBuilder<MemberInfoRequestObject,MemberInfoResponseObject>(requestObject,Configs.MEMBERINFO);
        builder.setCallBack(new BaseNetCallBack<MemberInfoResponseObject>() {
            @Override
            public void onSuccess(MemberInfoResponseObject memberInfoResponseObject) {
                UserInfoResponseParam param = memberInfoResponseObject.getMember();
                ImageUtils.getInstance().display(image,param.getImgUrl());
                // Each of the three labels puts a fixed Chinese prefix in front of the value from
                // the response.
                name.setText("员工姓名："+param.getName());
                depart.setText("所属部门："+param.getDepartName());
                duty.setText("所任职务："+param.getDutyName());
                // The honour label gets only its prefix. The member's info text goes into the
                // separate content view.
                rongyu.setText("获取荣誉：");
                content.setText(param.getInfo());
            }
        }).send();
    }
}
