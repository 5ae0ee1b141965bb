/*
 * Adapter for a course's exam list. Each ExamListResponseParam row is bound by
 * CustormBaseAdapter's initView hook, which puts only the exam title into the name view of the
 * item layout given to the constructor.
 */
package com.evlavik.pharmacy.home_study.jineng.adapter;

import android.content.Context;

import com.evlavik.model.response.courses.ExamListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.adapter.CustormBaseAdapter;
import com.evlavik.pharmacy.adapter.ViewHolder;

import java.util.List;

public class LearnListTestAdapter extends CustormBaseAdapter<ExamListResponseParam> {


    public LearnListTestAdapter(Context context, List<ExamListResponseParam> list, int ItemLayoutID) {
        super(context, list, ItemLayoutID);
    }

    @Override
    public void initView(ExamListResponseParam bean, ViewHolder holder, int position) {
        holder.setTextViewText(R.id.name, bean.getTitle());
    }

}
