package com.evlavik.pharmacy.home_work.huiyuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evlavik.model.response.membership.MembershipBirthdayListResponseParam;
import com.evlavik.pharmacy.R;

import java.util.HashMap;
import java.util.List;

/**
 * 生日将到的会员: 每行一个电话和勾选框, 点行切换选中
 */
public class SeleteBirAdapter extends BaseAdapter {

	private Context mContext;
	private List<MembershipBirthdayListResponseParam> list;
	// 位置 -> 是否选中
	private HashMap<Integer, Boolean> isSelected = new HashMap<>();

	public SeleteBirAdapter(Context context, List<MembershipBirthdayListResponseParam> list) {
		this.mContext = context;
		setList(list);
	}

	public void setList(List<MembershipBirthdayListResponseParam> list) {
		this.list = list;
		isSelected.clear();
		for (int i = 0; i < list.size(); i++) {
			isSelected.put(i, false);
		}
		notifyDataSetChanged();
	}

	public List<MembershipBirthdayListResponseParam> getList() {
		return list;
	}

	public HashMap<Integer, Boolean> getHashMap() {
		return isSelected;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.listview_selete_huiyuan, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.name);
		final CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
		name.setText(list.get(position).getPhone());
		check.setChecked(isSelected.get(position));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isSelected.put(position, !isSelected.get(position));
				check.setChecked(isSelected.get(position));
			}
		});
		return convertView;
	}
}
