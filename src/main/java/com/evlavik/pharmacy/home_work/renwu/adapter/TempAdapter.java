package com.evlavik.pharmacy.home_work.renwu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavik.model.response.plans.TempPlansListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;

/**
 * Binds the temporary task rows used by the search result screen, showing the creation date, the
 * department name and the member name of each record.
 */
public class TempAdapter extends BaseCommonAdapter<TempPlansListResponseParam, TempAdapter.Holder> {
    public TempAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView(Holder holder, int position, TempPlansListResponseParam data) {
        holder.tv_data.setText(data.getCreateDate());
        // The task name view shows the department name; the search screen also passes this same
        // value as both the title and the task name of the detail screen.
        holder.tv_taskName.setText(data.getDepartName());
        holder.tv_userName.setText(data.getMemberName());
    }

    @Override
    protected Holder newView(ViewGroup parent, int position) {
        return new Holder(View.inflate(mContext, R.layout.item_temp_task, null));
    }

    public class Holder extends ViewHolder {

        private final TextView tv_taskName;
        private final TextView tv_userName;
        private final TextView tv_data;

        public Holder(View view) {
            super(view);
            tv_taskName = itemView.findViewById(R.id.tv_taskName_tempTask);
            tv_userName = itemView.findViewById(R.id.tv_userName_tempTask);
            tv_data = itemView.findViewById(R.id.tv_data_tempTask);
        }

    }
}
