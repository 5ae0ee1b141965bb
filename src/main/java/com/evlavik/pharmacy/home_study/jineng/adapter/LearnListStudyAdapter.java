/*
 * Adapter for the study items of one course. Each StudyItemListResponseParam row is bound through
 * CustormBaseAdapter's initView hook, which writes only the item's title into the name view of the
 * supplied layout.
 */
package com.evlavik.pharmacy.home_study.jineng.adapter;

import android.content.Context;

import com.evlavik.model.response.courses.StudyItemListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.adapter.CustormBaseAdapter;
import com.evlavik.pharmacy.adapter.ViewHolder;

import java.util.List;

public class LearnListStudyAdapter extends CustormBaseAdapter<StudyItemListResponseParam> {


	public LearnListStudyAdapter(Context context, List<StudyItemListResponseParam> list,
			int ItemLayoutID) {
		super(context, list, ItemLayoutID);

	}

	@Override
	public void initView(StudyItemListResponseParam bean, ViewHolder holder, int position) {
		holder.setTextViewText(R.id.name, bean.getTitle());
	}

}
