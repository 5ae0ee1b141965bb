/*
 * Shows a department's users in a grid, each cell with a check box, and tracks which users are
 * selected in either single or multi selection mode. setData fills the grid from a department
 * bean. bindView draws each user and attaches a click handler that keeps three things in step: the
 * bean's check flag, the cell's check box, and selectList. After each change the handler reports
 * the selection size to the listener. In single mode, mLastView lets a click uncheck the
 * previously chosen cell. selectList is shared by binding, clicks and callers of getSelectList,
 * who receive the live list.
 */
package com.evlavik.pharmacy.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;
import com.evlavik.pharmacy.im.bean.DepartListResponseParamBean;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;

import java.util.ArrayList;
import java.util.List;

public class ContactExpandChildGridAdapter extends BaseCommonAdapter<DepartUserListResponseParamBean, ContactExpandChildGridAdapter.ContactExpandChildGridHolder> {
    private final Context mContext;
    private final ContactExpandAdapter.SelectType mType;
    // check box of the last selected item in single selection mode; its tag holds the item bean
    private CheckBox mLastView;
    private OnItemSelectChangListener listener;
    /**
     * Live selection handed out by getSelectList; setSelectList refills it in place, so references
     * obtained earlier stay current.
     */
    private List<DepartUserListResponseParamBean> selectList = new ArrayList<>();
    private DepartListResponseParamBean mDepart;

    public ContactExpandChildGridAdapter(Context context, ContactExpandAdapter.SelectType type) {
        super(context);
        this.mContext = context;
        this.mType = type;
    }

    @Override
    protected void bindView(ContactExpandChildGridHolder holder, int position, final DepartUserListResponseParamBean data) {
        ImageUtils.getInstance().display(holder.iv_userHead, data.getImgUrl());
        holder.tv_name.setText(data.getName());
        // A check flag that is already set counts as selected once its item is bound, and as the
        // last selected item for single mode. The contains guard stops duplicates, and the
        // listener fires only when an item is actually added.
        if (data.isCheck()) {
            holder.cb_select.setVisibility(View.VISIBLE);
            holder.cb_select.setChecked(true);
            mLastView = holder.cb_select;
            mLastView.setTag(data);
            if (!selectList.contains(data)) {
                selectList.add(data);
                if (listener != null) {
                    listener.onSelect(this, selectList.size());
                }
            }
        } else {
            holder.cb_select.setVisibility(View.INVISIBLE);
            holder.cb_select.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single mode empties the selection and unchecks the previous cell and its bean
                // before checking this one. Tapping A and then B leaves selectList as [B] and
                // reports a count of 1.
                if (mType == ContactExpandAdapter.SelectType.single) {
                    selectList.clear();
                    if (mLastView != null) {
                        mLastView.setChecked(false);
                        mLastView.setVisibility(View.INVISIBLE);
                        // Every assignment to mLastView also sets its tag to the bound bean, so
                        // this cast always finds a DepartUserListResponseParamBean.
                        DepartUserListResponseParamBean lastBean = (DepartUserListResponseParamBean) mLastView.getTag();
                        lastBean.setCheck(false);
                    }

                    holder.cb_select.setChecked(true);
                    holder.cb_select.setVisibility(View.VISIBLE);
                    data.setCheck(true);
                    mLastView = holder.cb_select;
                    mLastView.setTag(data);
                    if (!selectList.contains(data)) {
                        selectList.add(data);
                    }
                } else {
                    // Multi mode flips the bean flag first, then uses the check box's visibility
                    // as the current on/off state to decide whether to remove or add the user.
                    data.setCheck(!data.isCheck());
                    if (holder.cb_select.isShown()) {
                        holder.cb_select.setVisibility(View.INVISIBLE);
                        holder.cb_select.setChecked(false);
                        selectList.remove(data);
                    } else {
                        holder.cb_select.setVisibility(View.VISIBLE);
                        holder.cb_select.setChecked(true);
                        if (!selectList.contains(data)) {
                            selectList.add(data);
                        }
                    }
                }
                // Fires on every click in both modes, even when the count is unchanged, such as
                // re-tapping the chosen user in single mode.
                if (listener != null) {
                    listener.onSelect(ContactExpandChildGridAdapter.this,selectList.size());
                }
            }
        });
    }


    @Override
    protected ContactExpandChildGridHolder newView(ViewGroup parent, int position) {
        // Inflated without a parent, so the item layout's root layout params are not applied
        // against the grid.
        return new ContactExpandChildGridHolder(View.inflate(mContext, R.layout.item_contact_grid, null));
    }

    /**
     * Replaces every item with the department's users and redraws; the user list must be non-null,
     * because addAll throws on null.
     */
    public void setData(DepartListResponseParamBean departListResponseParamBean) {
        this.mDepart = departListResponseParamBean;
        mList.clear();
        mList.addAll(departListResponseParamBean.getUserList());
        notifyDataSetChanged();
    }


    public List<DepartUserListResponseParamBean> getSelectList() {
        return selectList;
    }

    /**
     * Copies the given users into the existing list; it neither changes their check flags nor
     * notifies the listener.
     */
    public void setSelectList(List<DepartUserListResponseParamBean> selectList) {
        this.selectList.clear();
        this.selectList.addAll(selectList);
    }

    /**
     * Called with the adapter itself and the new selection size, so one listener can serve several
     * department grids.
     */
    public interface OnItemSelectChangListener {

        public void onSelect(ContactExpandChildGridAdapter childGridAdapter,int count);
    }

    public void setListener(OnItemSelectChangListener listener) {
        this.listener = listener;
    }

    /**
     * The field initializers run after super(view), so itemView is already set when the child
     * views are looked up.
     */
    protected class ContactExpandChildGridHolder extends ViewHolder {
        public ImageView iv_userHead = (ImageView) itemView.findViewById(R.id.iv_userHead_contactGird);
        private TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name_contact);
        private CheckBox cb_select = (CheckBox) itemView.findViewById(R.id.cb_select_contactGrid);

        public ContactExpandChildGridHolder(View view) {
            super(view);
        }
    }
}
