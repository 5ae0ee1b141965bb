/*
 * Application subclass that stores itself in a static field and then sets up the location client,
 * the image loader and chat, all in onCreate. getInstance and getContext both return that field,
 * so they return null if called before onCreate runs. The toast helpers use the application
 * context, so they need no activity.
 */
package com.evlavik.pharmacy;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.evlavik.pharmacy.Utils.ChatHelper;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * 应用入口: 保存全局实例, 初始化定位、图片加载和聊天。
 */
public class PharmacyApplication extends Application {

	/**
	 * Set once in onCreate and read by both static getters.
	 */
	private static PharmacyApplication instance;

	/** 应用在 SD 卡上的目录(以分隔符结尾), 录音等文件放在它下面 */
	public static String sdcardpath = Environment.getExternalStorageDirectory()
			+ Configs.FILE_PATH + File.separator;

	/** 百度定位客户端, 考勤页面共用 */
	public LocationClient mLocationClient;

	public static PharmacyApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the init calls, so anything they trigger can already use getInstance.
		instance = this;
		mLocationClient = new LocationClient(getApplicationContext());
		initImageLoader();
		initChat();
	}

	/**
	 * 图片加载: 内存和磁盘缓存, 加载中、失败和地址为空时显示默认图
	 */
	private void initImageLoader() {
		// RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888. This halves bitmap
		// memory but drops transparency.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.mipmap.icon_default_square)
				.showImageForEmptyUri(R.mipmap.icon_default_square)
				.showImageOnLoading(R.mipmap.icon_default_square).build();
		// Limits are 5 loader threads, a memory cache of 2*1024*1024 = 2097152 bytes and a disk
		// cache of 20*1024*1024 = 20971520 bytes.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.defaultDisplayImageOptions(options).threadPoolSize(5).memoryCacheSize(2 * 1024 * 1024)
				.diskCacheSize(20 * 1024 * 1024).build();
		ImageLoader.getInstance().init(configuration);
	}

	/**
	 * 聊天: 初始化 EaseUI, 再注册头像昵称的提供者(须在聊天界面取头像之前)
	 */
	private void initChat() {
		EMOptions options = new EMOptions();
		// EMOptions is used with its defaults; nothing is customized.
		EaseUI.getInstance().init(this, options);
		ChatHelper.getInstance().initUserHead();
	}

	public void showToast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
	}
}
