/*
 * Binds one honour category to each row. It sets the category title, makes a tap on the title
 * report the row's position to the registered OnclickRongyuListener, and gives the row's GridView
 * a new RongyuGridAdapter over that category's member list.
 */
package com.evlavik.pharmacy.home_manage.kongjian;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.evlavik.model.response.userinfo.ExcellentsIndexListResponseParam;
import com.evlavik.model.response.userinfo.ExcellentsListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.adapter.CustormBaseAdapter;
import com.evlavik.pharmacy.adapter.ViewHolder;

import java.util.List;

public class RongyuAdapter extends CustormBaseAdapter<ExcellentsIndexListResponseParam> {
    public RongyuAdapter(Context context, List<ExcellentsIndexListResponseParam> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }
    /**
     * Set through setOnClickRongyuListener. It must be set before any title is tapped, because
     * onClick calls it with no check.
     */
    private OnclickRongyuListener listener;

    @Override
    public void initView(ExcellentsIndexListResponseParam bean, ViewHolder helper, final int pos) {
        helper.setTextViewText(R.id.title,bean.getCateName());
        helper.getView(R.id.title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is the index in this adapter's own list, so the receiver can use it directly
                // on the same list.
                listener.toListClick(pos);
            }
        });
        List<ExcellentsListResponseParam>memberList=bean.getMemberList();
        GridView gridView = (GridView) helper.getView(R.id.gridview);
        // A new grid adapter is made on every bind, so a reused row view always shows the members
        // of the category it is bound to now.
        gridView.setAdapter(new RongyuGridAdapter(mContext,memberList,R.layout.gridview_rongyu));
    }
    public void setOnClickRongyuListener(OnclickRongyuListener listener1){
        listener=listener1;
    }
    /**
     * Receives the list position of the category whose title was tapped.
     */
    public interface OnclickRongyuListener{
        public void toListClick(int position);
    }
}
