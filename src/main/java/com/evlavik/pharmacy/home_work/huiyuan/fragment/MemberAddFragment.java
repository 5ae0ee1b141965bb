/*
 * Form screen for registering a new member, with its fields bound through xUtils @ViewInject
 * annotations. The birthday and card-opening dates are picked in a date dialog, and medical
 * history and health category are chosen from lists fetched from the server. submitDataByUrl
 * validates the form with checkInfoFormat, copies every field into a MembershipAddRequestParam and
 * posts it to Configs.MembershipAdd while a loading dialog shows; on success it closes the host
 * activity. Each list picker loads its data, shows it in a fixed-size dialog with a free-text box,
 * and on confirm writes the ticked names plus the typed text back into the matching TextView,
 * which submit later reads as plain text.
 */
package com.evlavik.pharmacy.home_work.huiyuan.fragment;

import com.evlavik.pharmacy.Configs;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evlavik.model.request.base.RequestBaseObject;
import com.evlavik.model.request.membership.MembershipAddRequestObject;
import com.evlavik.model.request.membership.MembershipAddRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.model.response.healthcate.HealthcateListResponseObject;
import com.evlavik.model.response.healthcate.HealthcateListResponseParam;
import com.evlavik.model.response.medicalhistory.MedicalhistoryListResponseObject;
import com.evlavik.model.response.medicalhistory.MedicalhistoryListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.ScreenUtils;
import com.evlavik.pharmacy.Utils.SeletetimeUtils;
import com.evlavik.pharmacy.Utils.progressUtils;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_work.huiyuan.adapter.SeleteHealthyClassAdapter;
import com.evlavik.pharmacy.home_work.huiyuan.adapter.SeleteHistoryAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MemberAddFragment extends BaseFragment implements View.OnClickListener {

	@ViewInject(R.id.name)
	private EditText name;
	@ViewInject(R.id.male)
	private RadioButton male_rb;
	@ViewInject(R.id.female)
	private RadioButton female_rb;
	@ViewInject(R.id.vip)
	private RadioButton vip_rb;
	@ViewInject(R.id.normal)
	private RadioButton normal_rb;
	@ViewInject(R.id.bir)
	private TextView bir;
	@ViewInject(R.id.phone)
	private EditText phone;
	@ViewInject(R.id.idcard)
	private EditText idcard;
	@ViewInject(R.id.addr)
	private EditText addr;
	@ViewInject(R.id.history)
	private TextView history;
	@ViewInject(R.id.health_class)
	private TextView health_class;
	@ViewInject(R.id.qq)
	private EditText qq;
	@ViewInject(R.id.email)
	private EditText email;
	@ViewInject(R.id.keyword)
	private EditText keyword;
	@ViewInject(R.id.assistant)
	private TextView assistant;
	@ViewInject(R.id.opentime)
	private TextView opentime;
	

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_memshipinfo;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void updateUI() {

	}

	/**
	 * Only the four picker fields get click handlers; the EditTexts are typed into directly.
	 */
	@Override
	protected void setListener() {
		bir.setOnClickListener(this);
		history.setOnClickListener(this);
		health_class.setOnClickListener(this);
		opentime.setOnClickListener(this);
	}


	/**
	 * 提交到服务器注册
	 */
	public void submitDataByUrl() {
		// Nothing is sent unless checkInfoFormat passes, and that method shows its own message
		// when it fails.
		if(checkInfoFormat()){
			// The loading dialog is dismissed in both callbacks, so it is declared final to be
			// reachable from the anonymous callback.
			final Dialog dialog = progressUtils.createLoadingDialog(getActivity(),"保存中...");
			dialog.show();
			MembershipAddRequestObject requestObject = new MembershipAddRequestObject();
			MembershipAddRequestParam requestParam = new MembershipAddRequestParam();
			requestParam.setName(name.getText().toString().trim());
			// Sex codes: male is "0", female is "1", and "2" is sent when neither button is
			// checked.
			if (male_rb.isChecked()) {
				requestParam.setSex("0");
			} else if (female_rb.isChecked()) {
				requestParam.setSex("1");
			}else {
				requestParam.setSex("2");
			}
			// Member type codes: VIP is "1" and normal is "0". checkInfoFormat has already
			// required one of the two to be checked, so setType is always called here.
			if (vip_rb.isChecked()) {
				requestParam.setType("1");
			} else if (normal_rb.isChecked()) {
				requestParam.setType("0");
			}
			// Birthday, history, health category and opening date are sent as their TextViews show
			// them, trimmed, so their format is whatever the pickers wrote, such as "1990-5-3".
			requestParam.setBirthday(bir.getText().toString().trim());
			requestParam.setIdcardno(idcard.getText().toString().trim());
			requestParam.setAddr(addr.getText().toString().trim());
			requestParam.setPhone(phone.getText().toString().trim());
			requestParam.setQq(qq.getText().toString().trim());
			requestParam.setEmail(email.getText().toString().trim());
			requestParam.setHistory(history.getText().toString().trim());
			requestParam.setKeywords(keyword.getText().toString().trim());
			requestParam.setHealthCate(health_class.getText().toString().trim());
			requestParam.setOpenCardDate(opentime.getText().toString().trim());

		
			
			requestObject.setParam(requestParam);
			BaseRequestBuilder<MembershipAddRequestObject, ResponseBaseObject> builder = new BaseRequestBuilder<MembershipAddRequestObject, ResponseBaseObject>(
					requestObject, Configs.MembershipAdd);
			// On success the hosting activity is finished, which closes this screen. onFailure
			// first runs the base handler, then shows the server's error message.
			builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {

				@Override
				public void onSuccess(ResponseBaseObject responseData) {
					dialog.dismiss();
					showShortText( "保存成功");
					getActivity().finish();
				}

				@Override
				public void onFailure(ResponseBaseObject responseObject) {
					super.onFailure(responseObject);
					showShortText(responseObject.getErrorMsg());
					dialog.dismiss();
				}
			}).send();
		}
	}

	/** 
	 * 检测信息的格式  
	 * @return    
	 */
	public boolean checkInfoFormat(){
		// The checks run in order and stop at the first failure, so only one message shows: empty
		// name, then no member type, then a bad phone number.
		if (TextUtils.isEmpty(name.getText().toString().trim())) {
			showShortText("姓名不能为空");
		}else if (!(vip_rb.isChecked() || normal_rb.isChecked())) {
			showShortText("请选择会员类型");
		}
		else if (!checkPhoneNumber(phone.getText().toString().trim())) {
			showShortText( "请填写正确的手机号码");
		}else {
			return true;
		}
		return false;
	}

	/** 
	 * 检测输入的手机号是否正确  
	 * @param mobiles
	 * @return    
	 */
	private boolean checkPhoneNumber(final String mobiles) {
		// Accepts exactly 11 digits starting with 1, because String.matches must match the whole
		// string: "12345678901" passes, while "22345678901" or a 10-digit number fails.
		final String telRegex = "[1]\\d{10}";// "[1]"代表第1位为数字1，"\\d{10}"代表后面是可以是0～9的数字，有10位。
		// An empty or null string is rejected before the regex is tried.
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}


	@Override
	public void onClick(View v) {
		// The date fields open a date picker and write year, month and day joined by hyphens. The
		// list fields start a network load whose result opens a picker dialog.
		int code = v.getId();
		switch (code) {
			case R.id.bir:
				new SeletetimeUtils().getSeleteTime(getActivity(),new SeletetimeUtils.GetSeleteTimeListener() {

					@Override
					public void seleteTimeListener(
							DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

						// The picker values are joined without zero padding, so 2020, 3, 7 gives
						// "2020-3-7".
						bir.setText(year + "-" + monthOfYear+ "-" + dayOfMonth);
					}
				});
				break;
			case R.id.opentime:
				new SeletetimeUtils().getSeleteTime(getActivity(),new SeletetimeUtils.GetSeleteTimeListener() {

					@Override
					public void seleteTimeListener(
							DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

						opentime.setText(year + "-" + monthOfYear+ "-" + dayOfMonth);
					}
				});
				break;
			case R.id.health_class:
				getHelthyCateList();
				break;
			case R.id.history:
				getHistoryList();
				break;

		}
	}

	/**
	 * Loads the medical history options and builds a multi-select dialog over them inside the
	 * success callback, so no dialog opens unless onSuccess runs.
	 */
	private void getHistoryList() {
		BaseRequestBuilder<RequestBaseObject, MedicalhistoryListResponseObject> builder = new BaseRequestBuilder<RequestBaseObject, MedicalhistoryListResponseObject>(
				new RequestBaseObject(), Configs.MEDICALHISTORYLIST);
		builder.setCallBack(new BaseNetCallBack<MedicalhistoryListResponseObject>(){
			@Override
			public void onSuccess(MedicalhistoryListResponseObject responseData) {
				List<MedicalhistoryListResponseParam> list = responseData
						.getRecordList();
				final SeleteHistoryAdapter adapter = new SeleteHistoryAdapter(getActivity(),new ArrayList<MedicalhistoryListResponseParam>());
				adapter.setList(list);
				final com.evlavik.pharmacy.framework.Dialog dialog = new com.evlavik.pharmacy.framework.Dialog(getActivity());
				View view = View.inflate(getContext(), R.layout.dialog_history, null);
				// The dialog size is fixed at 280 by 380 dp, converted to pixels for the screen
				// density.
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				params.width = ScreenUtils.dp2px(getActivity(), 280);
				params.height = ScreenUtils.dp2px(getActivity(), 380);
				dialog.getWindow().setAttributes(params);
				ListView listview = (ListView) view.findViewById(R.id.list);
				TextView sure = (TextView) view.findViewById(R.id.sure);
				TextView cancel = (TextView) view.findViewById(R.id.cancel);
				final EditText edit = (EditText) view.findViewById(R.id.edit);
				listview.setAdapter(adapter);
				dialog.setContentView(view);
				
				sure.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The field is cleared and rebuilt: each ticked name is followed by a
						// comma, then the free text is added. Ticks on A and C with "X" typed give
						// "A,C,X"; with nothing typed, the text ends in a comma.
						history.setText("");
						HashMap<Integer, Boolean> isSelected = adapter.getHashMap();
						List<MedicalhistoryListResponseParam> list = adapter.getList();
						// The loop reads keys 0..size-1 of the selection map against the adapter's
						// list, so it relies on the map holding one entry per list row, keyed from
						// 0.
						for (int i = 0; i < isSelected.size(); i++) {
							if (isSelected.get(i)) {
								history.append(list.get(i).getName()+",");
							}
						}
						history.append(edit.getText().toString().trim());
						dialog.dismiss();
					}
				});
				cancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		}).send();
	}

	/**
	 * Same flow as getHistoryList, but for health categories: it reuses the dialog_history layout
	 * and writes its result into health_class.
	 */
	private void getHelthyCateList() {
		BaseRequestBuilder<RequestBaseObject, HealthcateListResponseObject> builder = new BaseRequestBuilder<RequestBaseObject, HealthcateListResponseObject>(
				new RequestBaseObject(), Configs.HEALTHCATELIST);
		builder.setCallBack(new BaseNetCallBack<HealthcateListResponseObject>(){
			@Override
			public void onSuccess(HealthcateListResponseObject responseData) {
				List<HealthcateListResponseParam> list = responseData
						.getRecordList();
				final SeleteHealthyClassAdapter adapter = new SeleteHealthyClassAdapter(getActivity(),new ArrayList<HealthcateListResponseParam>());
				responseData.getRecordList();
				adapter.setList(list);
				final com.evlavik.pharmacy.framework.Dialog dialog = new com.evlavik.pharmacy.framework.Dialog(getActivity());
				View view = View.inflate(getContext(), R.layout.dialog_history, null);
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				params.width = ScreenUtils.dp2px(getActivity(), 280);
				params.height = ScreenUtils.dp2px(getActivity(), 380);
				dialog.getWindow().setAttributes(params);
				ListView listview = (ListView) view.findViewById(R.id.list);
				TextView sure = (TextView) view.findViewById(R.id.sure);
				TextView cancel = (TextView) view.findViewById(R.id.cancel);
				final EditText edit = (EditText) view.findViewById(R.id.edit);
				listview.setAdapter(adapter);
				dialog.setContentView(view);
				
				sure.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Rebuilt the same way as the history field: the ticked names
						// comma-joined, then the typed text.
						health_class.setText("");
						HashMap<Integer, Boolean> isSelected = adapter.getHashMap();
						List<HealthcateListResponseParam> list = adapter.getList();
						for (int i = 0; i < isSelected.size(); i++) {
							if (isSelected.get(i)) {
								health_class.append(list.get(i).getName()+",");
							}
						}
						health_class.append(edit.getText().toString().trim());
						dialog.dismiss();
					}
				});
				cancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		}).send();
	}




}
