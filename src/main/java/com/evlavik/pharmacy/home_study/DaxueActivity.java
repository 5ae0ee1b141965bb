/*
 * Home screen of the study section, with six clickable panels that each open another screen. Four
 * of the panels open JinengActivity and differ only in the integer "type" and the "name" title
 * they pass. The other two panels open their own screens and pass no extras. Every click goes
 * through onClick, which switches on the clicked view's id.
 */
package com.evlavik.pharmacy.home_study;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.home_study.jiangpin.JiangpinActivity;
import com.evlavik.pharmacy.home_study.jineng.JinengActivity;
import com.evlavik.pharmacy.home_study.xuexi.LearnActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

public class DaxueActivity extends BaseTitleActivity implements View.OnClickListener {

	/**
	 * The xUtils view-injection annotation fills these fields from the layout, so the class never
	 * assigns them itself.
	 */
	@ViewInject(R.id.jineng)
	private RelativeLayout jineng;
	@ViewInject(R.id.neixun)
	private RelativeLayout neixun;
	@ViewInject(R.id.fagui)
	private RelativeLayout fagui;
	@ViewInject(R.id.peixun)
	private RelativeLayout peixun;
	@ViewInject(R.id.xuexi)
	private RelativeLayout xuexi;
	@ViewInject(R.id.jiangpin)
	private RelativeLayout jiangpin;
	@Override
	protected int getTitleText() {
		return R.string.daxue_home;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_daxuetang;
	}

	@Override
	protected void setListener() {
		// Keeps whatever listeners the base title activity installs, then adds this activity as
		// the click handler for all six panels.
		super.setListener();
		jineng.setOnClickListener(this);
		neixun.setOnClickListener(this);
		fagui.setOnClickListener(this);
		peixun.setOnClickListener(this);
		jiangpin.setOnClickListener(this);
		xuexi.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int code = v.getId();
		// Types 0 to 3 choose which list JinengActivity shows. For example, tapping the neixun
		// panel sends type 1 together with its own title string.
		switch (code){
			case R.id.jineng:
			{	Intent intent = new Intent(mActivity,JinengActivity.class);
				intent.putExtra("type",0);
				intent.putExtra("name","职业技能学习列表");
				startActivity(intent);
			}break;
			case R.id.neixun:{
				Intent intent = new Intent(mActivity, JinengActivity.class);
				intent.putExtra("type",1);
				intent.putExtra("name","企业培训学习列表");
				startActivity(intent);
			}break;
			case R.id.fagui:{
				Intent intent = new Intent(mActivity, JinengActivity.class);
				intent.putExtra("type",2);
				intent.putExtra("name","医药法规学习列表");
				startActivity(intent);
			}break;
			case R.id.peixun:{
				Intent intent = new Intent(mActivity, JinengActivity.class);
				intent.putExtra("type",3);
				intent.putExtra("name","产品培训学习列表");
				startActivity(intent);
			}break;
			case R.id.jiangpin:{
				startActivity(new Intent(mActivity,JiangpinActivity.class));
			}break;
			case R.id.xuexi:
				startActivity(new Intent(mActivity,LearnActivity.class));
				break;
			default:break;
		}
	}
}
