/*
 * Binds one ranking row, showing the integral count when type is "0" and the study hours
 * otherwise, and always filling in the name and avatar.
 */
package com.evlavik.pharmacy.home_study.xuexi;

import android.content.Context;
import android.widget.ImageView;

import com.evlavik.model.response.integral.TopListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.adapter.CustormBaseAdapter;
import com.evlavik.pharmacy.adapter.ViewHolder;
import com.evlavik.pharmacy.common.ImageUtils;

import java.util.List;

public class TopJifenAdapter extends CustormBaseAdapter<TopListResponseParam>{

    /**
     * Replaced by the constructor argument; a null type would make the equals check in initView
     * throw.
     */
    private String type = "";
    public TopJifenAdapter(Context context, List<TopListResponseParam> list, int itemLayoutRes,String type) {
        super(context, list, itemLayoutRes);
        this.type=type;
    }

    @Override
    public void initView(TopListResponseParam bean, ViewHolder holder, int position) {
        // Only "0" selects the integral label; any other string, including an empty one, shows
        // study duration.
        if(type.equals("0")) {
            holder.setTextViewText(R.id.current_jifen,"当前积分：")
            .setTextViewText(R.id.count_jifen,bean.getIntegralNum()+"");
        }
        else {
            holder.setTextViewText(R.id.current_jifen,"学习时长：")
                    .setTextViewText(R.id.count_jifen,bean.getStudyhour()+"");
        }
        holder.setTextViewText(R.id.name,bean.getName());
        ImageView image = holder.getView(R.id.image);
        ImageUtils.getInstance().display(image,bean.getImgUrl());
    }
}
