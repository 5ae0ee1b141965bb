/*
 * Shows one study item's HTML in a WebView and, while the screen is in the foreground, prompts
 * after five minutes to submit the study time. onResume starts a one-shot timer, which posts
 * message 0 to a handler that shows a non-cancelable dialog on the main thread. Both dialog
 * buttons restart the countdown, but only confirm first posts the item id to the class-hour
 * endpoint. onPause stops the timer and drops any pending message, so no prompt appears while the
 * screen is paused.
 */
package com.evlavik.pharmacy.home_study.jineng;

import com.evlavik.pharmacy.Configs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.evlavik.model.request.userInfo.AddClassHourRequestObject;
import com.evlavik.model.request.userInfo.AddClassHourRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.model.response.courses.StudyItemListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.Dialog;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 课程学习
 */
public class StudyActivity extends BaseTitleActivity{
	
	@ViewInject(R.id.webview)
	private WebView webView;
	/**
	 * Set from the intent's study item in initData and sent by submitDataByUrl.
	 */
	private  String studyitemid="";
	private final MyHandler mHandler = new MyHandler(this);
	Timer timer = new Timer();

	@Override
	protected int getTitleText() {
		return R.string.null_name;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webview;
	}
	
	@Override
	protected void initData() {
		super.initData();
		StudyItemListResponseParam param=(StudyItemListResponseParam) getIntent().getExtras().getSerializable("study"); 
		studyitemid=param.getStudyItemId();
		
		
		
		setTitle(param.getTitle());
		// With a null base URL, the item's info string is loaded as inline HTML text.
		webView.loadDataWithBaseURL(null,param.getInfo(), "text/html", "utf-8", null); 
	}
	
	private void submitDataByUrl(){
		AddClassHourRequestObject requestObject = new AddClassHourRequestObject();
		AddClassHourRequestParam requestParam = new AddClassHourRequestParam();
		requestParam.setStudyItemId(studyitemid);
		requestObject.setParam(requestParam);
		BaseRequestBuilder<AddClassHourRequestObject,ResponseBaseObject> builder = new BaseRequestBuilder<AddClassHourRequestObject,ResponseBaseObject>(requestObject, Configs.ADDCLASSHOUR);
		builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
			// Nothing is done with a successful response, so the user sees no confirmation.
			@Override
			public void onSuccess(ResponseBaseObject responseData) {
				
			}
		}).send();
	}
	
	/**
	 * Static and holding only a weak reference, so a queued message does not keep a destroyed
	 * activity reachable; handleMessage does nothing once the reference is cleared.
	 */
	private static class MyHandler extends Handler {
		private final WeakReference<Activity> mActivity;
		public MyHandler(StudyActivity activity) {
			mActivity = new WeakReference<Activity>(activity);
		}
		private StudyActivity activity;
		@Override
		public void handleMessage(Message msg) {
			activity = (StudyActivity) mActivity.get();
			if (activity != null) {
				switch (msg.what) {
				case 0:
					Dialog dialog = new Dialog(activity);
					dialog.setTitle("温馨提示:");
					dialog.setMessage("您已学习超过五分钟，是否提交学习时间获取积分？");
					
					dialog.setCancelable(false);
					dialog.setConfirmClick(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,	int which) {
							dialog.dismiss();
							activity.submitDataByUrl();
							activity.startCount();
						}
					});
					dialog.setCancelClick(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,	int which) {
							dialog.dismiss();
							activity.startCount();
						}
					});
					dialog.show();
					break;
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler.mActivity != null) {
			mHandler.mActivity.clear();
		}
		mHandler.removeCallbacksAndMessages(null);
	}
	
	private void startCount() {
		// onPause leaves timer null, so this check avoids cancelling a missing timer when onResume
		// calls here; a live timer is cancelled so that only one countdown runs.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer's background thread, so the dialog is shown through the
				// handler on the main thread.
				mHandler.sendEmptyMessage(0);
			}
		}, 5*60*1000);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		timer.cancel();
		timer = null;
		mHandler.removeMessages(0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		startCount();
	}
}
