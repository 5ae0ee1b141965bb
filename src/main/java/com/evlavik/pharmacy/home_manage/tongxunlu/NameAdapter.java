/*
 * Binds department member records to list rows. Each row is inflated from the tongxunlu name
 * layout, and its views are looked up once in Holder. bindView then writes the member's name, the
 * department and duty joined by three spaces, and the avatar image.
 */
package com.evlavik.pharmacy.home_manage.tongxunlu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavik.model.response.userinfo.DepartUserListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;
import com.evlavik.pharmacy.home_work.dianmian.adapter.CircularImage;

public class NameAdapter extends BaseCommonAdapter<DepartUserListResponseParam,NameAdapter.Holder> {

    public NameAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void bindView(Holder holder, int position, DepartUserListResponseParam data) {
        holder.name.setText(data.getName());
        holder.depart.setText(data.getDepartName()+ "   "+ data.getDutyName());
        ImageUtils.getInstance().display(holder.img,data.getImgUrl());
    }

    @Override
    protected Holder newView(ViewGroup parent, int position) {

        return new Holder(View.inflate(mContext,R.layout.listview_tongxunlu_name,null));
    }

    /**
     * Caches the row's views so bindView does not repeat findViewById. The image view is cast to
     * CircularImage, so the layout's image id must be that type.
     */
    protected class Holder extends ViewHolder {

        private final TextView name;
        private final TextView depart;
        private final CircularImage img;

        public Holder(View view){
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            depart = (TextView) view.findViewById(R.id.depart);
            img = (CircularImage) view.findViewById(R.id.image);
        }

    }
}
