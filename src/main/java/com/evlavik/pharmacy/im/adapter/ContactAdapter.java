/*
 * Binds item_contact rows with placeholder text built from the row position; the String item
 * passed to bindView is not used. Holder looks up the name and phone text views once per inflated
 * row.
 */
package com.evlavik.pharmacy.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;

public class ContactAdapter extends BaseCommonAdapter<String, ContactAdapter.Holder> {
    public ContactAdapter(Context context) {
        super(context);
    }


    @Override
    protected void bindView(Holder holderView, int position, String data) {
        // Example: the row at position 3 shows "name3" and "phone3".
        holderView.tv_name.setText("name"+position);
              holderView.tv_phone.setText("phone"+position);
    }

    @Override
    protected Holder newView(ViewGroup root, int position) {
        return new Holder(View.inflate(mContext, R.layout.item_contact, null));
    }


    /**
     * Caches the two text views so that bindView does no view lookups.
     */
    protected class Holder extends ViewHolder{
        TextView tv_name,tv_phone;
        public Holder(View convertView) {
            super(convertView);
            tv_name= (TextView) convertView.findViewById(R.id.tv_name);
            tv_phone= (TextView) convertView.findViewById(R.id.tv_phone);
        }
    }


}
