/*
 * Title-bar Activity that hides the soft keyboard when a touch starts outside the focused
 * EditText. Only ACTION_DOWN is checked in dispatchTouchEvent, and the event is always passed on,
 * so the touch still reaches its target.
 */
package com.evlavik.pharmacy.home_manage;

import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;

/**
 * 带标题栏、点击输入框以外的地方自动收起软键盘的页面
 */
public abstract class KeyBoardAutoDownActivity extends BaseTitleActivity {

    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, event)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 焦点在 EditText 上且点击落在它的范围以外时返回 true
     */
    private boolean isHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // Window coordinates, matching the event's coordinates at Activity level. Example: an
            // EditText at (40, 200) sized 300x80 spans x 40–340 and y 200–280; a tap at (100, 300)
            // lies below it, so this returns true.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons, so a tap exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A null token, as for a detached view, skips the call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
