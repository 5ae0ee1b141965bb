/*
 * Binds department records to the directory's left list, showing each department name and its
 * total user count in parentheses, e.g. "(12)". The selected row is tracked in the static
 * isSelected map from row index to flag. init rebuilds that map and bindView reads it, painting
 * the selected row bg_blank and the others white. setData replaces the list, marks the given
 * position and redraws.
 */
package com.evlavik.pharmacy.home_manage.tongxunlu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavik.model.response.pharmacy.DepartListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class TypeAdapter extends BaseCommonAdapter<DepartListResponseParam,TypeAdapter.Holder> {
    public static HashMap<Integer,Boolean> isSelected;
    public TypeAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Puts one entry per row, with true only at position. A position outside 0..size-1 leaves
     * every row false, and an empty list leaves the map empty.
     */
    public void init(int position){
        isSelected = new HashMap<>();
        for (int i = 0; i<mList.size(); i++) {
            if(i == position){
                isSelected.put(i,true);
            }else{
                isSelected.put(i,false);
            }

        }
    }

    @Override
    protected void bindView(Holder holder, int position, DepartListResponseParam data) {
        holder.depart.setText(data.getName());
        holder.num.setText("("+data.getTotalUserNum()+")");
        // The Boolean is unboxed, so init must have run for the current list before any row is
        // bound.
        if (isSelected.get(position)) {
            holder.itemView.setBackgroundResource(R.color.bg_blank);
        } else {
            holder.itemView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected Holder newView(ViewGroup parent, int position) {
        return new Holder(View.inflate(mContext,R.layout.listview_tongxunlu_type,null));
    }
    public void setData(List<DepartListResponseParam> list,int position){
        mList.clear();
        mList.addAll(list);
        init(position);
        notifyDataSetChanged();
    }

    protected class Holder extends ViewHolder {

        private final TextView depart;

        private final TextView num;

        public Holder(View view){
            super(view);
            depart = (TextView) view.findViewById(R.id.depart);
            num = (TextView) view.findViewById(R.id.num);
        }

    }



}
