/*
 * Not a real Adapter: it writes liker names into one bound TextView. setDatas only stores the
 * list, and nothing changes on screen until notifyDataSetChanged. That call hides the TextView for
 * a null or empty list; otherwise it builds a heart followed by comma-separated clickable names.
 */
package com.evlavik.pharmacy.home_work.dianmian.adapter;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * 一条动态的点赞人列表: 在绑定的TextView里显示"♥ 名字, 名字", 名字可点; 没人点赞时隐藏
 */
public class FavortListAdapter {
    private TextView mTextView;
    private List<String> mDatas;

    public void bindTextView(TextView textView) {
        mTextView = textView;
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public List<String> getDatas() {
        return mDatas;
    }

    public void setDatas(List<String> datas) {
        mDatas = datas;
    }

    public void notifyDataSetChanged() {
        // Calls made before bindTextView do nothing.
        if (mTextView == null) {
            return;
        }
        if (mDatas == null || mDatas.isEmpty()) {
            mTextView.setVisibility(View.GONE);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder("\u2665 ");
        for (int i = 0; i < mDatas.size(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            // Each name is passed as both the label and the id to setClickableSpan, together with
            // its index. Example: ["A","B"] renders as "♥ A, B".
            builder.append(CommentListView.setClickableSpan(mTextView.getContext(), mDatas.get(i), mDatas.get(i), i));
        }
        mTextView.setText(builder);
        mTextView.setVisibility(View.VISIBLE);
    }
}
