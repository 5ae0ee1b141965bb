package com.evlavik.pharmacy.home_work.renwu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.model.response.plans.TempRecordListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.GlobalConfig;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;

/**
 * Binds task record rows with the member's avatar, loaded from its image URL through the shared
 * ImageUtils instance, the member name, and a line built from a string resource and the done
 * amount.
 */
public class TaskRecordAdapter extends BaseCommonAdapter<TempRecordListResponseParam, TaskRecordAdapter.Holder> {

    public TaskRecordAdapter(Context context) {
        super(context);
    }


    @Override
    protected void bindView(Holder holder, int position, TempRecordListResponseParam data) {
        ImageUtils.getInstance().display(holder.iv_userHead,data.getImgUrl());
        holder.tv_userName.setText(data.getMemberName());
        // The done amount fills the argument of the text_completeTask format string, which is read
        // from the app-wide resources returned by GlobalConfig rather than from the adapter's
        // context.
        holder.tv_completeTask.setText(GlobalConfig.getRes().getString(R.string.text_completeTask,data.getDoneNum()));


    }

    @Override
    protected Holder newView(ViewGroup parent, int position) {
        return new Holder(View.inflate(mContext, R.layout.item_task_record, null));
    }


    class Holder extends ViewHolder {
        private final ImageView iv_userHead;
        private final TextView tv_userName;
        private final TextView tv_completeTask;

        public Holder(View view) {
            super(view);
            iv_userHead = itemView.findViewById(R.id.iv_userHead_taskRecord);
            tv_userName = itemView.findViewById(R.id.tv_userName_taskRecord);
            tv_completeTask = itemView.findViewById(R.id.tv_completeTask_taskRecord);
        }
    }
}
