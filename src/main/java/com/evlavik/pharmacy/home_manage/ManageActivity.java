/*
 * Builds the office home screen: six entry rows that each open their own screen, plus a notice
 * badge that is refreshed from the server. Row visibility is decided once in onCreate from stored
 * preference values. RightJudgment and the listener setup run after super.onCreate, and both use
 * the injected row fields. On every onResume the member-info request sends the stored member id
 * and, on success, sets the badge to one of two states depending on whether the member's
 * new-notice count is zero.
 */
package com.evlavik.pharmacy.home_manage;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.evlavik.model.request.userInfo.MemberInfoRequestObject;
import com.evlavik.model.request.userInfo.MemberInfoRequestParam;
import com.evlavik.model.response.userinfo.MemberInfoResponseObject;
import com.evlavik.model.response.userinfo.UserInfoResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.View.RedTipNoticeView;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.home_manage.kaoqin.KaoqinActivity;
import com.evlavik.pharmacy.home_manage.kongjian.KongjianActivity;
import com.evlavik.pharmacy.home_manage.shenpi.ShenpiActivity;
import com.evlavik.pharmacy.home_manage.tongxunlu.TongxunluActivity;
import com.evlavik.pharmacy.home_manage.tongzhi.TongzhiActivity;
import com.evlavik.pharmacy.home_manage.xundian.XundianActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 办公类
 *
 */
public class ManageActivity extends BaseTitleActivity implements View.OnClickListener {

	/**
	 * Each row field is filled by xUtils view injection from its layout id, and onClick switches
	 * on those same ids.
	 */
	@ViewInject(R.id.tongzhi)
	private RelativeLayout tongzhi;
	@ViewInject(R.id.kongjian)
	private RelativeLayout kongjian;
	@ViewInject(R.id.tongxunlu)
	private RelativeLayout tongxunlu;
	@ViewInject(R.id.kaoqin)
	private RelativeLayout kaoqin;
	@ViewInject(R.id.shenpi)
	private RelativeLayout shenpi;
	@ViewInject(R.id.xundian)
	private RelativeLayout xundian;
	/**
	 * This is the badge view; only the member-info callback changes its state.
	 */
	@ViewInject(R.id.notice)
	private RedTipNoticeView notice;
	@Override
	protected int getTitleText() {
		return R.string.manage_home;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_manage;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Rows are hidden before listeners are attached, so a hidden row still gets a listener but
		// cannot be tapped while it is GONE.
		RightJudgment();
		kongjian.setOnClickListener(this);
		tongxunlu.setOnClickListener(this);
		tongzhi.setOnClickListener(this);
		kaoqin.setOnClickListener(this);
		shenpi.setOnClickListener(this);
		xundian.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The request runs on each resume, not only on creation, so the badge updates again after
		// returning from any screen opened here.
		getDataByUrl();
	}

	/**
	 * 研判每一类要显示哪些
	 */
	private void RightJudgment() {
		// Each check reads one preference key with "" as the default, so a missing key and a
		// stored empty string both hide the row. Any other value leaves the row as the layout
		// declares it. No row is ever shown again here, since this runs once per onCreate.
		if("".equals(SharedPreferenceUtils.newInstance().get("100100", ""))){
			kongjian.setVisibility(View.GONE);
		}
		if("".equals(SharedPreferenceUtils.newInstance().get("100200", ""))){
			tongxunlu.setVisibility(View.GONE);
		}
		if("".equals(SharedPreferenceUtils.newInstance().get("100300", ""))){
			tongzhi.setVisibility(View.GONE);
		}
		if("".equals(SharedPreferenceUtils.newInstance().get("100400", ""))){
			kaoqin.setVisibility(View.GONE);
		}
		if("".equals(SharedPreferenceUtils.newInstance().get("100500", ""))){
			shenpi.setVisibility(View.GONE);
		}
		if("".equals(SharedPreferenceUtils.newInstance().get("100600", ""))){
			xundian.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		// Ids that are not listed fall to default and do nothing.
		switch(id){
		case R.id.tongzhi:
			startActivity(new Intent(this, TongzhiActivity.class));
			break;
		case R.id.kongjian:
			startActivity(new Intent(this, KongjianActivity.class));
			break;
		case R.id.tongxunlu:
			startActivity(new Intent(this, TongxunluActivity.class));
			break;
		case R.id.kaoqin:
			startActivity(new Intent(this, KaoqinActivity.class));
			break;
		case R.id.shenpi:
			startActivity(new Intent(this, ShenpiActivity.class));
			break;
		case R.id.xundian:
			startActivity(new Intent(this, XundianActivity.class));
			break;
			default:
				break;
		}
	}

	
	/**
	 * 获取红点的接口
	 */
	private void getDataByUrl() {
		MemberInfoRequestObject requestObject = new MemberInfoRequestObject();
		MemberInfoRequestParam requestParam = new MemberInfoRequestParam();
		// The request carries only the stored member id and is sent to Configs.MEMBERINFO.
		requestParam.setMemberId(PreferencesConfig.memberId.get());
		requestObject.setParam(requestParam);
		BaseRequestBuilder<MemberInfoRequestObject, MemberInfoResponseObject>builder = new BaseRequestBuilder<>(requestObject, Configs.MEMBERINFO);
		builder.setCallBack(new BaseNetCallBack<MemberInfoResponseObject>() {
			@Override
			public void onSuccess(MemberInfoResponseObject memberInfoResponseObject) {
				UserInfoResponseParam param=memberInfoResponseObject.getMember();
				// A nonzero count such as 3 passes 1 to the badge, and a count of 0 passes 2. This
				// callback overrides only onSuccess, so it sets no badge state when the request
				// fails.
				if(param.getNewNoticesNum()!=0){
					notice.setVisibility1(1);
				}else{
					notice.setVisibility1(2);
				}
			}
		}).send();
	}
}
