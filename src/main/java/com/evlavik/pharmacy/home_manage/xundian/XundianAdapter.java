/*
 * Fills each inspection row from an InspectionListResponseParam. Taps on a row's comment button go
 * to a listener that the hosting activity registers through getGetListemer, together with the row
 * position.
 */
package com.evlavik.pharmacy.home_manage.xundian;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evlavik.model.response.inspection.InspectionListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.adapter.CustormBaseAdapter;
import com.evlavik.pharmacy.adapter.ViewHolder;
import com.evlavik.pharmacy.common.ImageUtils;

import java.util.List;

/**
 * 巡店adapter
 */

public class XundianAdapter extends CustormBaseAdapter<InspectionListResponseParam> {
    public XundianAdapter(Context context, List list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    @Override
    public void initView(final InspectionListResponseParam bean, ViewHolder holder, final int position) {
        holder.setTextViewText(R.id.depart, bean.getDepartName());
        // Member name and duty share one view, separated by three spaces.
        holder.setTextViewText(R.id.zhiwu, bean.getMemberName() + "   " + bean.getDutyName());
        // The score gets the overall-score label in front, so a score of 90 shows as 总体评分：90.
        holder.setTextViewText(R.id.fenshu, "总体评分：" + bean.getScore());
        holder.setTextViewText(R.id.content, bean.getContent());
        holder.setTextViewText(R.id.time, bean.getCreateDate());
        ImageView iv = holder.getView(R.id.image);
        // Image loading is handed to ImageUtils with the record's image URL.
        ImageUtils.getInstance().display(iv, bean.getImgUrl());
        // A fresh click listener is set on every bind, so a recycled row reports the position it
        // was last bound to.
        holder.getView(R.id.pinglun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ToPinglun(position);
            }
        });

    }

    /**
     * Must be registered before any comment button is tapped; both list activities set it in
     * setListener.
     */
    private GetOnClickXundianListener listener;

    public void getGetListemer(GetOnClickXundianListener listener) {
        this.listener = listener;
    }

    public interface GetOnClickXundianListener {
        void ToPinglun(int position);
    }
}
