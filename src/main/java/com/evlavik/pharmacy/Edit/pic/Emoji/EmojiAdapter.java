/*
 * Shows each emoji string in a grid cell. The base adapter asks newView for a holder, which
 * inflates gridview_emoji and keeps its TextView, then calls bindView to write the string at that
 * position into it.
 */
package com.evlavik.pharmacy.Edit.pic.Emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;

public class EmojiAdapter extends BaseCommonAdapter<String,EmojiAdapter.Holder> {

    public EmojiAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void bindView(Holder holder, int position, String data) {
        // Data is already a String, so toString returns it unchanged; a null entry would throw
        // here.
        holder.name.setText(data.toString());
    }

    @Override
    protected Holder newView(ViewGroup parent, int position) {
        return new Holder(View.inflate(mContext, R.layout.gridview_emoji,null));
    }
    class Holder extends ViewHolder{
        private final TextView name;
        public Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.textview);

        }
    }

}
