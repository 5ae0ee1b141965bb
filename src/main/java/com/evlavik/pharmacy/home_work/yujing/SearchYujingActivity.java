/*
 * Collects warning search criteria and opens ResultWarnListActivity with them. The criteria are
 * one of three radio buttons plus start and end dates picked through SeletetimeUtils. Each date
 * field opens a picker and shows the choice as year-month-day text. The sure button runs
 * checkifoFormat before building the Intent. The results screen receives "type" ("0", "1" or "2"),
 * "starttime" and "endtime" extras.
 */
package com.evlavik.pharmacy.home_work.yujing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SeletetimeUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SearchYujingActivity extends BaseTitleActivity {
    @ViewInject(R.id.start_time)
    private TextView start_time;
    @ViewInject(R.id.end_time)
    private TextView end_time;
    @ViewInject(R.id.sure)
    private TextView sure;
    @ViewInject(R.id.quehuo_rb)
    private RadioButton quehuo_rb;
    @ViewInject(R.id.qinghuo_rb)
    private RadioButton qinghuo_rb;
    @ViewInject(R.id.jinxiao_rb)
    private RadioButton jinxiao_rb;

    @Override
    protected int getTitleText() {
        return R.string.search_condition;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchyujing;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void setListener() {
        super.setListener();
        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SeletetimeUtils().getSeleteTime(mActivity, new SeletetimeUtils.GetSeleteTimeListener() {
                    @Override
                    public void seleteTimeListener(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's three numbers are joined with "-" as received, without zero
                        // padding, so a single-digit month or day appears as one digit.
                        start_time.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
                    }
                });
            }
        });
        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SeletetimeUtils().getSeleteTime(mActivity, new SeletetimeUtils.GetSeleteTimeListener() {
                    @Override
                    public void seleteTimeListener(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Built the same way as the start date. The result is stored only as
                        // display text, and that text is what gets sent later.
                        end_time.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
                    }
                });
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is launched unless every check passes. A failed check has already shown
                // its own message.
                if (checkifoFormat()) {
                    Intent intent = new Intent(mActivity, ResultWarnListActivity.class);
                    Bundle bundle = new Bundle();
                    // After checkifoFormat passes, one of the three buttons is checked. So if
                    // neither of the first two is checked, jinxiao_rb is, and "2" is sent.
                    if (quehuo_rb.isChecked()) {
                        bundle.putString("type", "0");
                    } else if (qinghuo_rb.isChecked()) {
                        bundle.putString("type", "1");
                    } else {
                        bundle.putString("type", "2");
                    }
                    // The trimmed display text is passed as-is. The two dates are not parsed or
                    // compared here.
                    bundle.putString("starttime", start_time.getText().toString().trim());
                    bundle.putString("endtime", end_time.getText().toString().trim());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Runs three checks in order: a type button is checked, the start text is non-empty after
     * trimming, then the end text is. It stops at the first failure, shows a short message asking
     * for that field and returns false.
     */
    private boolean checkifoFormat() {
        if (!quehuo_rb.isChecked() && !qinghuo_rb.isChecked() && !jinxiao_rb.isChecked()) {
            showShortText("请选择预警类型");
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
