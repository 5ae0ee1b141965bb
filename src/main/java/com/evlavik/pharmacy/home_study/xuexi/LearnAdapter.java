/*
 * RecyclerView adapter for a ranking grid. Each cell is inflated from one layout and shows an
 * avatar loaded through ImageUtils, the name, and the text returned by digital(). The base
 * digital() shows study minutes; subclasses such as JifenAdapter override only that hook to rank
 * by another figure. The list is kept as passed in, so a caller that changes it must notify the
 * adapter itself.
 */
package com.evlavik.pharmacy.home_study.xuexi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.model.response.integral.TopListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.ImageUtils;

import java.util.List;

/**
 * 学习中心的学习时长排行榜(头像、姓名、学习时长)
 */
public class LearnAdapter extends RecyclerView.Adapter<LearnAdapter.ViewHolder> {

    private List<TopListResponseParam> mDatas;
    private LayoutInflater mInflater;

    public LearnAdapter(Context context, List<TopListResponseParam> list) {
        mInflater = LayoutInflater.from(context);
        mDatas = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The three child views are looked up once per holder here, so binding a recycled cell
        // does not repeat findViewById.
        View view = mInflater.inflate(R.layout.gridview_top_study, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.image = (ImageView) view.findViewById(R.id.image);
        viewHolder.name = (TextView) view.findViewById(R.id.name);
        viewHolder.digital = (TextView) view.findViewById(R.id.digital);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        TopListResponseParam param = mDatas.get(position);
        ImageUtils.getInstance().display(viewHolder.image, param.getImgUrl());
        viewHolder.name.setText(param.getName());
        viewHolder.digital.setText(digital(param));
    }

    /** 排行的数值 */
    protected String digital(TopListResponseParam param) {
        // String concatenation turns a study value of 45 into "45分钟".
        return param.getStudyhour() + "分钟";
    }

    @Override
    public int getItemCount() {
        // The list is used directly, so callers must pass a non-null list.
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        ImageView image;
        TextView name;
        TextView digital;
    }
}
