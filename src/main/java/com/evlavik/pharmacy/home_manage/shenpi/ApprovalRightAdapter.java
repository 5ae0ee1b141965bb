/*
 * List adapter that shows approval entries in the listview_shenpi_2 layout with the same fields as
 * the left list. Entries pass through createAudioAndPicture in setmList and addmList before
 * display. Status is shown as a colored label with no click callback.
 */
package com.evlavik.pharmacy.home_manage.shenpi;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.model.response.approval.ApprovalListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.AudioUtils;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.home_manage.GridAdapter;
import com.evlavik.pharmacy.widget.GridViewForScrollView;

import java.util.List;

public class ApprovalRightAdapter extends BaseAdapter {
    private Context mContext;

    private List<ApprovalListResponseParam> mList;

    public ApprovalRightAdapter(Context mContext, List<ApprovalListResponseParam> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }
    public List<ApprovalListResponseParam> getmList() {
        return mList;
    }

    /**
     * Prepares each entry, clears the current list, then points at the new one. A null argument
     * keeps the current data but still notifies.
     */
    public void setmList(List<ApprovalListResponseParam> mList) {
        if(mList!=null){
            for(ApprovalListResponseParam param:mList){
                param.createAudioAndPicture();
            }
            this.mList.clear();
            this.mList = mList;
        }
        notifyDataSetChanged();
    }
    /**
     * Appends prepared entries. Unlike the left adapter, it notifies even when the argument is
     * null.
     */
    public void addmList(List<ApprovalListResponseParam> mList) {
        if(mList!=null){
            for(ApprovalListResponseParam param:mList){
                param.createAudioAndPicture();
            }
            this.mList.addAll(mList);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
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
        ViewHolder viewHolder = null;
        // Inflates and caches the child views once per recycled row; reused rows take the holder
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.listview_shenpi_2, null);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.include_content);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.time= (TextView) convertView.findViewById(R.id.time);
            viewHolder.name= (TextView) convertView.findViewById(R.id.name);
            viewHolder.content= (TextView) viewHolder.linearLayout.findViewById(R.id.content);
            viewHolder.gridView= (GridViewForScrollView) viewHolder.linearLayout.findViewById(R.id.images);
            viewHolder.voice= (TextView) viewHolder.linearLayout.findViewById(R.id.voice);
            viewHolder.statue= (TextView) convertView.findViewById(R.id.statue);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ApprovalListResponseParam param =mList.get(position);
        viewHolder.name.setText(param.getMemberName());
        viewHolder.time.setText(param.getCreateDate());
        viewHolder.content.setText(param.getContent());
        // Codes "0" (waiting), "1" (in progress) and "3" (rejected) are red. Any other code shows
        // type_yes in blue; for example "2" gives blue type_yes.
        if(param.getStatus().equals("0")){
            viewHolder.statue.setText(R.string.type_wait);
            viewHolder.statue.setTextColor(Color.RED);
        }else if(param.getStatus().equals("1")){
            viewHolder.statue.setTextColor(Color.RED);
            viewHolder.statue.setText(R.string.type_ing);
        }else if(param.getStatus().equals("3")){
            viewHolder.statue.setTextColor(Color.RED);
            viewHolder.statue.setText(R.string.type_no);
        }else{
            viewHolder.statue.setText(R.string.type_yes);
            viewHolder.statue.setTextColor(Color.BLUE);
        }
        ImageUtils.getInstance().display(viewHolder.image,param.getImgUrl());
        // The grid appears only when the picture list is non-null, and it is made non-clickable
        // and disabled.
        if(param.getPictureList()!=null){
            viewHolder.gridView.setVisibility(View.VISIBLE);
            viewHolder.gridView.setAdapter(new GridAdapter(mContext, param.getPictureList()));
            viewHolder.gridView.setClickable(false);
            viewHolder.gridView.setPressed(false);
            viewHolder.gridView.setEnabled(false);
        }else{
            viewHolder.gridView.setVisibility(View.GONE);
        }
        // The voice label shows the length followed by a double-quote mark, so 8 becomes 8".
        // Tapping it plays the clip by its URL and file id.
        if(param.getAudio()!=null){
            viewHolder.voice.setVisibility(View.VISIBLE);
            viewHolder.voice.setText(param.getAudio().getLength()+"\"");
            viewHolder.voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioUtils.getInstance().play(param.getAudio().getFileUrl(),param.getAudio().getFileId());
                }
            });
        }else{
            viewHolder.voice.setVisibility(View.GONE);
        }
        return convertView;
    }
    private class ViewHolder {
        private ImageView image;
        private TextView time,name,content,voice,statue;
        private GridViewForScrollView gridView;
        private LinearLayout linearLayout;
    }

}
