/*
 * Shows the work home screen as a grid of six tiles, each opening its own screen. When listeners
 * are set up, each tile is first checked against a stored preference under its own key and hidden
 * if that value is missing or empty, so only the remaining tiles can be tapped. A single click
 * handler dispatches on view id, and the member tile picks one of two screens from a stored type
 * value.
 */
package com.evlavik.pharmacy.home_work;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.home_work.dianmian.DianmianActivity;
import com.evlavik.pharmacy.home_work.huiyuan.MemberActivity;
import com.evlavik.pharmacy.home_work.huiyuan.MembershipAvtivity;
import com.evlavik.pharmacy.home_work.renwu.ScheduledTaskActivity;
import com.evlavik.pharmacy.home_work.rizhi.WorkNoticeAddActivity;
import com.evlavik.pharmacy.home_work.xiaoshou.XiaoshouActivity;
import com.evlavik.pharmacy.home_work.yujing.WarningListActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

public class WorkActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Each tile is injected by xUtils from the layout by id; they must be bound before setListener
     * runs, since both it and RightJudgment dereference them.
     */
    @ViewInject(R.id.dianmian)
    private RelativeLayout dianmian;
    @ViewInject(R.id.xiaoshou)
    private RelativeLayout xiaoshou;
    @ViewInject(R.id.yujing)
    private RelativeLayout yujing;
    @ViewInject(R.id.renwu)
    private RelativeLayout renwu;
    @ViewInject(R.id.rizhi)
    private RelativeLayout rizhi;
    @ViewInject(R.id.huiyuan)
    private RelativeLayout huiyuan;


    @Override
    protected int getTitleText() {
        return R.string.work_home;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mywork;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Visibility is settled before the listeners are attached; a hidden tile still gets its
        // listener but cannot be clicked while GONE.
        RightJudgment();
        dianmian.setOnClickListener(this);
        xiaoshou.setOnClickListener(this);
        yujing.setOnClickListener(this);
        renwu.setOnClickListener(this);
        rizhi.setOnClickListener(this);
        huiyuan.setOnClickListener(this);

    }

//权限判断
    private void RightJudgment()
    {
        // Each preference is read with an empty default, so a key never stored counts the same as
        // one stored empty and hides its tile. Visibility is only ever set to GONE here, never
        // back to VISIBLE.
        if ("".equals(SharedPreferenceUtils.newInstance().get("200100",""))){
            dianmian.setVisibility(View.GONE);
        }
        if ("".equals(SharedPreferenceUtils.newInstance().get("200200",""))){
            xiaoshou.setVisibility(View.GONE);
        }
        if ("".equals(SharedPreferenceUtils.newInstance().get("200300",""))){
            yujing.setVisibility(View.GONE);
        }
        if ("".equals(SharedPreferenceUtils.newInstance().get("200400",""))){
            renwu.setVisibility(View.GONE);
        }
        if ("".equals(SharedPreferenceUtils.newInstance().get("200500",""))){
            rizhi.setVisibility(View.GONE);
        }
        if ("".equals(SharedPreferenceUtils.newInstance().get("200600",""))){
            huiyuan.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {
        int code = v.getId();
        // Ids come from the six tiles registered in setListener; any other id matches no case and
        // does nothing.
        switch (code) {
            case R.id.dianmian:
                startActivity(new Intent(mActivity, DianmianActivity.class));
                break;
            case R.id.xiaoshou:
                startActivity(new Intent(mActivity, XiaoshouActivity.class));
                break;
            case R.id.yujing:
                startActivity(new Intent(mActivity, WarningListActivity.class));
                break;
            case R.id.renwu:
                startActivity(new Intent(mActivity, ScheduledTaskActivity.class));
                break;
            case R.id.rizhi:
                startActivity(new Intent(mActivity, WorkNoticeAddActivity.class));
                break;
            case R.id.huiyuan:
                // The constant is placed first so a null type value takes the else branch instead
                // of throwing.
                if ("0".equals(PreferencesConfig.rightype.get())){
                    startActivity(new Intent(mActivity, MembershipAvtivity.class));
                }else {
                    startActivity(new Intent(mActivity, MemberActivity.class));
                }
                break;

        }
    }
}
