/*
 * Binds DepartListResponseParam items to CheckListAdapter with the listview_selete_item row
 * layout, using each item's getName() as its row text.
 */
package com.evlavik.pharmacy.home_manage;

import android.content.Context;

import com.evlavik.model.response.pharmacy.DepartListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.adapter.CheckListAdapter;

import java.util.List;

/**
 * 选择部门(店面)的列表: 每行一个勾选框, 点行切换选中
 */
public class SeleteItemAdapter extends CheckListAdapter<DepartListResponseParam> {

	public SeleteItemAdapter(Context context, List<DepartListResponseParam> list) {
		super(context, list, R.layout.listview_selete_item);
	}

	@Override
	protected String getText(DepartListResponseParam item) {
		return item.getName();
	}
}
