/*
 * Builds a client-side name search over all staff of the current pharmacy. initData binds an empty
 * adapter and requests the pharmacy's department list. Each department returned starts its own
 * staff request, and every staff reply is merged into allUser. The search button stores the
 * trimmed keyword in key and filters allUser. Because staff replies can still arrive after a
 * search, each reply re-runs the same filter, so the result list fills in as departments answer.
 * Tapping a row opens LianxirenActivity with that person's memberId under the extra "memberid".
 */
package com.evlavik.pharmacy.home_manage.tongxunlu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.evlavik.pharmacy.Configs;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 按姓名搜索员工: 取各部门的人员, 列出姓名含关键字的人, 点击打开联系人名片
 */
public class SearchUserActivity extends BaseTitleActivity {
    @ViewInject(R.id.edit)
    private EditText edit;
    @ViewInject(R.id.search)
    private TextView search;
    @ViewInject(R.id.name)
    private ListView name;
    @ViewInject(R.id.nodata)
    private TextView nodata;
    private NameAdapter nameAdapter;
    // memberId -> 员工, 各部门的人员到达后并入
    private LinkedHashMap<String, DepartUserListResponseParam> allUser = new LinkedHashMap<>();
    // 最近一次搜索的关键字, 未搜索时为null
    private String key;

    @Override
    protected int getTitleText() {
        return R.string.search_user;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    protected void initData() {
        super.initData();
        nameAdapter = new NameAdapter(mActivity);
        name.setAdapter(nameAdapter);
        getDepartByUrl();
    }

    @Override
    protected void setListener() {
        super.setListener();
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or all-space input only shows the hint; key and the list on screen stay as
                // they were.
                if (edit.getText().toString().trim().length() == 0) {
                    showShortText(R.string.hint_search_name);
                    return;
                }
                // The stored keyword is trimmed, so typing "  an " searches for "an".
                key = edit.getText().toString().trim();
                showResult();
            }
        });
        name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchUserActivity.this, LianxirenActivity.class);
                // The position indexes the filtered list that showResult last gave the adapter,
                // not allUser, so the row tapped is the person shown.
                intent.putExtra("memberid", nameAdapter.getItem(position).getMemberId());
                startActivity(intent);
            }
        });
    }

    /**
     * Returns early before the first search, so staff replies arriving in the background do not
     * fill the list unasked.
     */
    private void showResult() {
        if (key == null) {
            return;
        }
        List<DepartUserListResponseParam> result = new ArrayList<>();
        for (DepartUserListResponseParam user : allUser.values()) {
            // The match is a case-sensitive substring test, and users with a null name are
            // skipped. Example: the key "an" matches "Joan" but not "Anna", which has "An" but no
            // lowercase "an".
            if (user.getName() != null && user.getName().contains(key)) {
                result.add(user);
            }
        }
        nameAdapter.setData(result);
        // The empty view also shows when staff replies have not arrived yet; a later reply calls
        // showResult again and may hide it.
        nodata.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The pharmacy id comes from stored preferences. Only onSuccess is overridden, and it fans out
     * one staff request per department; those requests run independently and may answer in any
     * order.
     */
    private void getDepartByUrl() {
        DepartListRequestObject requestObject = new DepartListRequestObject();
        DepartListRequestParam param = new DepartListRequestParam();
        param.setPharmacyId(PreferencesConfig.pharmacyId.get());
        requestObject.setParam(param);
        BaseRequestBuilder<DepartListRequestObject, DepartListResponseObject> builder = new BaseRequestBuilder<>(requestObject, Configs.DEPART_LIST);
        builder.setCallBack(new BaseNetCallBack<DepartListResponseObject>() {
            @Override
            public void onSuccess(DepartListResponseObject departListResponseObject) {
                // An empty department list starts no staff requests, so every search then shows
                // the empty view.
                for (DepartListResponseParam depart : departListResponseObject.getRecordList()) {
                    getUserByUrl(depart.getDepartId());
                }
            }
        }).send();
    }

    private void getUserByUrl(String id) {
        DepartUserListRequestObject requestObject = new DepartUserListRequestObject();
        DepartUserListRequestParam requestParams = new DepartUserListRequestParam();
        requestParams.setDepartId(id);
        requestObject.setParam(requestParams);
        BaseRequestBuilder<DepartUserListRequestObject, DepartUserListResponseObject> builder = new BaseRequestBuilder<>(requestObject, Configs.DEPART_STUFF_LIST);
        builder.setCallBack(new BaseNetCallBack<DepartUserListResponseObject>() {
            @Override
            public void onSuccess(DepartUserListResponseObject departUserListResponseObject) {
                for (DepartUserListResponseParam user : departUserListResponseObject.getRecordList()) {
                    // allUser is keyed by memberId. A person listed under two departments keeps
                    // one entry and one result row, at the position of their first arrival, but
                    // holds the object from the later reply. The LinkedHashMap keeps arrival
                    // order, so results are listed in the order the departments answered.
                    allUser.put(user.getMemberId(), user);
                }
                // 搜索早于人员到达时, 到达后再列一次
                showResult();
            }
        }).send();
    }
}
