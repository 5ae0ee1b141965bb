/*
 * Shows the member birthday list returned by the server and lets the user text a chosen set of
 * those members. initData fetches the list once and binds it through a SeleteBirAdapter. A send
 * icon added to the title bar collects the phone numbers of the checked rows and opens the SMS
 * composer with them. If no row is checked, it shows a toast instead.
 */
package com.evlavik.pharmacy.home_work.huiyuan;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.base.RequestBaseObject;
import com.evlavik.model.response.membership.MembershipBirthdayListResponseObject;
import com.evlavik.model.response.membership.MembershipBirthdayListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.LayoutUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_work.huiyuan.adapter.SeleteBirAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 生日预警
 */

public class BirWarnActivity extends BaseTitleActivity {

    @ViewInject(R.id.list)
    private ListView listview;
    /**
     * Starts with an empty list so the title button has an adapter before the request returns.
     * onSuccess replaces this instance, and the click listener reads the field at click time, so
     * it uses whichever adapter is current.
     */
    private SeleteBirAdapter adapter = new SeleteBirAdapter(this, new ArrayList<MembershipBirthdayListResponseParam>());

    @Override
    protected int getTitleText() {
        return R.string.bir_warn;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    protected void initView() {
        super.initView();
        // The title icon fills the available space, with an 8 dp right margin converted to pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int right = LayoutUtils.dip2px(8.0F);
        layoutParams.setMargins(0, 0, right, 0);
        TextView view = new TextView(this);
        view.setBackground(getResources().getDrawable(R.mipmap.iconfont_zhuanfa));
        view.setGravity(4);
        view.setTextColor(Color.WHITE);
        setRightTitleView(view, layoutParams);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder builder = new StringBuilder("");
                HashMap<Integer, Boolean> map = adapter.getHashMap();

                List<MembershipBirthdayListResponseParam> list = adapter.getList();

                // Walks positions 0 to map.size()-1, so the check map must hold one entry per row
                // keyed by position. For example, checked rows 0 and 2 with phones A and C build
                // "A;C;".
                for (int i = 0; i < map.size(); i++) {
                    if (map.get(i)) {
                        builder.append(list.get(i).getPhone() + ";");
                    }
                }
                if (!"".equals(builder.toString())) {
                    // Removes the trailing separator, turning "A;C;" into "A;C", then hands the
                    // numbers to the SMS app through an smsto: URI.
                    builder.delete(builder.toString().length() - 1, builder.toString().length());
                    Uri smsToUri = Uri.parse("smsto:" + builder.toString());
                    Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    startActivity(mIntent);
                } else {
                    showShortText("请选择联系人");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getDataByUrl();
    }

    private void getDataByUrl() {
        BaseRequestBuilder<RequestBaseObject, MembershipBirthdayListResponseObject> builder = new BaseRequestBuilder<RequestBaseObject, MembershipBirthdayListResponseObject>(new RequestBaseObject(), Configs.MEMBERSHIPBIRTHDAYLIST);
        builder.setCallBack(new BaseNetCallBack<MembershipBirthdayListResponseObject>() {
            @Override
            public void onSuccess(MembershipBirthdayListResponseObject responseData) {
                List<MembershipBirthdayListResponseParam> list = responseData.getRecordList();
                // A fresh adapter is created and attached each time data arrives, rather than the
                // existing one being updated.
                adapter = new SeleteBirAdapter(mActivity, new ArrayList<MembershipBirthdayListResponseParam>());
                adapter.setList(list);
                listview.setAdapter(adapter);
            }
        }).send();
    }

}
