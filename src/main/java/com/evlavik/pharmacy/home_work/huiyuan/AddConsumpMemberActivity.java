/*
 * Edits or creates one member consumption record. initData reads the launch extras: a "type" of
 * "edit" also fills the form from a serialized ConsumptionListResponseParam and keeps its record
 * id and member id, while any other type leaves the form empty. The confirm button validates the
 * date and price, then sends an update or an add request depending on type. On success each
 * request sets its own result code (edit mode also returns the entered values) and closes the
 * screen. The date field opens a picker and writes the chosen date back as text.
 */
package com.evlavik.pharmacy.home_work.huiyuan;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evlavik.model.request.consumption.ConsumptionAddRequestObject;
import com.evlavik.model.request.consumption.ConsumptionAddRequestParam;
import com.evlavik.model.request.consumption.UpdateConsumptionRequestObject;
import com.evlavik.model.request.consumption.UpdateConsumptionRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.model.response.consumption.ConsumptionListResponseParam;
import com.evlavik.model.response.consumption.UpdateConsumptionResponseObject;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SeletetimeUtils;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_manage.KeyBoardAutoDownActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 新增或编辑会员消费记录
 */
public class AddConsumpMemberActivity extends KeyBoardAutoDownActivity {

    /**
     * Result code set after a successful update; it is sent together with the edited field values.
     */
    private static final int RESULT_EDIT_CODE = 2;
    /**
     * Result code set after a successful add; unlike the edit result, its extras carry no record
     * fields.
     */
    private static final int RESULT_ADD_CODE = 3;

    @ViewInject(R.id.time)
    private TextView time;  //购买时间
    @ViewInject(R.id.content)
    private TextView content; //商品名称
    @ViewInject(R.id.price)
    private TextView price;  //购买价格
    @ViewInject(R.id.peroid)
    private TextView peroid;  //服用周期
    @ViewInject(R.id.disease)
    private TextView disease; //基础疾病
    @ViewInject(R.id.sure)
    private TextView sure; //确定

    /**
     * Holds the launch extra "type". Only "edit" switches to update mode; every other value, "add"
     * included, is sent as a new record on confirm.
     */
    private String type = ""; //是编辑还是新建
    /**
     * Consumption record id and owning member id; both are filled only in edit mode and sent with
     * the update request.
     */
    private String recoedid = "";
    private String memberid = "";

