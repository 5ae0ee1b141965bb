/*
 * Loads one member's profile by the "memberid" argument, shows it in a form, and posts edits back
 * to the server. The form starts locked. setTextCanTouch unlocks it, and setTextNoTouch locks it
 * again, which also happens after a successful save from submitDataByUrl. While the form is
 * unlocked, the birthday and card-open date fields open a date picker. The history and health
 * category fields fetch option lists from the server into a checklist dialog, whose choices plus
 * free text are written back into the field.
 */
package com.evlavik.pharmacy.home_work.huiyuan.fragment;

import com.evlavik.pharmacy.Configs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evlavik.model.request.base.RequestBaseObject;
import com.evlavik.model.request.membership.MembershipEditRequestObject;
import com.evlavik.model.request.membership.MembershipEditRequestParam;
import com.evlavik.model.request.membership.MembershipInfoRequestObject;
import com.evlavik.model.request.membership.MembershipInfoRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.model.response.healthcate.HealthcateListResponseObject;
import com.evlavik.model.response.healthcate.HealthcateListResponseParam;
import com.evlavik.model.response.medicalhistory.MedicalhistoryListResponseObject;
import com.evlavik.model.response.medicalhistory.MedicalhistoryListResponseParam;
import com.evlavik.model.response.membership.MembershipInfoResponseObject;
import com.evlavik.model.response.membership.MembershipInfoResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.ScreenUtils;
import com.evlavik.pharmacy.Utils.SeletetimeUtils;
import com.evlavik.pharmacy.Utils.progressUtils;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_work.huiyuan.adapter.SeleteHealthyClassAdapter;
import com.evlavik.pharmacy.home_work.huiyuan.adapter.SeleteHistoryAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * fragment_memshipinfo.xml
 */
