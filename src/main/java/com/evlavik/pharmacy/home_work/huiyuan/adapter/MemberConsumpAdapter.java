/*
 * Feeds a ListView with consumption records, one row per ConsumptionListResponseParam, showing
 * image, buyer name, symptom, date, content, taking cycle and amount. The list passed to the
 * constructor is kept by reference, and setList, addList and removeList change that same list in
 * place and then call notifyDataSetChanged so the view redraws. The tag field decides whether each
 * row shows its edit and delete buttons, and clicks on those buttons go to the registered
 * SetOnEditAndDeleteListener with the row position.
 */
package com.evlavik.pharmacy.home_work.huiyuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.model.response.consumption.ConsumptionListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.ImageUtils;

import java.util.List;

public class MemberConsumpAdapter extends BaseAdapter{
	private List<ConsumptionListResponseParam> list;
	private Context mContext;
	/**
	 * Any value other than 1 shows the edit and delete buttons on every row. setTag does not call
	 * notifyDataSetChanged, so rows already drawn keep their old state until the next redraw.
	 */
	private int tag = 1;//显示/不显示 编辑删除，1:不显示
	/**
	 * Callback for the row buttons; both methods receive the index into the adapter's list.
	 */
	public interface SetOnEditAndDeleteListener{
		void edit(int position);
		void delete(int position);
	}
	private SetOnEditAndDeleteListener listener;
	
	
	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setListener(SetOnEditAndDeleteListener listener) {
		this.listener = listener;
	}

	public MemberConsumpAdapter(Context context,List<ConsumptionListResponseParam> list){
		this.mContext = context;
		this.list = list;
	}
	public List<ConsumptionListResponseParam> getList() {
		return list;
	}

	/**
	 * Replaces the contents of the held list rather than the reference, so outside code that still
	 * holds the list given to the constructor sees the new rows.
	 */
	public void setList(List<ConsumptionListResponseParam> list) {
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	/**
	 * Removes by index; an index outside 0..getCount()-1 throws IndexOutOfBoundsException.
	 */
	public void removeList(int position){
		list.remove(position);
		notifyDataSetChanged();
	}
	public void addList(List<ConsumptionListResponseParam> list){
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int position) {
		// The row index is used as the id, so an item's id changes when an earlier row is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a new view and ViewHolder are built only when convertView is null.
		// Otherwise the holder stored in the view's tag is reused and only the data below is bound
		// again.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext,R.layout.listview_memberconsump,null);
			holder = new ViewHolder();

			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.disease = (TextView) convertView.findViewById(R.id.disease);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.peroid = (TextView) convertView.findViewById(R.id.peroid);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.edit = (TextView) convertView.findViewById(R.id.edit);
			holder.edit.setTag(position);
			holder.delete = (TextView) convertView.findViewById(R.id.delete);
			convertView.setTag(holder);//与View绑定
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ConsumptionListResponseParam param = list.get(position);
		ImageUtils.getInstance() .display(holder.image, param.getImgUrl());
		holder.name.setText(param.getMemberName());
		holder.disease.setText("症状："+param.getDisease());
		holder.time.setText(param.getBuyDate());
		holder.content.setText(param.getContent());
		holder.peroid.setText(param.getTakingCircle());
		// Concatenating with an empty string turns the amount into text whatever its type.
		holder.price.setText(param.getMoney()+"");
		// Visibility is set in both branches on every bind, because a recycled row may still carry
		// the other state.
		if (tag == 1) {
			holder.edit.setVisibility(ViewGroup.GONE);
			holder.delete.setVisibility(ViewGroup.GONE);
		}else{
			holder.edit.setVisibility(ViewGroup.VISIBLE);
			holder.delete.setVisibility(ViewGroup.VISIBLE);
		}
		// New click listeners are attached on every bind so that they capture this call's position
		// rather than the position the view was first built for. setListener must have been called
		// before the user can click.
		holder.edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.edit(position);
			}
		});
		holder.delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.delete(position);
			}
		});
		return convertView;
	}
	/**
	 * Caches the row's child views so findViewById runs only once per inflated row.
	 */
	private class ViewHolder{
		private ImageView image;
		private TextView time;
		private TextView name;
		private TextView disease;
		private TextView peroid;
		private TextView price;
		private TextView content;
		private TextView edit;//编辑
		private TextView delete;//删除
	}
}
