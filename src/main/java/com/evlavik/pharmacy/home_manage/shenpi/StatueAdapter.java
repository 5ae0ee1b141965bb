/*
 * Binds ReplyResponseParam entries to listview_deal_shenpi rows, drawn as a vertical timeline of
 * approval replies. bindView sets the connector lines, status icon, reply text, person details and
 * avatar for each row. newView inflates a row and wraps it in a Holder, which looks up its child
 * views once.
 */
package com.evlavik.pharmacy.home_manage.shenpi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.model.response.approval.ReplyResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;

/**
 * 审批状态显示adapter
 */
public class StatueAdapter extends BaseCommonAdapter<ReplyResponseParam, StatueAdapter.Holder> {
    public StatueAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void bindView(Holder holder, int position, ReplyResponseParam bean) {
        // The connector above the first row and below the last row are hidden, so the entries read
        // as one joined chain; in a one-item list both are hidden.
        if (position == 0) {
            holder.up.setVisibility(View.INVISIBLE);
        } else {
            holder.up.setVisibility(View.VISIBLE);
        }
        if (position == mList.size()-1) {
            holder.down.setVisibility(View.INVISIBLE);
        } else {
            holder.down.setVisibility(View.VISIBLE);
        }
        // A result of "1" shows statue_0, "2" shows statue_1, and any other value shows statue_2;
        // getResult must not return null, since equals is called on it.
        if (bean.getResult().equals("1")) {
            holder.statue.setBackgroundResource(R.mipmap.statue_0);
        } else if (bean.getResult().equals("2")) {
            holder.statue.setBackgroundResource(R.mipmap.statue_1);
        } else {
            holder.statue.setBackgroundResource(R.mipmap.statue_2);
        }
        // A content value equal to the literal string "null" is shown as blank text instead.
        if(!bean.getContent().equals("null")){
            holder.yes_no.setText(bean.getContent());
        }else{
            holder.yes_no.setText("");
        }
        holder.name.setText(bean.getName());
        // Department and duty are joined with a comma, so "Sales" and "Manager" show as
        // "Sales,Manager".
        holder.depart.setText(bean.getDepartName()+","+bean.getDutyName());
        holder.time.setText(bean.getCreateDate());
        String url = bean.getImgUrl();
        ImageUtils.getInstance().display(holder.img,url);
    }

    @Override
    protected Holder newView(ViewGroup parent, int p) {
        Holder holder = new Holder(View.inflate(mContext,
                R.layout.listview_deal_shenpi, null));
        return holder;
    }

    /**
     * Caches each row's child views so that bindView does not look them up again on reuse.
     */
    protected class Holder extends ViewHolder {
        private final TextView time;
        private final TextView yes_no;
        private final ImageView statue;
        private final TextView name;
        private final TextView up;
        private final TextView down;
        private final ImageView img;
        private final TextView depart;

        public Holder(View view) {
            super(view);
            up = ((TextView) view.findViewById(R.id.text_up));
            down = ((TextView) view.findViewById(R.id.text_down));
            name = ((TextView) view.findViewById(R.id.name));
            depart = ((TextView) view.findViewById(R.id.depart));
            time = ((TextView) view.findViewById(R.id.time));
            yes_no = ((TextView) view.findViewById(R.id.yes_no));
            statue = ((ImageView) view.findViewById(R.id.statue));
            img = ((ImageView) view.findViewById(R.id.image));

        }

    }
}
