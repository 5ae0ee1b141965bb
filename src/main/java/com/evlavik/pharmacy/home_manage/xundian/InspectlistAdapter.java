/*
 * ListView adapter for inspection replies. Each row shows the author's name and duty, a creation
 * time formatted by SeletetimeUtils.timeLogic, the reply text, and an image loaded by URL. newView
 * inflates the row and its Holder caches the four views once, then bindView fills them from each
 * record.
 */
package com.evlavik.pharmacy.home_manage.xundian;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.model.response.inspection.InspectReplyListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.SeletetimeUtils;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;

/**
 * ListView的适配器
 */
public class InspectlistAdapter extends BaseCommonAdapter<InspectReplyListResponseParam,
        InspectlistAdapter.Holder> {

    public InspectlistAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void bindView(InspectlistAdapter.Holder holder, int position,
                            InspectReplyListResponseParam mData) {
        // Name and duty name share one TextView, separated by three spaces.
        holder.name.setText(mData.getName() +"   "+mData.getDutyName());
        holder.time.setText(SeletetimeUtils.timeLogic(mData.getCreateDate()));
        holder.content.setText(mData.getContent());
        // Image loading is handed to the shared ImageUtils instance with the reply's image URL.
        ImageUtils.getInstance().display(holder.img,mData.getImgUrl());
    }

    @Override
    protected InspectlistAdapter.Holder newView(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's root layout parameters are not applied from
        // listview_inspectreply.
        Holder viewHolder = new Holder( View.inflate(mContext, R.layout.listview_inspectreply,
                null));
        return viewHolder;
    }

    /**
     * Finds the four row views once per inflated row, so bindView can set them without further
     * lookups.
     */
    protected class Holder extends ViewHolder {
        private final TextView name;
        private final TextView time;
        private final TextView content;
        private final ImageView img;
        public Holder(View view) {
            super(view);
            name = (TextView)view.findViewById(R.id.name);
            content = (TextView)view.findViewById(R.id.content);
            time = (TextView)view.findViewById(R.id.time);
            img = (ImageView)view.findViewById(R.id.image);
        }
    }

}
