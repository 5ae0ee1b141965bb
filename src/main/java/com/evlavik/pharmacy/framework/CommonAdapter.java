/*
 * Keeps the row data of a list adapter in one mutable list; subclasses provide getView, while
 * setData and addData change the list and notify the attached view.
 */
package com.evlavik.pharmacy.framework;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表适配器的基类: 数据放在 mList 里, 行视图由子类(如 BaseCommonAdapter)生成。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected List<T> mList = new ArrayList<T>();

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when setData moves it to another row.
        return position;
    }

    /**
     * 以 list 的内容替换全部数据并刷新
     */
    public void setData(Collection<? extends T> list) {
        // Clearing comes first, so setData(null) leaves zero rows and still refreshes the view.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加数据并刷新
     */
    public void addData(Collection<? extends T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // Returns the live list; edits to it show only after notifyDataSetChanged.
        return mList;
    }
}
