/*
 * Recycler adapter that binds integral-record items into a grid cell showing an image, a name, and
 * the integral value followed by a fixed suffix. Callers replace the data with setmDatas for a
 * first page and append with addmDatas for later ones. Item taps are passed by position to an
 * optional listener.
 */
package com.evlavik.pharmacy.home_study.jiangpin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.model.response.products.IntegralRecordListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private List<IntegralRecordListResponseParam> mDatas = new ArrayList<>();
        private OnclickRecycleListener listener;

public HistoryListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        }

    public List<IntegralRecordListResponseParam> getmDatas() {
        return mDatas;
    }

    public void setListener(OnclickRecycleListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the current list, then keeps a reference to the given list rather than copying it. As
     * a result, later addmDatas calls add to the caller's own list.
     */
    public void setmDatas(List<IntegralRecordListResponseParam> Datas){
        this.mDatas.clear();
        mDatas=Datas;
        notifyDataSetChanged();
    }

    /**
 * 上啦加载更多
 * @param Datas
 */
public void addmDatas(List<IntegralRecordListResponseParam> Datas) {
        this.mDatas.addAll(Datas);
        notifyDataSetChanged();
        }

@Override
public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
final IntegralRecordListResponseParam param = mDatas.get(position);
        // The listener is attached while binding, so it only affects rows bound after setListener
        // has been called.
        if (listener != null) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {//动态添加点击事件处理
        // The position is captured at bind time and is not looked up again when the tap happens.
        listener.setOnclickItemListener(position);
        }
        });
        }

        ImageUtils.getInstance().display(viewHolder.image,param.getImgUrl());
        viewHolder.name.setText(param.getName());
        viewHolder.digital.setText(param.getIntegral()+"积分");

        }

@Override
public int getItemCount() {
        // Checks for null because setmDatas stores whatever list it receives, and that list could
        // be null.
        return mDatas == null ? 0 : mDatas.size();
        }

@Override
public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.gridview_duihuan, viewGroup,
        false);
final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.image = (ImageView) view.findViewById(R.id.image);
        viewHolder.name = (TextView) view.findViewById(R.id.name);
        viewHolder.digital = (TextView) view.findViewById(R.id.digital);
        return viewHolder;
        }

public static class ViewHolder extends RecyclerView.ViewHolder {
    ImageView image;
    TextView name;
    TextView digital;

    public ViewHolder(View itemView) {
        super(itemView);
    }
}

        /**
         * Receives the adapter position of the tapped row.
         */
        public interface OnclickRecycleListener {
        void setOnclickItemListener(int position);
        }

}
