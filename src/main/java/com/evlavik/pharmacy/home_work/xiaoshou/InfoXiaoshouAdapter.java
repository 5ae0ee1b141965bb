/*
 * List adapter for the per-category sales breakdown. Each row shows a colour swatch, the category
 * name, the sale amount and that category's share as a percentage. The colour and percentage do
 * not come from the server: InfoxiaoshouActivity fills them in with setColor and setPrecent before
 * handing the list over through setParams.
 */
package com.evlavik.pharmacy.home_work.xiaoshou;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlavik.model.response.sales.SalesDetailsListResponseParam;
import com.evlavik.pharmacy.R;

import java.text.DecimalFormat;
import java.util.List;

/**销售统计数据适配器
 */
public class InfoXiaoshouAdapter extends BaseAdapter{
	
	private Context mContext;
	/**
	 * Must not be null, because getCount and getView read it without a check.
	 */
	private List<SalesDetailsListResponseParam> params;
	
	public InfoXiaoshouAdapter(Context mContext,List<SalesDetailsListResponseParam> params) {
		super();
		this.mContext = mContext;
		this.params = params;
	}


	public List<SalesDetailsListResponseParam> getParams() {
		return params;
	}


	/**
	 * Empties the list held so far, then adopts the given list object itself as the new backing
	 * list.
	 */
	public void setParams(List<SalesDetailsListResponseParam> params) {
		this.params.clear();
		this.params=params;
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return params.size();
	}

	@Override
	public Object getItem(int position) {
		return params.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if (convertView==null) {
			convertView=View.inflate(mContext, R.layout.listview_infoxiaoshou, null);
			holder=new ViewHolder();
			holder.item_color=(TextView)convertView.findViewById(R.id.color);
			holder.name=(TextView)convertView.findViewById(R.id.name);
			holder.sales=(TextView)convertView.findViewById(R.id.sales);
			holder.precent=(TextView)convertView.findViewById(R.id.precent);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder)convertView.getTag();
		}
		SalesDetailsListResponseParam item=params.get(position);

		// getColor is used as a colour int for the swatch background.
		holder.item_color.setBackgroundColor(item.getColor());
		holder.name.setText(item.getCategoryName());
		holder.sales.setText(item.getSaleNum());
		// With "##.00", a value below 1 has no integer digit: 0.5 formats as ".50", so the branch
		// below prepends "0" to show "0.50%". A value of 12.3 formats as "12.30%".
		DecimalFormat df2  = new DecimalFormat("##.00");
		if (item.getPrecent()<1) {
			holder.precent.setText("0"+df2.format(item.getPrecent()) + "%");
		}else {
			holder.precent.setText(df2.format(item.getPrecent()) + "%");
		}
				
		
		return convertView;
	}
	private class ViewHolder{
		private TextView item_color,name,sales,precent;
		
	}
}
