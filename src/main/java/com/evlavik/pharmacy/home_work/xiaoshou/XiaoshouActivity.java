/*
 * Lets a user enter a sales amount for each medical category, plus a free-text note, and submit
 * them. initView adds a title-bar button that opens the search screen, adds the note footer and
 * checks a stored permission value. Without that value the note is made non-editable and nothing
 * else is set up. With it, the category list is fetched and bound to SalesAdapter, whose watchers
 * keep each row's sale text. The confirm button parses those texts into request rows and posts
 * them with the note.
 */
package com.evlavik.pharmacy.home_work.xiaoshou;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.model.request.base.RequestBaseObject;
import com.evlavik.model.request.sales.SalesAddRequestObject;
import com.evlavik.model.request.sales.SalesAddRequestParam;
import com.evlavik.model.request.sales.SalesDetailsRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.model.response.medicalcate.MedicalcateListResponseObject;
import com.evlavik.model.response.medicalcate.MedicalcateListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.common.LayoutUtils;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_manage.KeyBoardAutoDownActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class XiaoshouActivity extends KeyBoardAutoDownActivity implements View.OnClickListener {
    @ViewInject(R.id.sure)
    private TextView sure;
    @ViewInject(R.id.list)
    private ListView listview;
    /**
     * Note field in the list footer; its trimmed text is sent as the submission content.
     */
    private EditText content;
    private SalesAdapter adapter;
    /**
     * Categories from the last load; the same list is handed to the adapter, and edits in the rows
     * change these objects.
     */
    private List<MedicalcateListResponseParam> mlist;

    @Override
    protected int getTitleText() {
        return R.string.xiaoshou;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiaoshou;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int rightMargin = LayoutUtils.dip2px(8);
        layoutParams.setMargins(0, 0, rightMargin, 0);
        TextView tv = new TextView(this);
        tv.setClickable(true);
        tv.setBackground(getResources().getDrawable(R.mipmap.search_btn));
        tv.setGravity(4);
        tv.setTextColor(Color.WHITE);
        setRightTitleView(tv, layoutParams);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity,SearchXiaoshouActivity.class));
            }
        });
        View view = View.inflate(mActivity,R.layout.listview_footer_xiaoshou,null);
        content =(EditText) view.findViewById(R.id.content);
        listview.addFooterView(view);
        // An empty stored value under this key, which is also the default when the key is absent,
        // means no permission to publish sales. In that case the adapter stays null and the
        // confirm button gets no listener.
        if("".equals(SharedPreferenceUtils.newInstance().get("200201",""))) {
            setTextNoTouch();
        }else{
            sure.setOnClickListener(this);
            adapter=new SalesAdapter(mActivity);
            getDataByUrl();
        }

    }
    public void setTextNoTouch(){
        Toast.makeText(mActivity, "您目前没有发布销售额权限", Toast.LENGTH_SHORT).show();
        // TYPE_NULL stops the soft keyboard from opening for the note field.
        content.setInputType(InputType.TYPE_NULL);

    }

    private void getDataByUrl() {
        RequestBaseObject requestObject = new RequestBaseObject();
        BaseRequestBuilder<RequestBaseObject, MedicalcateListResponseObject> builder
                = new BaseRequestBuilder<>(requestObject, Configs.MEDICALCATELIST);
        builder.setCallBack(new BaseNetCallBack<MedicalcateListResponseObject>() {
            @Override
            public void onSuccess(MedicalcateListResponseObject responseObject) {
                mlist = responseObject.getRecordList();
                adapter.setData(mlist);
                // The adapter is attached only once the categories arrive, so until then the list
                // shows just the footer.
                listview.setAdapter(adapter);

            }
        }).send();
    }
    /**
     * Posts the collected rows and the note; only success is handled here, with a toast.
     */
    private void submitDataByUrl(List<SalesDetailsRequestParam> list) {
        SalesAddRequestObject requestObject = new SalesAddRequestObject();
        SalesAddRequestParam requestParam = new SalesAddRequestParam();
        requestParam.setCategoryList(list);
        requestParam.setContent(content.getText().toString().trim());
        requestObject.setParam(requestParam);
        BaseRequestBuilder<SalesAddRequestObject, ResponseBaseObject> builder
                = new BaseRequestBuilder<>(requestObject, Configs.SALESADD);
        builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
            @Override
            public void onSuccess(ResponseBaseObject responseData) {
                showShortText("提交成功");
            }
        }).send();
    }

    @Override
    public void onClick(View v) {
        int code = v.getId();
        switch (code) {
            case R.id.sure:
                List<SalesDetailsRequestParam> list=new ArrayList<>();
                try{
                    list.clear();
                    // Every adapter row is converted, e.g. a sale of "12.5" becomes 12.5. A single
                    // unparseable sale such as "12a" throws and lands in the catch, so nothing at
                    // all is submitted.
                    for (int i = 0; i <adapter.getData().size() ; i++) {
                        MedicalcateListResponseParam param = adapter.getData().get(i);
                        SalesDetailsRequestParam param1=new SalesDetailsRequestParam();
                        param1.setCategoryId(param.getCategoryId());
                        param1.setSales(Double.parseDouble(param.getSale()));
                        list.add(param1);

                    }

                    submitDataByUrl(list);
                }catch (Exception e){
                    showShortText("销售额格式不正确");
                }
            default:
                break;
        }

    }
}
