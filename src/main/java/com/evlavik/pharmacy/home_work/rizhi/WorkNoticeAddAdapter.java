/*
 * Draws each WorkNoticeAddBean as a row with its title, optional text, picture grid and voice
 * label. Each row caches its view lookups in a ViewHolder kept in the row's tag. Tapping a title
 * calls the onClickToInspectWrite listener with the row position, and tapping the voice label
 * plays the bean's audio file through AudioUtils. The list is held by reference, and setmList
 * swaps it and asks the ListView to redraw.
 */
package com.evlavik.pharmacy.home_work.rizhi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.AudioUtils;
import com.evlavik.pharmacy.home_manage.GridAdapter;
import com.evlavik.pharmacy.widget.GridViewForScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WorkNoticeAddAdapter extends BaseAdapter {
    private Context mContext;
    private List<WorkNoticeAddBean> mList;
    /**
     * Set through setListener. The title click in getView calls it directly.
     */
    private onClickToInspectWrite listener;

    public WorkNoticeAddAdapter(Context mContext, List<WorkNoticeAddBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public List<WorkNoticeAddBean> getmList() {
        return mList;
    }

    public void setmList(List<WorkNoticeAddBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    ;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up the child views only for a new row. Recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.listview_worknoticeadd, null);
            holder = new ViewHolder();
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.include_content);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            // The content, images and voice views are found inside the include_content layout, not
            // the row root.
            holder.content = (TextView) holder.linearLayout.findViewById(R.id.content);
            holder.gridViewForScrollView = (GridViewForScrollView) holder.linearLayout.findViewById(R.id.images);
            holder.voice = (TextView) holder.linearLayout.findViewById(R.id.voice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WorkNoticeAddBean bean = mList.get(position);
        // Rebound on every call, because a recycled row may last have shown another position.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toInspectWrite(position);
            }
        });
        holder.name.setText(bean.getName());
        // Each optional part has its visibility set both ways, so a recycled row does not keep the
        // previous row's content showing.
        if (bean.getContent() != null) {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(bean.getContent());
        } else {
            holder.content.setVisibility(View.GONE);
        }

        if (bean.getList_pic() != null) {
            ArrayList<String> list_pic = new ArrayList<>();
            for (int i = 0; i < bean.getList_pic().size(); i++) {
                list_pic.add("file://" + bean.getList_pic().get(i));
            }
            // A new GridAdapter is built on each bind, from the freshly prefixed list.
            holder.gridViewForScrollView.setAdapter(new GridAdapter(mContext, list_pic));
            holder.gridViewForScrollView.setVisibility(View.VISIBLE);
        } else {
            holder.gridViewForScrollView.setVisibility(View.GONE);
        }

        if (bean.getVoice() != null) {
            holder.voice.setVisibility(View.VISIBLE);
            // Shows the length followed by a double-quote mark; for example, a length of 12 gives
            // 12".
            holder.voice.setText(bean.getLength() + "\"");
            holder.voice.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AudioUtils.getInstance().play(new File(bean.getVoice()));

                }
            });
        } else {
            holder.voice.setVisibility(View.GONE);
        }

        return convertView;
    }

    ;

    /**
     * Holds the row's child views so getView skips findViewById on recycled rows.
     */
    class ViewHolder {
        private LinearLayout linearLayout;
        private TextView name;
        private TextView content;

        private GridViewForScrollView gridViewForScrollView;
        private TextView voice;
    }

    public void setListener(onClickToInspectWrite listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the position of the row whose title was tapped.
     */
    public interface onClickToInspectWrite {
        void toInspectWrite(int position);
    }
}
