/*
 * Loads and shows one member's profile. initData sends a member-info request with the "memberid"
 * intent extra to Configs.MEMBERINFO, and the success callback passes the returned member to
 * initInfo, which fills the injected views. The account line comes from the "loginname" extra
 * rather than from the response.
 */
package com.evlavik.pharmacy.im;

import com.evlavik.pharmacy.Configs;

import android.annotation.TargetApi;
import android.os.Build;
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
import com.evlavik.pharmacy.home_work.dianmian.adapter.CircularImage;
import com.lidroid.xutils.view.annotation.ViewInject;

public class PersonInfoActivity extends BaseTitleActivity {

    @ViewInject(R.id.image)
    private CircularImage image;

    @ViewInject(R.id.name)
    private TextView name;

    @ViewInject(R.id.sex)
    private ImageView sex;

    @ViewInject(R.id.info)
    private TextView info;

    @ViewInject(R.id.phone)
    private TextView phone;

    @ViewInject(R.id.qq)
    private TextView qq;

    @ViewInject(R.id.compa)
    private TextView compa;

    @ViewInject(R.id.depart)
    private TextView depart;

    @ViewInject(R.id.wechat)
    private TextView wechat;

    @ViewInject(R.id.email)
    private TextView email;

    @ViewInject(R.id.introduce)
    private TextView introduce;

    @ViewInject(R.id.tele)
    private TextView tele;

    @ViewInject(R.id.account)
    private TextView account;

    @Override
    protected int getTitleText() {
        return R.string.person_info;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personinfo;
    }

    @Override
    protected void initData() {
        super.initData();

        getDataByUrl();
    }

    private void getDataByUrl() {
        MemberInfoRequestObject requestObject = new MemberInfoRequestObject();
        MemberInfoRequestParam requestParam = new MemberInfoRequestParam();
        // The member ID comes only from the "memberid" extra; the request is built the same way
        // whether or not that extra is present.
        requestParam.setMemberId(getIntent().getStringExtra("memberid"));
        requestObject.setParam(requestParam);
        BaseRequestBuilder<MemberInfoRequestObject, MemberInfoResponseObject> builder = new BaseRequestBuilder<MemberInfoRequestObject, MemberInfoResponseObject>(requestObject, Configs.MEMBERINFO);
        // Only onSuccess is overridden, so on failure the views keep whatever text the layout
        // gives them.
        builder.setCallBack(new BaseNetCallBack<MemberInfoResponseObject>() {

            @Override
            public void onSuccess(MemberInfoResponseObject memberInfoResponseObject) {
                initInfo(memberInfoResponseObject.getMember());
            }
        }).send();
    }

    /**
     * View.setBackground needs API 16 (Jelly Bean), which this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initInfo(UserInfoResponseParam member) {

        // The account is taken from the launching intent, not from the response.
        account.setText(getIntent().getStringExtra("loginname"));
        ImageUtils.getInstance().display(image, member.getImgUrl());
        name.setText(member.getName());
        // "0" selects the male icon and "1" the female icon. Any other value, including null,
        // leaves the sex view's background unchanged.
        if ("0".equals(member.getSex())){
            sex.setBackground(getResources().getDrawable(R.mipmap.male));
        }else if ("1".equals(member.getSex())){
            sex.setBackground(getResources().getDrawable(R.mipmap.female));
        }
        // Only an empty string is replaced by the placeholder; "".equals(null) is false, so a null
        // field is passed to setText as is. The same rule applies to each field below.
        if ("".equals(member.getInfo())) {
            info.setText("未填写");
        } else {
            info.setText(member.getInfo());
        }
        if ("".equals(member.getPhone())) {
            phone.setText("未填写");
        } else {
            phone.setText(member.getPhone());
        }
        if ("".equals(member.getQq())) {
            qq.setText("未填写");
        } else {
            qq.setText(member.getQq());
        }
        if ("".equals(member.getPharmacyName())) {
            compa.setText("未填写");
        } else {
            compa.setText(member.getPharmacyName());
        }
        if ("".equals(member.getDepartName())) {
            depart.setText("未填写");
        } else {
            depart.setText(member.getDepartName());
        }
        if ("".equals(member.getWeixin())) {
            wechat.setText("未填写");
        } else {
            wechat.setText(member.getWeixin());
        }
        if ("".equals(member.getEmail())) {
            email.setText("未填写");
        } else {
            email.setText(member.getEmail());
        }
        if ("".equals(member.getWorkInfo())) {
            introduce.setText("未填写");
        } else {
            introduce.setText(member.getWorkInfo());
        }
        // The telephone view always shows the placeholder; no response field is read for it.
        tele.setText("未填写");
    }
}
