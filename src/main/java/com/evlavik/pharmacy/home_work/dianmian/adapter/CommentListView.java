/*
 * Vertical LinearLayout that shows comments without an adapter. setDatas stores the list, and
 * notifyDataSetChanged removes every child and adds one TextView per comment, so child i always
 * matches comment i. Each TextView shows a clickable commenter name, then ": " and the content.
 * Tapping the name goes through a NameClickListener; tapping elsewhere reports the comment's index
 * to OnItemClickListener. setClickableSpan is also used by FavortListAdapter to build liker names.
 */
package com.evlavik.pharmacy.home_work.dianmian.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.model.response.circle.CommentResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.home_work.dianmian.ISpanClick;
import com.evlavik.pharmacy.home_work.dianmian.NameClickListener;

import java.util.List;

/**
 * 一条动态下的评论列表: 每条评论是一个子View("名字: 内容", 名字可点), 点评论回复它
 */
public class CommentListView extends LinearLayout {
    private List<CommentResponseParam> mDatas;
    private OnItemClickListener onItemClickListener;

    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<CommentResponseParam> getDatas() {
        return mDatas;
    }

    public void setDatas(List<CommentResponseParam> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * 按数据重建子View, 第i个子View就是第i条评论
     */
    public void notifyDataSetChanged() {
        // Every child is dropped and rebuilt, which keeps positions captured in click handlers in
        // line with the list.
        removeAllViews();
        // A null list leaves the view empty; an empty list has the same result through the loop
        // below.
        if (mDatas == null) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            addView(getView(i), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View getView(final int position) {
        CommentResponseParam comment = mDatas.get(position);
        TextView textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.circle_text_dianmian));
        textView.setPadding(0, 2, 0, 2);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(setClickableSpan(getContext(), comment.getMemberName(), comment.getMemberId(), position));
        builder.append(": ");
        builder.append(comment.getContent());
        textView.setText(builder);
        // LinkMovementMethod is needed for taps on the ClickableSpan to reach its onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Taps outside the name report the comment index captured when the view was built. This
        // stays correct because any data change rebuilds all children.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return textView;
    }

    /**
     * 可点的名字: 点击交给 NameClickListener
     */
    static SpannableString setClickableSpan(final Context context, String name, String id, final int position) {
        // A null name becomes an empty string, so the span covers zero characters and nothing is
        // clickable.
        final SpannableString text = new SpannableString(name == null ? "" : name);
        final ISpanClick spanClick = new NameClickListener(text, id);
        // The span covers the whole name. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such
        // as ": ", from joining the clickable range.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                spanClick.onClick(position);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.circle_name_dianmian));
                // The name is coloured but not underlined, unlike a default link.
                ds.setUnderlineText(false);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
