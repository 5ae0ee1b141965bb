/*
 * Lets the user pick colleagues from an expandable contact list grouped by department and returns
 * the picks to the caller. The intent sets single or multi selection and a type string that goes
 * with each department staff request. Data comes from the first source that has it: the list saved
 * at the last confirm, then a fresh copy of the shared directory in DataBufferHelper, then the
 * network. The network path is one department-list request followed by one staff request per
 * department, and each reply refreshes the adapter. Confirming returns the selected beans under
 * SELECT_STUFF with result code 1 and saves the adapter's data, so the next opening restores the
 * same check state.
 */
package com.evlavik.pharmacy.im;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.model.request.pharmacy.DepartListRequestObject;
import com.evlavik.model.request.pharmacy.DepartListRequestParam;
import com.evlavik.model.request.userInfo.DepartUserListRequestObject;
import com.evlavik.model.request.userInfo.DepartUserListRequestParam;
import com.evlavik.model.response.userinfo.DepartUserListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.LayoutUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.im.adapter.ContactExpandAdapter;
import com.evlavik.pharmacy.im.bean.DepartListResponseBean;
import com.evlavik.pharmacy.im.bean.DepartListResponseParamBean;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseBean;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactActivity extends BaseTitleActivity implements View.OnClickListener {

    private HashMap<String, List<DepartUserListResponseParam>> hashMap = new HashMap<>();
    @ViewInject(R.id.elv_contact_activity)
    private ExpandableListView exp_contactView;

    @ViewInject(R.id.tv_arrow_activityContact)
    private ImageView tv_arrow;
    @ViewInject(R.id.tv_selectUser_activityContact)
    private TextView tv_selectUser;
    @ViewInject(R.id.ll_select_activityContact)
    private View ll_select;
    private ContactExpandAdapter contactExpandAdapter;
    /**
     * Flipped by taps on the selection row and passed straight to setSingleLine.
     */
    private boolean isExpand = false;
    /**
     * Sent as the type field of every department staff request; it stays "0" unless the intent
     * supplies one under TYPE.
     */
    private String type = "0";


    public static final String DATA = "data";
    public static String SELECT_TYPE = "selectType";
    public static String SELECT_STUFF = "SELECT_STUFF";

    public static String TYPE = "type";


    @Override
    protected int getTitleText() {
        return R.string.lianxiren;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initView() {
        super.initView();
        contactExpandAdapter = new ContactExpandAdapter(this);
        if (this.getIntent() != null && this.getIntent().getStringExtra(TYPE) != null) {
            type = this.getIntent().getStringExtra(TYPE);
        }
        // Multi selection is used only when the SELECT_TYPE extra equals the multi ordinal. A
        // missing extra reads as 1, and every other value falls through to single.
        if (this.getIntent() != null && ContactExpandAdapter.SelectType.multi.ordinal() == this.getIntent().getIntExtra(SELECT_TYPE, 1)) {
            contactExpandAdapter.selectType(ContactExpandAdapter.SelectType.multi);
        } else {
            contactExpandAdapter.selectType(ContactExpandAdapter.SelectType.single);
        }
        contactExpandAdapter.getGroup(0);
        exp_contactView.setAdapter(contactExpandAdapter);

        TextView textView = new TextView(this);
        textView.setText("确定");
        textView.setTextSize(20f);
        textView.setTextColor(mActivity.getResources().getColor(R.color.white));
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = LayoutUtils.dip2px(10f);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<DepartUserListResponseParamBean> selectList = contactExpandAdapter.getSelectList();
                // The self-pick check applies only when the intent action is "1" and exactly one
                // person is chosen. With two or more picks, including oneself passes.
                if(selectList.size() == 1
                        && getIntent().getAction() != null && getIntent().getAction().equals("1")
                        && selectList.get(0).getMemberId().equals(
                        PreferencesConfig.memberId.get())){
                    Toast.makeText(mActivity,"不能选择自己",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(SELECT_STUFF, (Serializable) selectList);
                // Saving the adapter's beans, with their check flags, makes initData prefer them
                // the next time this screen opens, so the previous selection reappears.
                DataBufferHelper.getInstance().setList(contactExpandAdapter.getData());
                mActivity.setResult(1, intent);
                mActivity.finish();
            }
        });
        setRightTitleView(textView, layoutParams);


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        hashMap.clear();
        // A non-empty saved list wins over the shared directory; an empty one counts as absent.
        if (DataBufferHelper.getInstance().getList() != null && DataBufferHelper.getInstance().getList().size() > 0) {
            contactExpandAdapter.setData(DataBufferHelper.getInstance().getList());
        } else {
            // getContactData returns a fresh copy whose check flags come from the selected-user
            // list. It returns null until DataBufferHelper has the staff of every department.
            if (DataBufferHelper.getInstance().getContactData() != null) {
                contactExpandAdapter.setData(DataBufferHelper.getInstance().getContactData());
            } else {
                Log.i("wyywww", "contact77777777");

                // The fallback when nothing is buffered: fetch the departments of the current
                // pharmacy, then their staff in getStuff. Data loaded here is shown but not stored
                // in DataBufferHelper until the user confirms.
                DepartListRequestObject request = new DepartListRequestObject();
                DepartListRequestParam param = new DepartListRequestParam();
                param.setPharmacyId(PreferencesConfig.pharmacyId.get());
                request.setParam(param);
                BaseRequestBuilder<DepartListRequestObject, DepartListResponseBean> builder = new
                        BaseRequestBuilder<>(request, Configs.DEPART_LIST);
                builder.setCallBack(new BaseNetCallBack<DepartListResponseBean>() {
                    @Override
                    public void onSuccess(DepartListResponseBean departListResponseObject) {
                        getStuff(departListResponseObject);
                    }
                }).send();
            }
        }
    }

    /**
     * Sends one staff request per department without waiting for earlier replies. Each reply fills
     * in its own department and hands the whole recordList to the adapter again, so the list grows
     * as replies arrive, in whatever order they come. This method has not yet set a user list on
     * departments whose reply is still pending.
     */
    private void getStuff(final DepartListResponseBean departListResponseObject) {
        final List<DepartListResponseParamBean> recordList = departListResponseObject.getRecordList();
        for (final DepartListResponseParamBean bean : recordList) {
            DepartUserListRequestObject requestObject = new DepartUserListRequestObject();
            DepartUserListRequestParam departUserParam = new DepartUserListRequestParam();
            departUserParam.setDepartId(bean.getDepartId());
            // Unlike DataBufferHelper.getStuff, this request carries the activity's type.
            departUserParam.setType(type);
            requestObject.setParam(departUserParam);
            Log.i("wyywww", "contact888888888");

            BaseRequestBuilder<DepartUserListRequestObject, DepartUserListResponseBean> builder = new BaseRequestBuilder<>(requestObject, Configs.DEPART_STUFF_LIST);

            builder.setCallBack(new BaseNetCallBack<DepartUserListResponseBean>() {
                @Override
                public void onSuccess(DepartUserListResponseBean departUserObject) {
                    bean.setUserList(departUserObject.getRecordList());
                    contactExpandAdapter.setData(recordList);
                }
            }).send();

        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        ll_select.setOnClickListener(this);

        // Each check change in the adapter rewrites the summary line from the current selection.
        contactExpandAdapter.setOnClickUserListener(new ContactExpandAdapter.OnClickUserListener() {
            @Override
            public void onUserChange() {
                tv_selectUser.setText(createSelectPersonText(contactExpandAdapter.getSelectList()));
            }
        });

    }

    /**
     * Puts a semicolon after every name: picks Li and Wang give "Li;Wang;", and an empty selection
     * gives an empty string.
     */
    private String createSelectPersonText(List<DepartUserListResponseParamBean> selectList) {
        ArrayList<String> strings = new ArrayList<>();
        StringBuilder stringBuffer = new StringBuilder();
        for (DepartUserListResponseParamBean bean : selectList) {
            strings.add(bean.getMemberId());
            stringBuffer.append(bean.getName() + ";");
        }
        return stringBuffer.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_activityContact:
                // Each tap flips the flag: the first tap switches the summary to single-line mode,
                // and the next one restores multi-line.
                isExpand = !isExpand;
                tv_selectUser.setSingleLine(isExpand);
                break;
        }
    }
}
