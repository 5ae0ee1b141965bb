/*
 * Settings screen: it shows the member's name, department and avatar, keeps an alarm on/off
 * switch, and routes taps to password change, profile edit, a call-support dialog, the about page,
 * a version check, cache clearing and logout. Member info is fetched from the server in initData
 * and again after a successful profile edit. The response is written into PreferencesConfig on a
 * worker thread, and then MyHandler redraws the header on the main thread. The cache label is set
 * while the cache directory is measured, so it is refreshed after each clear.
 */
package com.evlavik.pharmacy.home_setting;

import com.evlavik.pharmacy.Configs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.model.request.appVersion.AppVersionRequestObject;
import com.evlavik.model.request.userInfo.MemberInfoRequestObject;
import com.evlavik.model.request.userInfo.MemberInfoRequestParam;
import com.evlavik.model.response.appversion.AppVersionObject;
import com.evlavik.model.response.appversion.AppVersionResponseObject;
import com.evlavik.model.response.userinfo.MemberInfoResponseObject;
import com.evlavik.model.response.userinfo.UserInfoResponseParam;
import com.evlavik.pharmacy.EMClientHelper;
import com.evlavik.pharmacy.LoginActivity;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.framework.Dialog;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.framework.preferences.SharedPreferencesWrapper;
import com.evlavik.pharmacy.home_manage.KeyBoardAutoDownActivity;
import com.evlavik.pharmacy.widget.Constant;
import com.hyphenate.EMCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;

/*设置页面  */
public class SettingActivity extends KeyBoardAutoDownActivity implements View.OnClickListener{

	@ViewInject(R.id.changepwd)
	private TextView changepwd;
	@ViewInject(R.id.fuwu)
	private TextView fuwu;
	@ViewInject(R.id.about)
	private TextView about;
	@ViewInject(R.id.help)
	private TextView help;
	@ViewInject(R.id.updata_grade)
	private TextView updata_grade;
	@ViewInject(R.id.cache_line)
	private LinearLayout cache_line;
	// 缓存大小
	@ViewInject(R.id.clear_cache)
	private TextView clear_cache;
	@ViewInject(R.id.loginout)
	private TextView loginout;
	@ViewInject(R.id.alarm)
	private CheckBox alarm;
	/**
	 * Created while the activity is constructed, so it is bound to the main looper; that lets
	 * saveInfo's worker thread trigger UI updates through it.
	 */
	private final MyHandler mHandler = new MyHandler(this);


	/**
	 * Static, and it holds the activity only weakly, so a pending message does not keep a finished
	 * activity alive. A message that arrives after onDestroy finds a null reference and is
	 * dropped.
	 */
	private static class MyHandler extends Handler {
		private final WeakReference<Activity> mActivity;
		public MyHandler(SettingActivity activity) {
			this.mActivity = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			SettingActivity activity = (SettingActivity) mActivity.get();
			if (activity != null) {
				// What 0 is the only code used, sent by saveInfo once every preference has been
				// written.
				if (msg.what == 0) {
					activity.showMemberInfo();
				}
			}
		}
	}

	@Override
	protected int getTitleText() {
		return R.string.setting_home;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_setting;
	}

