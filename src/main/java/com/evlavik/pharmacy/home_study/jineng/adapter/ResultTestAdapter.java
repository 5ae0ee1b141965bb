/*
 * Adapter for an exam result sheet. Each PaperListResponseParam row shows a numbered question, the
 * standard answer beside the user's selected answer, and the points for that question.
 */
package com.evlavik.pharmacy.home_study.jineng.adapter;

import android.content.Context;

import com.evlavik.model.response.courses.PaperListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.adapter.CustormBaseAdapter;
import com.evlavik.pharmacy.adapter.ViewHolder;

import java.util.List;

public class ResultTestAdapter extends CustormBaseAdapter<PaperListResponseParam> {


    public ResultTestAdapter(Context context, List<PaperListResponseParam> list, int ItemLayoutID) {
        super(context, list, ItemLayoutID);
    }

    @Override
    public void initView(PaperListResponseParam bean, ViewHolder holder, int position) {
        // Numbering starts at 1, so position 0 shows as "1. <title>( )". The three calls chain on
        // the value that setTextViewText returns.
        holder.setTextViewText(R.id.title, (position+1)+". " + bean.getTitle() + "( )").
                setTextViewText(R.id.item, "标准答案：" + bean.getAnswer() + "   你的答案：" + bean.getSeleteans()).
                setTextViewText(R.id.score, bean.getScore() + "分");
    }

}
