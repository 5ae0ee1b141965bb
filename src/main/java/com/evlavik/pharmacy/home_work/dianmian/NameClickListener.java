/*
 * Implements ISpanClick by showing a short toast of the stored name and id, ignoring the position;
 * the SpannableString is turned into plain text by string concatenation, so its spans are dropped.
 */
package com.evlavik.pharmacy.home_work.dianmian;

import android.text.SpannableString;
import android.widget.Toast;

import com.evlavik.pharmacy.common.GlobalConfig;

public class NameClickListener implements ISpanClick {
    private SpannableString userName;
    private String userId;

    /**
     * 可以自定义参数和点击处理逻辑
     *
     * @param name   用户名 会显示在toast中
     * @param userid 点击跳转页面所需要参数（这里只做toast显示参数）
     */
    public NameClickListener(SpannableString name, String userid) {
        this.userName = name;
        this.userId = userid;
    }

    @Override
    public void onClick(int position) {
        Toast.makeText(GlobalConfig.getAppContext(), userName + " &id = " + userId, Toast.LENGTH_SHORT).show();
    }
}
