/*
 * Hosts a QiyeFragment and passes it this activity's intent extras as arguments, which the
 * fragment reads as its list filters. The fragment is added only when extras exist, so without
 * extras the screen stays empty.
 */
package com.evlavik.pharmacy.home_manage.tongzhi;

import android.os.Bundle;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;

public class ResultTongzhiActivity extends BaseTitleActivity {

    @Override
    protected int getTitleText() {
        return R.string.view_tongzhi;
    }

    @Override
    protected void initData() {
        super.initData();
        QiyeFragment qiyeFragment = new QiyeFragment();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            qiyeFragment.setArguments(bundle);
            replaceFragment(qiyeFragment);
        }

    }


}
