/*
 * Adapter for a list of category rows, each showing a name and an editable sale value that is
 * written straight back into the row's data object as the user types. newView gives each holder
 * one MyTextWatcher, and bindView points that watcher at the row's current data every time the row
 * is reused. The data list is therefore both what is shown and where the edits are collected.
 */
package com.evlavik.pharmacy.home_work.renwu.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evlavik.model.response.medicalcate.MedicalcateListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;

public class MonthAddRecordAdapter extends BaseCommonAdapter<MedicalcateListResponseParam, MonthAddRecordAdapter.Holder> {
    private int currentPosition;

    public MonthAddRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView(Holder holder, int position, MedicalcateListResponseParam data) {
        // Detach the watcher first, because it still points at the previously bound item;
        // otherwise setText would copy this item's sale into that item.
        holder.et_task.removeTextChangedListener(holder.textWatcher);
        holder.tv_name.setText(data.getName());
        holder.et_task.setText(data.getSale());
        holder.textWatcher.setData(data);//把值赋值好
        holder.et_task.addTextChangedListener(holder.textWatcher);
    }


    @Override
    protected Holder newView(ViewGroup parent, int position) {
        Holder holder = new Holder(View.inflate(mContext, R.layout.item_month_add_record, null));
        MyTextWatcher textWatcher = new MyTextWatcher();
        holder.textWatcher = textWatcher;
        holder.et_task.addTextChangedListener(textWatcher);
        return holder;
    }

    private class MyTextWatcher implements TextWatcher {
        private MedicalcateListResponseParam mData;
        private int mPosition;

        public void setPosition(int position) {
            this.mPosition = position;
        }

        public void setData(MedicalcateListResponseParam data) {
            this.mData = data;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A watcher attached in newView has no data until bindView sets it, so text changes
            // before then are ignored.
            if (mData != null) {
                mData.setSale(s.toString());
            }
        }
    }

    public class Holder extends ViewHolder {
        private final TextView tv_name;
        private final EditText et_task;
        public MyTextWatcher textWatcher;

        public Holder(View view) {
            super(view);
            tv_name = (TextView) itemView.findViewById(R.id.tv_categoryName_itemMonthAdd);
            et_task = (EditText) itemView.findViewById(R.id.et_completeTask_itemMonthAdd);

        }
    }
}
