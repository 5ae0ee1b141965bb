/*
 * Collects the query for the department sales report: departments picked in SeleteItemActivity,
 * plus a start and an end date from a picker dialog. Each picker callback stores its date in the
 * year/month/day fields and shows it on its label, while onActivityResult fills the id list and
 * the name label. The confirm button only checks that the three labels are filled. It then passes
 * the six date ints and the id list to ResultXiaoshouActivity.
 */
package com.evlavik.pharmacy.home_work.xiaoshou;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SeletetimeUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.home_manage.SeleteItemActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class SearchXiaoshouActivity extends BaseTitleActivity {

    /**
     * Request code for the department chooser; onActivityResult reacts only to a reply that
     * carries this code.
     */
    private static final int REQUEST_SELETEDIAN_CODE = 1;// 选择店面请求码
    /**
     * Result code the chooser must return for its selection to be accepted.
     */
    private static final int RESULT_SELETE_DEPART = 3;// 返回选择名字
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.start_time)
    private TextView start_time;
    @ViewInject(R.id.end_time)
    private TextView end_time;
    @ViewInject(R.id.sure)
    private TextView sure;
    private String departid;
    /**
     * Selected department ids; the same instance is refilled on every selection and put into the
     * bundle as a Serializable.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Picked dates as separate ints, suffix 1 for the start and 2 for the end; they stay 0 until a
     * date is picked.
     */
    private int year1;
    private int year2;
    private int month1;
    private int month2;
    private int day1;
    private int day2;
    private String starttime;
    private String endtime;

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getDepartid() {
        return departid;
    }

    public void setDepartid(String departid) {
        this.departid = departid;
    }

    @Override
    protected int getTitleText() {
        return R.string.search_condition;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_xiaoshou;
    }

    @Override
    protected void setListener() {
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkParamsFormat()){

                    // These keys must match the ones ResultXiaoshouActivity reads: year1, year2,
                    // month1, month2, day1, day2 and idlist.
                    Intent intent = new Intent(mActivity,ResultXiaoshouActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("year1",year1);
                    bundle.putInt("year2",year2);
                    bundle.putInt("month1",month1);
                    bundle.putInt("month2",month2);
                    bundle.putInt("day1",day1);
                    bundle.putInt("day2",day2);
                    bundle.putSerializable("idlist",list);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SeleteItemActivity.class);
                // The chooser replies through onActivityResult with the display names and a
                // comma-separated id string.
                startActivityForResult(intent, REQUEST_SELETEDIAN_CODE);
            }
        });
        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeletetimeUtils seletetimeUtils =new SeletetimeUtils();
                seletetimeUtils.getSeleteTime(mActivity,new SeletetimeUtils.GetSeleteTimeListener() {

                    @Override
                    public void seleteTimeListener(DatePicker view, int year1, int monthOfYear, int dayOfMonth) {
                        SearchXiaoshouActivity.this.year1 = year1;
                        month1 =monthOfYear;
                        day1 =dayOfMonth;
                        // The label shows year-month-day and is also what checkParamsFormat tests
                        // for being filled in.
                        start_time.setText(SearchXiaoshouActivity.this.year1+"-"+month1+"-"+day1);
                    }
                });
            }
        });
        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeletetimeUtils seletetimeUtils =new SeletetimeUtils();
                seletetimeUtils.getSeleteTime(mActivity,new SeletetimeUtils.GetSeleteTimeListener() {

                    @Override
                    public void seleteTimeListener(DatePicker view, int year2, int monthOfYear, int dayOfMonth) {
                        SearchXiaoshouActivity.this.year2 = year2;
                        month2 =monthOfYear;
                        day2 =dayOfMonth;
                        end_time.setText(SearchXiaoshouActivity.this.year2+"-"+month2+"-"+day2);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply with no data, another result code or another request code is ignored, leaving
        // the previous selection intact.
        if (data != null && resultCode == RESULT_SELETE_DEPART && requestCode == REQUEST_SELETEDIAN_CODE) {
            String seletename = data
                    .getStringExtra("depart");
            String idlist = data
                    .getStringExtra("idlist");
            makeDepartList(idlist);
            name.setText(seletename);
        }
    }
    /**
     * 获取科室列表
     */
   private ArrayList makeDepartList(String idlist) {
        list.clear();
        String[] li = idlist.split(",");
        for (int i = 0; i <li.length ; i++) {
            list.add(li[i]);
        }

        return list;
    }
    /**
     * 简单判断表单数据合法性
     */
    public boolean checkParamsFormat() {
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            showShortText("请选择店面");
            return false;
        }
        if (TextUtils.isEmpty(start_time.getText().toString().trim())) {
            showShortText("请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(end_time.getText().toString().trim())) {
            showShortText("请选择结束时间");
            return false;
        }
        return true;
    }
}
