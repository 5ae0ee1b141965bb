/*
 * Shows members with upcoming birthdays in a check list, giving the list and a row layout to
 * CheckListAdapter and supplying only each row's label, the member's phone number.
 */
package com.evlavik.pharmacy.home_work.huiyuan.adapter;

import android.content.Context;

import com.evlavik.model.response.membership.MembershipBirthdayListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.adapter.CheckListAdapter;

import java.util.List;

/**
 * 生日将到的会员: 每行一个电话: 每行一个勾选框, 点行切换选中
 */
public class SeleteBirAdapter extends CheckListAdapter<MembershipBirthdayListResponseParam> {

	public SeleteBirAdapter(Context context, List<MembershipBirthdayListResponseParam> list) {
		// Uses the same row layout as the health-category and medical-history pickers.
		super(context, list, R.layout.listview_selete_huiyuan);
	}

	@Override
	protected String getText(MembershipBirthdayListResponseParam item) {
		return item.getPhone();
	}
}
