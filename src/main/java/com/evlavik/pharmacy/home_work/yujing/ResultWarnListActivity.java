/*
 * Shows WarnListResultFrgament as this screen's content, passing it the launching Intent's extras,
 * such as SearchYujingActivity's "type", "starttime" and "endtime", unchanged as arguments.
 */
package com.evlavik.pharmacy.home_work.yujing;

import android.os.Bundle;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;

public class ResultWarnListActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WarnListResultFrgament frgament = new WarnListResultFrgament();
        Bundle bundle = getIntent().getExtras();
        frgament.setArguments(bundle);
        replaceFragment(frgament);
    }

    @Override
    protected int getTitleText() {
        return R.string.warn_list;
    }
}
