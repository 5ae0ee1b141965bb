/*
 * An activity that only supplies a title resource id of 0 and takes its layout id from the base
 * class.
 */
package com.evlavik.pharmacy.home_work.renwu;

import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;

public class TempSearchActivity extends BaseTitleActivity{

    @Override
    protected int getTitleText() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }
}
