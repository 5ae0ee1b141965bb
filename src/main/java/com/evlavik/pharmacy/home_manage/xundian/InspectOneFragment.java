/*
 * Collects the first step of an inspection: a store picked through SelectDianActivity, and a start
 * and an end time. Each time is entered as a date picker followed by an hour and minute dialog.
 * All values live in three TextViews, except the department id, which is stored from the store
 * picker's result. checkParamsFormat lets the hosting activity refuse to move on until all three
 * fields hold text.
 */
package com.evlavik.pharmacy.home_manage.xundian;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SeletetimeUtils;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 巡店一级界面
 */

public class InspectOneFragment extends BaseFragment {



    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.start_time)
    private TextView start_time;
    @ViewInject(R.id.end_time)
    private TextView end_time;
    private String endtime;

    /**
     * Returns the text shown in the field rather than a stored value, so the result is whatever
     * the date and time dialogs wrote there, trimmed.
     */
    public String getEndtime() {
        return end_time.getText().toString().trim();
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getStarttime() {
        return start_time.getText().toString().trim();
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }
    private String starttime;

    /**
     * Null until onActivityResult accepts a store selection.
     */
    public String getDepartid() {
        return departid;
    }

    public void setDepartid(String departid) {
        this.departid = departid;
    }

    private String departid;
    /**
     * Sent with the store picker request; a reply is used only if it carries this code and the
     * result code below.
     */
    private  final  static  int REQUEST_SELETEDIAN_CODE = 1;
    private  final  static  int RESULT_SELETE_DEPART = 2;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inspect_one;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListener() {
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment so the result comes back to this fragment's
                // onActivityResult.
                Intent intent = new Intent(getActivity(), SelectDianActivity.class);
                startActivityForResult(intent, REQUEST_SELETEDIAN_CODE);
            }
        });
        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SeletetimeUtils().getSeleteTime(getActivity(), new SeletetimeUtils.GetSeleteTimeListener() {
                    @Override
                    public void seleteTimeListener(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Writes the unpadded date first, replacing any earlier text, then opens
                        // the time dialog, which appends to it.
                        start_time.setText(year+"-"+monthOfYear+"-" +dayOfMonth);
                        dateTimePicKDialog(getActivity(),start_time);
                    }
                });
            }
        });
        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SeletetimeUtils().getSeleteTime(getActivity(), new SeletetimeUtils.GetSeleteTimeListener() {
                    @Override
                    public void seleteTimeListener(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        end_time.setText(year+"-"+monthOfYear+"-" +dayOfMonth);
                        dateTimePicKDialog(getActivity(),end_time);
                    }
                });
            }
        });
    }

    /**
     * 时间选择 对话框
     * @param context
     * @param tv_time
     */
    public  void dateTimePicKDialog(Context context, final TextView tv_time) {
        // The pickers span 0 to 23 and 0 to 59 and start at 12:30. Blocking descendant focus keeps
        // their inner text field from taking focus, so values are chosen by scrolling.
        final LinearLayout dateTimeLayout = (LinearLayout) View.inflate(context, R.layout.dialog_seletetime,null);
        final NumberPicker hourPicker = (NumberPicker) dateTimeLayout
                .findViewById(R.id.hourpicker);
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final NumberPicker minutePicker = (NumberPicker) dateTimeLayout
                .findViewById(R.id.minuteicker);
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        hourPicker.setValue(12);
        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        minutePicker.setValue(30);
        // It cannot be cancelled and has only the confirm button, so a picked date is always
        // followed by a time.
        new AlertDialog.Builder(context).setTitle("请选择时间:")
                .setView(dateTimeLayout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 以下是实现时分拼接
                        StringBuffer sb = new StringBuffer();
                        String hour=null;  // 小时
                        // Pads each value to two digits with a fixed :00 for seconds; for example,
                        // hour 9 and minute 5 give " 09:05:00".
                        if(hourPicker.getValue()<10){
                            hour = "0"+ hourPicker.getValue();
                        }else{
                            hour = hourPicker.getValue()+"";
                        }
                        String min=null;  // 分钟
                        if(minutePicker.getValue()<10){
                            min = "0"+ minutePicker.getValue();
                        }else{
                            min = minutePicker.getValue()+"";
                        }

                        sb.append(" ").append(hour).append(":").append(min).append(":00");
                        // Appends rather than sets, so the date written before the dialog opened
                        // stays in front of the time.
                        tv_time.append(sb);
                    }
                }).setCancelable(false).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent returns early; after that both codes must match before the name and id
        // extras are read.
        if (null == data) {
            return;
        }
        if (resultCode == RESULT_SELETE_DEPART &&requestCode == REQUEST_SELETEDIAN_CODE) {
            name.setText(data.getExtras().getString("name"));
            setDepartid(data.getExtras().getString("id"));
        }
    }

    /**
     * Checks the fields in order, toasts a message for the first empty one only and returns false;
     * text made only of whitespace counts as empty because of trim.
     */
    public boolean checkParamsFormat(){
        if(TextUtils.isEmpty(name.getText().toString().trim())){
            showShortText(R.string.select_shop);
            return  false;
        }else if (TextUtils.isEmpty(start_time.getText().toString().trim())){
            showShortText(R.string.select_come_time);
            return  false;
        }
        else if (TextUtils.isEmpty(end_time.getText().toString().trim())){
            showShortText(R.string.select_go_time);
            return  false;
        }
        return  true;
    }
}
