/*
 * Collects search criteria for approvals and forwards them to ResultShenpiActivity: a role choice
 * (shenqing or shenpi), one or more people, and a start and end date. Tapping the name field opens
 * ContactActivity in multi-select mode, but only after a role is checked. onActivityResult turns
 * the returned selection into member ids and a comma-joined name string. The two date fields are
 * filled through SeletetimeUtils pickers. Pressing sure runs checkInfoFormat; if it passes, type,
 * dates and member ids go into a Bundle for the result screen.
 */
package com.evlavik.pharmacy.home_manage.shenpi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SeletetimeUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.im.ContactActivity;
import com.evlavik.pharmacy.im.DataBufferHelper;
import com.evlavik.pharmacy.im.adapter.ContactExpandAdapter;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询审批界面
 */
public class SearchShenpiActivity extends BaseTitleActivity implements View.OnClickListener{
    /**
     * Request code for the multi-select contact picker; onActivityResult accepts a selection only
     * when this code comes back together with result code 1.
     */
    private static final int REQUEST_CONTACT_MUTIL = 2;
    @ViewInject(R.id.shenqing)
    private RadioButton shenqing;
    @ViewInject(R.id.shenpi)
    private RadioButton shenpi;
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.start_time)
    private TextView start_time;
    @ViewInject(R.id.end_time)
    private TextView end_time;
    @ViewInject(R.id.sure)
    private TextView sure;
    /**
     * Member ids of the picked contacts, in the same order as the names shown in the name field;
     * it is rebuilt on each picker result and sent as "memberlist".
     */
    ArrayList<String> list=new ArrayList<>();
    @Override
    protected int getTitleText() {
        return R.string.search_condition;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchshenpi;
    }

    @Override
    protected void setListener() {
        super.setListener();
        name.setOnClickListener(this);
        start_time.setOnClickListener(this);
        end_time.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int code = v.getId();
        switch (code) {
            case R.id.name:
                // A role must be chosen before people can be picked, so with neither radio button
                // checked only a toast is shown and no picker opens.
                if (!shenqing.isChecked() && !shenpi.isChecked()) {
                    showShortText(R.string.select_notice_type);
                } else {
                    Intent intent = new Intent(mActivity, ContactActivity.class);
                    intent.putExtra(ContactActivity.SELECT_TYPE, ContactExpandAdapter.SelectType.multi.ordinal());
                    startActivityForResult(intent, REQUEST_CONTACT_MUTIL);
                }
                break;
            case R.id.start_time:
                new SeletetimeUtils().getSeleteTime(mActivity, new SeletetimeUtils.GetSeleteTimeListener() {
                    @Override
                    public void seleteTimeListener(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The date is written exactly as the callback passes it, with no offset or
                        // zero padding, so a callback of (2020, 3, 5) shows "2020-3-5".
                        start_time.setText(year+"-"+monthOfYear+"-"+dayOfMonth);

                    }
                });
                break;
            case R.id.end_time:
                new SeletetimeUtils().getSeleteTime(mActivity, new SeletetimeUtils.GetSeleteTimeListener() {
                    @Override
                    public void seleteTimeListener(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        end_time.setText(year+"-"+monthOfYear+"-"+dayOfMonth);

                    }
                });
                break;
            case R.id.sure:
                if(checkInfoFormat()) {
                    Intent intent=new Intent(mActivity,ResultShenpiActivity.class);
                    Bundle bundle=new Bundle();
                    // type is "1" when shenqing is checked and "0" when shenpi is checked; with
                    // neither checked, no "type" key is put in the bundle.
                    if(shenqing.isChecked()){
                        bundle.putString("type","1");
                    }else if(shenpi.isChecked()){
                        bundle.putString("type","0");
                    }
                    // Both dates are passed as the text shown; the start date is never compared
                    // with the end date.
                    bundle.putString("starttime", start_time.getText().toString().trim());
                    bundle.putString("endtime", end_time.getText().toString().trim());
                    bundle.putStringArrayList("memberlist",list);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }
    /**
     * 获取参与验证方信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can return no Intent, so nothing is changed in that case.
        if (null == data) return;
        // Clearing the id list and the name text first makes a new selection replace the old one.
        // Each name gets a trailing comma, so picking A then B shows "A,B,".
        if (resultCode == 1 && (requestCode == REQUEST_CONTACT_MUTIL)) {
            list.clear();
            name.setText("");
            List<DepartUserListResponseParamBean> selectList = (List<DepartUserListResponseParamBean>) data.getSerializableExtra(ContactActivity.SELECT_STUFF);
            for (int i = 0; i < selectList.size(); i++) {
                list.add(selectList.get(i).getMemberId());
                name.append(selectList.get(i).getName()+",");
            }
        }
    }
    /**
     * 核查输入项
     * @return
     */
    private boolean checkInfoFormat() {
        // Only the name text is trimmed before the emptiness check; the date fields are checked
        // untrimmed and trimmed later, when packed into the bundle.
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            showShortText(R.string.hint_input_name);
            return false;
        } else if (TextUtils.isEmpty(start_time.getText().toString())) {
            showShortText(R.string.hint_start_data);
            return false;
        }else if (TextUtils.isEmpty(end_time.getText().toString())) {
            showShortText(R.string.hint_end_data);
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the list held by the DataBufferHelper singleton to null when this screen is
        // destroyed.
        DataBufferHelper.getInstance().setList(null);
    }
}
