/*
 * Shows one department's sales broken down by category for a date range, as a pie chart, a list
 * and a total. initData reads the department id and the start and end year, month and day from
 * intent extras, shows the range, and requests the data. The left and right buttons move only the
 * end date one day back or forward and request again. Each response gets per-item percentages and
 * colours, the total is shown, and the same list feeds both the pie chart and the list adapter.
 * getDataByUrl and the range text both read the shared date fields.
 */
package com.evlavik.pharmacy.home_work.xiaoshou;

import com.evlavik.pharmacy.Configs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlavik.model.request.sales.SalesDetailsListRequestObject;
import com.evlavik.model.request.sales.SalesDetailsListRequestParam;
import com.evlavik.model.response.sales.SalesDetailsListResponseObject;
import com.evlavik.model.response.sales.SalesDetailsListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.PieColorArray;
import com.evlavik.pharmacy.View.PieChartView;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.widget.ListViewForScrollView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**小分类销售明细
 */
public class InfoxiaoshouActivity extends BaseTitleActivity {
    private String departid = "";
    /**
     * year1, month1 and day1 are the range start; year2, month2 and day2 are the end. Months are
     * 1-based.
     */
    private int year1, year2, month1, month2, day1, day2;
    @ViewInject(R.id.time)
    private TextView time;
    @ViewInject(R.id.leftnext)
    private TextView left;
    @ViewInject(R.id.pie)
    private PieChartView pieChartView;
    @ViewInject(R.id.list)
    private ListViewForScrollView listview;
    private InfoXiaoshouAdapter adapter;
    @ViewInject(R.id.rightnext)
    private TextView rightnext;
    private List<SalesDetailsListResponseParam> list;
    @ViewInject(R.id.sales)
    private TextView sales;

    @Override
    protected int getTitleText() {
        return R.string.null_name;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_showinfo_xiaoshou;
    }

    @Override
    protected void initData() {
        super.initData();
        // The extras must be present; Bundle.getInt yields 0 for a missing key.
        Bundle bundle = getIntent().getExtras();
        departid = bundle.getString("departid");
        year1 = bundle.getInt("year1");
        year2 = bundle.getInt("year2");
        month1 = bundle.getInt("month1");
        month2 = bundle.getInt("month2");
        day1 = bundle.getInt("day1");
        day2 = bundle.getInt("day2");


        // Shown as year.month.day--year.month.day with no zero padding.
        time.setText(year1 + "." + month1 + "." + day1 + "--" + year2 + "." + month2 + "." + day2);
        adapter = new InfoXiaoshouAdapter(mActivity, new ArrayList<SalesDetailsListResponseParam>());
        listview.setAdapter(adapter);

        getDataByUrl();
    }

    /**
     * Needs list to be set by a response first. Slice values are the raw sale amounts parsed as
     * doubles, in list order.
     */
    private void setPieChartView() {
        double[] item_pie = new double[list.size()];
        for (int i = 0; i < list.size(); i++) {
            item_pie[i] = Double.parseDouble(list.get(i).getSaleNum());
        }
        pieChartView.setPieItems(item_pie);
    }

