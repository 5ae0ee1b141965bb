/*
 * Binds one member record to each row: the member's name, the department and duty together in one
 * text view, and the member image loaded from the record's URL through ImageUtils.
 */
package com.evlavik.pharmacy.home_manage.kongjian;

import android.content.Context;
import android.widget.ImageView;

import com.evlavik.model.response.userinfo.ExcellentsListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.adapter.CustormBaseAdapter;
import com.evlavik.pharmacy.adapter.ViewHolder;
import com.evlavik.pharmacy.common.ImageUtils;

import java.util.List;

public class GreatYuangongAdapter extends CustormBaseAdapter<ExcellentsListResponseParam> {
    public GreatYuangongAdapter(Context context, List<ExcellentsListResponseParam> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }
    @Override
    public void initView(ExcellentsListResponseParam bean, ViewHolder helper, int pos) {
        helper.setTextViewText(R.id.name,bean.getName());
        // Department and duty are joined with two spaces. Because this is string concatenation, a
        // null part shows as the text "null".
        helper.setTextViewText(R.id.zhiwu,bean.getDepartName()+"  "+bean.getDutyName());
        ImageView imageView = (ImageView) helper.getView(R.id.image);
        String url = bean.getImgUrl();
        ImageUtils.getInstance().display(imageView,url);
    }
}
