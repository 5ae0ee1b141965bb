/*
 * Lists departments with their user counts and highlights the one selected row. setData replaces
 * the list, rebuilds the selection map for the chosen position and redraws. bindView then reads
 * that map to pick each row's background colour.
 */
package com.evlavik.pharmacy.home_work.huiyuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavik.model.response.pharmacy.DepartListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class MemberTypeAdapter extends BaseCommonAdapter<DepartListResponseParam, MemberTypeAdapter.Holder> {

	/**
	 * Maps row index to selected state. The field is static, so every instance of this adapter
	 * shares one map, and it stays null until init runs.
	 */
	public static HashMap<Integer,Boolean> isSelected;
	
	public MemberTypeAdapter(Context mContext) {
		super(mContext);
	}
	
	// 初始化isSelected的数据  
    public void init(int position) {  
    	// A fresh map is built on each call with one entry per current row, so 3 rows and position
    	// 1 give {0:false, 1:true, 2:false}. A position outside 0..size-1 leaves every row
    	// unselected.
    	isSelected = new HashMap<Integer,Boolean>();  
        for (int i = 0; i < mList.size(); i++) {  
        	if (i == position) {
        		isSelected.put(i, true);  
			}else {
				isSelected.put(i, false);
			}

        }  
    }
	@Override
	protected void bindView(Holder holder, int position,DepartListResponseParam data) {
		holder.depart.setText(data.getName());
		holder.num.setText("("+data.getTotalUserNum()+")");
		// Unboxing the map value needs an entry for this position, so init or setData must have
		// run after the list last changed.
		if (isSelected.get(position)) {// 选中
			holder.itemView.setBackgroundResource(R.color.bg_blank);
		} else {// 未选中
			holder.itemView.setBackgroundResource(R.color.white);
		}
	}

	@Override
	protected Holder newView(ViewGroup parent, int position) {
		return new Holder(View.inflate(mContext, R.layout.listview_tongxunlu_type,null));
	}

	 public void setData(List<DepartListResponseParam> list,int position) {
		 // The list is filled before init so that the map gets one entry per new row.
		 mList.clear();
		 mList.addAll(list);
		 init(position);
		 notifyDataSetChanged();
	 }
 
	protected class Holder extends ViewHolder {
		private final TextView depart;
		private final TextView num;
		
		public Holder(View view) {
			super(view);
			depart = (TextView) view.findViewById(R.id.depart);
			num = (TextView) view.findViewById(R.id.num);
		}
		
	}
}
