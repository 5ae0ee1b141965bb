/*
 * List adapter for work-log notices. Each row shows the author's name, the creation date, the
 * text, an avatar image, an optional picture grid and an optional voice-clip button. The activity
 * calls setmList for page 1 and addmList for later pages. Both run createAudioAndPicture on every
 * incoming item before it enters the backing list, and getView then reads getPictureList and
 * getAudio from those items. The list given to the constructor stays the backing store, and
 * incoming lists are copied into it.
 */
package com.evlavik.pharmacy.home_work.rizhi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.model.response.worknotice.WorknoticeListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.AudioUtils;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.home_manage.GridAdapter;
import com.evlavik.pharmacy.widget.GridViewForScrollView;

import java.util.List;

/**工作日志列表适配器
 */
public class WorkNoticelistAdapter extends BaseAdapter{
	/**
	 * Backing list owned by the adapter; the constructor's list must be non-null for setmList and
	 * addmList to work.
	 */
	private List<WorknoticeListResponseParam> mList;
	private Context mContext;
	
	
	public WorkNoticelistAdapter(Context mContext,List<WorknoticeListResponseParam> mList) {
		super();
		this.mContext = mContext;
		this.mList = mList;
	}

	
	public List<WorknoticeListResponseParam> getmList() {
		return mList;
	}


	/**
	 * A null argument leaves the current rows in place but still notifies the list view.
	 */
	public void setmList(List<WorknoticeListResponseParam> mList) {
		if (mList!=null) {
			for (WorknoticeListResponseParam param : mList) {
				param.createAudioAndPicture();
			}
			// Clearing and copying, rather than storing the argument, keeps the adapter's own list
			// instance.
			this.mList.clear();
			this.mList.addAll(mList);
			}
		notifyDataSetChanged();
	}
	/**
	 * Prepares each item the same way as setmList, then appends without clearing.
	 */
	public void addmList(List<WorknoticeListResponseParam> mList) {
		if (mList!=null) {
			for (WorknoticeListResponseParam param : mList) {
				param.createAudioAndPicture();
			}	
			this.mList.addAll(mList);
		}
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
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
		// Rows are recycled through the ViewHolder kept in the view's tag, so every field below is
		// set on each call.
		if (convertView==null) {
			convertView=LayoutInflater.from(mContext).inflate(R.layout.listview_worknoticelist, null);
			holder=new ViewHolder();
			holder.linearLayout=(LinearLayout)convertView.findViewById(R.id.include_content);
			holder.image=(ImageView)convertView.findViewById(R.id.image);
			holder.time=(TextView)convertView.findViewById(R.id.time);
			holder.name=(TextView)convertView.findViewById(R.id.name);
			// These three views are looked up inside the included content layout, not from the row
			// root.
			holder.content=(TextView)holder.linearLayout.findViewById(R.id.content);
			holder.gridView=(GridViewForScrollView)holder.linearLayout.findViewById(R.id.images);
			holder.voice=(TextView)holder.linearLayout.findViewById(R.id.voice);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder)convertView.getTag();
		}
		final WorknoticeListResponseParam param=mList.get(position);
		holder.name.setText(param.getMemberName());
		holder.time.setText(param.getCreateDate());
		holder.content.setText(param.getContent());
		ImageUtils.getInstance().display(holder.image, param.getImgUrl());
		
		// Both branches set visibility, so a recycled row never keeps the previous item's grid or
		// voice button.
		if (param.getPictureList()!=null) {
			// The grid is made non-clickable, unpressed and disabled, so it shows pictures without
			// reacting to taps itself.
			holder.gridView.setClickable(false);

			holder.gridView.setPressed(false);

			holder.gridView.setEnabled(false);
			holder.gridView.setVisibility(View.VISIBLE);
			// A new GridAdapter is built on every bind from the item's picture list.
			holder.gridView.setAdapter(new GridAdapter(mContext, param.getPictureList()));
		}else {
			holder.gridView.setVisibility(View.GONE);
		}
		if (param.getAudio()!=null) {
			holder.voice.setVisibility(View.VISIBLE);
			// Shows the length with a trailing double quote; for example, length 12 shows 12".
			holder.voice.setText(param.getAudio().getLength()+"\"");
			// The listener is replaced on every bind, so it always plays the clip of the item now
			// shown in this row.
			holder.voice.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AudioUtils.getInstance().play(param.getAudio().getFileUrl(), param.getAudio().getFileId());
				}
			});
		}else {
			holder.voice.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	private class ViewHolder{
		private ImageView image;
		private TextView time,name,content,voice;
		private LinearLayout linearLayout;
		private GridViewForScrollView gridView;
	}
}
