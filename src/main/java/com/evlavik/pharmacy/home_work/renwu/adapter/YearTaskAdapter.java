package com.evlavik.pharmacy.home_work.renwu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlavik.model.response.plans.YearPlansListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;

import java.text.DecimalFormat;

/**
 * Binds yearly plan rows with the same item layout as the monthly adapter, the same
 * plan-versus-done bars and text, and the department name as each row's label.
 */
public class YearTaskAdapter extends BaseCommonAdapter<YearPlansListResponseParam, YearTaskAdapter.Holder> {
    /**
     * Always gives two decimals with no leading zero under 1; for example, 7 prints as "7.00" and
     * 0.25 as ".25".
     */
    DecimalFormat format = new DecimalFormat("#.00");

    public YearTaskAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView(Holder holder, int position, YearPlansListResponseParam data) {
        // The max of both bars is whichever of plan and done is larger. Plan 200 and done 150 make
        // pb_finishSale full at 200/200 and pb_unFinishSale 150/200. Plan 150 and done 200 make
        // pb_unFinishSale full at 200/200 and pb_finishSale 150/200. Equal values fall to the else
        // branch and fill both bars. The int casts drop any fraction.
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
        // The planned amount goes to tv_finishMoney and the done amount to tv_unFinishMoney.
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
