/*
 * Reuses the study ranking list unchanged and only swaps the figure shown on each row, so a member
 * with 120 integral is shown as "120积分".
 */
package com.evlavik.pharmacy.home_study.xuexi;

import android.content.Context;

import com.evlavik.model.response.integral.TopListResponseParam;

import java.util.List;

/**
 * 学习中心的积分排行榜(头像、姓名、积分)
 */
public class JifenAdapter extends LearnAdapter {

    public JifenAdapter(Context context, List<TopListResponseParam> list) {
        super(context, list);
    }

    @Override
    protected String digital(TopListResponseParam param) {
        return param.getIntegralNum() + "积分";
    }
}
