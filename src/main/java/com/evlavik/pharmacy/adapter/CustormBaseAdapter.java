/*
 * Abstract list adapter whose rows come from ViewHolder. getView gets or creates the holder for
 * the recycled row, then passes the item, holder and position to the subclass's initView.
 */
package com.evlavik.pharmacy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用适配器: 每行用 itemLayoutId 布局, 由子类在 initView 里填充。
 */
public abstract class CustormBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    protected int mItemLayoutId;

    /**
     * @param context      上下文对象
     * @param list         数据集合
     * @param itemLayoutId 单条数据布局
     */
    public CustormBaseAdapter(Context context, List<T> list, int itemLayoutId) {
        mContext = context;
        mList = list;
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        initView(mList.get(position), holder, position);
        return holder.getConvertView();
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * 以 list 作为数据并刷新
     */
    public void setList(List<T> list) {
        // The given list is stored without copying, so a later addList also changes the caller's
        // list.
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加数据并刷新
     */
    public void addList(List<T> list) {
        // Appends into the stored list itself, which must not be null.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 填充一行
     */
    public abstract void initView(T bean, ViewHolder holder, int position);
}
