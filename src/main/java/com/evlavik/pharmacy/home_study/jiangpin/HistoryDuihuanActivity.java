/*
 * Titled screen for the exchange history. It hosts one HistoryProductsFragment, which it adds with
 * the base class's replaceFragment right after the base onCreate.
 */
package com.evlavik.pharmacy.home_study.jiangpin;

import android.os.Bundle;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;

public class HistoryDuihuanActivity extends BaseTitleActivity {
    @Override
    protected int getTitleText() {
        return R.string.history_duihuan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HistoryProductsFragment fragment = new HistoryProductsFragment();
        replaceFragment(fragment);
    }

}
