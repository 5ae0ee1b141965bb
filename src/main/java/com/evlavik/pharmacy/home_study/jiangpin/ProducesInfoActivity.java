/*
 * Shows one exchangeable product, passed in the intent extras as "info", lets the user pick a
 * quantity and submits an exchange to Configs.EXCHANGEADD. initData first requests the user's
 * remaining points from Configs.STUDYINFO into myjifen, then fills the title, image and point
 * labels from the product. The plus and remove buttons change count and the total in need_buy. The
 * sure button compares count times the product's points with myjifen and either reports a
 * shortfall or asks for confirmation before submitting. myjifen stays 0 until the points response
 * arrives.
 */
package com.evlavik.pharmacy.home_study.jiangpin;

import com.evlavik.pharmacy.Configs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.model.request.base.RequestBaseObject;
import com.evlavik.model.request.products.ExchangeAddRequestObject;
import com.evlavik.model.request.products.ExchangeAddRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.model.response.integral.StudyInfoResponseObject;
import com.evlavik.model.response.products.ProductsListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.framework.Dialog;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.lidroid.xutils.view.annotation.ViewInject;

/***
 * 礼品信息
 */
public class ProducesInfoActivity extends BaseTitleActivity{
    @ViewInject(R.id.image)
    private ImageView image;

    @ViewInject(R.id.need_jifen)
    private TextView need_jifen;

    @ViewInject(R.id.need_buy)
    private TextView need_buy;

    @ViewInject(R.id.sure)
    private TextView sure;

    @ViewInject(R.id.remove)
    private TextView remove;

    @ViewInject(R.id.plus)
    private TextView plus;

    @ViewInject(R.id.num)
    private TextView num;

    /**
     * count is the chosen quantity, kept at 1 or more by the remove button; myjifen holds the
     * remaining points from the server, 0 until that response arrives.
     */
    private int count=1,myjifen=0;
    private ProductsListResponseParam param;

    @Override
    protected int getTitleText() {
        return R.string.null_name;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_commodity;
    }

    @Override
    protected void initData() {
        super.initData();
        // The points request is sent before the product is read, and its result reaches myjifen
        // later, asynchronously.
        getDataByUrl();
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            param= (ProductsListResponseParam) bundle.getSerializable("info");
            initBundleInfo();
        }
    }

    /**
     * Both labels start at the single-unit price because count starts at 1; need_buy is then
     * recomputed as count times the price on each quantity change.
     */
    private void initBundleInfo(){
        setTitle(param.getName());
        ImageUtils.getInstance().display(image,param.getImgUrl());
        need_jifen.setText(""+param.getIntegral());
        need_buy.setText(""+param.getIntegral());
    }

    @Override
    protected void setListener() {
        super.setListener();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with a price of 50 and count 3 the total is 150. With 120 points the
                // shortage dialog appears; with 200 the confirmation dialog quotes 200 available
                // and 150 deducted.
                if(count*param.getIntegral()>myjifen){
                    Dialog dialog = new Dialog(mActivity);
                    dialog.setTitle("提示");
                    dialog.setMessage("当前积分不足，请赚取足够积分再来兑换吧...");
                    dialog.show();
                }else {
                    Dialog dialog = new Dialog(mActivity);
                    dialog.setTitle("提示");
                    dialog.setMessage("您当前可用积分"+myjifen+",本次将扣除"+count*param.getIntegral()+"积分,是否确认兑换");
                    dialog.setConfirmClick(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The exchange is sent only after the user confirms in the dialog.
                            submitDataByUrl();
                        }
                    });
                    dialog.show();
                }
            }
        });

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps count at least 1; the decrement only happens from 2 upward.
                if(count<=1){
                    showShortText("再减少就没啦...");
                }else{
                    count--;
                    num.setText(""+count);
                    need_buy.setText(""+count*param.getIntegral());
                }
            }
        });

        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit here; the points check in the sure handler is what stops
                // an unaffordable quantity.
                count++;
                num.setText(""+count);
                need_buy.setText(""+count*param.getIntegral());
            }
        });
    }

    /**
     * Sends the chosen quantity and the product id; success only shows a dialog and leaves myjifen
     * and count as they were.
     */
    private void submitDataByUrl() {
        ExchangeAddRequestObject requestData = new ExchangeAddRequestObject();
        ExchangeAddRequestParam param1 = new ExchangeAddRequestParam();
        param1.setNum(count);
        param1.setProductId(param.getProductId());
        requestData.setParam(param1);
        BaseRequestBuilder<ExchangeAddRequestObject, ResponseBaseObject> builder = new BaseRequestBuilder<>(requestData, Configs.EXCHANGEADD);
        BaseNetCallBack callBack = new BaseNetCallBack<ResponseBaseObject>() {
            @Override
            public void onSuccess(ResponseBaseObject responseData) {
                Dialog dialog = new Dialog(mActivity);
                dialog.setTitle("提示");
                dialog.setMessage("兑换成功!!!");
                dialog.show();
            }
        };
        builder.setCallBack(callBack).send();
    }

    /**
     * Requests the user's study info and keeps only the remaining point balance from it.
     */
    private void getDataByUrl(){
        BaseRequestBuilder<RequestBaseObject, StudyInfoResponseObject> builder = new BaseRequestBuilder<>(new RequestBaseObject(), Configs.STUDYINFO);
        BaseNetCallBack callBack = new BaseNetCallBack<StudyInfoResponseObject>() {
            @Override
            public void onSuccess(StudyInfoResponseObject responseData) {
                 myjifen = responseData.getData().getMyIntegralRemain();
            }
        };
        builder.setCallBack(callBack).send();
    }
}
