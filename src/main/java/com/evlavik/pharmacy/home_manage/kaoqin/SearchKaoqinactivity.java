/*
 * Collects attendance search criteria and launches ResultKaoqinActivity with them. Tapping the
 * name field opens ContactActivity in multi-select mode, and its result replaces memberIdList and
 * the names shown. The two date fields are filled from a date picker dialog. Confirming puts the
 * start text, end text and member id list into a Bundle under the keys ResultKaoqinActivity reads.
 */
package com.evlavik.pharmacy.home_manage.kaoqin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SeletetimeUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.im.ContactActivity;
import com.evlavik.pharmacy.im.DataBufferHelper;
import com.evlavik.pharmacy.im.adapter.ContactExpandAdapter;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤
 */
public class SearchKaoqinactivity extends BaseTitleActivity implements View.OnClickListener{
    @ViewInject(R.id.name)
    private TextView name;//人
    @ViewInject(R.id.start_time)
    private TextView start_time;//开始时间
    @ViewInject(R.id.end_time)
    private TextView end_time;//结束时间
    @ViewInject(R.id.sure)
    private TextView sure;//确定

    /**
     * Member ids chosen in ContactActivity. The list is empty until a selection comes back and is
     * sent as it is even when empty.
     */
    private ArrayList<String> memberIdList = new ArrayList<>();

    @Override
    protected int getTitleText() {
        return R.string.search_kaoqin;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_kaoqin;
    }

    @Override
    protected void initData() {
        super.initData();
        name.setOnClickListener(this);
        start_time.setOnClickListener(this);
        end_time.setOnClickListener(this);
        sure.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        int code = v.getId();
        switch (code){
            case R.id.name:
                Intent intent1=new Intent(mActivity, ContactActivity.class);
                intent1.putExtra(ContactActivity.SELECT_TYPE, ContactExpandAdapter.SelectType.multi.ordinal());
               // Request code 2 is the one onActivityResult checks for.
               startActivityForResult(intent1,2);
                break;
            case R.id.start_time:
                new SeletetimeUtils().getSeleteTime(mActivity, new SeletetimeUtils.GetSeleteTimeListener() {
                    @Override
                    public void seleteTimeListener(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The date is written as year-month-day straight from the listener's
                        // values with no zero padding, so single-digit months and days appear as
                        // one digit.
                        start_time.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
                    }
                });
                break;
            case R.id.end_time:
                new SeletetimeUtils().getSeleteTime(mActivity, new SeletetimeUtils.GetSeleteTimeListener() {
                    @Override
                    public void seleteTimeListener(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        end_time.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
                    }
                });
                break;
            case R.id.sure:
                 Intent intent=new Intent(mActivity,ResultKaoqinActivity.class);
                Bundle bundle=new Bundle();
                // Whatever text the field shows is sent, whether or not a date was picked.
                bundle.putString("starttime",start_time.getText().toString().trim());
                bundle.putString("endtime",end_time.getText().toString().trim());
                // The member list goes to the result screen as its member filter.
                bundle.putStringArrayList("list",memberIdList);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent leaves the current selection unchanged.
        if (null == data)
            return;

        // Only a result code of 1 for request 2 is treated as a contact selection.
        if (requestCode==2&&resultCode==1) {
            // Clearing first makes a new selection replace the old one rather than add to it.
            memberIdList.clear();
            name.setText("");
            List<DepartUserListResponseParamBean> selectList = (List<DepartUserListResponseParamBean>)data.getSerializableExtra(ContactActivity.SELECT_STUFF);
            for (int i=0;i<selectList.size();i++ ){
                memberIdList.add(selectList.get(i).getMemberId());
                // Each name is followed by a comma, so picking A and B shows "A,B,".
                name.append(selectList.get(i).getName()+",");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the list held by the DataBufferHelper instance from getInstance to null when this
        // screen is destroyed.
        DataBufferHelper.getInstance().setList(null);
    }
}
