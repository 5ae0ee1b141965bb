/*
 * Holds the responsible-person rows of a temporary task being added, each a TasksRequestParam that
 * shows a member name and a target value. Rows are appended through addmList and read back through
 * getmList, and both work on the base class's mList. A tap on either field passes the row position
 * to a listener set by the hosting screen, which does the picking or entering.
 */
package com.evlavik.pharmacy.home_work.renwu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavik.model.request.plans.TasksRequestParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;

import java.util.List;

/**
 * 添加临时任务: 追加的责任人行(责任人、目标值), 点击交给页面去选人、输入目标值
 */
public class TempRecoedAddAdapter2 extends BaseCommonAdapter<TasksRequestParam, TempRecoedAddAdapter2.Holder> {

    /**
     * Stays null until setListener is called, and clicks before that do nothing.
     */
    private removeClickListener mListener;

    public TempRecoedAddAdapter2(Context context) {
        super(context);
    }

    /**
     * 行的点击: addName 选责任人, addNum 输入目标值
     */
    public interface removeClickListener {
        void addName(int position);

        void addNum(int position);
    }

    public void setListener(removeClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns the same list that addmList appends to, not a copy.
     */
    public List<TasksRequestParam> getmList() {
        return mList;
    }

    /**
     * 末尾追加一行并刷新
     */
    public void addmList(TasksRequestParam param) {
        mList.add(param);
        notifyDataSetChanged();
    }

    @Override
    protected Holder newView(ViewGroup parent, int position) {
        return new Holder(View.inflate(mContext, R.layout.item_temp_add_task, null));
    }

    @Override
    protected void bindView(Holder holder, final int position, TasksRequestParam data) {
        holder.tv_name.setText(data.getMemberName());
        // A target of 0 shows as an empty field, so an unset target leaves the field blank:
        // planNum 0 gives "", and 5 gives "5".
        holder.tv_num.setText(data.getPlanNum() == 0 ? "" : String.valueOf(data.getPlanNum()));
        // Listeners are set again on each bind, so a recycled view reports the position of the row
        // it now shows, not the row it first showed.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.addName(position);
                }
            }
        });
        holder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.addNum(position);
                }
            }
        });
    }

    public class Holder extends ViewHolder {
        private final TextView tv_name;
        private final TextView tv_num;

        public Holder(View view) {
            super(view);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name_itemTempAdd);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num_itemTempAdd);
        }
    }
}
