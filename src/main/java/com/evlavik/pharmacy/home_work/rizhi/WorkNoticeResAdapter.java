/*
 * Shows the replies to a work log, one row per reply, with an avatar loaded through ImageUtils, a
 * name, a time and the content. The adapter keeps the list it was constructed with, and setmList
 * replaces that list's contents in place instead of swapping in a new list.
 */
package com.evlavik.pharmacy.home_work.rizhi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.model.response.worknotice.ApproverInfoResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.ImageUtils;

import java.util.List;

/**工作日志回复列表适配器
 */
public class WorkNoticeResAdapter extends BaseAdapter{
	private List<ApproverInfoResponseParam> mList;
	private Context mContext;

	public WorkNoticeResAdapter(Context mContext,List<ApproverInfoResponseParam> mList) {
		super();
		this.mContext = mContext;
		this.mList = mList;
	}

	/**
	 * A null argument keeps the current rows but still triggers a redraw; otherwise the
	 * constructor's list is cleared and refilled.
	 */
	public void setmList(List<ApproverInfoResponseParam> mList) {
		if (mList!=null) {
			this.mList.clear();
			this.mList.addAll(mList);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getItem and getView are not asked for any position.
		return mList==null?0:mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// Only a fresh view is inflated and has its four child views looked up; a recycled view
		// carries its holder in its tag.
		if (convertView==null) {
			convertView=LayoutInflater.from(mContext).inflate(R.layout.listview_response_rizhi, null);
			holder=new ViewHolder();
			holder.image=(ImageView)convertView.findViewById(R.id.image);
			holder.name=(TextView)convertView.findViewById(R.id.name);
			holder.time=(TextView)convertView.findViewById(R.id.time);
			holder.content=(TextView)convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder)convertView.getTag();
		}
		ApproverInfoResponseParam param=mList.get(position);
		ImageUtils.getInstance().display(holder.image, param.getImgUrl());
		holder.name.setText(param.getMemberName());
		holder.time.setText(param.getCreateDate());
		holder.content.setText(param.getContent());
		return convertView;
	}

	private class ViewHolder{
		private ImageView image;
		private TextView name,time,content;
	}
}
