/*
 * Routes startup according to saved login state, then finishes itself.
 */
package com.evlavik.pharmacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;

/**
 * 启动页(无布局): 已登录过(保存了 memberId)直接进首页, 否则进登录页; 登录页带 type "special", 登录后打开首页。
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A memberId that is null or empty counts as logged out.
        if (!TextUtils.isEmpty(PreferencesConfig.memberId.get())) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class).putExtra("type", "special"));
        }
        // Finishing removes this screen, so Back from the next screen does not return to it.
        finish();
    }
}
