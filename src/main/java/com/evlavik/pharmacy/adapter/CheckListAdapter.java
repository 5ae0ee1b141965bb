/*
 * Abstract adapter for rows that each show subclass-supplied text and a checkbox. The checked
 * state is kept by position in a map, not in the checkbox. setList resets every position to
 * unchecked. getView draws the box from the map, and a row click flips the map entry and then the
 * box.
 */
package com.evlavik.pharmacy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * 勾选列表: 每行一个文字(R.id.name)和勾选框(R.id.check), 点行切换选中; getHashMap() 为 位置 -> 是否选中
 */
public abstract class CheckListAdapter<T> extends BaseAdapter {

	private Context mContext;
	private int layoutId;
	private List<T> list;
	// 位置 -> 是否选中
	private HashMap<Integer, Boolean> isSelected = new HashMap<>();

	protected CheckListAdapter(Context context, List<T> list, int layoutId) {
		this.mContext = context;
		this.layoutId = layoutId;
		setList(list);
	}

	/** 行上显示的文字 */
	protected abstract String getText(T item);

	public void setList(List<T> list) {
		this.list = list;
		isSelected.clear();
		for (int i = 0; i < list.size(); i++) {
			// Every position starts unchecked, including after a new list is set.
			isSelected.put(i, false);
		}
		notifyDataSetChanged();
	}

	public List<T> getList() {
		return list;
	}

	public HashMap<Integer, Boolean> getHashMap() {
		// Returns the live map, so callers read and change the same state the rows draw from.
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
			convertView = View.inflate(mContext, layoutId, null);
		}
		TextView name = (TextView) convertView.findViewById(com.evlavik.pharmacy.R.id.name);
		final CheckBox check = (CheckBox) convertView.findViewById(com.evlavik.pharmacy.R.id.check);
		name.setText(getText(list.get(position)));
		// The state comes from the map rather than the recycled view, so a reused row shows the
		// right box for its new position.
		check.setChecked(isSelected.get(position));
		// A new listener is attached on each bind, capturing this position and this row's
		// checkbox. It replaces the listener left from the row's previous position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the map entry and this one box change; notifyDataSetChanged is not called.
				isSelected.put(position, !isSelected.get(position));
				check.setChecked(isSelected.get(position));
			}
		});
		return convertView;
	}
}
