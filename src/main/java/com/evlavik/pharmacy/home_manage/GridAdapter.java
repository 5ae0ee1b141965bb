/*
 * Grid adapter that shows one image per string in the given list, loading each through ImageUtils
 * into a recycled cell. The list is held by reference, so the caller's changes appear after
 * notifyDataSetChanged.
 */
package com.evlavik.pharmacy.home_manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.ImageUtils;

import java.util.List;

/**
 * 九宫格图片：每格显示列表中的一个图片地址（图片服务器地址或 file:// 本地图片）
 */
public class GridAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;

    public GridAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_adapter_item, parent, false);
            image = (ImageView) convertView.findViewById(R.id.image_gridAdapter);
            // The ImageView is stored as the cell's tag, so recycled cells skip findViewById.
            convertView.setTag(image);
        } else {
            image = (ImageView) convertView.getTag();
        }
        // Loaded on every bind, so a recycled cell gets the image of its new position.
        ImageUtils.getInstance().display(image, mList.get(position));
        return convertView;
    }
}
