/*
 * Drives an expandable contact picker. Each group is a department header, and its one child row is
 * a grid whose ContactExpandChildGridAdapter is created on the header's first draw and stored on
 * the department bean; that adapter holds the department's selection. In multi mode the header
 * shows a selected/total count, with the selected number in blue, and a select-all checkbox. In
 * single mode, a selection in one department removes the first selected user from every other
 * department. Each change is reported through OnClickUserListener, and getSelectList gathers all
 * the selections. getChildView uses the adapter that getGroupView creates, so a header must be
 * drawn before its child.
 */
package com.evlavik.pharmacy.im.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.GlobalConfig;
import com.evlavik.pharmacy.im.ContactActivity;
import com.evlavik.pharmacy.im.bean.DepartListResponseParamBean;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;

import java.util.ArrayList;
import java.util.List;

public class ContactExpandAdapter extends BaseExpandableListAdapter {

    /**
     * Replaced by setData, which copies the given records into this list rather than keeping the
     * caller's list.
     */
    private List<DepartListResponseParamBean> mList = new ArrayList<>();
    private final ContactActivity mContext;
	private OnClickUserListener onClickUserListener;


	public  enum SelectType{
        single,
        multi
    };

    /**
     * Read on every header draw and passed to each child adapter when getGroupView creates it;
     * defaults to multi.
     */
    private SelectType mType=SelectType.multi;

    public ContactExpandAdapter(ContactActivity context) {
        mContext=context;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A department has at most one child, the grid, and none when its user list is null or
        // empty.
        return mList.get(groupPosition).getUserList() != null&&mList.get(groupPosition).getUserList().size()>=1 ? 1 : 0;
    }

