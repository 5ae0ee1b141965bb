/*
 * Binds the members of one category inside a grid cell, showing the name and the image loaded
 * through ImageUtils. Tapping the image opens ShowInfoActivity for that member.
 */
package com.evlavik.pharmacy.home_manage.kongjian;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.evlavik.model.response.userinfo.ExcellentsListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.adapter.CustormBaseAdapter;
import com.evlavik.pharmacy.adapter.ViewHolder;
import com.evlavik.pharmacy.common.ImageUtils;

import java.util.List;

public class RongyuGridAdapter extends CustormBaseAdapter<ExcellentsListResponseParam> {
    public RongyuGridAdapter(Context context, List<ExcellentsListResponseParam> list, int itemLayoutId) {
        super(context, list, itemLayoutId);

    }

    @Override
    public void initView(final ExcellentsListResponseParam bean, ViewHolder helper, int pos) {
        helper.setTextViewText(R.id.name,bean.getName());
        String imgUrl = bean.getImgUrl();
        ImageView imageView = (ImageView) helper.getView(R.id.image);
        ImageUtils.getInstance().display(imageView,imgUrl);
        // Only the image takes clicks. The name text has no listener.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the adapter's context, with the member id under the
                // "memberid" extra that ShowInfoActivity reads.
                mContext.startActivity(new Intent(mContext,ShowInfoActivity.class).putExtra("memberid",bean.getMemberId()));
            }
        });
    }
}
