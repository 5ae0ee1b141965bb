package com.evlavik.pharmacy.home_work.renwu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlavik.model.response.plans.MonthDetailsListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;

import java.text.DecimalFormat;

/**
 * Binds the rows of a monthly plan's detail list into the same item layout as the monthly plan
 * list, with the same two-bar comparison of planned and done amounts.
 */
public class MonthTaskDetailAdapter extends BaseCommonAdapter<MonthDetailsListResponseParam, MonthTaskDetailAdapter.Holder> {

    /**
     * Gives two decimals with no leading zero below 1; for example, 0.5 prints as ".50" and 3 as
     * "3.00".
     */
    DecimalFormat format = new DecimalFormat("#.00");

    public MonthTaskDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView(Holder holder, int position, MonthDetailsListResponseParam data) {
        // The larger of plan and done is the max of both bars. Plan 50 and done 20 give
        // pb_finishSale 50/50 and pb_unFinishSale 20/50. Plan 30 and done 45 give pb_unFinishSale
        // 45/45 and pb_finishSale 30/45. Equal values take the else branch and fill both bars. The
        // int casts cut off any fraction.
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
        // A row whose category name is null or empty is labelled with the member name instead.
        holder.tv_name.setText(TextUtils.isEmpty(data.getCateName()) ? data.getMemberName() : data.getCateName());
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
