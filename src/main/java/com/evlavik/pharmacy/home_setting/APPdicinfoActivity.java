/*
 * Shows one block of server text chosen by the "type" intent extra, under a title taken from the
 * "title" extra. initView sets the title, and initData sends the request. The success callback
 * writes the response data's content into the single TextView.
 */
package com.evlavik.pharmacy.home_setting;

import com.evlavik.pharmacy.Configs;

import android.widget.TextView;

import com.evlavik.model.request.appDicInfo.AppDicInfoParam;
import com.evlavik.model.request.appDicInfo.AppDicInfoRequestObject;
import com.evlavik.model.response.appDicInfo.AppDicInfoResponseObject;
import com.evlavik.model.response.appDicInfo.AppDicInfoResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.lidroid.xutils.view.annotation.ViewInject;

public class APPdicinfoActivity extends BaseTitleActivity {
    @ViewInject(R.id.content)
    private TextView content;
    @Override
    protected int getTitleText() {
        return R.string.null_name;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appdicinfo;
    }

    @Override
    protected void initView() {
        super.initView();
        // The window title comes from the caller through the "title" extra.
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initData() {
        super.initData();
        getDataByUrl();
    }
    private void getDataByUrl(){
        AppDicInfoRequestObject object=new AppDicInfoRequestObject();
        AppDicInfoParam param=new AppDicInfoParam();
        // The type is passed on as is, so a missing extra sends null.
        param.setRequestType(getIntent().getStringExtra("type"));
        object.setParam(param);
        BaseRequestBuilder<AppDicInfoRequestObject,AppDicInfoResponseObject> builder=new BaseRequestBuilder<AppDicInfoRequestObject,AppDicInfoResponseObject>(object, Configs.APPDICINFO).setCallBack(new BaseNetCallBack<AppDicInfoResponseObject>() {
            @Override
            public void onSuccess(AppDicInfoResponseObject responseData) {
                AppDicInfoResponseParam para=responseData.getData();
                // The content is shown as plain text in one view, with no further formatting.
                content.setText(para.getContent());
            }
        });
        builder.send();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
