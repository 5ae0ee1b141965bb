/*
 * Binds each DepartMemberListResponseParam to a row of the listview_member_name layout, showing
 * the name, the member count in parentheses and an image loaded through ImageUtils. newView
 * inflates the row and wraps it in a Holder, and bindView fills that Holder's views from the data
 * item for the position.
 */
package com.evlavik.pharmacy.home_work.huiyuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.model.response.membership.DepartMemberListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.framework.BaseCommonAdapter;
import com.evlavik.pharmacy.framework.ViewHolder;

public class MemberNameAdapter extends BaseCommonAdapter<DepartMemberListResponseParam, MemberNameAdapter.Holder> {
	
	public MemberNameAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	protected void bindView(Holder holder, int position,DepartMemberListResponseParam data) {
		holder.name.setText(data.getName());
		// The count is wrapped in parentheses, so 12 shows as "(12)".
		holder.num.setText("("+data.getMemberNum()+")");
		ImageUtils.getInstance().display(holder.img, data.getImgurl());
	}

	@Override
	protected Holder newView(ViewGroup parent, int position) {
		return new Holder(View.inflate(mContext, R.layout.listview_member_name,null));
	}
	
	/**
	 * Looks up the three child views once per inflated row so binding does not search the tree
	 * again.
	 */
	protected class Holder extends ViewHolder {
		private final TextView name;
		private final TextView num;
		private final ImageView img;
		
		public Holder(View view) {
			super(view);
			name = (TextView) view.findViewById(R.id.name);
			num = (TextView) view.findViewById(R.id.num);
			img = (ImageView) view.findViewById(R.id.image);
		}
	}

}
