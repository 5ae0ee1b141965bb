/*
 * Shows group members by login name in a grid, followed by an add cell and a remove cell. Member
 * avatars come from DataBufferHelper, looked up by login name. Tapping the add cell calls onAdd.
 * Tapping the remove cell flips isShow and redraws the grid, so every member cell shows or hides a
 * remove icon. Tapping that icon opens a confirm dialog that passes the member's login name to
 * onDelete. The remove cell's icon is shown only to the group owner.
 */
package com.evlavik.pharmacy.im.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.Dialog;
import com.evlavik.pharmacy.framework.ViewHolder;
import com.evlavik.pharmacy.im.DataBufferHelper;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

public class GroupGridAdapter extends BaseCommonAdapter<String, GroupGridAdapter.HolderGroup> {
    private OnUserChangeListener listener;
    private final EMGroup mGroup;
    /**
     * When true, member cells show their remove icon; only the remove cell's click changes it.
     */
    private boolean isShow = false;

    public GroupGridAdapter(Context context, EMGroup group) {
        super(context);
        this.mGroup = group;
    }

    // two extra cells after the members: "add" and "remove" buttons
    @Override
    public int getCount() {
        return mList.size() + 2;
    }

    @Override
    protected void bindView(HolderGroup holder, int position, final String data) {
        // Recycled views may come from an add or remove cell that hid these, so both are shown
        // again before the position is resolved.
        holder.tv_name.setVisibility(View.VISIBLE);
        holder.iv_head.setVisibility(View.VISIBLE);
        // With 3 members getCount is 5: positions 0 to 2 are members, 3 is the add cell and 4 is
        // the remove cell.
        if (position < mList.size()) {
            // The remove icon starts hidden and is shown only while isShow is true.
            holder.iv_remove.setVisibility(View.INVISIBLE);
            if (isShow) {
                holder.iv_remove.setVisibility(View.VISIBLE);
                holder.iv_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog(data);
                    }
                });
            }
            holder.tv_name.setText(data);
            DepartUserListResponseParamBean user = DataBufferHelper.getInstance().getUserByLoginName(data);
            // A login name unknown to DataBufferHelper is displayed with an empty image address.
            ImageUtils.getInstance().display(holder.iv_head, user == null ? "" :  user.getImgUrl());
        } else if (position == mList.size()) {
            holder.iv_remove.setVisibility(View.INVISIBLE);
            holder.tv_name.setVisibility(View.INVISIBLE);
            ImageUtils.getInstance().display(holder.iv_head, R.mipmap.icon_add_group_groupinfo);
            holder.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdd();
                    }
                }
            });
        } else if (position == mList.size() + 1) {
            holder.iv_remove.setVisibility(View.INVISIBLE);
            // only the group owner may remove members
            if(!EMClient.getInstance().getCurrentUser().equals(mGroup.getOwner())){
                holder.iv_head.setVisibility(View.INVISIBLE);
            }
            holder.tv_name.setVisibility(View.INVISIBLE);
            ImageUtils.getInstance().display(holder.iv_head, R.mipmap.icon_remove_group_groupinfo);
            holder.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling redraws the whole grid, so every member cell re-evaluates its
                    // remove icon.
                    isShow = !isShow;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Asks for confirmation and, on confirm, hands the member to the listener's onDelete, which
     * removes it off the UI thread and then reloads the grid from the group's member list.
     */
    private void showConfirmDialog(final String data) {
        Dialog dialog = new Dialog(mContext);
        dialog.setConfirmClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the listener runs, so the deletion is handled
                // after the prompt is gone.
                dialog.dismiss();
                if (listener != null) {
                    listener.onDelete(data);
                }
            }
        });
        dialog.setCancelClick(null);
        dialog.show();
    }

    @Override
    protected HolderGroup newView(ViewGroup parent, int position) {
        return new HolderGroup(View.inflate(mContext, R.layout.item_groud_grid, null));
    }

    public void setOnUserChangeListener(OnUserChangeListener listener) {
        this.listener = listener;
    }

    /**
     * onAdd comes from the add cell; onDelete comes from a confirmed removal and receives the
     * member's login name.
     */
    public interface OnUserChangeListener {
        void onAdd();

        void onDelete(String user);
    }

    protected class HolderGroup extends ViewHolder {

        private final TextView tv_name;
        private final ImageView iv_head;
        private final ImageView iv_remove;

        public HolderGroup(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name_groupGrid);
            iv_head = (ImageView) view.findViewById(R.id.iv_head_groupGrid);
            iv_remove = (ImageView) view.findViewById(R.id.iv_removerUser_groupGrid);
        }
    }
}
