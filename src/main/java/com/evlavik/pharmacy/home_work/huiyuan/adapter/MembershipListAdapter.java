/*
 * Fills the rows of a CustormBaseAdapter with member names. initView sets the name TextView of the
 * given ViewHolder from the bean, and the item layout id passed to the constructor goes to the
 * base class.
 */
package com.evlavik.pharmacy.home_work.huiyuan.adapter;

import android.content.Context;

import com.evlavik.model.response.membership.MembershipListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.adapter.CustormBaseAdapter;
import com.evlavik.pharmacy.adapter.ViewHolder;

import java.util.List;

/**
 * 会员适配器
 *
 */
public class MembershipListAdapter extends CustormBaseAdapter<MembershipListResponseParam>  {

	public MembershipListAdapter(Context context, List<MembershipListResponseParam> list, int itemLayoutId) {
		super(context, list, itemLayoutId);
	}

	@Override
	public void initView(MembershipListResponseParam bean, ViewHolder viewHolder, int position) {
		viewHolder.setTextViewText(R.id.name, bean.getName());
	}
}
