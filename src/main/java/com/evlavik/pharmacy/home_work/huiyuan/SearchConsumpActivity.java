/*
 * Collects a start date and an end date for a member's consumption search and opens
 * ResultConsumpActivity with them. Each date label opens a picker through SeletetimeUtils and
 * shows the chosen date. The confirm button sends the labels' current text along with the member
 * id this screen was launched with.
 */
package com.evlavik.pharmacy.home_work.huiyuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SeletetimeUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SearchConsumpActivity extends BaseTitleActivity {

    @ViewInject(R.id.start_time) private TextView start;
    @ViewInject(R.id.end_time) private TextView end;
    @ViewInject(R.id.sure) private TextView sure;

    @Override
    protected int getTitleText() {
        return R.string.search_consump;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_member;
    }

    @Override
    protected void setListener() {
        super.setListener();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result screen receives the type "search" and the keys memberid, starttime
                // and endtime. memberid is passed through from this screen's own intent. The dates
                // are read as label text, so a date that was never picked is sent as whatever the
                // label shows.
                Intent intent = new Intent(mActivity,ResultConsumpActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "search");
                bundle.putString("memberid",getIntent().getStringExtra("memberid"));
                bundle.putString("starttime",start.getText().toString());
                bundle.putString("endtime",end.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SeletetimeUtils().getSeleteTime(mActivity, new SeletetimeUtils.GetSeleteTimeListener() {
                    @Override
                    public void seleteTimeListener(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Year, month and day are joined with hyphens and no zero padding, so
                        // month 3 and day 5 appear as "-3-5" after the year.
                        start.setText(year+"-"+monthOfYear+"-"+dayOfMonth);
                    }
                });
            }
        });
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SeletetimeUtils().getSeleteTime(mActivity, new SeletetimeUtils.GetSeleteTimeListener() {
                    @Override
                    public void seleteTimeListener(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        end.setText(year+"-"+monthOfYear+"-"+dayOfMonth);
                    }
                });
            }
        });
    }
}
