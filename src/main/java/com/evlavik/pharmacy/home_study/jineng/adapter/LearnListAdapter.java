/*
 * Adapter for the course list. Each CoursesListResponseParam row uses the layout passed to the
 * constructor and shows only the course title in the name view. CustormBaseAdapter stores the rows
 * and calls initView for each one.
 */
package com.evlavik.pharmacy.home_study.jineng.adapter;

import android.content.Context;

import com.evlavik.model.response.courses.CoursesListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.adapter.CustormBaseAdapter;
import com.evlavik.pharmacy.adapter.ViewHolder;

import java.util.List;

public class LearnListAdapter extends CustormBaseAdapter<CoursesListResponseParam>{




	public LearnListAdapter(Context context, List<CoursesListResponseParam> list,
			int ItemLayoutID) {
		super(context, list, ItemLayoutID);

	}

	@Override
	public void initView(CoursesListResponseParam bean, ViewHolder holder, int position) {
		holder.setTextViewText(R.id.name, bean.getTitle());

	}

}
