/*
 * Shows consumption search results by passing this activity's entire Intent extras bundle,
 * unchanged, as the arguments of a new MemberConsumpFragment placed with replaceFragment. The
 * activity itself reads none of the extras.
 */
package com.evlavik.pharmacy.home_work.huiyuan;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.home_work.huiyuan.fragment.MemberConsumpFragment;

/**
 * 消费记录搜索结果: MemberConsumpFragment 以本页的 extras(type "search", memberid, starttime, endtime)为参数
 */
public class ResultConsumpActivity extends BaseTitleActivity {

    @Override
    protected int getTitleText() {
        return R.string.consump_result_huiyuan;
    }

    @Override
    protected void initData() {
        super.initData();
        MemberConsumpFragment fragment = new MemberConsumpFragment();
        fragment.setArguments(getIntent().getExtras());
        replaceFragment(fragment);
    }
}