	@Override
	protected void initData() {
		super.initData();
		getDataByUrl();
		// The switch reads the stored "alarm" flag, which defaults to true when nothing has been
		// saved yet.
		alarm.setChecked( (boolean)SharedPreferenceUtils.newInstance().get("alarm",true));
		alarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreferenceUtils.newInstance().put("alarm",isChecked);
				// Reads the value back from storage, so the box shows what was actually persisted.
				alarm.setChecked( (boolean)SharedPreferenceUtils.newInstance().get("alarm",true));

			}
		});

	}
	@Override
	protected void setListener() {
		super.setListener();
		changepwd.setOnClickListener(this);
		fuwu.setOnClickListener(this);
		about.setOnClickListener(this);
		help.setOnClickListener(this);
		updata_grade.setOnClickListener(this);
		cache_line.setOnClickListener(this);
		// Called for its side effect: getSize writes the megabyte figure into clear_cache while
		// walking the cache directory.
		getCacheSize();
		loginout.setOnClickListener(this);
		findViewById(R.id.change).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler.mActivity != null) {
			mHandler.mActivity.clear();
		}
		// A null token removes every queued message, so showMemberInfo cannot run on a destroyed
		// activity.
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onClick(View v) {
		int code = v.getId();
		switch (code) {
		case R.id.change:
			Intent intent=new Intent(mActivity, ChangeInfoActivity.class);
			// The result is handled in onActivityResult, which checks only the result code, not
			// request code 1.
			startActivityForResult(intent,1);
			break;
		case R.id.changepwd://修改密码
			startActivity(new Intent(mActivity, ChangePwdActivity.class));
			break;
		case R.id.fuwu:
			//客服服务
			final Dialog callDialog=new Dialog(mActivity);
			callDialog.setTitle("温馨提示");
			callDialog.setMessage("13000000000");
			callDialog.setConfirmText("呼叫");
			callDialog.setConfirmClick(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// ACTION_DIAL opens the dialer with the number filled in; the user still has
					// to place the call.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse("tel:" + "13000000000"));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					callDialog.dismiss();
				}
			});
			callDialog.show();
			break;
		case R.id.about:
			Intent aboutIntent=new Intent(mActivity,APPdicinfoActivity.class);
			aboutIntent.putExtra("title","客户服务");
			aboutIntent.putExtra("type","2");
			startActivity(aboutIntent);
			break;
		case R.id.updata_grade:
			//版本更新
			checkVersion(mActivity);
			break;
		case R.id.cache_line:
			showShortText("正在清除缓存");
			// The cutoff is the current time, so every file and emptied subfolder modified before
			// the tap is deleted.
			clearCacheFolder(getCacheDir(), System.currentTimeMillis());
			// Recomputes the size so that getSize rewrites the label after the deletion.
			getCacheSize();
			break;
		case R.id.loginout:
			//登出
			final Dialog dialog=new Dialog(mActivity);
			dialog.setTitle("提示：");
			dialog.setMessage("确定要退出吗？");
			dialog.setConfirmClick(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog1, int which) {
						// The three named preference files and the SharedPreferenceUtils store are
						// wiped before leaving. The alarm flag lives in that store, so it falls
						// back to true on the next login.
						new SharedPreferencesWrapper(PharmacyApplication.getInstance(), "init", Context.MODE_PRIVATE).clearCache();
						new SharedPreferencesWrapper(PharmacyApplication.getInstance(), "company", Context.MODE_PRIVATE).clearCache();
						new SharedPreferencesWrapper(PharmacyApplication.getInstance(), "menuright", Context.MODE_PRIVATE).clearCache();
                        SharedPreferenceUtils.newInstance().clear();
						// Starts the asynchronous chat sign-out. Its callbacks do nothing, and the
						// screen moves to login without waiting for the result.
						logout();
						Intent intent=new Intent(mActivity, LoginActivity.class);
						intent.putExtra("type","loginout");
						startActivity(intent);
						dialog.dismiss();
						finish();

				}
			});
			dialog.show();
			break;
		}
	}

	/**
	 * 退出登录,同步退出环信
	 */
	private void logout() {
		EMClientHelper.getInstance().logout(true, new EMCallBack() {

			@Override
			public void onSuccess() {}

			@Override
			public void onProgress(int progress, String status) {}

			@Override
			public void onError(int code, String message) {}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result carrying RESULT_CHANGEINFO_CODE reloads the member info, so the header shows
		// the edited profile.
		if(resultCode==Constant.RESULT_CHANGEINFO_CODE){
			getDataByUrl();
		}
	}

	/** 获取cache目录大小 */
	private CharSequence getCacheSize() {
		File cacheDir = getCacheDir();
		long slen = getSize(cacheDir);
		String cacheSize = Formatter.formatFileSize(this, slen);
		return cacheSize;
	}

	/** 获取文件夹下所有文件大小 */
	public long getSize(File f) {
		// Returns the total size in bytes of a file, or of everything under a directory, by
		// recursion.
		long size = 0;
		if (f.exists()) {
			if (!f.isFile()) {
				File flist[] = f.listFiles();
				for (File aFlist : flist) {
					size = size + getSize(aFlist);

				}
				// The byte total is turned into megabytes with two decimals, always rounded up.
				// For example, 1,500,000 bytes / 1,048,576 = 1.4305, which becomes 1.44 and shows
				// as "1.44M".
				BigDecimal d1 = new BigDecimal(size);
				BigDecimal d2 = new BigDecimal(1024 * 1024);
				float returnValue = d1.divide(d2, 2, BigDecimal.ROUND_UP)
						.floatValue();
				// Each nested directory also writes the label. The outermost call finishes last,
				// so the label ends on the top directory's total.
				clear_cache.setText(returnValue + "M");
			} else {
				size = f.length();
			}
		} else {
			Toast.makeText(getApplicationContext(), "缓存文件为空",
					Toast.LENGTH_SHORT).show();
			clear_cache.setText("0M");
		}
		return size;
	}

	/**
	 * Returns how many entries were deleted, counting recursively. Subfolders are emptied first so
	 * that their own delete can succeed.
	 */
	private int clearCacheFolder(File dir, long curTime) {// 清理缓存
		int deletedFiles = 0;
		if (dir != null && dir.isDirectory()) {
			try {
				for (File child : dir.listFiles()) {
					if (child.isDirectory()) {
						deletedFiles += clearCacheFolder(child, curTime);
					}
					// Only entries last modified before curTime are removed. A directory that
					// still holds newer files stays, because deleting a non-empty directory fails.
					if (child.lastModified() < curTime) {
						if (child.delete()) {
							deletedFiles++;
						}
					}
				}
			} catch (Exception e) {
				// A failure stops the walk of this directory; the count so far is still returned.
				e.printStackTrace();
			}
		}
		return deletedFiles;
	}

	private void checkVersion(final Context context) {
		AppVersionRequestObject requestObject=new AppVersionRequestObject();
		BaseRequestBuilder<AppVersionRequestObject, AppVersionResponseObject> builder = new BaseRequestBuilder<AppVersionRequestObject, AppVersionResponseObject>(
				requestObject, Configs.APPVERSION);
		builder.setCallBack(new BaseNetCallBack<AppVersionResponseObject>() {

			@Override
			public void onSuccess(final AppVersionResponseObject data) {
				AppVersionObject object=data.getData();
				// "0" means no update is needed. Any other value offers the update dialog.
				if (object.getIsNeedUpdate().equals(("0"))) {
					showShortText("目前是最新版本");
				}else{
					final Dialog dialog=new Dialog(mActivity);
					dialog.setTitle("检测到新版本");
					dialog.setMessage("建议进行版本更新");
					dialog.setConfirmClick(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog1, int which) {
							// The confirm button opens the server-supplied update URL with
							// ACTION_VIEW, leaving the download to whatever app handles the link.
							Uri uri = Uri.parse(data.getData().getUpdateUrl());
							Intent intent = new Intent(Intent.ACTION_VIEW,uri);
							startActivity(intent);
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			}
		}).send();
	}


	/**
	 * Reads only the cached preferences, so it reflects whatever saveInfo last stored. It must run
	 * on the main thread because it touches views.
	 */
	private void showMemberInfo() {
		((TextView)findViewById(R.id.name)).setText(PreferencesConfig.name.get());
		((TextView)findViewById(R.id.type)).setText(PreferencesConfig.departName.get());
		ImageUtils.getInstance().display((ImageView)findViewById(R.id.image), PreferencesConfig.imgUrl.get());

	}

	private void getDataByUrl(){
		MemberInfoRequestObject requestObject=new MemberInfoRequestObject();
		MemberInfoRequestParam requestParam=new MemberInfoRequestParam();
		// The request is keyed by the member id already stored from login.
		requestParam.setMemberId(PreferencesConfig.memberId.get());
		requestObject.setParam(requestParam);
		BaseRequestBuilder<MemberInfoRequestObject, MemberInfoResponseObject> builder = new BaseRequestBuilder<MemberInfoRequestObject, MemberInfoResponseObject>(
				requestObject, Configs.MEMBERINFO);
		builder.setCallBack(new BaseNetCallBack<MemberInfoResponseObject>() {



			@Override
			public void onSuccess(MemberInfoResponseObject memberInfoResponseObject) {
				saveInfo(memberInfoResponseObject);
			}
		}).send();
	}

	/**
	 * Copies every field of the returned member into PreferencesConfig off the main thread,
	 * overwriting the earlier values, memberId included.
	 */
	private void saveInfo(final MemberInfoResponseObject loginResponseObject) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				UserInfoResponseParam member = loginResponseObject.getMember();
				PreferencesConfig.memberId.set(member.getMemberid());
				PreferencesConfig.name.set(member.getName());
				PreferencesConfig.phone.set(member.getPhone());
				PreferencesConfig.imgUrl.set(member.getImgUrl());
				PreferencesConfig.sex.set(member.getSex());
				PreferencesConfig.birthday.set(member.getBirthday());
				PreferencesConfig.age.set(member.getAge());
				PreferencesConfig.qq.set(member.getQq());
				PreferencesConfig.email.set(member.getEmail());
				PreferencesConfig.provinceId.set(member.getProvinceId());
				PreferencesConfig.provinceName.set(member.getProvinceName());
				PreferencesConfig.cityId.set(member.getCityId());
				PreferencesConfig.cityName.set(member.getCityName());
				PreferencesConfig.weixin.set(member.getWeixin());
				PreferencesConfig.joinDate.set(member.getJoinDate());
				PreferencesConfig.workInfo.set(member.getWorkInfo());
				PreferencesConfig.info.set(member.getInfo());
				PreferencesConfig.departId.set(member.getDepartId());
				PreferencesConfig.departName.set(member.getDepartName());
				PreferencesConfig.dutyId.set(member.getDutyId());
				PreferencesConfig.dutyName.set(member.getDutyName());
				PreferencesConfig.pharmacyId.set(member.getPharmacyId());
				PreferencesConfig.pharmacyName.set(member.getPharmacyName());
				PreferencesConfig.backgroundUrl.set(member.getBackgroundUrl());
				// Sent after every set call, so the header reads a complete set of values.
				mHandler.sendEmptyMessage(0);
			}
		}).start();

	}

}
