/*
 * Gathers search conditions for inspection records and opens ResultInspectActivity with them. The
 * department is picked in SelectDianActivity, whose name and id come back through
 * onActivityResult. The start and end dates come from a date picker. The confirm button proceeds
 * only after checkInfoFormat finds all three fields filled.
 */
package com.evlavik.pharmacy.home_manage.xundian;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SeletetimeUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 巡店查找
 */
public class SearchInspectActivity extends BaseTitleActivity {
    @ViewInject(R.id.start_time)
    private TextView start_time;
    @ViewInject(R.id.end_time)
    private TextView end_time;
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.sure)
    private TextView sure;
    /**
     * Id of the picked department; empty until a pick returns, and passed as the Intent action of
     * the result screen.
     */
    private String departid ="";
    @Override
    protected int getTitleText() {
        return R.string.search_condition;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xundian_search;
    }

    @Override
    protected void initData() {
        super.initData();
        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SeletetimeUtils().getSeleteTime(mActivity, new SeletetimeUtils.GetSeleteTimeListener() {
                    @Override
                    public void seleteTimeListener(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Parts are joined without zero padding, so year 2020, month value 3 and
                        // day 5 give "2020-3-5".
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
                        end_time.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
                    }
                });
            }
        });
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SelectDianActivity.class);
                // Request code 161 lets onActivityResult recognise this department pick.
                startActivityForResult(intent, CODE_SELETE_DEPART);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInfoFormat()) {
                    Intent intent = new Intent(mActivity, ResultInspectActivity.class);
                    intent.putExtra("start", start_time.getText().toString().trim());
                    intent.putExtra("end", end_time.getText().toString().trim());
                    // ResultInspectActivity reads the department id back with
                    // getIntent().getAction().
                    intent.setAction(departid);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Checks the department name, then the start date, then the end date. It shows the hint for
     * the first empty one and returns false, and returns true only when all three hold text.
     */
    private boolean checkInfoFormat() {
        boolean isValid = false;
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            showShortText(R.string.hint_sector_search);
        } else if (TextUtils.isEmpty(start_time.getText().toString())) {
            showShortText(R.string.hint_start_data);
        } else if (TextUtils.isEmpty(end_time.getText().toString())) {
            showShortText(R.string.hint_end_data);
        } else {
            isValid = true;
        }
        return isValid;
    }

    private static final int CODE_SELETE_DEPART = 161;

    //回调
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that is backed out of normally brings no data, so the previous name and id stay.
        // Name and id are set together, so the name check in checkInfoFormat also covers the id.
        if (data != null) {
            if (requestCode == CODE_SELETE_DEPART) {
                name.setText(data.getExtras().getString("name"));
                departid = data.getExtras().getString("id");
            }
        }

    }

}
