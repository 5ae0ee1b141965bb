/*
 * Adds load-more to the swipe-refresh container for the first ListView found among its
 * descendants. On layout it searches depth-first until it finds that list, then becomes the list's
 * scroll listener. onScroll decides when onLoad fires from the enabled flag, the loading and
 * refreshing states, and the item count at the previous load. setLoading attaches or removes the
 * footer, and onScroll subtracts the footer from the count so it never counts as data.
 */
package com.evlavik.pharmacy.View;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evlavik.pharmacy.R;

/**
 * 下拉刷新 + 上拉加载更多。
 * 在子View里找到ListView; 列表滚到最后一项时回调ILoadListener.onLoad(),
 * 前提是调用者已用setFling(true)打开加载更多,且当前不在刷新/加载中。
 * 加载中的状态和底部的"正在加载"由调用者通过setLoading(boolean)控制。
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    private ListView mListView;
    private View mFooter;
    /**
     * Tracks whether the footer is attached, so it is added and removed once each.
     */
    private boolean footerAdded;
    private ILoadListener mLoadListener;
    /** 正在加载更多 */
    private boolean isLoading;
    /** 允许加载更多(调用者在首页满页后打开) */
    private boolean isFling;
    /** 上次滚动时最后一项是否可见 */
    private boolean wasAtBottom;
    /** 上次触发加载时的条目数,数据没变化时停在底部不重复触发 */
    private int lastLoadCount = -1;

    public RefreshLayout(Context context) {
        super(context);
        initView(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mFooter = LayoutInflater.from(context).inflate(R.layout.refresh_footer, null, false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 子View在构造之后才加入,所以在布局时查找
        if (mListView == null) {
            // Once a list is found the search stops, and later ListViews are never picked up;
            // until then the search repeats on every layout. setOnScrollListener replaces any
            // scroll listener the list already had.
            mListView = findListView(this);
            if (mListView != null) {
                mListView.setOnScrollListener(this);
            }
        }
    }

    /**
     * Depth-first in child order: the first ListView reached wins, and a ListView's own children
     * are not searched.
     */
    private ListView findListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup) {
                ListView listView = findListView((ViewGroup) child);
                if (listView != null) {
                    return listView;
                }
            }
        }
        return null;
    }

    /**
     * 下拉刷新只在列表已在顶部时生效(ListView可能包在别的布局里)
     */
    @Override
    public boolean canChildScrollUp() {
        if (mListView != null) {
            // -1 asks whether the list can scroll toward the top. False means it is at the top, so
            // the pull gesture is allowed.
            return mListView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    public void setOnLoadListener(ILoadListener listener) {
        this.mLoadListener = listener;
    }

    /**
     * 加载更多的状态: true时在列表底部显示"正在加载",false时去掉
     */
    public void setLoading(boolean loading) {
        // The flag is set even before the list is found, but the footer is only added on a later
        // call.
        isLoading = loading;
        if (mListView == null) {
            return;
        }
        if (loading) {
            if (!footerAdded) {
                // isSelectable false keeps the footer from being clicked like a data row.
                mListView.addFooterView(mFooter, null, false);
                footerAdded = true;
            }
        } else if (footerAdded) {
            mListView.removeFooterView(mFooter);
            footerAdded = false;
        }
    }

    /**
     * 打开/关闭滚到底部时的加载更多
     */
    public void setFling(boolean fling) {
        isFling = fling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, 20 data rows plus the footer give totalItemCount 21 and count 20.
        int count = totalItemCount - (footerAdded ? 1 : 0);
        // The comparison uses totalItemCount with the footer included, so while the footer is
        // attached it must itself be visible.
        boolean atBottom = count > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        // 滚到底部的那一刻,或停在底部而条目数变了(新的一页到了)时才加载
        boolean canLoad = atBottom && (!wasAtBottom || count != lastLoadCount);
        // Updated on every call whether or not a load fires. Staying at the bottom while loading
        // is off therefore fires nothing later unless the count changes.
        wasAtBottom = atBottom;
        if (canLoad && isFling && !isLoading && !isRefreshing() && mLoadListener != null) {
            // Recorded before onLoad, so the same count cannot fire twice while the list rests at
            // the bottom. A page that adds rows changes the count and allows the next load.
            lastLoadCount = count;
            mLoadListener.onLoad();
        }
    }

    /**
     * 加载更多的回调
     */
    public interface ILoadListener {
        void onLoad();
    }
}
