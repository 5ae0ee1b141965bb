/*
 * Binds a list of exchangeable products to grid cells that show an image, a name and a point
 * price, and reports taps by position to an optional OnclickRecycleListener. setmDatas replaces
 * the data and addmDatas appends to it, and both redraw the whole list.
 */
package com.evlavik.pharmacy.home_study.jiangpin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.model.response.products.ProductsListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换奖品列表
 */
public class ProductsListAdapter extends RecyclerView.Adapter<ProductsListAdapter.ViewHolder> {

    private OnclickRecycleListener listener;
    private List<ProductsListResponseParam> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;

    public ProductsListAdapter(Context context){
        mInflater =LayoutInflater.from(context);

    }

    public void setListener(OnclickRecycleListener listener) {
        this.listener = listener;
    }


    public List<ProductsListResponseParam> getmDatas() {
        return mDatas;
    }

    /**
     * Empties the current list, then adopts the given list itself as the backing list, so later
     * addmDatas calls append to the caller's list.
     */
    public void setmDatas(List<ProductsListResponseParam> Datas) {
        mDatas.clear();
        mDatas = Datas;
        notifyDataSetChanged();
    }

    public void addmDatas(List<ProductsListResponseParam> Datas) {
        mDatas.addAll(Datas);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        ProductsListResponseParam param=mDatas.get(position);
        // The click handler is attached only if a listener was set before this bind, and it
        // reports the position captured at bind time.
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setOnclickItemListener(position);
                }
            });
        }
        ImageUtils.getInstance().display(viewHolder.image,param.getImgUrl());
        viewHolder.name.setText(param.getName());
        // Shows the point price followed by the 积分 label, so 50 becomes "50积分".
        viewHolder.digital.setText(param.getIntegral()+"积分");
    }



    @Override
    public int getItemCount() {
        // A null list, which setmDatas(null) would leave, counts as zero items.
        return mDatas==null?0:mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent for layout params but without attaching, because RecyclerView
        // attaches the view itself.
        View view = mInflater.inflate(R.layout.gridview_duihuan,viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.image = (ImageView)view.findViewById(R.id.image);
        viewHolder.name= (TextView) view.findViewById(R.id.name);
        viewHolder.digital= (TextView) view.findViewById(R.id.digital);
        return viewHolder;
    }

    /**
     * Holds the three child views, looked up once in onCreateViewHolder so that binding avoids
     * repeated findViewById calls.
     */
    public static  class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view){
            super(view);
        }
        ImageView image;
        TextView name;
        TextView digital;
    }


    /***
     * item点击事件
     */
    public interface OnclickRecycleListener {
        /**
         * Receives the adapter position of the tapped item.
         */
        void setOnclickItemListener(int position);
    }
}
