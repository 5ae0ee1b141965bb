/*
 * Shows a paged feed of circle posts in a pull-to-refresh list where the user can like posts and
 * write comments inline. getListInfo sends a list request, 10 rows per page; the first page
 * replaces the adapter data and later pages are appended, anchored by the firstQueryTime from the
 * previous response. When the adapter asks to comment, updateEditText opens the input bar and
 * measures the chosen post. A global layout listener then notices the keyboard height change and
 * scrolls that post to sit just above the input bar. The emoji grid and the keyboard share the
 * input bar, and isEmoji tracks whether the grid is showing.
 */
package com.evlavik.pharmacy.home_work.dianmian.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.circle.CircleListRequestObject;
import com.evlavik.model.request.circle.CircleListRequestParam;
import com.evlavik.model.request.circle.CircleReplyRequestObject;
import com.evlavik.model.request.circle.CircleReplyRequestParam;
import com.evlavik.model.request.circle.ZanAddRequestObject;
import com.evlavik.model.request.circle.ZanAddRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.model.response.circle.CircleListResponseObject;
import com.evlavik.model.response.circle.CircleListResponseParam;
import com.evlavik.model.response.circle.CommentResponseParam;
import com.evlavik.pharmacy.Configs;
import com.evlavik.pharmacy.Edit.pic.Emoji.EmojiAdapter;
import com.evlavik.pharmacy.Edit.pic.Emoji.EmojiData;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.Dialog;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.net.SimpleNetCallBack;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.home_work.dianmian.CommentConfig;
import com.evlavik.pharmacy.home_work.dianmian.adapter.CircleAdapter;
import com.evlavik.pharmacy.home_work.dianmian.adapter.CommentListView;
import com.evlavik.pharmacy.home_work.dianmian.adapter.FavortListAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class OtherNewsFragment extends BaseFragment{
    @ViewInject(R.id.circle_swipe_layout)
    private RefreshLayout mSwipeRefreshLayout;
    @ViewInject(R.id.circleLv)
    private ListView listView;
    @ViewInject(R.id.ll_editTextBody)
    private View mEditTextBody;
    @ViewInject(R.id.circleEt)
    private EditText mEditText;
    @ViewInject(R.id.sendIv)
    private ImageView ivPublishComment;
    @ViewInject(R.id.emoji_gridview)
    private GridView emoji_gridview;
    @ViewInject(R.id.emoji_iv)
    private ImageView emoji_iv;
    @ViewInject(R.id.tv_noDate_OtherFragment)
    private TextView tv_noDate;
    /**
     * Keyboard height from the last layout pass that was handled; layouts that report the same
     * height are ignored.
     */
    private int mCurrentKeyboardH;
    /**
     * Gap in pixels between the bottom of the comment being replied to and the bottom of its post,
     * summed by measureCircleItemHighAndCommentItemOffset.
     */
    private int mSelectCommentItemOffset;
    private int mScreenHeight;
    /**
     * Set when the adapter asks to open the comment box; while non-null, each keyboard height
     * change scrolls the list to this post.
     */
    private CommentConfig mCommentConfig;
    private int mEditTextBodyHeight;
    /**
     * Height of the post being commented on, plus the visible header rows when it is the first
     * post.
     */
    private int mSelectCircleItemH;
    private CircleAdapter circleAdapter; //列表适配器
    /**
     * Comes from each response and is sent with every page after the first, so later pages
     * continue the query that page 1 started.
     */
    private String firstQueryTime= "";//同一次查询起点
    private int mPage = 1;//页数

    /**
     * Optional filter passed in the arguments under "param"; getListInfo writes the member id and
     * type into it before each request.
     */
    private CircleListRequestParam mParam;
    /**
     * True while the emoji grid is showing. Each place that shows or hides the grid also updates
     * this flag and the icon.
     */
    private boolean isEmoji=false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_other_news;
    }

    @Override
    protected void initView() {
        circleAdapter = new CircleAdapter(getActivity());
        listView.setAdapter(circleAdapter);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        mSwipeRefreshLayout.setProgressBackgroundColor(R.color.bg_blank_xuexi);
        mSwipeRefreshLayout.setProgressViewEndTarget(true, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_duihuan_xuexi
                , R.color.bg_duihuan_xuexi
                , R.color.bg_duihuan_xuexi
                , R.color.bg_duihuan_xuexi);
        mSwipeRefreshLayout.setProgressViewOffset(true, -50, 50);
        Bundle args = getArguments();
        if(args!=null){
            // Without this argument mParam stays null, and getListInfo then builds a default
            // parameter with an empty departs list.
            mParam = (CircleListRequestParam) args.getSerializable("param");
        }
        EmojiAdapter adapter=new EmojiAdapter(getContext());
        ArrayList<String> data= EmojiData.initEmojiString();
        adapter.setData(data);
        emoji_gridview.setAdapter(adapter);
        emoji_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Appends the emoji string at the clicked grid position to the end of the text,
                // not at the cursor.
                mEditText.append(adapter.getData().get(position));
            }
        });
        // The layout listener must be attached here so it can see keyboard changes before any
        // comment box is opened.
        setViewTreeObserver();
    }

    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //如果listview显示在顶部时才允许下拉刷新，否则有冲突
                if (listView.getFirstVisiblePosition() == 0) {
                }
            }
        });
        // A pull to refresh always reloads page 1 and resets the page counter.
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getListInfo(1);
                mPage = 1;
            }
        });
        mSwipeRefreshLayout.setOnLoadListener(new RefreshLayout.ILoadListener() {
            @Override
            public void onLoad() {
                // Increments before requesting, so mPage already holds the page being loaded.
                // onNetFail decrements it again, so a failed load asks for the same page next
                // time.
                getListInfo(++mPage);
            }
        });
        // First load when the fragment starts; mPage is still 1 here.
        getListInfo(mPage);
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListener() {
        emoji_iv.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Toggles between the emoji grid and plain typing. The icon drawable shown is the
                // opposite of the grid state.
                if (isEmoji) {
                    emoji_iv.setBackground(getResources().getDrawable(R.mipmap.emoji_press));
                    isEmoji = false;
                    emoji_gridview.setVisibility(View.GONE);
                } else {
                    emoji_iv.setBackground(getResources().getDrawable(R.mipmap.emoji_unpress));
                    isEmoji = true;
                    emoji_gridview.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping the text field closes the emoji grid so the keyboard can take its place.
        mEditText.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                emoji_iv.setBackground(getResources().getDrawable(R.mipmap.emoji_press));
                isEmoji = false;
                emoji_gridview.setVisibility(View.GONE);
            }
        });
        circleAdapter.setCircleListener(new CircleAdapter.OnCircleListener() {
            @Override
            public void deleteComment(CircleListResponseParam circleItem) {

            }

            @Override
            public void deleteFavort(String circleId) {
                // 删除赞
            }

            @Override
            public void addFavort(FavortListAdapter favort,final String circleId, final int position) {
              // The dialog is set up before the request but shown only in onSuccess, so a failed
              // like shows nothing.
              final Dialog dialog=new Dialog(getActivity());
                dialog.setMessage("点赞成功");
                ZanAddRequestObject request=new ZanAddRequestObject();
                ZanAddRequestParam param=new ZanAddRequestParam();
                param.setCircleId(circleId);
                request.setParam(param);
                BaseRequestBuilder <ZanAddRequestObject,ResponseBaseObject>requestBuilder = new BaseRequestBuilder<ZanAddRequestObject,ResponseBaseObject>(request, Configs.GOOD_COMMENT);
                requestBuilder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
                    @Override
                    public void onSuccess(ResponseBaseObject responseObject) {
                        // Appends the current user's name to the liked list of the post at the
                        // given position, so the like appears without reloading the feed.
                        circleAdapter.getDatas().get(position).getZanMembers().add(PreferencesConfig.name.get());
                        circleAdapter.notifyDataSetChanged();
                      dialog.show();
                    }
                }).send();

            }
            @Override
            public void publishComment(final String circleId, final CommentConfig commentConfig) {
                mCommentConfig = commentConfig;
                updateEditText(commentConfig, View.VISIBLE);
                // Each request to comment replaces the send button listener, so the send button
                // always posts to the most recently chosen post and comment config. Empty text is
                // ignored and nothing is sent.
                ivPublishComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(mEditText.getText().toString())) {
                        } else {
                            publishCommentNet(circleId, commentConfig);
                        }
                    }
                });
            }
        });
    }


    /**
     * Opens or closes the comment bar. It always resets the emoji grid and clears the text first,
     * and measures the target post only when a config is given (null when closing). The keyboard
     * is toggled on show and hidden on close. The resulting layout change then triggers the scroll
     * in setViewTreeObserver.
     */
    private void updateEditText(CommentConfig commentConfig, int visibility) {
        emoji_iv.setBackground(getResources().getDrawable(R.mipmap.emoji_press));
        isEmoji = false;
        emoji_gridview.setVisibility(View.GONE);
        mEditText.setText("");
        mEditTextBody.setVisibility(visibility);
        // Measuring has to happen before the keyboard appears, because the layout listener reads
        // mSelectCircleItemH and mSelectCommentItemOffset as soon as the keyboard height changes.
        measureCircleItemHighAndCommentItemOffset(commentConfig);
        if (View.VISIBLE == visibility) {
            mEditText.requestFocus();
            //弹出键盘
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /**
     * 发布评论
     */
    private void publishCommentNet(final String circleId, final CommentConfig commentConfig) {
        CircleReplyRequestObject requestObject = new CircleReplyRequestObject();
        CircleReplyRequestParam param = new CircleReplyRequestParam();
        param.setCircleId(circleId);
        // Sends the text as it is in the box right now.
        param.setContent(mEditText.getText().toString());
        requestObject.setParam(param);
        BaseRequestBuilder<CircleReplyRequestObject, ResponseBaseObject> requestBuilder = new BaseRequestBuilder<CircleReplyRequestObject, ResponseBaseObject>(requestObject, Configs.COMMENT);
        requestBuilder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
            @Override
            public void onSuccess(ResponseBaseObject responseObject) {
                CommentResponseParam commentResponseParam = new CommentResponseParam();
                // Reads the edit text again, which still holds the sent text because
                // updateEditText clears it only afterwards, below.
                commentResponseParam.setContent(mEditText.getText().toString());//内容
                commentResponseParam.setMemberName(PreferencesConfig.name.get());
                commentResponseParam.setMemberId(PreferencesConfig.memberId.get());

                List<CommentResponseParam> commentList = circleAdapter.getDatas().get(commentConfig.circlePosition).getCommentList();//当前评论列表
                // The new comment goes to the front of the post's comment list, so it shows first
                // without a reload.
                commentList.add(0, commentResponseParam);
                circleAdapter.notifyDataSetChanged();
                // Passing null skips measuring; closing the bar also hides the keyboard.
                updateEditText(null, View.GONE);
            }
        }).send();
    }

    private void setViewTreeObserver() {
        final ViewTreeObserver swipeRefreshLayoutVTO = mSwipeRefreshLayout.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every global layout. The visible frame shrinks when the soft keyboard
                // opens, and that shrink is how the keyboard height is derived here.
                Rect r = new Rect();
                mSwipeRefreshLayout.getWindowVisibleDisplayFrame(r);

                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = mSwipeRefreshLayout.getRootView().getHeight();

                if (r.top != statusBarH) {
                    //r.top代表的是状态栏高度，在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                // r.bottom代表的是屏幕高度
                int keyboardH = screenH - (r.bottom - r.top);


                // setSelectionFromTop below causes another layout, so without this check the
                // listener would keep triggering itself.
                if (keyboardH == mCurrentKeyboardH) {//有变化时才处理，否则会陷入死循环
                    return;
                }

                mCurrentKeyboardH = keyboardH;
                mScreenHeight = screenH;//应用屏幕的高度

                mEditTextBodyHeight=mEditTextBody.getHeight(); //编辑框的高度

                if (listView != null && mCommentConfig != null) {
                    // Post 0 uses row 0, which is the first header when headers exist. The
                    // measured height includes the headers in that case. Other posts are shifted
                    // past the headers to their real row.
                    int s = mCommentConfig.circlePosition == 0 ? mCommentConfig.circlePosition :
                            mCommentConfig.circlePosition + listView.getHeaderViewsCount();
                    listView.setSelectionFromTop(s, getListviewOffset(mCommentConfig));
                }
            }
        });
    }

    // 列表应该滚动的距离
    private int getListviewOffset(CommentConfig config) {
        // Top offset for the selected row so that its bottom lines up with the top of the input
        // bar. Example: screen 1920, post 400, keyboard 792 and input bar 120 give 1920 - 400 -
        // 792 - 120 = 608.
        if (config == null) return 0;
        //这里如果事先知道应该偏移的值，可以直接返回该值
        int listviewOffset = mScreenHeight - mSelectCircleItemH
                - mCurrentKeyboardH
                - mEditTextBodyHeight;
        // When replying to a comment, the post is pushed lower by the comment's distance from the
        // post bottom, so the comment itself sits above the bar. An offset of 150 turns 608 into
        // 758.
        if (config.commentType == CommentConfig.Type.REPLY) {//回复评论的情况
            listviewOffset += mSelectCommentItemOffset;
        }
        return listviewOffset;
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name; if it is not found, 0 is returned and the
        // status bar is treated as having no height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 测量偏移量
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null) return;
        //需要加上HeadView的个数，因为ListView包含了HeadView
        int firstPosition = listView.getFirstVisiblePosition();
        int headViewCounts = listView.getHeaderViewsCount();

        // Child index is the adapter row minus the first visible row. A post scrolled off screen
        // gives null, and its previous height is kept.
        View selectCircleItem = listView.getChildAt(commentConfig.circlePosition + headViewCounts - firstPosition);
        if (selectCircleItem != null) {
            mSelectCircleItemH = selectCircleItem.getHeight();
            if (headViewCounts > 0) {
                // Applies only when the first post is selected and some headers are still on
                // screen. Their heights are added because row 0 scrolled into place is the first
                // header, not the post.
                if (firstPosition < headViewCounts) {
                    if (commentConfig.circlePosition == 0) {
                        for (int i = firstPosition; i < headViewCounts; i++) {
                            View header = listView.getChildAt(i);
                            int itemH = header.getHeight();
                            mSelectCircleItemH += itemH;
                        }
                    }
                }
            }
        }
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            CommentListView commentLv = (CommentListView) selectCircleItem
                    .findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复评论的view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    mSelectCommentItemOffset = 0;
                    View parentView = selectCommentItem;
                    // Walks up from the comment view to the post view, adding at each level the
                    // space below the child inside its parent. Example: comment bottom 200 in a
                    // list 300 high adds 100, and list bottom 900 in a post 1000 high adds another
                    // 100, for 200 in total.
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View) parentView.getParent();
                        if (parentView != null) {
                            mSelectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }

    }

    private void getListInfo( final int page){
        CircleListRequestObject requestObject=new CircleListRequestObject();
        CircleListRequestParam param;
        // When arguments supplied a param, that same object is reused and mutated on every
        // request.
        if (mParam != null){
            param = mParam;
        }else {
            param = new CircleListRequestParam();
            param.setDeparts(new ArrayList<String>());
        }
        param.setMemberId(PreferencesConfig.memberId.get());
        // Type "0" is always sent from this fragment.
        param.setType("0");
        PaginationBaseObject pagination=new PaginationBaseObject();
        // Page 1 starts a new query without a time anchor, and it also resets mPage, which covers
        // the initial load and the refresh path.
        if(page!=1){
            pagination.setFirstQueryTime(firstQueryTime);
        }else {
            mPage=1;
        }
        pagination.setPage(page);
        pagination.setRows(10);
        requestObject.setPagination(pagination);
        requestObject.setParam(param);
        BaseRequestBuilder<CircleListRequestObject,CircleListResponseObject>requestBuilder=new BaseRequestBuilder<CircleListRequestObject,CircleListResponseObject>(requestObject, Configs.CIRCLE_LIST);
        requestBuilder.setCallBack(new SimpleNetCallBack<CircleListResponseObject>() {

            @Override
            public void onSuccess(CircleListResponseObject responseObject) {
                mSwipeRefreshLayout.setRefreshing(false);
                //如果是第一页
                if(page ==1){
                    circleAdapter.setDatas(responseObject.getRecordList());
                    // Load-more is enabled only when page 1 came back full (10 rows); a shorter
                    // page means there is nothing more to load.
                    mSwipeRefreshLayout.setFling(responseObject.getRecordList().size() >= 10);//满页才打开加载更多
                    // An empty first page shows the no-data label instead of the empty list.
                    if (responseObject.getRecordList().size()<=0){
                        tv_noDate.setVisibility(View.VISIBLE);
                    }else {
                        tv_noDate.setVisibility(View.GONE);
                    }
                }else {
                    //是否有数据
                    if(responseObject.getRecordList().size()>0){
                        // Both branches end the load-more spinner. An empty later page keeps the
                        // existing data and only shows a toast.
                        mSwipeRefreshLayout.setLoading(false);
                        circleAdapter.addDatas(responseObject.getRecordList());
                    }else {
                        mSwipeRefreshLayout.setLoading(false);
                        Toast.makeText(getActivity(),"没有数据了",Toast.LENGTH_SHORT).show();
                    }
                }
                // Saved after every successful response, including later pages, and sent with the
                // next page request.
                firstQueryTime=responseObject.getFirstQueryTime();
            }

            @Override
            public void onNetFail() {
                // Stops both spinners so the user can pull or scroll again after a network
                // failure.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setLoading(false);
                mPage--;
            }
        }).send();
    }

    /**
     * These overrides only forward to the superclass and add no behaviour of their own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
