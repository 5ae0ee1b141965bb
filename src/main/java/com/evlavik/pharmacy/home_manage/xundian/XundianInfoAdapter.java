/*
 * Backs the detail list. Each row shows an option name, a score with a fixed suffix, and optional
 * text, a picture grid and an audio clip. setmList prepares every incoming item with
 * createAudioAndPicture, keeps the given list by reference and notifies the list. getView reuses
 * rows through a ViewHolder stored as the row's tag, so each bind resets all of the row's views.
 */
package com.evlavik.pharmacy.home_manage.xundian;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.model.response.inspection.InspectDetailsResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.AudioUtils;
import com.evlavik.pharmacy.home_manage.GridAdapter;
import com.evlavik.pharmacy.widget.GridViewForScrollView;

import java.util.List;

public class XundianInfoAdapter extends BaseAdapter {
    /**
     * Can become null through setmList(null), and getCount treats that as empty.
     */
    private List<InspectDetailsResponseParam> mList;
    private Context mContext;

    public XundianInfoAdapter(List<InspectDetailsResponseParam> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    public List<InspectDetailsResponseParam> getmList() {
        return mList;
    }

    public void setmList(List<InspectDetailsResponseParam> mList) {
        // Each item is prepared once here, so getView can read pictures and audio without
        // preparing them again.
        if (mList != null) {
            for (InspectDetailsResponseParam dto : mList) {
                dto.createAudioAndPicture();
            }
        }
        this.mList.clear();
        // The caller's list is kept as is, not copied.
        this.mList = mList;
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
        // Rows have no stable ids, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views cached in a holder; a recycled row reads its holder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.listview_infoxundian, null);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.include_content);
            holder.optionname = (TextView) convertView.findViewById(R.id.optionname);
            holder.score = (TextView) convertView.findViewById(R.id.score);
            // These three views live inside the include_content layout, so they are looked up from
            // it.
            holder.content = (TextView) holder.linearLayout.findViewById(R.id.content);
            holder.gridview = (GridViewForScrollView) holder.linearLayout.findViewById(R.id.images);
            holder.voice = (TextView) holder.linearLayout.findViewById(R.id.voice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final InspectDetailsResponseParam param = mList.get(position);
        holder.optionname.setText(param.getOptionName());
        holder.score.setText(param.getScore() + "分");
        // Rows are recycled, so every branch sets visibility one way or the other. Otherwise a row
        // could keep the previous item's shown or hidden state.
        if (param.getContent() != null) {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(param.getContent());
        } else {
            holder.content.setVisibility(View.GONE);
        }
        if (param.getPictureList() != null) {
            holder.gridview.setVisibility(View.VISIBLE);
            // Each bind gets a fresh GridAdapter over this item's pictures.
            holder.gridview.setAdapter(new GridAdapter(mContext, param.getPictureList()));
            holder.gridview.setClickable(false);
            holder.gridview.setPressed(false);
            holder.gridview.setEnabled(false);
        } else {
            holder.gridview.setVisibility(View.GONE);
        }
        if (param.getAudio() != null) {
            holder.voice.setVisibility(View.VISIBLE);
            holder.voice.setText(param.getAudio().getLength() + "\"");
            // The listener is replaced on each bind and captures this position's param, so a
            // recycled row plays its current item's clip.
            holder.voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioUtils.getInstance().play(param.getAudio().getFileUrl(), param.getAudio().getFileId());
                }
            });
        } else {
            holder.voice.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        private LinearLayout linearLayout;
        private TextView content, voice, optionname, score;
        private GridViewForScrollView gridview;//查看图片用的gridview

    }
}
