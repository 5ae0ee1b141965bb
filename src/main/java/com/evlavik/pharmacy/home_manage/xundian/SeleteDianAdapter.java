/*
 * Binds each department record to a single-line row showing its name. It uses BaseCommonAdapter's
 * split between newView, which inflates the row and caches its TextView in a Holder, and bindView,
 * which fills that holder for a position.
 */
package com.evlavik.pharmacy.home_manage.xundian;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavik.model.response.pharmacy.DepartListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;

/**
 * 选择网点适配
 */
public class SeleteDianAdapter extends BaseCommonAdapter<DepartListResponseParam,
        SeleteDianAdapter.Holder> {

    public SeleteDianAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void bindView(Holder holder, int position, DepartListResponseParam item) {
        holder.name.setText(item.getName());
    }

    @Override
    protected Holder newView(ViewGroup parent, int position) {
        // Inflated with no parent, so layout attributes on the item XML's root are not applied.
        SeleteDianAdapter.Holder holder = new SeleteDianAdapter.Holder(View.inflate(mContext, R.layout
                .listview_seleteitem_single, null));
        return holder;
    }

    public class Holder extends ViewHolder {
        private final TextView name;


        public Holder(View itemView) {
            super(itemView);
            // The name view is looked up once per row here and reused on every bindView.
            name= (TextView) itemView.findViewById(R.id.name);

        }
    }
}
