/*
 * Shows the HTML passed in the "info" intent extra inside a WebView, under the ad-list title.
 */
package com.evlavik.pharmacy.home_setting;

import android.webkit.WebView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

/*显示广告列表里面的网页信息*/
public class ShowAdlistActivity extends BaseTitleActivity{
	@ViewInject(R.id.webview)
	private WebView webView;
	
	@Override
	protected int getTitleText() {
		return R.string.ad_list_info;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webview;
	}
	@Override
	protected void initData() {
		super.initData();
		String info = getIntent().getStringExtra("info");
		// With a null base URL, the string is rendered as UTF-8 HTML directly, not loaded from the
		// network.
		webView.loadDataWithBaseURL(null, info, "text/html", "utf-8", null);
	}
}
