/*
 * Binds attendance records to list rows. newView inflates the row layout into a Holder that caches
 * its child views, and bindView fills those views from one AttendanceListResponseParam. A type of
 * "0" shows the sign-in label, and the image is loaded through ImageUtils from the record's image
 * URL.
 */
package com.evlavik.pharmacy.home_manage.kaoqin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.model.response.attendance.AttendanceListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;

/**
 * 搜索记录适配器
 */
public class ResultKaoqinAdapter extends
        BaseCommonAdapter<AttendanceListResponseParam, ResultKaoqinAdapter.Holder> {

    public ResultKaoqinAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void bindView(Holder holder, int position, AttendanceListResponseParam data) {
        // Member name and duty name are joined with two spaces between them.
        holder.info.setText(data.getMemberName()+"  "+data.getDutyName());
        holder.time.setText(data.getCreatedate());
        // Any type value other than "0" shows the sign-out label.
        if (data.getType().equals("0"))
            holder.statue.setText(R.string.type_sign_in);
        else holder.statue.setText(R.string.type_sign_out);
         holder.location.setText("地点："+data.getAddr());
        holder.content.setText("备注："+data.getContent());
        ImageUtils.getInstance().display(holder.img,data.getImgUrl());
    }

    @Override
    protected Holder newView(ViewGroup parent, int position) {
        // Inflated with a null parent, so layout parameters on the row's root element are not
        // applied from the list.
        return new Holder(View.inflate(mContext, R.layout.listview_resultkaoqin, null));
    }

    /**
     * Finds each child view once per inflated row so bindView can reuse it for every record bound
     * there.
     */
    protected class Holder extends ViewHolder {
       private final TextView info;
       private final TextView content;
       private final TextView time;
       private final ImageView img;
       private final TextView location;
        private final TextView statue;

        public Holder(View view) {
            super(view);
            info = (TextView) view.findViewById(R.id.info);
            content = (TextView) view.findViewById(R.id.content);
            time=(TextView)view.findViewById(R.id.time);
           img=(ImageView) view.findViewById(R.id.image);
            location=(TextView) view.findViewById(R.id.location);
           statue= (TextView) view.findViewById(R.id.statue);
        }
    }
}
