/*
 * Shows a two-pane staff directory: departments on the left, members of the selected department on
 * the right. initData requests the departments of the pharmacy whose id is kept in preferences.
 * That callback fills TypeAdapter with row 0 selected and then requests row 0's members, which
 * fill NameAdapter. Tapping a department moves the selection and loads its members, and tapping a
 * member opens LianxirenActivity with the member id as the "memberid" extra. A search button in
 * the title bar opens SearchUserActivity.
 */
package com.evlavik.pharmacy.home_manage.tongxunlu;

import com.evlavik.pharmacy.Configs;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.pharmacy.DepartListRequestObject;
import com.evlavik.model.request.pharmacy.DepartListRequestParam;
import com.evlavik.model.request.userInfo.DepartUserListRequestObject;
import com.evlavik.model.request.userInfo.DepartUserListRequestParam;
import com.evlavik.model.response.pharmacy.DepartListResponseObject;
import com.evlavik.model.response.pharmacy.DepartListResponseParam;
import com.evlavik.model.response.userinfo.DepartUserListResponseObject;
import com.evlavik.model.response.userinfo.DepartUserListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.LayoutUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class TongxunluActivity extends BaseTitleActivity{
    @ViewInject(R.id.type)
    private ListView type;
    @ViewInject(R.id.name)
    private ListView name;
    /**
     * Adapters for the department list (type) and the member list (name). Both are created in
     * initData and also written by the network callbacks.
     */
    private TypeAdapter typeAdapter;
    private NameAdapter nameAdapter;
    @Override
    protected int getTitleText() {
        return R.string.tongxunlu;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tongxunlu;
    }
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)@SuppressWarnings("deprecation")
    protected void initView() {
        super.initView();
        // The search button fills the right title slot, with an 8 dp right margin converted to
        // pixels by LayoutUtils.dip2px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int rightMargin = LayoutUtils.dip2px(8);
        layoutParams.setMargins(0, 0, rightMargin, 0);

        TextView tv = new TextView(this);
        tv.setClickable(true);
        // setBackground requires API 16, which the TargetApi annotation declares, and
        // getDrawable(int) is deprecated, which the SuppressWarnings covers.
        tv.setBackground(getResources().getDrawable(R.mipmap.search_btn));
        tv.setGravity(4);
        tv.setTextColor(Color.WHITE);
        setRightTitleView(tv, layoutParams);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                     startActivity(new Intent(mActivity, SearchUserActivity.class));
            }
        });
    }
    @Override
    protected void initData(){
        super.initData();
        getDepartByUrl();
        typeAdapter = new TypeAdapter(mActivity);
        nameAdapter = new NameAdapter(mActivity);
        name.setAdapter(nameAdapter);
        type.setAdapter(typeAdapter);
        type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // init rebuilds the selection map so only the tapped position is true, and
                // notifyDataSetChanged redraws the highlight. For example, tapping row 2 of 4
                // gives {0:false, 1:false, 2:true, 3:false}. The tapped department's id then loads
                // its members.
                typeAdapter.init(position);
                typeAdapter.notifyDataSetChanged();
                getUserByUrl(typeAdapter.getData().get(position).getDepartId());
            }
        });
        name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TongxunluActivity.this, LianxirenActivity.class);
                // The member id goes under the key "memberid", which LianxirenActivity reads back
                // with getStringExtra.
                intent.putExtra("memberid", nameAdapter.getItem(position).getMemberId());
                startActivity(intent);

            }
        });
    }

    /**
     * Requests the members of the department with the given id. On success, the returned records
     * replace the member list's data wholesale.
     */
    private void getUserByUrl(String id){
        Log.i("wyywww","tongxun8888888888");
        DepartUserListRequestObject requestObject = new DepartUserListRequestObject();
        DepartUserListRequestParam requestParams = new DepartUserListRequestParam();
        requestParams.setDepartId(id);
        requestObject.setParam(requestParams);

        BaseRequestBuilder<DepartUserListRequestObject,DepartUserListResponseObject> builder = new BaseRequestBuilder<>(requestObject, Configs.DEPART_STUFF_LIST);
        builder.setCallBack(new BaseNetCallBack<DepartUserListResponseObject>() {
            @Override
            public void onSuccess(DepartUserListResponseObject departUserListResponseObject) {
                List<DepartUserListResponseParam> list2 = departUserListResponseObject.getRecordList();
                nameAdapter.setData(list2);
            }

        }).send();

    }
    /**
     * Requests the departments of the pharmacy whose id is read from PreferencesConfig. On
     * success, the department list is reset with row 0 passed as the selected position.
     */
    private void getDepartByUrl(){
        Log.i("wyywww","tongxun77777777777");
        DepartListRequestObject requestObject = new DepartListRequestObject();
        DepartListRequestParam param = new DepartListRequestParam();
        param.setPharmacyId(PreferencesConfig.pharmacyId.get());
        requestObject.setParam(param);
        BaseRequestBuilder<DepartListRequestObject,DepartListResponseObject> builder = new BaseRequestBuilder<>(requestObject, Configs.DEPART_LIST);
        builder.setCallBack(new BaseNetCallBack<DepartListResponseObject>() {
            @Override
            public void onSuccess(DepartListResponseObject departListResponseObject) {
                List<DepartListResponseParam> list = departListResponseObject.getRecordList();
                typeAdapter.setData(list,0);
                // load the members of the first department
                if (!list.isEmpty()) {
                    getUserByUrl(list.get(0).getDepartId());
                }
            }
        }).send();


    }

}
