/*
 * Recycles list rows. A new row gets its holder from newView and stores it in the view's tag. A
 * reused row takes the holder back from that tag, and bindView then fills it.
 */
package com.evlavik.pharmacy.framework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseCommonAdapter<T, H extends ViewHolder> extends CommonAdapter<T> {

    protected final Context mContext;

    public BaseCommonAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            holder = newView(parent, position);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        // Positions past the end of mList bind a null item instead of throwing.
        T t = position < mList.size() ? mList.get(position) : null;
        bindView(holder, position, t);
        return convertView;
    }

    protected abstract H newView(ViewGroup parent, int position);

    protected abstract void bindView(H holder, int position, T t);

}
