/*
 * Binds reply entries to rows of listview_warn_response. Each row shows an avatar, name, date,
 * text, an optional picture grid and an optional audio label that plays on tap. setList replaces
 * the list and addList appends to it, and both call createAudioAndPicture on every entry before
 * storing it, so getView can read the pictures and audio. The list may be null, in which case the
 * adapter shows no rows.
 */
package com.evlavik.pharmacy.home_work.yujing;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.model.response.warning.CommentResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.AudioUtils;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.home_manage.GridAdapter;

import java.util.ArrayList;
import java.util.List;

public class WarnInfoAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * This may be null after setList(null). getCount treats that as zero rows, and addList starts
     * a new list.
     */
    private List<CommentResponseParam> mList;

    public WarnInfoAdapter(Context context, List<CommentResponseParam> list) {
        mContext = context;
        mList = list;
    }


    public List<CommentResponseParam> getList() {
        return mList;
    }

    /**
     * Keeps the caller's list object instead of a copy, so later changes the caller makes to it
     * show up after the next refresh.
     */
    public void setList(List<CommentResponseParam> list) {
        if(list!=null){
            for(CommentResponseParam param : list){
                param.createAudioAndPicture();
            }
        }
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Null input only triggers a refresh. Otherwise the entries are prepared and appended in
     * arrival order.
     */
    public void addList(List<CommentResponseParam> list) {
        if(list!=null){
            for(CommentResponseParam param : list){
                param.createAudioAndPicture();
            }
            // 还没有列表(构造或setList时给的是null)时, 这一页就是开头
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With a null list this returns 0, so getItem and getView are never asked for a row.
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
        ViewHolder mViewHolder;
        Log.i("-------------","info"+position);
        // Rows are recycled, and the holder stored in the tag avoids repeating findViewById for a
        // reused view.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.listview_warn_response, null);
            mViewHolder.linearLayout = (LinearLayout)convertView.findViewById(R.id.include_content);
            mViewHolder.name = (TextView)convertView.findViewById(R.id.name);
            mViewHolder.time = (TextView)convertView.findViewById(R.id.time);
            mViewHolder.image = (ImageView)convertView.findViewById(R.id.image);
            mViewHolder.content = (TextView)mViewHolder.linearLayout.findViewById(R.id.content);
            mViewHolder.gridview = (GridView)mViewHolder.linearLayout.findViewById(R.id.images);
            mViewHolder.voice = (TextView)mViewHolder.linearLayout.findViewById(R.id.voice);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final CommentResponseParam param = mList.get(position);

        mViewHolder.name.setText(param.getMemberName());
        mViewHolder.time.setText(param.getCreateDate());

        mViewHolder.content.setText(param.getContent());

        ImageUtils.getInstance().display(mViewHolder.image,param.getImgUrl());
        // Both branches set visibility because a recycled row may still show the previous entry's
        // pictures or voice label.
        if (param.getPictureList() != null) {
            mViewHolder.gridview.setVisibility(View.VISIBLE);
            mViewHolder.gridview.setAdapter(new GridAdapter(mContext, param.getPictureList()));
            mViewHolder.gridview.setClickable(false);
            mViewHolder.gridview.setPressed(false);
            mViewHolder.gridview.setEnabled(false);
        }else {
            mViewHolder.gridview.setVisibility(View.GONE);
        }

        if (param.getAudio() != null) {
            mViewHolder.voice.setVisibility(View.VISIBLE);
            // The bare length is shown, so a length of 5 reads 5, without the quote mark used in
            // the header.
            mViewHolder.voice.setText(param.getAudio().getLength()+"");
            // The listener is replaced on every bind, so a recycled row plays the clip of the
            // entry it currently shows.
            mViewHolder.voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioUtils.getInstance().play(param.getAudio().getFileUrl(), param.getAudio().getFileId());
                }
            });
        } else {
            mViewHolder.voice.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Caches one row's views, including the included content block that holds the text, grid and
     * voice label.
     */
    private class ViewHolder{
        private ImageView image;
        private TextView name;
        private TextView time;
        private TextView content;
        private GridView gridview;
        private TextView voice;
        private LinearLayout linearLayout;
    }
}
