/*
 * Caches a row's child views by id and is stored as that row's tag. A recycled row therefore
 * returns the same holder, and each child is looked up once. get either inflates a new row or
 * reads the tag back.
 */
package com.evlavik.pharmacy.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * CustormBaseAdapter 的行视图持有者: 按 id 缓存行里的子视图, 行视图以它为 tag 复用。
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflated with the parent so its layout params apply, but not attached to it.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * convertView 为空时新建一行, 否则取回它的 ViewHolder
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // The tag must be a ViewHolder, so convertView has to be a row created by this class.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 按 id 取行里的子视图
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id is stored as null, so the next call for it searches again.
            mViews.put(viewId, view);
        }
        // The unchecked cast lets callers assign the result to any View subtype; a wrong type
        // fails with ClassCastException at the call site.
        return (V) view;
    }

    /**
     * 设置 TextView 的文字, 返回自身以便连写
     */
    public ViewHolder setTextViewText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
