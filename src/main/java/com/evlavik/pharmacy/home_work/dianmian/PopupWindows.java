/*
 * Bottom sheet for picking a picture. The constructor inflates a full-screen layout and finds the
 * camera, album and cancel buttons. The three setters attach handlers supplied by the caller, and
 * show() anchors the window to the bottom of the activity's decor view. No code here dismisses the
 * window on a button press, so handlers must call dismiss() themselves.
 */
package com.evlavik.pharmacy.home_work.dianmian;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evlavik.pharmacy.R;

/**
 * 从底部弹出的选图窗口: 拍照(第一个确定)、从相册选择(第二个确定)、取消; 各按钮做什么由调用者设置
 */
public class PopupWindows extends PopupWindow {
    private Activity mActivity;
    private View btn_camera, btn_album, btn_cancel;

    public PopupWindows(Activity activity) {
        // Width and height are both MATCH_PARENT, so the window covers the whole screen while it
        // is shown.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_selete_pic, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mActivity = activity;
        View view = getContentView();
        btn_camera = view.findViewById(R.id.camera);
        btn_album = view.findViewById(R.id.alarm);
        btn_cancel = view.findViewById(R.id.cancel);
        // Focusable together with a non-null background lets the back key close the popup on older
        // Android versions. ColorDrawable(0) is fully transparent, so the layout's own background
        // is what shows.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /** 拍照 */
    public void setConfirmClickListener(View.OnClickListener listener) {
        btn_camera.setOnClickListener(listener);
    }

    /** 从相册选择 */
    public void setConfirmSecondClickListener(View.OnClickListener listener) {
        btn_album.setOnClickListener(listener);
    }

    /** 取消 */
    public void setCancelFirmClickListener(View.OnClickListener listener) {
        btn_cancel.setOnClickListener(listener);
    }

    /** 在页面底部弹出 */
    public void show() {
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
