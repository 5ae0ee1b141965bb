package com.evlavik.pharmacy.home_work.renwu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlavik.model.response.plans.MonthPlansListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;

import java.text.DecimalFormat;

/**
 * Binds monthly plan rows with the department name, the planned and done amounts as text, and two
 * progress bars that compare those amounts.
 */
public class MonthTaskAdapter extends BaseCommonAdapter<MonthPlansListResponseParam, MonthTaskAdapter.Holder> {
    /**
     * This pattern always gives two decimals and drops the leading zero below 1; for example,
     * 1234.5 becomes "1234.50" and 0.5 becomes ".50".
     */
    DecimalFormat format = new DecimalFormat("#.00");

    public MonthTaskAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView(Holder holder, int position, MonthPlansListResponseParam data) {
        // Both bars take the larger of plan and done as their max. With plan 100 and done 40,
        // pb_finishSale is full at 100/100 and pb_unFinishSale shows 40/100. With plan 80 and done
        // 120, the max is 120, pb_unFinishSale is full and pb_finishSale shows 80/120. The int
        // casts drop any fraction.
        if (data.getPlanNum() > data.getDoneNum()) {
            holder.pb_unFinishSale.setMax((int) data.getPlanNum());
            holder.pb_unFinishSale.setProgress((int) data.getDoneNum());//未完成
            holder.pb_finishSale.setMax((int) data.getPlanNum());
            holder.pb_finishSale.setProgress((int) data.getPlanNum());//完成的
        } else {
            holder.pb_unFinishSale.setMax((int) data.getDoneNum());
            holder.pb_unFinishSale.setProgress((int) data.getDoneNum());//未完成
            holder.pb_finishSale.setMax((int) data.getDoneNum());
            holder.pb_finishSale.setProgress((int) data.getPlanNum());//完成的
        }
        holder.tv_name.setText(data.getDepartName());
        // tv_finishMoney shows the planned amount and tv_unFinishMoney the done amount.
        holder.tv_finishMoney.setText(format.format(data.getPlanNum()));
        holder.tv_unFinishMoney.setText(format.format(data.getDoneNum()));
    }

    @Override
    protected Holder newView(ViewGroup parent, int position) {
        return new Holder(View.inflate(mContext, R.layout.item_month_task, null));
    }

    class Holder extends ViewHolder {
        public final TextView tv_name;
        private final TextView tv_unFinishMoney;
        private final TextView tv_finishMoney;
        private final ProgressBar pb_finishSale;
        private final ProgressBar pb_unFinishSale;

        public Holder(View view) {
            super(view);
            tv_name = itemView.findViewById(R.id.tv_name_itemMonthTask);
            tv_unFinishMoney = itemView.findViewById(R.id.tv_unFinishMoney_itemMonthTask);
            tv_finishMoney = itemView.findViewById(R.id.tv_finishMoney_itemMonthTask);
            pb_finishSale = itemView.findViewById(R.id.pb_finishSale_itemMonthTask);
            pb_unFinishSale = itemView.findViewById(R.id.pb_unFinishSale_itemMonthTask);
        }
    }
}