public class MemberInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * male_rb/female_rb and vip_rb/normal_rb are two pairs whose checked states encode sex and
     * member type, both when loading and when saving.
     */
    @ViewInject(R.id.male)
    private RadioButton male_rb;
    @ViewInject(R.id.female)
    private RadioButton female_rb;
    @ViewInject(R.id.vip)
    private RadioButton vip_rb;
    @ViewInject(R.id.normal)
    private RadioButton normal_rb;
    @ViewInject(R.id.name)
    private EditText name;
    @ViewInject(R.id.addr)
    private EditText addr;
    @ViewInject(R.id.idcard)
    private EditText idcard;
    @ViewInject(R.id.phone)
    private EditText phone;
    @ViewInject(R.id.qq)
    private EditText qq;
    @ViewInject(R.id.email)
    private EditText email;
    @ViewInject(R.id.history)
    private TextView history;
    @ViewInject(R.id.keyword)
    private EditText keyword;
    @ViewInject(R.id.health_class)
    private TextView health_class;
    @ViewInject(R.id.opentime)
    private TextView opentime;
    @ViewInject(R.id.assistant)
    private TextView assistant;
    @ViewInject(R.id.bir)
    private TextView bir;
    /**
     * Fragment arguments. Their "memberid" keys both the info request and the edit request.
     */
    private Bundle bundle;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_memshipinfo;
    }

    @Override
    protected void initData() {
        // bundle is assigned before getDataByUrl, which reads the member id from it.
        bundle = getArguments();
        getDataByUrl();
    }

    @Override
    protected void updateUI() {


    }

    @Override
    protected void setListener() {
        bir.setOnClickListener(this);
        history.setOnClickListener(this);
        health_class.setOnClickListener(this);
        opentime.setOnClickListener(this);
        // setTextNoTouch runs after the listeners are attached because setOnClickListener makes a
        // view clickable again. In the reverse order, the date and list fields would stay
        // clickable in the locked form.
        setTextNoTouch();
    }

    /**
     * Fetches the member record and on success passes the response's notice object to initinfo.
     * Failure is left to BaseNetCallBack's default onFailure.
     */
    private void getDataByUrl() {
        MembershipInfoRequestObject requestObject = new MembershipInfoRequestObject();
        MembershipInfoRequestParam requestParam = new MembershipInfoRequestParam();
        requestParam.setMemberId(bundle.getString("memberid"));
        requestObject.setParam(requestParam);
        BaseRequestBuilder<MembershipInfoRequestObject, MembershipInfoResponseObject> builder = new BaseRequestBuilder<MembershipInfoRequestObject, MembershipInfoResponseObject>(
                requestObject, Configs.MEMBERSHIPINFO);
        builder.setCallBack(new BaseNetCallBack<MembershipInfoResponseObject>() {

            @Override
            public void onSuccess(MembershipInfoResponseObject responseData) {
                final MembershipInfoResponseParam param = responseData
                        .getNotice();
                initinfo(param);
            }
        }).send();
    }

    /**
     * Copies the profile fields into the form. Sex "0" checks male, "1" checks female, and any
     * other value clears both buttons. Type "0" checks normal and any other value checks vip.
     */
    private void initinfo(MembershipInfoResponseParam param) {
        name.setText(param.getName());
        if (param.getSex().equals("0")) {
            male_rb.setChecked(true);
            female_rb.setChecked(false);
        } else if (param.getSex().equals("1")) {
            male_rb.setChecked(false);
            female_rb.setChecked(true);
        } else {
            male_rb.setChecked(false);
            female_rb.setChecked(false);
        }
        if (param.getType().equals("0")) {
            normal_rb.setChecked(true);
            vip_rb.setChecked(false);
        } else {
            normal_rb.setChecked(false);
            vip_rb.setChecked(true);
        }
        bir.setText(param.getBirthday());
        idcard.setText(param.getIdcardno());
        addr.setText(param.getAddr());
        phone.setText(param.getPhone());
        qq.setText(param.getQq());
        email.setText(param.getEmail());
        history.setText(param.getHistory());
        health_class.setText(param.getHealthCate());
        keyword.setText(param.getKeywords());
        opentime.setText(param.getOpenCardDate());
        // The assistant field is filled from getMemberName. submitDataByUrl does not send it, and
        // setTextCanTouch does not unlock it.
        assistant.setText(param.getMemberName());
    }

    /**
     * 提交信息给服务器
     */
    public void submitDataByUrl() {
        // The loading dialog is shown before the request and dismissed in both onSuccess and
        // onFailure.
        final Dialog dialog = progressUtils.createLoadingDialog(getActivity(), "保存中...");
        dialog.show();
        MembershipEditRequestObject requestObject = new MembershipEditRequestObject();
        MembershipEditRequestParam requestParam = new MembershipEditRequestParam();
        requestParam.setMemberId(bundle.getString("memberid"));
        requestParam.setName(name.getText().toString().trim());
        // Sex is sent as "0" for male, "1" for female and "2" when neither button is checked. The
        // first two match the mapping in initinfo.
        if (male_rb.isChecked()) {
            requestParam.setSex("0");
        } else if (female_rb.isChecked()) {
            requestParam.setSex("1");
        } else {
            requestParam.setSex("2");
        }
        // If neither type button is checked, no type is set on the request.
        if (vip_rb.isChecked()) {
            requestParam.setType("1");
        } else if (normal_rb.isChecked()) {
            requestParam.setType("0");
        }
        // Every text field is trimmed before sending. History and health category go out as built
        // by the selection dialogs, comma separators included.
        requestParam.setBirthday(bir.getText().toString().trim());
        requestParam.setIdcardno(idcard.getText().toString().trim());
        requestParam.setAddr(addr.getText().toString().trim());
        requestParam.setPhone(phone.getText().toString().trim());
        requestParam.setQq(qq.getText().toString().trim());
        requestParam.setEmail(email.getText().toString().trim());
        requestParam.setHistory(history.getText().toString().trim());
        requestParam.setKeywords(keyword.getText().toString().trim());
        requestParam.setHealthCate(health_class.getText().toString().trim());
        requestParam.setOpenCardDate(opentime.getText().toString().trim());
        requestObject.setParam(requestParam);
        BaseRequestBuilder<MembershipEditRequestObject, ResponseBaseObject> builder = new BaseRequestBuilder<MembershipEditRequestObject, ResponseBaseObject>(
                requestObject, Configs.MEMBERSHIPEDIT);
        builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {

            @Override
            public void onSuccess(ResponseBaseObject responseData) {
                // After a save, the form returns to read-only before the success dialog appears.
                setTextNoTouch();
                dialog.dismiss();
                com.evlavik.pharmacy.framework.Dialog dia = new com.evlavik.pharmacy.framework.Dialog(getActivity());
                dia.setMessage("保存成功");
                dia.show();
            }

            @Override
            public void onFailure(ResponseBaseObject responseObject) {
                super.onFailure(responseObject);
                // On failure, the error message from the response is shown as short text before
                // the loading dialog closes.
                showShortText(responseObject.getErrorMsg());
                dialog.dismiss();
            }

        }).send();
    }

    /**
     * 默认情况下,设置不可点击
     */
    public void setTextNoTouch() {
        // TYPE_NULL on the edit texts stops keyboard input and the radio buttons are disabled. The
        // four picker text views stop taking clicks, so onClick cannot open a picker.
        male_rb.setEnabled(false);
        female_rb.setEnabled(false);
        vip_rb.setEnabled(false);
        normal_rb.setEnabled(false);
        name.setInputType(InputType.TYPE_NULL);
        addr.setInputType(InputType.TYPE_NULL);
        idcard.setInputType(InputType.TYPE_NULL);
        phone.setInputType(InputType.TYPE_NULL);
        qq.setInputType(InputType.TYPE_NULL);
        email.setInputType(InputType.TYPE_NULL);
        keyword.setInputType(InputType.TYPE_NULL);
        bir.setClickable(false);
        history.setClickable(false);
        health_class.setClickable(false);
        opentime.setClickable(false);
    }

    /**
     * 编辑的时候打开开关
     */
    public void setTextCanTouch() {
        // Reverses setTextNoTouch. Phone and QQ get the phone input class, the other edit texts
        // get plain text, and the four picker fields become clickable.
        male_rb.setEnabled(true);
        female_rb.setEnabled(true);
        vip_rb.setEnabled(true);
        normal_rb.setEnabled(true);
        name.setInputType(InputType.TYPE_CLASS_TEXT);
        addr.setInputType(InputType.TYPE_CLASS_TEXT);
        idcard.setInputType(InputType.TYPE_CLASS_TEXT);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        qq.setInputType(InputType.TYPE_CLASS_PHONE);
        email.setInputType(InputType.TYPE_CLASS_TEXT);
        keyword.setInputType(InputType.TYPE_CLASS_TEXT);
        bir.setClickable(true);
        history.setClickable(true);
        health_class.setClickable(true);
        opentime.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id. In setListener only the four picker fields are registered with
        // this listener.
        int code = v.getId();
        switch (code) {
            case R.id.history:
                getHistoryList();
                break;
            case R.id.opentime:
                // Opens a date picker and writes the chosen values joined by hyphens as
                // year-month-day with no zero padding, so a day of 5 appears as "5".
                new SeletetimeUtils().getSeleteTime(getActivity(),
                        new SeletetimeUtils.GetSeleteTimeListener() {

                            @Override
                            public void seleteTimeListener(
                                    DatePicker view, int year,
                                    int monthOfYear, int dayOfMonth) {
                                opentime.setText(year + "-"
                                        + monthOfYear + "-" + dayOfMonth);
                            }
                        });
                break;
            case R.id.bir:
                // Works like the open-date picker but writes into the birthday field.
                new SeletetimeUtils().getSeleteTime(getActivity(),
                        new SeletetimeUtils.GetSeleteTimeListener() {

                            @Override
                            public void seleteTimeListener(
                                    DatePicker view, int year,
                                    int monthOfYear, int dayOfMonth) {
                                bir.setText(year + "-" + monthOfYear
                                        + "-" + dayOfMonth);
                            }
                        });
                break;

            case R.id.health_class:
                getHelthyCateList();
                break;
            default:
                break;
        }

    }

    /**
     * Fetches the medical history options with an empty base request, then on success builds a
     * checklist dialog over them.
     */
    private void getHistoryList() {
        final BaseRequestBuilder<RequestBaseObject, MedicalhistoryListResponseObject> builder = new BaseRequestBuilder<RequestBaseObject, MedicalhistoryListResponseObject>(
                new RequestBaseObject(), Configs.MEDICALHISTORYLIST);
        builder.setCallBack(new BaseNetCallBack<MedicalhistoryListResponseObject>() {

            @Override
            public void onSuccess(MedicalhistoryListResponseObject responseData) {
                List<MedicalhistoryListResponseParam> list = responseData
                        .getRecordList();
                final SeleteHistoryAdapter adapter = new SeleteHistoryAdapter(
                        getActivity(),
                        new ArrayList<MedicalhistoryListResponseParam>());
                // The adapter holds the rows and, through getHashMap, a checked state per row
                // index that the confirm button reads.
                adapter.setList(list);
                // Created on each successful response, so every tap of the field builds a fresh
                // adapter and dialog.
                final com.evlavik.pharmacy.framework.Dialog dialog = new com.evlavik.pharmacy.framework.Dialog(getActivity());
                View view = View.inflate(MemberInfoFragment.this.getContext(),
                        R.layout.dialog_history, null);
                WindowManager.LayoutParams layoutParams = dialog
                        .getWindow().getAttributes();
                // The window is sized 280 by 380 dp, converted to pixels by ScreenUtils.dp2px,
                // before the content is set and the dialog is shown.
                layoutParams.width = ScreenUtils
                        .dp2px(getActivity(), 280);
                layoutParams.height = ScreenUtils
                        .dp2px(getActivity(), 380);
                dialog.getWindow().setAttributes(layoutParams);
                final ListView listview = (ListView) view
                        .findViewById(R.id.list);
                final TextView sure = (TextView) view.findViewById(R.id.sure);
                final TextView cancel = (TextView) view
                        .findViewById(R.id.cancel);
                final EditText edit = (EditText) view.findViewById(R.id.edit);
                listview.setAdapter(adapter);
                dialog.setContentView(view);
                sure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Rebuilds the history text from scratch: each checked row adds its name
                        // and a comma in row order, then the trimmed free text follows. With rows
                        // A, B, C, rows 0 and 2 checked and free text "x", the result is "A,C,x".
                        // With empty free text it is "A,C,".
                        history.setText("");
                        HashMap<Integer, Boolean> isSelected = adapter
                                .getHashMap();
                        List<MedicalhistoryListResponseParam> list = adapter
                                .getList();
                        // The loop runs over the map's size and unboxes each entry. So the map
                        // must hold an entry for every index from 0 to its size minus one, and the
                        // list must be at least that long.
                        for (int i = 0; i < isSelected.size(); i++) {
                            if (isSelected.get(i)) {
                                history.append(list.get(i).getName() + ",");
                            }
                        }
                        history.append(edit.getText().toString().trim());
                        dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cancel closes the dialog and leaves the field text as it was.
                        dialog.dismiss();
                    }
                });
                // The dialog appears only inside onSuccess, so a failed request shows no
                // checklist.
                dialog.show();
            }
        }).send();

    }

    /**
     * Follows the same flow as getHistoryList, but with the health category list and the same
     * dialog_history layout. Confirmed choices go into health_class.
     */
    private void getHelthyCateList() {
        final BaseRequestBuilder<RequestBaseObject, HealthcateListResponseObject> builder = new BaseRequestBuilder<RequestBaseObject, HealthcateListResponseObject>(
                new RequestBaseObject(), Configs.HEALTHCATELIST);
        builder.setCallBack(new BaseNetCallBack<HealthcateListResponseObject>() {

            @Override
            public void onSuccess(HealthcateListResponseObject responseData) {
                List<HealthcateListResponseParam> list = responseData
                        .getRecordList();
                final SeleteHealthyClassAdapter adapter = new SeleteHealthyClassAdapter(
                        getActivity(),
                        new ArrayList<HealthcateListResponseParam>());
                List<HealthcateListResponseParam> recordList = responseData
                        .getRecordList();
                adapter.setList(list);
                final com.evlavik.pharmacy.framework.Dialog dialog = new com.evlavik.pharmacy.framework.Dialog(getActivity());
                View view = View.inflate(MemberInfoFragment.this.getContext(),
                        R.layout.dialog_history, null);
                WindowManager.LayoutParams layoutParams = dialog
                        .getWindow().getAttributes();
                layoutParams.width = ScreenUtils
                        .dp2px(getActivity(), 280);
                layoutParams.height = ScreenUtils
                        .dp2px(getActivity(), 380);
                dialog.getWindow().setAttributes(layoutParams);
                final ListView listview = (ListView) view
                        .findViewById(R.id.list);
                final TextView sure = (TextView) view.findViewById(R.id.sure);
                final TextView cancel = (TextView) view
                        .findViewById(R.id.cancel);
                final EditText edit = (EditText) view.findViewById(R.id.edit);
                listview.setAdapter(adapter);
                dialog.setContentView(view);
                sure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Built the same way as the history text: each checked name followed by a
                        // comma, then the trimmed free text. The same index-key rule holds for the
                        // selection map.
                        health_class.setText("");
                        HashMap<Integer, Boolean> isSelected = adapter
                                .getHashMap();
                        List<HealthcateListResponseParam> list = adapter
                                .getList();
                        for (int i = 0; i < isSelected.size(); i++) {
                            if (isSelected.get(i)) {
                                health_class.append(list.get(i).getName() + ",");
                            }
                        }
                        health_class.append(edit.getText().toString().trim());
                        dialog.dismiss();
                    }
                });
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
