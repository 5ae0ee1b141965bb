/*
 * Builds, but does not show, a dialog from the common loading layout with the given message or the
 * default loading string.
 */
package com.evlavik.pharmacy.Utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evlavik.pharmacy.R;

/**
 * 加载中的进度对话框; 调用者自己show()和dismiss()
 */
public class progressUtils {

    private progressUtils() {
    }

    /**
     * @param msg 提示文字,为空时显示"加载中..."
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_loading_dialog, null);
        TextView tipText = (TextView) view.findViewById(R.id.common_loading_text);
        if (TextUtils.isEmpty(msg)) {
            tipText.setText(R.string.common_loading);
        } else {
            tipText.setText(msg);
        }
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Only outside touches are blocked; the back key can still cancel, since setCancelable is
        // left at its default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
