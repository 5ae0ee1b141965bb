/*
 * Hosts one list screen chosen by the "type" extra, "0" for approvals and any other value for
 * applications, and passes all extras on as fragment arguments so the date range and member
 * filters reach the list requests.
 */
package com.evlavik.pharmacy.home_manage.shenpi;

import android.os.Bundle;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;

/**
 * 审批结果
 */
public class ResultShenpiActivity extends BaseTitleActivity {

    @Override
    protected int getTitleText() {
        return R.string.null_name ;
    }


    @Override
    protected void initData() {
        super.initData();
         Bundle bundle=getIntent().getExtras();
         // Needs non-null extras with a "type" string.
         if (bundle.getString("type").equals("0")){
             setTitle(R.string.approval);
             MyShenpiFragment fragment=new MyShenpiFragment();
             fragment.setArguments(bundle);
             replaceFragment(fragment);
         }
        else {
             setTitle(R.string.supply);
             MyShenqingFragment fragment=new MyShenqingFragment();
             fragment.setArguments(bundle);
             replaceFragment(fragment);
         }

    }
}