    @Override
    protected void setListener() {
        super.setListener();

        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps the end date back one day, then refetches. The text updates at once, while
                // the request completes later.
                getinforntDay(year2, month2, day2);
                getDataByUrl();
                time.setText(year1 + "." + month1 + "." + day1 + "--" + year2 + "." + month2 + "." + day2);

            }
        });

        rightnext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Works like the left button, but moves one day forward.
                getnextDay(year2, month2, day2);
                getDataByUrl();
                time.setText(year1 + "." + month1 + "." + day1 + "--" + year2 + "." + month2 + "." + day2);

            }
        });
    }

    private void getDataByUrl() {
        SalesDetailsListRequestObject requestObject = new SalesDetailsListRequestObject();
        SalesDetailsListRequestParam requestParam = new SalesDetailsListRequestParam();
        requestParam.setDepartId(departid);
        // Dates are sent as year-month-day without padding; for example, month 3 day 5 ends in
        // "-3-5".
        requestParam.setStartDate(year1 + "-" + month1 + "-" + day1);
        requestParam.setEndDate(year2 + "-" + month2 + "-" + day2);
        requestObject.setParam(requestParam);
        BaseRequestBuilder<SalesDetailsListRequestObject, SalesDetailsListResponseObject> builder = new BaseRequestBuilder<SalesDetailsListRequestObject, SalesDetailsListResponseObject>(requestObject, Configs.SALESDETAILS);
        builder.setCallBack(new BaseNetCallBack<SalesDetailsListResponseObject>() {
            @Override
            public void onSuccess(SalesDetailsListResponseObject responseData) {
                // Kept in the field because setPieChartView reads it afterwards.
                list = responseData.getRecordList();
                Double dou = 0.00;
                // A first pass sums every sale amount, since each share needs the total. An
                // all-zero total makes each share 0/0, which is NaN.
                for (SalesDetailsListResponseParam item : list) {
                    dou = dou + Double.parseDouble(item.getSaleNum());
                }

                for (int i = 0; i < list.size(); i++) {

                    SalesDetailsListResponseParam item = list.get(i);

                    // Share in percent; for example, amounts 30 and 10 give a total of 40 and
                    // shares of 75 and 25.
                    item.setPrecent(Double.parseDouble(item.getSaleNum()) / dou * 100);
                    // Colours cycle through PieColorArray.mPieColors; with N colours, the item at
                    // index N reuses colour 0.
                    item.setColor(PieColorArray.mPieColors[i % PieColorArray.mPieColors.length]);

                }

                // Double.toString shows the total, e.g. 40.0.
                sales.setText(dou.toString());
                setPieChartView();
                adapter.setParams(list);
            }
        }).send();
    }

    /**
     * The parameters shadow the fields: the current end date is read from the arguments, and the
     * next day is written to the fields through this. A day past the month's last day rolls over
     * to day 1 of the next month.
     */
    private void getnextDay(int year2, int month2, int day2) {

        if (month2 == 2) {//2月
            if (day2 == 28) {
                // A year that passes this test takes February 29 as the day after the 28th.
                if (year2 % 4 == 0 && year2 % 100 != 0 || year2 % 4 == 0 && year2 % 100 == 0) {
                    this.day2 = day2 + 1; //闰年2月29天
                } else {
                    this.day2 = 1;
                    this.month2 = month2 + 1;
                }

            } else if (day2 == 29) {
                this.day2 = 1;
                this.month2 = month2 + 1;
            } else {
                this.day2 = day2 + 1;
            }
        } else if (month2 == 4 || month2 == 6 || month2 == 9 || month2 == 11) {//小月
            if (day2 == 30) {
                this.day2 = 1;
                this.month2 = month2 + 1;

            } else {
                this.day2 = day2 + 1;
            }

        } else {
            if (day2 == 31) {//大月
                this.day2 = 1;
                this.month2 = month2 + 1;
                // Runs after the general rollover above, so for month 12 the month 13 just written
                // is replaced by January of the next year.
                if (month2 == 12) {
                    this.day2 = 1;
                    this.month2 = 1;
                    this.year2 = year2 + 1;
                }

            } else {
                this.day2 = day2 + 1;
            }

        }
    }

    /**
     * Moves the stored end date one day back, reading the arguments and writing the fields. Only
     * day 1 needs a change of month.
     */
    private void getinforntDay(int year2, int month2, int day2) {
        if (day2 == 1) {
            // For these months the previous month has 31 days; for example, day 1 of month 8
            // becomes day 31 of month 7.
            if (month2 == 2 || month2 == 4 || month2 == 6 || month2 == 8 || month2 == 9 || month2 == 11) {//上月为大月
                this.day2 = 31;
                this.month2 = month2 - 1;
            } else if (month2 == 5 || month2 == 7 || month2 == 10 || month2 == 12) {//上月为小月
                this.day2 = 30;
                this.month2 = month2 - 1;
            } else if (month2 == 1) {//是1月
                this.day2 = 31;
                this.month2 = 12;
                this.year2 = year2 - 1;
            } else {
                // Only month 3 reaches this branch, so the previous day is the last day of
                // February, using the same year test as getnextDay.
                if (year2 % 4 == 0 && year2 % 100 != 0 || year2 % 4 == 0 && year2 % 100 == 0) {
                    this.day2 = 29; //闰年2月29天
                } else {
                    this.day2 = 28;
                }
                this.month2 = month2 - 1;


            }
        } else {
            this.day2 = day2 - 1;
        }
    }


}
