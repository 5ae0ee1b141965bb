/*
 * Gives medical-history entries to CheckListAdapter with the shared member-selection row layout,
 * and labels each row with the entry's name.
 */
package com.evlavik.pharmacy.home_work.huiyuan.adapter;

import android.content.Context;

import com.evlavik.model.response.medicalhistory.MedicalhistoryListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.adapter.CheckListAdapter;

import java.util.List;

/**
 * 选择病史: 每行一个勾选框, 点行切换选中
 */
public class SeleteHistoryAdapter extends CheckListAdapter<MedicalhistoryListResponseParam> {

	/**
	 * The list goes straight to the base class, and this adapter keeps no copy of its own.
	 */
	public SeleteHistoryAdapter(Context context, List<MedicalhistoryListResponseParam> list) {
		super(context, list, R.layout.listview_selete_huiyuan);
	}

	@Override
	protected String getText(MedicalhistoryListResponseParam item) {
		return item.getName();
	}
}
