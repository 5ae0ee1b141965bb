/*
 * Shows the pharmacy's department list for multiple choice. When confirm is tapped, it returns the
 * chosen names and ids as comma-joined strings, along with the chosen records, under result code
 * 3. initData reads the "type" extra, sends the department request and installs an empty adapter;
 * the request's callback then puts the received list into that adapter. The confirm handler reads
 * the adapter's position-to-selected map and treats position 0 as an entry for all departments.
 */
package com.evlavik.pharmacy.home_manage;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.pharmacy.DepartListRequestObject;
import com.evlavik.model.request.pharmacy.DepartListRequestParam;
import com.evlavik.model.response.pharmacy.DepartListResponseObject;
import com.evlavik.model.response.pharmacy.DepartListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择企业页面
 * 
 */
public class SeleteItemActivity extends BaseTitleActivity {

	@ViewInject(R.id.list)
	private ListView listView;
	@ViewInject(R.id.sure)
	private TextView sure;
	/**
	 * The adapter holds both the department list and the per-position selection map that the
	 * confirm handler reads.
	 */
	private SeleteItemAdapter adapter;
	private static final int RESPONSE_CODE_TONGZHI = 3;
	/**
	 * This field is read from the "type" intent extra and is not used anywhere else in this class.
	 */
	private String type;
	/**
	 * builder and id collect comma-separated names and department ids through addString and addid.
	 * getQiyeListByUrl declares its own local builder, so that method never touches this field.
	 */
	private StringBuilder builder = new StringBuilder("");
	private StringBuilder id = new StringBuilder("");

	@Override
	protected int getTitleText() {
		return R.string.select_dian;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_selete_name;
	}

	@Override
	protected void initData() {
		super.initData();
		type = getIntent().getStringExtra("type");
		getQiyeListByUrl();
		adapter = new SeleteItemAdapter(mActivity, new ArrayList<DepartListResponseParam>());
		listView.setAdapter(adapter);
	}

	/**
	 * 获取企业的集合
	 */
	private void getQiyeListByUrl() {
		DepartListRequestObject requestObject = new DepartListRequestObject();
		DepartListRequestParam requestParam = new DepartListRequestParam();
		// The request is filtered by the stored pharmacy id, and the reply's record list replaces
		// the adapter's list.
		requestParam.setPharmacyId(PreferencesConfig.pharmacyId.get());
		requestObject.setParam(requestParam);
		BaseRequestBuilder<DepartListRequestObject, DepartListResponseObject> builder = new BaseRequestBuilder<>(
				requestObject, Configs.DEPART_LIST);
		builder.setCallBack(new BaseNetCallBack<DepartListResponseObject>() {

			@Override
			public void onSuccess(DepartListResponseObject departListResponseObject) {
				List<DepartListResponseParam> list = departListResponseObject.getRecordList();
				adapter.setList(list);
			}
		}).send();
	}

	@Override
	protected void setListener() {
		super.setListener();
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean flag = false;
				HashMap<Integer, Boolean> isSelected = adapter.getHashMap();
				List<DepartListResponseParam> list = adapter.getList();
				ArrayList<DepartListResponseParam> selectList = new ArrayList<>();
				// The loop walks map positions from 0 to size-1 and indexes list with the same
				// positions, so the map and the list have to line up.
				for (int i = 0; i < isSelected.size(); i++) {
					if (i == 0) {
						// The first item stands for all departments
						if (isSelected.get(i)) {
							// When the all-entry is ticked, the name text is only item 0's name,
							// the ids come from items 1 to the end, and the full list including
							// item 0 is returned. Any other ticks are ignored.
							addString(list.get(0).getName());
							for (int j = 1; j < list.size(); j++) {
								addid(list.get(j).getDepartId());
							}
							Intent intent = new Intent();
							intent.putExtra("depart", builder.toString());
							intent.putExtra("idlist", id.toString());
							intent.putExtra("list", (Serializable) list);
							SeleteItemActivity.this.setResult(RESPONSE_CODE_TONGZHI, intent);
							finish();
							return;
						}
					}
					// For example, if items 2 and 4 are ticked, with names B and D and ids 12 and
					// 14, depart becomes "B,D", idlist becomes "12,14" and selectList holds both
					// records.
					if (isSelected.get(i)) {
						addString(list.get(i).getName());
						addid(list.get(i).getDepartId());
						selectList.add(list.get(i));
						flag = true;
					}
				}
				// flag stays false only when no position is ticked.
				if (!flag) {
					finish();
				}
				Intent intent = new Intent();
				intent.putExtra("depart", builder.toString());
				intent.putExtra("idlist", id.toString());
				intent.putExtra("list", selectList);
				SeleteItemActivity.this.setResult(RESPONSE_CODE_TONGZHI, intent);
				finish();
			}
		});
	}

	private void addString(String string) {
		// The first value is appended bare and each later one gets a leading comma, so "A" then
		// "C" yields "A,C".
		if ("".equals(builder.toString())) {
			builder.append(string);
		} else {
			builder.append("," + string);
		}
	}

	private void addid(String DepartId) {
		// Ids are joined by the same rule as names.
		if ("".equals(id.toString())) {
			id.append((DepartId));
		} else {
			id.append(("," + DepartId));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
