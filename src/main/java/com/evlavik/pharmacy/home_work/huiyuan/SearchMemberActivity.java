/*
 * Builds the member search form and passes its values to ResultMemberActivity. The assistant label
 * shows a name from the launching extras, or the stored user name when there are no extras, and
 * the search sends the member id from that same source. Tapping the history field fetches the
 * medical history list and shows it in a dialog of checkable entries plus a free-text box, and the
 * dialog writes the choices back into the field. The open-time field uses a date picker.
 */
package com.evlavik.pharmacy.home_work.huiyuan;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.base.RequestBaseObject;
import com.evlavik.model.response.medicalhistory.MedicalhistoryListResponseObject;
import com.evlavik.model.response.medicalhistory.MedicalhistoryListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.ScreenUtils;
import com.evlavik.pharmacy.Utils.SeletetimeUtils;
import com.evlavik.pharmacy.framework.Dialog;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.home_work.huiyuan.adapter.SeleteHistoryAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchMemberActivity extends BaseTitleActivity implements View.OnClickListener{

    @ViewInject(R.id.name)private EditText name;
    @ViewInject(R.id.opentime)private TextView opentime;
    @ViewInject(R.id.history)private TextView history;
    @ViewInject(R.id.assistant)private TextView assistant;
    @ViewInject(R.id.sure)private TextView sure;

    @Override
    protected int getTitleText() {
        return R.string.search_condition;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_member_name;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The extras are kept in a field here so that onClick can later send the member id that
        // matches the name shown.
        bundle = getIntent().getExtras();
        history.setOnClickListener(this);
        opentime.setOnClickListener(this);
        sure.setOnClickListener(this);
        // With extras, the label shows membername (empty if that key is absent); without extras,
        // it falls back to the stored user name.
        if(bundle != null){
            assistant.setText(bundle.getString("membername", ""));
        }else{
            assistant.setText(PreferencesConfig.name.get());
        }
    }

    @Override
    public void onClick(View v) {
        int code = v.getId();
        switch (code){
            case R.id.sure:
                Intent intent = new Intent(mActivity,ResultMemberActivity.class);
                Bundle bundle = new Bundle();
                // ResultMemberActivity reads name, history, assistant and opentime under these keys.
                bundle.putString("name",name.getText().toString());
                bundle.putString("history",history.getText().toString());
                // The local bundle shadows the field, so this.bundle refers to the launching
                // extras, and the id chosen matches the name shown in the assistant label.
                if(this.bundle != null){
                    bundle.putString("assistant", this.bundle.getString("memberid", ""));
                }else{
                    bundle.putString("assistant", PreferencesConfig.memberId.get());
                }
                bundle.putString("opentime",opentime.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.history:
                getHistoryList();
                break;
            case R.id.opentime:
                new SeletetimeUtils().getSeleteTime(mActivity, new SeletetimeUtils.GetSeleteTimeListener() {

                    @Override
                    public void seleteTimeListener(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Same unpadded year-month-day text as the consumption search, so month 3
                        // and day 5 appear as "-3-5".
                        opentime.setText(year+"-"+monthOfYear+"-"+dayOfMonth);
                    }
                });
                break;
        }
    }
    /**
     * The launching extras, or null when the screen was opened without any; assigned in
     * setListener.
     */
    private Bundle bundle;
    /**
     * Requests the medical history list with an empty base request. The dialog is built only
     * inside onSuccess, so it never appears for a failed call.
     */
    private void getHistoryList() {
        BaseRequestBuilder<RequestBaseObject,MedicalhistoryListResponseObject> builder = new BaseRequestBuilder<RequestBaseObject,MedicalhistoryListResponseObject>(new RequestBaseObject(), Configs.MEDICALHISTORYLIST);
        builder.setCallBack(new BaseNetCallBack<MedicalhistoryListResponseObject>() {

            @Override
            public void onSuccess(MedicalhistoryListResponseObject responseData) {
                List<MedicalhistoryListResponseParam> list = responseData.getRecordList();
                // A new adapter and dialog are created on every tap, so each opening starts from
                // the adapter's initial state instead of earlier choices.
                final SeleteHistoryAdapter adapter = new SeleteHistoryAdapter(mActivity,new ArrayList<MedicalhistoryListResponseParam>());
                adapter.setList(list);
                final Dialog dialog = new Dialog(mActivity);
                final View view = View.inflate(mActivity, R.layout.dialog_history, null);
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // Fixed at 280 by 380 dp, converted to pixels for the current screen density.
                params.width = ScreenUtils.dp2px(mActivity,280);
                params.height = ScreenUtils.dp2px(mActivity,380);
                dialog.getWindow().setAttributes(params);
                ListView listview = (ListView) view.findViewById(R.id.list);
                TextView sure = (TextView) view.findViewById(R.id.sure);
                TextView cancel = (TextView) view.findViewById(R.id.cancel);
                final EditText edit = (EditText) view.findViewById(R.id.edit);
                listview.setAdapter(adapter);
                dialog.setContentView(view);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is cleared first, so the dialog's choices replace any earlier
                        // text instead of adding to it.
                        history.setText("");
                        HashMap<Integer,Boolean> isSelected = adapter.getHashMap();
                        List<MedicalhistoryListResponseParam> list = adapter.getList();
                        // Walks the selection map by index from 0 to size - 1, matching list
                        // positions. Each checked name is followed by a comma and the typed text
                        // goes last. Checking A and B and typing C gives "A,B,C", while typing
                        // nothing leaves "A,B,".
                        for(int i = 0;i<isSelected.size();i++){
                            if(isSelected.get(i)){
                                history.append(list.get(i).getName() + ",");
                            }
                        }
                        history.append(edit.getText().toString().trim());
                        dialog.dismiss();
                    }
                });
                // Cancel closes the dialog and keeps the field's previous text.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }).send();
    }
}
