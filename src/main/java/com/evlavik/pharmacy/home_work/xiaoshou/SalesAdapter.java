/*
 * Binds each medical category to a row with its name and an editable sales figure, and writes
 * edits back into that row's data object. Each holder owns one text watcher created in newView.
 * bindView detaches it, fills the views, points it at the new item and reattaches it, so a
 * recycled row updates the right object.
 */
package com.evlavik.pharmacy.home_work.xiaoshou;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evlavik.model.response.medicalcate.MedicalcateListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;

public class SalesAdapter extends BaseCommonAdapter<MedicalcateListResponseParam, SalesAdapter.Holder> {

    private int currentPosition;
    public SalesAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView(SalesAdapter.Holder holder, final int position, MedicalcateListResponseParam data) {
        // Detaching first keeps the setText below from firing the watcher while it still points at
        // the previous item; otherwise the new text would be copied into the old row's data.
        holder.et_task.removeTextChangedListener(holder.textWatcher);
        holder.tv_name.setText(data.getName());
        holder.et_task.setText(data.getSale());
        // Retargets the watcher at this position's item before it is reattached.
        holder.textWatcher.setData(data);
        holder.et_task.addTextChangedListener(holder.textWatcher);
    }

    @Override
    protected SalesAdapter.Holder newView(ViewGroup parent, int viewType) {
        // Each row view is inflated once and gets its own watcher, kept on the holder for later
        // rebinds.
        SalesAdapter.Holder h = new SalesAdapter.Holder(View.inflate(mContext, R.layout.listview_xiaoshou, null));
        SalesAdapter.MyTextWatcher watcher = new SalesAdapter.MyTextWatcher();
        h.textWatcher = watcher;
        h.et_task.addTextChangedListener(watcher);
        return h;
    }

    public   class Holder extends ViewHolder {
        public SalesAdapter.MyTextWatcher textWatcher;
        private final TextView tv_name;
        private final EditText  et_task;

        public Holder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.name);
            et_task= (EditText) itemView.findViewById(R.id.num);
        }
    }
    /**
     * Copies the typed text into the current item's sale field as the user edits.
     */
    private class  MyTextWatcher implements TextWatcher {
        private int mPosition;
        private MedicalcateListResponseParam mData;

        public void setPosition(int position) {
            mPosition = position;
        }
        public void setData(MedicalcateListResponseParam data) {
            mData = data;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Covers the time before the first bind, when no item has been set yet.
            if(mData == null) {
                return;
            }
            // Empty text is ignored, so clearing the field leaves the item's last non-empty sale
            // value in place.
            if(!TextUtils.isEmpty(s.toString())){
                mData.setSale( s.toString());
            }
        }
    }
}