    @Override
    protected int getTitleText() {
        return R.string.add_newmember;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_newmember;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");
        if(type.equals("edit")){
            setTitle("编辑消费记录");
            ConsumptionListResponseParam param = (ConsumptionListResponseParam) bundle.getSerializable("param");
            time.setText(param.getBuyDate());
            content.setText(param.getContent());
            // The amount becomes text by concatenating an empty string, so setText receives a
            // CharSequence whatever numeric type getMoney returns.
            price.setText(param.getMoney()+"");
            peroid.setText(param.getTakingCircle());
            disease.setText(param.getDisease());
            recoedid = param.getConsumptionId();
            // In edit mode the member id comes from the extras here; add mode instead reads it
            // from the intent at submit time.
            memberid = bundle.getString("memberid");
        }else if(type.equals("add")){

        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is sent until checkInfoFormat passes, which also guarantees the price
                // text parses as a double in both request builders.
                if (checkInfoFormat()) {
                    if(type.equals("edit")){
                        EditDataByUrl();
                    }else{
                        submitDataByUrl();
                    }

                }
            }
        });
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SeletetimeUtils().getSeleteTime(mActivity, new SeletetimeUtils.GetSeleteTimeListener() {
                    @Override
                    public void seleteTimeListener(DatePicker v, int year, int monthOfYear, int dayOfMonth) {
                        // The parts are joined with "-" and no zero padding, so single-digit
                        // months and days stay one digit; values are written exactly as the picker
                        // delivers them.
                        time.setText(year+"-"+monthOfYear+"-"+dayOfMonth);
                    }
                });
            }
        });
    }

    /**
     * Checks in a fixed order and shows a toast for the first problem only: missing date, empty
     * price, then price format. The pattern must match the whole trimmed text, so "12", "12.",
     * "12.5" and ".5" pass, while "-3", "1,5" and "1.2.3" fail. Content, period and disease may be
     * left empty.
     */
    private boolean checkInfoFormat(){
        boolean isRight = false;
        if (TextUtils.isEmpty(time.getText().toString())) {
            showShortText("请选择购买日期");
        }  else if(TextUtils.isEmpty(price.getText().toString())){
            showShortText("购买价格不能为空");
        }  else if(!price.getText().toString().trim().matches("\\d+(\\.\\d*)?|\\.\\d+")){
            showShortText("请填写正确的购买价格");
        } else {
            isRight =  true;
        }
        return isRight;
    }

    private void submitDataByUrl(){
        ConsumptionAddRequestObject requestObject = new ConsumptionAddRequestObject();
        ConsumptionAddRequestParam requestParam = new ConsumptionAddRequestParam();
        requestParam.setBuyDate(time.getText().toString().trim());
        requestParam.setContent(content.getText().toString().trim());
        // Add mode takes the member id straight from the launching intent; the memberid field
        // stays empty on this path.
        requestParam.setMemberId(getIntent().getStringExtra("memberid"));
        // Parsing cannot fail here because checkInfoFormat already matched this same trimmed text
        // against the numeric pattern.
        requestParam.setMoney(Double.parseDouble(price.getText().toString().trim()));
        requestParam.setTakingCircle(peroid.getText().toString().trim());
        requestParam.setDisease(disease.getText().toString().trim());
        requestObject.setParam(requestParam);
        BaseRequestBuilder<ConsumptionAddRequestObject,ResponseBaseObject> builder = new BaseRequestBuilder<>(requestObject, Configs.CONSUMPTIONADD);
        builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
            @Override
            public void onSuccess(ResponseBaseObject responseData) {
                showShortText("新增成功");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("hehe","hehe");
                intent.putExtras(bundle);
                // Closing with RESULT_ADD_CODE marks a completed add; the bundle holds no record
                // data.
                setResult(RESULT_ADD_CODE,intent);
                finish();
            }
        }).send();
    }

    private void EditDataByUrl(){
        UpdateConsumptionRequestObject requestObject = new UpdateConsumptionRequestObject();
        UpdateConsumptionRequestParam requestParam = new UpdateConsumptionRequestParam();
        requestParam.setBuyDate(time.getText().toString().trim());
        requestParam.setContent(content.getText().toString().trim());
        requestParam.setMemberId(memberid);
        requestParam.setMoney(Double.parseDouble(price.getText().toString().trim()));
        requestParam.setTakingCircle(peroid.getText().toString().trim());
        requestParam.setDisease(disease.getText().toString().trim());
        // The record id ties the update to the existing record loaded in initData.
        requestParam.setRecordId(recoedid);
        requestObject.setParam(requestParam);
        BaseRequestBuilder<UpdateConsumptionRequestObject,UpdateConsumptionResponseObject> builder = new BaseRequestBuilder<>(requestObject, Configs.UPDATECONSUMPTION);
        builder.setCallBack(new BaseNetCallBack<UpdateConsumptionResponseObject>() {
            @Override
            public void onSuccess(UpdateConsumptionResponseObject responseData) {
                showShortText("修改成功");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Returns the values as currently shown, untrimmed, with price converted to a
                // double; the request above sent trimmed copies.
                bundle.putString("time",time.getText().toString());
                bundle.putString("content",content.getText().toString());
                bundle.putDouble("price",Double.parseDouble(price.getText().toString()));
                bundle.putString("peroid",peroid.getText().toString());
                bundle.putString("disease",disease.getText().toString());
                intent.putExtras(bundle);
                setResult(RESULT_EDIT_CODE,intent);
                finish();
            }
        }).send();
    }

}
