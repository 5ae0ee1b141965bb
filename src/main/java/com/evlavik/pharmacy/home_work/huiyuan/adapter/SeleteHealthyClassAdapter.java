/*
 * Gives health categories to CheckListAdapter with the shared member-selection row layout, and
 * labels each row with the category's name.
 */
package com.evlavik.pharmacy.home_work.huiyuan.adapter;

import android.content.Context;

import com.evlavik.model.response.healthcate.HealthcateListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.adapter.CheckListAdapter;

import java.util.List;

/**
 * 选择健康分类: 每行一个勾选框, 点行切换选中
 */
public class SeleteHealthyClassAdapter extends CheckListAdapter<HealthcateListResponseParam> {

	public SeleteHealthyClassAdapter(Context context, List<HealthcateListResponseParam> list) {
		// Uses the same row layout as the birthday and medical-history pickers, so all three
		// pickers look alike.
		super(context, list, R.layout.listview_selete_huiyuan);
	}

	@Override
	protected String getText(HealthcateListResponseParam item) {
		return item.getName();
	}
}
