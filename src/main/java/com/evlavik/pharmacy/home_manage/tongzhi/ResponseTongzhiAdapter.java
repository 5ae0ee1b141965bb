/*
 * Binds reply records to list rows showing the author's avatar, name, reply time and text, plus an
 * optional picture grid and an optional voice button that plays the clip. The adapter keeps the
 * caller's list reference instead of copying it. getView reuses rows through a ViewHolder, so each
 * bind must set every view's state, including visibility, explicitly.
 */
package com.evlavik.pharmacy.home_manage.tongzhi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.model.response.notices.NoticesReplyListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.AudioUtils;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.home_manage.GridAdapter;
import com.evlavik.pharmacy.widget.GridViewForScrollView;

import java.util.List;

public class ResponseTongzhiAdapter extends BaseAdapter {

    private Context mContext;
    private List<NoticesReplyListResponseParam> list;

    public ResponseTongzhiAdapter(Context mContext, List<NoticesReplyListResponseParam> list) {
        this.mContext = mContext;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. The text, picture grid and
        // voice views are looked up inside the included content layout rather than the row root.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.listview_res_tongzhi, null);
            holder = new ViewHolder();
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.include_content);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.content = (TextView) holder.linearLayout.findViewById(R.id.content);
            holder.images = (GridViewForScrollView) holder.linearLayout.findViewById(R.id.images);
            holder.voice = (TextView) holder.linearLayout.findViewById(R.id.voice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NoticesReplyListResponseParam para = list.get(position);
        ImageUtils.getInstance().display(holder.image, para.getMemberImg());//用户头像
        holder.name.setText(para.getMemberName());//用户名称
        holder.time.setText(para.getCreateDate());//回复时间
        holder.content.setText(para.getContent());//回复内容

        // Called on every bind, before the picture list and audio are read below.
        para.createAudioAndPicture();
        if (para.getPictureList() != null) {
            // The grid shows only when a picture list exists. Click, press and enabled are all
            // turned off so the grid itself does not react to touches.
            holder.images.setVisibility(View.VISIBLE);
            holder.images.setAdapter(new GridAdapter(mContext, para.getPictureList()));
            holder.images.setClickable(false);
            holder.images.setPressed(false);
            holder.images.setEnabled(false);
        } else {
            // Both branches set visibility because a recycled row may still show the grid or voice
            // button from an earlier record.
            holder.images.setVisibility(View.GONE);
        }
        if (para.getAudio() != null) {
            holder.voice.setVisibility(View.VISIBLE);
            // Shows the length followed by a double quote, so a length of 5 reads as 5".
            holder.voice.setText(para.getAudio().getLength() + "\"");
            // A new listener is set on each bind, capturing this bind's record, so a recycled row
            // plays the current record's clip.
            holder.voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioUtils.getInstance().play(para.getAudio().getFileUrl(), para.getAudio().getFileId());
                }
            });
        } else {
            holder.voice.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        private ImageView image;
        private TextView name, time, content;
        private GridViewForScrollView images;
        private TextView voice;
        private LinearLayout linearLayout;
    }


}
