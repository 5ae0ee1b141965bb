/*
 * Lists the departments of the pharmacy whose id is stored in preferences and returns the tapped
 * one to the caller. initData attaches an empty SeleteDianAdapter and sends the request. The
 * success callback fills the adapter. A tap puts the department's id and name into a result Intent
 * and closes the screen.
 */
package com.evlavik.pharmacy.home_manage.xundian;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evlavik.model.request.pharmacy.DepartListRequestObject;
import com.evlavik.model.request.pharmacy.DepartListRequestParam;
import com.evlavik.model.response.pharmacy.DepartListResponseObject;
import com.evlavik.model.response.pharmacy.DepartListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 选择网点
 */
public class SelectDianActivity extends BaseTitleActivity {
    @ViewInject(R.id.list)
    private ListView listView;
    private SeleteDianAdapter adapter;

    @Override
    protected int getTitleText() {
        return R.string.select_dian;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new SeleteDianAdapter(this);
        listView.setAdapter(adapter);
        getDataByUrl();
    }

    private void getDataByUrl() {
        DepartListRequestObject requestObject = new DepartListRequestObject();
        DepartListRequestParam param=new DepartListRequestParam();
        // Scopes the department list to the pharmacy id held in PreferencesConfig.
        param.setPharmacyId(PreferencesConfig.pharmacyId.get());
        requestObject.setParam(param);
        BaseRequestBuilder<DepartListRequestObject, DepartListResponseObject> builder = new BaseRequestBuilder<DepartListRequestObject,
                DepartListResponseObject>(requestObject, Configs.DEPART_LIST);
        builder.setCallBack(new BaseNetCallBack<DepartListResponseObject>() {
            @Override
            public void onSuccess(DepartListResponseObject companyListResponseObject) {
                List<DepartListResponseParam> params = companyListResponseObject.getRecordList();
                // Replaces the adapter's data with the returned records; only success is handled
                // here, and failures are left to BaseNetCallBack.
                adapter.setData(params);
            }
        }).send();
    }

    @Override
    protected void setListener() {
        super.setListener();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Both extras are read from the adapter's list at the tapped position, under the
                // keys SearchInspectActivity looks up.
                intent.putExtra("id", adapter.getData().get(position).getDepartId());
                intent.putExtra("name", adapter.getData().get(position).getName());
                setResult(RESULT_SELETE_DEPART, intent);
                finish();
            }
        });
    }

    /**
     * Result code sent with the pick; SearchInspectActivity checks the request code and non-null
     * data, not this value.
     */
    private static final int RESULT_SELETE_DEPART = 2;
}