    @Override
    public List<DepartUserListResponseParamBean> getGroup(int groupPosition) {
        // Returns the department's current selection, or null when the list is empty or no child
        // adapter exists yet.
        return mList.size()>0&&mList.get(groupPosition).getAdapter()!=null ?mList.get(groupPosition).getAdapter().getSelectList():null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final DepartListResponseParamBean departBean = mList.get(groupPosition);
		// A fresh view is inflated on every call, so the listeners below are bound to the views of
		// this draw.
		View view = View.inflate(mContext, R.layout.item_expand, null);
		final TextView groupName = (TextView) view.findViewById(R.id.tv_groupName_itemExpand);
		final CheckBox cb_select = (CheckBox) view.findViewById(R.id.cb_selectAll_itemExpand);
		final TextView tv_select = (TextView) view.findViewById(R.id.tv_selectCount_itemExpand);
		groupName.setText(departBean.getName());
		String countText;
		// On the first draw the count shows 0 selected and the child adapter is created with the
		// current mType; later draws show the child adapter's selection size.
		if(departBean.getAdapter()==null){
			 countText=GlobalConfig.getRes().getString(R.string.text_count_item,0,departBean.getTotalUserNum());
			ContactExpandChildGridAdapter childAdapter=new ContactExpandChildGridAdapter(mContext,mType);
			departBean.setAdapter(childAdapter);
		}else{
			countText=GlobalConfig.getRes().getString(R.string.text_count_item,departBean.getAdapter().getSelectList().size(),departBean.getTotalUserNum());
		}
		if(mType==SelectType.multi){
			cb_select.setChecked(departBean.isCheck());
			SpannableString spannableString=new SpannableString(countText);
			// The blue span runs from just after the first "(" to just before the first "/", so
			// the count string must contain both, in that order. Example: for "Selected(2/5)" only
			// "2" turns blue.
			spannableString.setSpan(new ForegroundColorSpan(Color.BLUE),countText.indexOf("(")+1,countText.indexOf("/"),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			tv_select.setText(spannableString);
			cb_select.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses the checkbox state after the click: checked shows total of total,
					// unchecked shows 0 of total.
					String count =GlobalConfig.getRes().getString(R.string.text_count_item,cb_select.isChecked()?departBean.getTotalUserNum():0,departBean.getTotalUserNum());
					SpannableString spannableString=new SpannableString(count);
					spannableString.setSpan(new ForegroundColorSpan(Color.BLUE),count.indexOf("(")+1,count.indexOf("/"),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					tv_select.setText(spannableString);
					departBean.setCheck(cb_select.isChecked());
					departBean.getAdapter().getSelectList().clear();
					// Checking marks every user checked and sets the selection to the department's
					// whole user list. Unchecking marks every user unchecked and empties the
					// selection.
					if(cb_select.isChecked()){
						for(DepartUserListResponseParamBean bean:departBean.getUserList()){
							bean.setCheck(true);
							cb_select.setChecked(true);
							departBean.getAdapter().getSelectList().clear();
						}
						departBean.getAdapter().setSelectList(departBean.getUserList());
					}else{
						for(DepartUserListResponseParamBean bean:departBean.getUserList()){
							bean.setCheck(false);
							cb_select.setChecked(false);
							departBean.getAdapter().notifyDataSetChanged();
						}
						departBean.getAdapter().getSelectList().clear();
					}
					// Redraws the headers, which rebinds the grid listener to the new views.
					notifyDataSetChanged();

					if (null != onClickUserListener) {
						onClickUserListener.onUserChange();
					}
				}
			});
		}else{
			cb_select.setVisibility(View.INVISIBLE);
			tv_select.setVisibility(View.GONE);
		}
		// Replaced on every header draw so that the callback updates this draw's count text and
		// checkbox.
		departBean.getAdapter().setListener(new ContactExpandChildGridAdapter.OnItemSelectChangListener() {
			@Override
			public void onSelect(ContactExpandChildGridAdapter adapter, int count) {
				if(mType==SelectType.multi){
					String countText =GlobalConfig.getRes().getString(R.string.text_count_item,count,departBean.getTotalUserNum());
					SpannableString spannableString=new SpannableString(countText);
					spannableString.setSpan(new ForegroundColorSpan(Color.BLUE),countText.indexOf("(")+1,countText.indexOf("/"),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					tv_select.setText(spannableString);
					// Example: with 5 users in the grid, a count of 5 checks the select-all box
					// and any lower count unchecks it.
					if(count==departBean.getAdapter().getData().size()){
						cb_select.setChecked(true);
						departBean.setCheck(true);
					}else{
						cb_select.setChecked(false);
						departBean.setCheck(false);
					}
				}else{
					// Single mode: each other department with a non-empty selection loses its
					// first selected user, which is unchecked and redrawn. Example: picking in
					// department B while department A has one user selected clears A.
					for(DepartListResponseParamBean bean:mList){
						if(bean.getAdapter()!=null&&adapter!=bean.getAdapter()&&bean.getAdapter().getSelectList().size()>0){
							DepartUserListResponseParamBean  removedUser=bean.getAdapter().getSelectList().remove(0);
							removedUser.setCheck(false);
							bean.getAdapter().notifyDataSetChanged();
						}
					}
				}

				if (null != onClickUserListener) {
					onClickUserListener.onUserChange();
				}
			}
		});

		return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		View view = View.inflate(mContext, R.layout.item_child_expand, null);
		GridView rv_child = (GridView) view.findViewById(R.id.gv_child);
		// Depends on getGroupView having set this adapter; the grid is then given the whole
		// department bean as its data.
		ContactExpandChildGridAdapter adapter = mList.get(groupPosition).getAdapter();
		mList.get(groupPosition).setAdapter(adapter);
		rv_child.setAdapter(adapter);
		adapter.setData(mList.get(groupPosition));
            return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Copies the records and redraws. A null argument throws from addAll.
     */
    public void setData(List<DepartListResponseParamBean> recordList) {
        mList.clear();
        mList.addAll(recordList);
        notifyDataSetChanged();
    }

    public void selectType(SelectType type){
        mType=type;
    }

    /**
     * Concatenates each department's selection in list order into a new list.
     */
    public  List<DepartUserListResponseParamBean> getSelectList(){
        List<DepartUserListResponseParamBean> selectStuffBeanList=new ArrayList<>();
        for(DepartListResponseParamBean bean:mList){
            // 未显示过的部门还没有子适配器
            if(bean.getAdapter()!=null){
                selectStuffBeanList.addAll(bean.getAdapter().getSelectList());
            }
        }
        return selectStuffBeanList;
    };

	/**
	 * Returns the live internal list, not a copy.
	 */
	public List<DepartListResponseParamBean> getData() {
		return mList;
	}

	public void setOnClickUserListener(OnClickUserListener onClickUserListener){
		this.onClickUserListener = onClickUserListener;
	}

	/**
	 * Called after a select-all click or any grid selection change.
	 */
	public interface OnClickUserListener {
		void onUserChange();
	}
}
