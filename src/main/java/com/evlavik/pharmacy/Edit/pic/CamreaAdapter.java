/*
 * Shows a list of picture entries and appends an "add" placeholder entry whenever fewer than nine
 * pictures are set. setmDatas replaces the list, adds the placeholder, records in isAdd whether it
 * is present, and refreshes the view. onBindViewHolder hides the delete label on the placeholder
 * row and passes image taps and delete taps, with the row position, to the registered listener.
 * setListener must be called before any row is tapped.
 */
package com.evlavik.pharmacy.Edit.pic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CamreaAdapter extends RecyclerView.Adapter<CamreaAdapter.ViewHolder> {


    private LayoutInflater mInflater;
    /**
     * Placeholder entry built from the add-picture resource id, so that ImageUtils can display it
     * like any other picture string.
     */
    private String bitmap;
    private List<String> urllist = new ArrayList<>();
    /**
     * True while the last entry of urllist is the placeholder rather than a real picture.
     */
    private boolean isAdd = true;
    private OnclickRecycleListener listener;


    public void setListener(OnclickRecycleListener listener) {
        this.listener = listener;
    }

    public CamreaAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        bitmap = "drawable://" + R.mipmap.icon_add_pic;
    }

    public void setmDatas(List<String> Datas) {

        urllist.clear();
        urllist.addAll(Datas);
        // For example, 3 pictures give 4 entries with the placeholder last, while 9 or more
        // pictures give no placeholder, so the list never offers a tenth slot.
        if (Datas.size() < 9) {
            urllist.add(bitmap);
            isAdd = true;
        } else {
            isAdd = false;
        }

        notifyDataSetChanged();

    }

    /**
     * Returns the live internal list, which includes the placeholder entry whenever isAdd is true.
     */
    public List<String> getmDatas() {
        return urllist;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // Only the last row, and only while it is the placeholder, loses its delete label.
        if (urllist.size() == position + 1&&isAdd) {
            viewHolder.mTxt.setVisibility(View.GONE);
        } else {
            viewHolder.mTxt.setVisibility(View.VISIBLE);
        }
        ImageUtils.getInstance().display(viewHolder.mImg, urllist.get(position));

        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same callback fires for the placeholder and for real pictures, and only the
                // position tells them apart.
                listener.addPicListener(position);
            }
        });

        viewHolder.mTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deletePicListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return urllist.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        View view = mInflater.inflate(
                R.layout.recycleview_pic, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view
                .findViewById(R.id.image);

        viewHolder.mTxt = (TextView) view
                .findViewById(R.id.delete);
        return viewHolder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTxt;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    public interface OnclickRecycleListener {
        public void addPicListener(int position);

        public void deletePicListener(int position);
    }

}
