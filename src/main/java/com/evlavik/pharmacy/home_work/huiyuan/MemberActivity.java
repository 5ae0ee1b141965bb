/*
 * Two-pane browser: the left list shows departments and the right list shows the members of the
 * selected one. initData fires the department request, then builds both adapters and their click
 * handlers. When departments arrive, the first is selected and its members fetched. Tapping a
 * department marks it and reloads the member list. Tapping a member opens MembershipAvtivity with
 * that member's id and name.
 */
package com.evlavik.pharmacy.home_work.huiyuan;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evlavik.model.request.membership.DepartMemberListRequestObject;
import com.evlavik.model.request.membership.DepartMemberListRequestParam;
import com.evlavik.model.request.membership.MembershipDepartListRequestObject;
import com.evlavik.model.request.membership.MembershipDepartListRequestParam;
import com.evlavik.model.response.membership.DepartMemberListResponseObject;
import com.evlavik.model.response.membership.DepartMemberListResponseParam;
import com.evlavik.model.response.membership.MembershipDepartListResponseObject;
import com.evlavik.model.response.membership.MembershipDepartListResponseParam;
import com.evlavik.model.response.pharmacy.DepartListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.net.NetCallBack;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.home_work.huiyuan.adapter.MemberNameAdapter;
import com.evlavik.pharmacy.home_work.huiyuan.adapter.MemberTypeAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录成员
 */

public class MemberActivity extends BaseTitleActivity {

    @ViewInject(R.id.type)
    private ListView type;  //部门
    private MemberTypeAdapter typeAdapter;
    @ViewInject(R.id.name)
    private ListView name; //姓名
    private MemberNameAdapter nameAdapter;

    @Override
    protected int getTitleText() {
        return R.string.huiyuan_info;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tongxunlu;
    }

    @Override
    protected void initData() {
        super.initData();
        // The request is sent before the adapters exist. Its callback uses typeAdapter and,
        // through getUserByUrl, nameAdapter, which are assigned in the next lines, so it relies on
        // the response being delivered after initData finishes.
        getDepartByUrl();
        typeAdapter = new MemberTypeAdapter(mActivity);
        nameAdapter = new MemberNameAdapter(mActivity);
        name.setAdapter(nameAdapter);
        type.setAdapter(typeAdapter);
        type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // init(position) records the selection in the adapter, and the refresh redraws the
                // list before that department's members are requested.
                typeAdapter.init(position);
                typeAdapter.notifyDataSetChanged();
                getUserByUrl(typeAdapter.getData().get(position).getDepartId());
            }
        });
        name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MemberActivity.this,MembershipAvtivity.class);
                Bundle bundle = new Bundle();
                // Both extras are read by position from the member adapter; MembershipAvtivity
                // passes "memberid" on to its fragments.
                bundle.putString("memberid",nameAdapter.getItem(position).getMemberId());
                bundle.putString("membername",nameAdapter.getItem(position).getName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the members of one department by id and hands the returned record list to
     * nameAdapter.setData; each selection sends its own request.
     */
    private void getUserByUrl(String id) {
        DepartMemberListRequestObject requestObject = new DepartMemberListRequestObject();
        DepartMemberListRequestParam requestParam = new DepartMemberListRequestParam();
        requestParam.setDepartId(id);
        requestObject.setParam(requestParam);
        BaseRequestBuilder<DepartMemberListRequestObject, DepartMemberListResponseObject> builder = new BaseRequestBuilder<DepartMemberListRequestObject, DepartMemberListResponseObject>(requestObject, Configs.DEPARTMEMBERLIST);
        builder.setCallBack(new BaseNetCallBack<DepartMemberListResponseObject>() {
            @Override
            public void onSuccess(DepartMemberListResponseObject responseData) {
                List<DepartMemberListResponseParam> list = responseData.getRecordList();
                nameAdapter.setData(list);
            }
        }).send();
    }

    private void getDepartByUrl() {
        MembershipDepartListRequestObject requestObject = new MembershipDepartListRequestObject();
        MembershipDepartListRequestParam requestParam = new MembershipDepartListRequestParam();
        // Departments are scoped to the pharmacy id stored in preferences.
        requestParam.setPharmacyId(PreferencesConfig.pharmacyId.get());
        requestObject.setParam(requestParam);
        BaseRequestBuilder<MembershipDepartListRequestObject, MembershipDepartListResponseObject> builder = new BaseRequestBuilder<MembershipDepartListRequestObject, MembershipDepartListResponseObject>(requestObject, Configs.MEMBERSHIPDEPARTLIST);
        builder.setCallBack(new NetCallBack<MembershipDepartListResponseObject>() {
            @Override
            public void onSuccess(MembershipDepartListResponseObject reponse) {
                // Converts each membership department into the DepartListResponseParam type the
                // type adapter takes, copying only the id, name and total user count.
                List<DepartListResponseParam> list = new ArrayList<DepartListResponseParam>();

                List<MembershipDepartListResponseParam> list1 = reponse.getRecordList();
                for(MembershipDepartListResponseParam item:list1){
                    DepartListResponseParam param = new DepartListResponseParam();
                    param.setDepartId(item.getDepartId());
                    param.setName(item.getName());
                    param.setTotalUserNum(item.getTotalUserNum());
                    list.add(param);
                }
                // With at least one department, index 0 is selected and its members are loaded as
                // if it had been tapped; an empty result leaves both lists as they were.
                if (list.size() > 0) {
                    typeAdapter.setData(list, 0);
                    getUserByUrl(list.get(0).getDepartId());
                }
            }

            // Network, server and business failures are all ignored, so the lists keep whatever
            // they showed before.
            @Override
            public void onNetFailure(String msg) {

            }

            @Override
            public void onServerFailure(String msg) {

            }

            @Override
            public void onFailure(MembershipDepartListResponseObject reponse) {

            }
        }).send();
    }
}
