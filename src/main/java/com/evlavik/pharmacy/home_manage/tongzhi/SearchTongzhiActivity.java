/*
 * Collects the search criteria for a notice search and hands them to ResultTongzhiActivity. The
 * user picks a type with the qiye or bumen radio button, then taps name to open
 * SeleteItemActivity, which returns a display name and a comma-separated id string. The user also
 * picks a start and an end date. The result handler fills name and rebuilds the shared list of
 * ids. The sure handler checks that name and both dates are filled, then bundles the type code,
 * that list and the two dates. Because a selection can only be opened once a type is checked, the
 * type must be chosen before the name, and the name before searching.
 */
package com.evlavik.pharmacy.home_manage.tongzhi;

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
import com.evlavik.pharmacy.home_manage.SeleteItemActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class SearchTongzhiActivity extends BaseTitleActivity {
    /**
     * qiye and bumen set both the type string sent to the picker and the numeric type code sent
     * with the search; qiye is always tested first.
     */
    @ViewInject(R.id.qiye)
    private RadioButton qiye;
    @ViewInject(R.id.bumen)
    private RadioButton bumen;
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.start_time)
    private TextView start_time;
    @ViewInject(R.id.end_time)
    private TextView end_time;
    @ViewInject(R.id.sure)
    private TextView sure;
    /**
     * Holds the ids from the most recent accepted selection; it is refilled in place on each
     * result and sent as "idlist" when searching.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    protected int getTitleText() {
        return R.string.search_condition;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchtongzhi;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Each tap builds a new SeletetimeUtils, and the chosen date is written as year, month and
        // day joined by hyphens without zero padding, e.g. 2020, 3, 7 becomes "2020-3-7".
        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeletetimeUtils s = new SeletetimeUtils();
                s.getSeleteTime(mActivity, new SeletetimeUtils.GetSeleteTimeListener() {
                    @Override
                    public void seleteTimeListener(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        start_time.setText(year+"-"+monthOfYear+"-"+dayOfMonth);
                    }
                });
            }
        });
        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeletetimeUtils s = new SeletetimeUtils();
                s.getSeleteTime(mActivity, new SeletetimeUtils.GetSeleteTimeListener() {
                    @Override
                    public void seleteTimeListener(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        end_time.setText(year+"-"+monthOfYear+"-"+dayOfMonth);
                    }
                });
            }
        });
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither radio button checked, a hint is shown and no picker is started, so
                // name can only be filled after a type is chosen.
                Intent intent = new Intent(mActivity, SeleteItemActivity.class);
                if(qiye.isChecked()){
                    intent.putExtra("type","qiye");
                }else if(bumen.isChecked()){
                    intent.putExtra("type","bumen");
                }else{
                    showShortText(R.string.hint_type_serarch);
                    return;
                }
                // The request code 131 is what onActivityResult matches to accept the picker's
                // reply.
                startActivityForResult(intent,CODE_SELETE_DEPART);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty name and both dates are checked here; if neither radio button
                // is checked, no "type" entry is put into the bundle.
                if(checkInfoFormat()){
                    Intent intent = new Intent(SearchTongzhiActivity.this,ResultTongzhiActivity.class);
                    Bundle b = new Bundle();
                    if(qiye.isChecked()){
                        b.putString("type","0");
                    }else if(bumen.isChecked()){
                        b.putString("type","1");
                    }
                    b.putStringArrayList("idlist",list);
                    b.putString("starttime",start_time.getText().toString().trim());
                    b.putString("endtime",end_time.getText().toString().trim());
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fields are checked in order name (trimmed), start date, end date; the first empty one shows
     * its own hint and stops, so one click shows at most one message.
     */
    private boolean checkInfoFormat() {
        if(TextUtils.isEmpty(name.getText().toString().trim())){
            showShortText(R.string.hint_sector_search);
            return false;
        }else if(TextUtils.isEmpty(start_time.getText().toString())){
            showShortText(R.string.hint_start_data);
            return false;
        }else if(TextUtils.isEmpty(end_time.getText().toString())){
            showShortText(R.string.hint_end_data);
            return false;
        }else{
            return true;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 131 answered with result code 3 is used; any other result, such as a
        // cancelled picker, leaves name and list as they were.
        switch (requestCode) {
            case CODE_SELETE_DEPART:
                if (RESPONSE_CODE_TONGZHI == resultCode) {
                    // "depart" carries the text shown in name, while "idlist" carries the ids that
                    // are actually sent with the search.
                    String id = data.getStringExtra("depart");//name
                    String idlist = data.getStringExtra("idlist");
                    makeDepartList(idlist);
                    name.setText(id);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears the shared list and adds each comma-separated piece, e.g. "12,15" gives ["12","15"];
     * String.split drops trailing empty pieces, so "12,15," gives the same, while "" gives one
     * empty entry. It returns the same list object that the sure handler sends.
     */
    private ArrayList makeDepartList(String idlist) {
        list.clear();
        String[] li = idlist.split(",");
        for(int i=0;i < li.length;i++){
            list.add(li[i]);
        }
        return list;
    }

    /**
     * Must match the code passed to startActivityForResult for the picker.
     */
    private static final int CODE_SELETE_DEPART = 131;
    /**
     * Result code that the picker must return for its reply to be accepted.
     */
    private static final int RESPONSE_CODE_TONGZHI = 3;
}
