/*
 * Shows per-department sales totals for a date range handed over by the launching screen, and lets
 * the user step the end date one day back or forward. initData reads the six date ints and the
 * department id list from the intent extras. getDataByUrl then posts them to the sales-departs
 * endpoint, and its callback fills the adapter and the grand-total label. The arrow listeners
 * change the year2/month2/day2 fields first, so the following request and label already use the
 * new end date; the start date is never touched. Tapping a row opens a detail screen with that
 * row's department id and the same range.
 */
package com.evlavik.pharmacy.home_work.xiaoshou;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.sales.SalesDepartsListRequestObject;
import com.evlavik.model.request.sales.SalesDepartsListRequestParam;
import com.evlavik.model.response.sales.SalesDepartsListResponseObject;
import com.evlavik.model.response.sales.SalesDepartsListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ResultXiaoshouActivity extends BaseTitleActivity {

    @ViewInject(R.id.list)
    private ListView listView;
    /**
     * Department ids received as a serialized list under "idlist"; they are sent unchanged with
     * every request.
     */
    private List<String> idlist;
    private ResultAdapter adapter;
    /**
     * The range is kept as separate year, month and day ints: suffix 1 is the start and 2 the end.
     * Only the end fields are changed here, by the arrow buttons.
     */
    private int year1;
    private int year2;
    private int month1;
    private int month2;
    private int day1;
    private int day2;
    @ViewInject(R.id.leftnext)
    private TextView left;
    @ViewInject(R.id.rightnext)
    private TextView rightnext;
    @ViewInject(R.id.time)
    private TextView time;
    @ViewInject(R.id.sales)
    private TextView sales;

    @Override
    protected int getTitleText() {
        return R.string.staticlis_sales;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resultxiaoshou;
    }
    @Override
    protected void initData() {
        super.initData();
        // The adapter starts with an empty list so the ListView can be attached before the first
        // response arrives.
        adapter = new ResultAdapter(mActivity);
        adapter.setList(new ArrayList<SalesDepartsListResponseParam>());
        listView.setAdapter(adapter);
        Bundle bundle = getIntent().getExtras();
        year1 = bundle.getInt("year1");
        year2 = bundle.getInt("year2");
        month1 = bundle.getInt("month1");
        month2 = bundle.getInt("month2");
        day1 = bundle.getInt("day1");
        day2 = bundle.getInt("day2");
        idlist = (List<String>) bundle.getSerializable("idlist");
        // Label format is year.month.day--year.month.day, e.g. 2017.3.1--2017.3.31, with no zero
        // padding.
        time.setText(year1 + "." + month1 + "." + day1 + "--" + year2 + "." + month2 + "." + day2);
        getDataByUrl();
    }
    @Override
    protected void setListener() {
        super.setListener();
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the end date back one day, then reloads and relabels from the updated
                // fields.
                getinforntDay(year2,month2,day2);
                getDataByUrl();
                time.setText(year1 + "." + month1 + "." + day1 + "--" + year2 + "." + month2 + "." + day2);
            }
        });
        rightnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the end date forward one day, then reloads and relabels.
                getnextDay(year2,month2,day2);
                getDataByUrl();
                time.setText(year1 + "." + month1 + "." + day1 + "--" + year2 + "." + month2 + "." + day2);

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, InfoxiaoshouActivity.class);
                Bundle bundle = new Bundle();
                // The department id is read from the adapter's list at the clicked position, and
                // the date range goes along so the detail screen covers the same period.
                bundle.putString("departid", adapter.getList().get(position).getDepartId());
                bundle.putInt("year1",year1);
                bundle.putInt("year2",year2);
                bundle.putInt("month1",month1);
                bundle.putInt("month2",month2);
                bundle.putInt("day1",day1);
                bundle.putInt("day2",day2);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
    /**
     * Writes the day after the given date into the end-date fields. The parameters shadow the
     * fields, so the checks use the passed values while the assignments go through this. Any year
     * divisible by 4 is treated as leap, so Feb 28 becomes Feb 29 there and Mar 1 otherwise.
     * Example: 2017-12-31 takes the 31-day branch and sets month 13, then the December check
     * resets it to 2018-1-1.
     */
    private void getnextDay(int year2,int month2,int day2){
        if(month2==2){
            if(day2==28) {
                if ((year2 % 4 == 0 && year2 % 100 != 0) || (year2 % 4 == 0 && year2 % 100 == 0)) {
                    this.day2=day2+1;
                } else {
                    this.day2=1;
                    this.month2=month2 + 1;
                }
            }else if(day2 ==29){
                this.day2=1;
                this.month2=month2 + 1;

            }else {
                this.day2=day2 + 1;
            }
        }else if(month2==4||month2==6||month2==9||month2==11){
            if(day2 ==30){
                this.day2=1;
                this.month2=month2 + 1;
            }else {
                this.day2=day2 + 1;
            }
        }else {
            if(day2 ==31){
                this.day2=1;
                this.month2=month2 + 1;
                if(month2 == 12){
                    this.day2=1;
                    this.month2=1; //是12月的话则转为第二年1月
                    this.year2=year2 + 1; //同时年份增加
                }
            }else {
                this.day2=day2 + 1;
            }
        }
    }
    /**
     * Writes the day before the given date into the end-date fields; only day 1 crosses into
     * another month. The month groups pick the length of the previous month: after Feb, Apr, Jun,
     * Aug, Sep or Nov go back to day 31, and after May, Jul, Oct or Dec go back to day 30. January
     * wraps to Dec 31 of the prior year, and March falls to Feb 29 when the year is divisible by
     * 4, else Feb 28. Example: 2020-3-1 becomes 2020-2-29.
     */
    private void getinforntDay(int year2,int month2,int day2){
        if(day2==1){
            if(month2==2||month2==4||month2==6||month2==8||month2==9||month2==11){
                this.day2=31;
                this.month2=month2 - 1;
            }else if(month2==5||month2==7||month2==10||month2==12){
                this.day2=30;
                this.month2=month2 - 1;
            }else if(month2==1){
                this.day2=31;
                this.month2=12; //是1月的话则转为去年12月
                this.year2=year2 - 1; //同时年份减少
            }else{
                if ((year2 % 4 == 0 && year2 % 100 != 0) || (year2 % 4 == 0 && year2 % 100 == 0)) {
                    this.day2=29;
                }else
                    this.day2=28;
                this.month2=month2 - 1;
            }
        }else{
            this.day2=day2 - 1;
        }
    }


    /**
     * Builds the request from the current fields, with dates written as year-month-day without
     * padding (e.g. 2017-3-9), and sends it; the callback handles only the success case.
     */
    private void getDataByUrl(){
        SalesDepartsListRequestObject requestObject = new SalesDepartsListRequestObject();
        SalesDepartsListRequestParam requestPara = new SalesDepartsListRequestParam();
        requestPara.setDeparts(idlist);
        requestPara.setStartDate(year1+"-"+month1+"-"+day1);
        requestPara.setEndDate(year2+"-"+month2+"-"+day2);
        requestObject.setParam(requestPara);
        BaseRequestBuilder<SalesDepartsListRequestObject, SalesDepartsListResponseObject> builder
                = new BaseRequestBuilder<>(requestObject, Configs.SALESDEPARTSLIST);
        builder.setCallBack(new BaseNetCallBack<SalesDepartsListResponseObject>() {
            @Override
            public void onSuccess(SalesDepartsListResponseObject responseObject) {
                List<SalesDepartsListResponseParam> list = responseObject.getRecordList();
                Double dou = 0.0;
               // Each record's total arrives as text and is parsed and summed, so every total must
               // be numeric text.
               for (SalesDepartsListResponseParam item:list
                    ) {
                   dou+= Double.parseDouble(item.getTotalNum());
               }
                // The sum is shown in Double's string form, so 12.5 plus 3 displays as 15.5 and a
                // whole sum as e.g. 20.0.
                sales.setText(dou+"");
                // The fresh records go to the adapter through setList2, and the list is told to
                // redraw.
                adapter.setList2(list);
                adapter.notifyDataSetChanged();
            }
        }).send();
    }

}
