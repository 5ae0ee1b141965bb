/*
 * Binds each NoticesListResponseParam to a list row, filling in the department, title, content,
 * date, a read or unread label and an image loaded from the member's URL. A reply button in each
 * row reports its position through a callback that the owner sets with setListenerTongzhi.
 */
package com.evlavik.pharmacy.home_manage.tongzhi;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.model.response.notices.NoticesListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.adapter.CustormBaseAdapter;
import com.evlavik.pharmacy.adapter.ViewHolder;
import com.evlavik.pharmacy.common.ImageUtils;

import java.util.List;

public class TongzhiAdapter extends CustormBaseAdapter<NoticesListResponseParam> {
    public TongzhiAdapter(Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }
    @Override
    public void initView(NoticesListResponseParam bean, ViewHolder holder,final int position) {
        holder.setTextViewText(R.id.bumen,bean.getDepartName());
        holder.setTextViewText(R.id.title,bean.getTitle());
        holder.setTextViewText(R.id.content,bean.getContent());
        holder.setTextViewText(R.id.time,bean.getCreateDate());
        TextView statue = (TextView) holder.getView(R.id.statue);
        // Only the string "0" counts as unread and is shown in the app colour; any other value is
        // shown as read in black.
        if(bean.getIsReaded().equals("0")){
            statue.setText(R.string.no_read);
            statue.setTextColor(mContext.getResources().getColor(R.color.app_color));
        }else{
            statue.setText(R.string.read);
            statue.setTextColor(Color.BLACK);
        }
        String url = bean.getMemberImg();
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        ImageUtils.getInstance().display(imageView,url);
        // The click handler is set again on every bind, so a recycled row reports its current
        // position. setListenerTongzhi must be called before any reply button is tapped.
        holder.getView(R.id.huifu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenerTongzhi.ToSeeResponse(position);
            }
        });

    }
    private ItemOnclickListenerTongzhi listenerTongzhi;
    public void setListenerTongzhi(ItemOnclickListenerTongzhi listener){
        this.listenerTongzhi = listener;
    }
    /**
     * Callback for the reply button, given the position of the item in the adapter.
     */
    public interface ItemOnclickListenerTongzhi{
        void ToSeeResponse(int postion);
    }
}
