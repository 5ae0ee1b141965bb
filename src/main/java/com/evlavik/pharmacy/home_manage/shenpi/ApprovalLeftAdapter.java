/*
 * List adapter for approval entries. Each row shows an avatar, name, date, content, a status
 * badge, an optional picture grid and an optional voice clip. Entries added through setmList or
 * addmList first get createAudioAndPicture, which fills the picture list and audio read in
 * getView. Tapping a row's status badge passes its position and raw status code to the registered
 * ItemOnclickListenerShenpi.
 */
package com.evlavik.pharmacy.home_manage.shenpi;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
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

public class ApprovalLeftAdapter extends BaseAdapter {
    private Context mContext;
    private List<ApprovalListResponseParam> mList;

    public ApprovalLeftAdapter(Context mContext, List<ApprovalListResponseParam> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }
    public List<ApprovalListResponseParam> getmList() {
        return mList;
    }

    /**
     * Replaces the data: prepares each entry, clears the current list, then points at the new one.
     * A null argument keeps the current data but still notifies.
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
     * Appends prepared entries. A null argument is ignored and does not notify.
     */
    public void addmList(List<ApprovalListResponseParam> mList) {
        if(mList!=null){
            for(ApprovalListResponseParam param:mList){
                param.createAudioAndPicture();
            }
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }

    }
    @Override
    public int getCount() {
        // A null list shows zero rows.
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

    /**
     * View.setBackground needs API 16, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates and caches the child views once per recycled row; reused rows take the holder
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.listview_shenpi, null);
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
        // Status "0" is waiting and "1" is in progress, both on the wait background. "3" is
        // rejected, on red. Any other code shows type_yes on gray; for example "2" gives type_yes
        // with the gray background.
        if(param.getStatus().equals("0")){
            viewHolder.statue.setText(R.string.type_wait);
            viewHolder.statue.setBackground(mContext.getResources().getDrawable(R.drawable.bg_approval_wait));
        }else if(param.getStatus().equals("1")){
            viewHolder.statue.setText(R.string.type_ing);
            viewHolder.statue.setBackground(mContext.getResources().getDrawable(R.drawable.bg_approval_wait));
        }else if(param.getStatus().equals("3")){
            viewHolder.statue.setText(R.string.type_no);
            viewHolder.statue.setBackground(mContext.getResources().getDrawable(R.drawable.bg_approval_red));
        }else{
            viewHolder.statue.setText(R.string.type_yes);
            viewHolder.statue.setBackground(mContext.getResources().getDrawable(R.drawable.bg_approval_gray));
        }
        ImageUtils.getInstance().display(viewHolder.image,param.getImgUrl());
        // The grid appears only when the picture list is non-null, and it is made non-clickable
        // and disabled so it does not respond to touches.
        if(param.getPictureList()!=null){
            viewHolder.gridView.setVisibility(View.VISIBLE);
            viewHolder.gridView.setAdapter(new GridAdapter(mContext, param.getPictureList()));
            viewHolder.gridView.setClickable(false);
            viewHolder.gridView.setPressed(false);
            viewHolder.gridView.setEnabled(false);
        }else{
            viewHolder.gridView.setVisibility(View.GONE);
        }
        // The voice label shows the length followed by a double-quote mark, so 12 becomes 12".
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
        // Calls listenerShenpi, so it has to be set through setListenerShenpi before a badge is
        // tapped.
        viewHolder.statue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listenerShenpi.ToDealShenpi(position,param.getStatus());
            }
        });
        return convertView;
    }
    private class ViewHolder {
        private ImageView image;
        private TextView time,name,content,voice,statue;
        private GridViewForScrollView gridView;
        private LinearLayout linearLayout;
    }

    public interface  ItemOnclickListenerShenpi{
        /**
         * Receives the tapped row's position and its raw status code.
         */
        void  ToDealShenpi(int position,String status);
        void  ClickVoiceItme();
    };
    private ItemOnclickListenerShenpi listenerShenpi;

    public void setListenerShenpi(ItemOnclickListenerShenpi listenerShenpi) {
        this.listenerShenpi = listenerShenpi;
    }
}
