/*
 * Custom-layout dialog with a title, a message, an optional content view and buttons: cancel plus
 * confirm, or a single button. The constructor wires each button to click(), which hands the press
 * to that button's stored listener with the matching DialogInterface constant or, if none is set,
 * dismisses. Setters change text and visibility in place. After a single-button setter runs,
 * confirm and cancel are hidden, and a later setCancelText or setCancelClick shows cancel again
 * next to the single button.
 */
package com.evlavik.pharmacy.framework;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evlavik.pharmacy.R;

/**
 * 提示对话框: 标题、内容(文字或自定义视图)和按钮。
 * 默认只有"确定"按钮; 设置了取消的点击或文字才显示"取消"; 设置了单按钮的点击或文字
 * 则只显示那一个按钮。按钮没有设置点击时, 点它关闭对话框。
 */
public class Dialog extends android.app.Dialog {

	/**
	 * Views of R.layout.base_dialog, looked up once in the constructor.
	 */
	private final TextView mTitle;
	private final TextView mMessage;
	private final FrameLayout mContent;
	private final TextView mCancel;
	private final TextView mConfirm;
	private final TextView mSingle;

	/**
	 * Null means the button only dismisses the dialog.
	 */
	private DialogInterface.OnClickListener mCancelClick;
	private DialogInterface.OnClickListener mConfirmClick;
	private DialogInterface.OnClickListener mSingleClick;

	public Dialog(Context context) {
		this(context, null);
	}

	/**
	 * @param contentView 放在标题下面的自定义视图(如输入框)
	 */
	public Dialog(Context context, View contentView) {
		super(context);
		// Has to come before setContentView; the dialog shows its title in mTitle, not in the
		// window title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.base_dialog);
		mTitle = (TextView) findViewById(R.id.base_dialog_title);
		mMessage = (TextView) findViewById(R.id.base_dialog_message);
		mContent = (FrameLayout) findViewById(R.id.base_dialog_content);
		mCancel = (TextView) findViewById(R.id.base_dialog_cancel);
		mConfirm = (TextView) findViewById(R.id.base_dialog_confirm);
		mSingle = (TextView) findViewById(R.id.base_dialog_single);
		// The content area is made visible only when a view is given.
		if (contentView != null) {
			mContent.addView(contentView);
			mContent.setVisibility(View.VISIBLE);
		}
		mCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				click(mCancelClick, DialogInterface.BUTTON_NEGATIVE);
			}
		});
		mConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				click(mConfirmClick, DialogInterface.BUTTON_POSITIVE);
			}
		});
		mSingle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				click(mSingleClick, DialogInterface.BUTTON_NEUTRAL);
			}
		});
	}

	private void click(DialogInterface.OnClickListener listener, int which) {
		if (listener != null) {
			// When a listener is set the dialog stays open after it runs unless the listener
			// dismisses it.
			listener.onClick(this, which);
		} else {
			dismiss();
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitle.setText(title);
		// Null or empty text hides the title row so no blank space is left.
		mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
	}

	public void setMessage(CharSequence message) {
		mMessage.setText(message);
		mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
	}

	public void setConfirmText(CharSequence text) {
		// Changes text only, so it does not undo a single-button layout.
		mConfirm.setText(text);
	}

	/**
	 * 确定按钮的点击; 为 null 时点它关闭对话框
	 */
	public void setConfirmClick(DialogInterface.OnClickListener listener) {
		mConfirmClick = listener;
	}

	public void setCancelText(CharSequence text) {
		mCancel.setText(text);
		// Setting the text also makes cancel visible.
		mCancel.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示取消按钮; listener 为 null 时点它关闭对话框
	 */
	public void setCancelClick(DialogInterface.OnClickListener listener) {
		mCancelClick = listener;
		mCancel.setVisibility(View.VISIBLE);
	}

	/**
	 * 只显示一个按钮, 文字为 text
	 */
	public void setSingleText(CharSequence text) {
		mSingle.setText(text);
		showSingle();
	}

	/**
	 * 只显示一个按钮, 点击为 listener
	 */
	public void setSingleClick(DialogInterface.OnClickListener listener) {
		mSingleClick = listener;
		showSingle();
	}

	private void showSingle() {
		// Hides both paired buttons; runs on each single-button setter.
		mSingle.setVisibility(View.VISIBLE);
		mConfirm.setVisibility(View.GONE);
		mCancel.setVisibility(View.GONE);
	}
}
