/*
 * Feeds bitmaps to a grid. For each item it puts the bitmap into the image view of the row layout
 * given to the constructor. The base adapter supplies the list and the view holder.
 */
package com.evlavik.pharmacy.home_manage.xundian;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.adapter.CustormBaseAdapter;
import com.evlavik.pharmacy.adapter.ViewHolder;

import java.util.List;

public class GridviewAdapter extends CustormBaseAdapter<Bitmap> {
    public GridviewAdapter(Context context, List<Bitmap> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void initView(Bitmap bean, ViewHolder handler, int position) {
        ImageView image = (ImageView) handler.getView(R.id.image);

        image.setImageBitmap(bean);
    }
}
