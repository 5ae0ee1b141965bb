/*
 * Renders each entry as its title prefixed with a one-based number. The context, list and row
 * layout go to CustormBaseAdapter, and this class only fills the title view.
 */
package com.evlavik.pharmacy.home_setting;

import android.content.Context;

import com.evlavik.model.response.ad.AdListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.adapter.CustormBaseAdapter;
import com.evlavik.pharmacy.adapter.ViewHolder;

import java.util.List;

public class AdlistAdapter extends CustormBaseAdapter<AdListResponseParam> {
    /**
     * 构造器
     *
     * @param context        上下文对象
     * @param mList          数据集合
     * @param itemLayoutId   设置单条数据布局
     */
    public AdlistAdapter(Context context, List<AdListResponseParam> mList, int itemLayoutId) {
        super(context, mList, itemLayoutId);
    }

    @Override
    public void initView(AdListResponseParam bean, ViewHolder holder, int position) {
        // Positions start at 0, so position 0 shows "1. " before the title and position 4 shows
        // "5. ".
        holder.setTextViewText(R.id.title,((position+1)+". ")+bean.getTitle());
    }
}
