/*
 * Shows the user's exchange records in a two-column grid, loaded page by page from
 * Configs.INTEGRALRECORD. initData sets up the spinner, grid and adapter, then requests page 1.
 * Each successful response advances page_, stores totalcount and firstQueryTime, and either
 * replaces or appends the adapter's data. Pulling down reloads from page 1. An upward drag that
 * leaves the scroll idle on the last item calls setOnRefresh, which requests page_ only when
 * totalcount shows more rows remain. The touch listener, the scroll listener and the network
 * callback all share ispush, isFling, lastVisibleItem and page_.
 */
package com.evlavik.pharmacy.home_study.jiangpin;

import com.evlavik.pharmacy.Configs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.products.IntegralRecordListRequestObject;
import com.evlavik.model.request.products.IntegralRecordListRequestParam;
import com.evlavik.model.response.products.IntegralRecordListResponseObject;
import com.evlavik.model.response.products.IntegralRecordListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/***
 * 兑换记录
 */
public class HistoryProductsFragment extends BaseFragment {

    @ViewInject(R.id.swipe_refresh_widget)
    private SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.id_recyclerview)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.nodata)
    private TextView nodata;
    /**
     * Set on each finger lift: true when the finger ended higher than it started, so the user
     * dragged toward the end of the list; it is one of three conditions for loading the next page.
     */
    private boolean ispush=false;
    private double y_down;  //按下时的y坐标
    private double y_up;    //抬起时的y坐标
    private int lastVisibleItem=0;
    private GridLayoutManager manager;
    private HistoryListAdapter adapter;
    /**
     * page_ is the next page to request, starting at 1 and advanced only by a successful response;
     * count is rows per page; totalcount is the server's total from the latest response.
     */
    private int page_ = 1,count = 10,totalcount;
    /**
     * Taken from each response and sent with every page after the first, so later pages are
     * queried against the same starting time as the first.
     */
    private String firstQueryTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_duihuan;
    }

    @Override
    protected void initData() {
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.bg_blank_xuexi);
        refreshLayout.setProgressViewEndTarget(true, 100);
        refreshLayout.setColorSchemeResources(R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi);
        refreshLayout.setProgressViewOffset(true, -50, 50);
        refreshLayout.setRefreshing(true);

        manager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(manager);

        adapter = new HistoryListAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);

        getDataByUrl(page_);
    }

    private void getDataByUrl(final int page) {
        IntegralRecordListRequestObject requestData = new IntegralRecordListRequestObject();
        IntegralRecordListRequestParam param = new IntegralRecordListRequestParam();
        requestData.setParam(param);
        PaginationBaseObject pagination = new PaginationBaseObject();
        pagination.setPage(page);
        pagination.setRows(count);
        if (page != 1) {
            pagination.setFirstQueryTime(firstQueryTime);
        }
        requestData.setPagination(pagination);

        BaseRequestBuilder<IntegralRecordListRequestObject, IntegralRecordListResponseObject> builder = new BaseRequestBuilder<>(requestData, Configs.INTEGRALRECORD);
        BaseNetCallBack callBack = new BaseNetCallBack<IntegralRecordListResponseObject>() {
            @Override
            public void onSuccess(IntegralRecordListResponseObject responseData) {
                // Advancing only here means a failed request leaves page_ unchanged, so the next
                // attempt asks for the same page. Example: after pages 1 and 2 succeed, page_ is
                // 3.
                page_ ++;
                refreshLayout.setRefreshing(false);
                totalcount = responseData.getTotalCount();
                firstQueryTime  = responseData.getFirstQueryTime();
                List<IntegralRecordListResponseParam> list = responseData.getRecordList();
                if (page == 1) {
                    adapter.setmDatas(list);
                    // Only a full first page of 10 rows enables end-of-list loading; a shorter
                    // first page leaves isFling false.
                    if (list.size() == 10) {
                        isFling = true;
                    }
                    if (list.size() == 0) {
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        nodata.setVisibility(View.GONE);
                    }
                } else {
                    adapter.addmDatas(list);
                }
            }

            @Override
            public void onFailure(IntegralRecordListResponseObject responseData) {
                super.onFailure(responseData);
                refreshLayout.setRefreshing(false);
            }
        };

        builder.setCallBack(callBack).send();
    }

    private boolean  isFling=false;
    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page_ = 1;
                getDataByUrl(page_);
            }
        });


        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch(action){
                    case MotionEvent.ACTION_DOWN:{ //按下
                        //记录Y坐标
                        y_down = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP:{ //抬起
                        //记录Y坐标
                        y_up = event.getY();
                        Log.i("------------", "y_down" + y_down + "      y_up" + y_up);
                        // Screen y grows downward, so a negative difference means the finger moved
                        // up. Example: down at 800 and up at 300 gives -500, so ispush becomes
                        // true.
                        if(y_up - y_down < 0){ // 向上
                            ispush=true;
                        }else{ //向下

                            ispush = false;
                        }
                        break;
                    }
                }
                return false;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more only when scrolling has stopped, the last visible position is the
                // final item (e.g. position 19 of 20 items), the last drag was upward and paging
                // is enabled.
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //最后一个可见的Item是列表末尾时加载下一页
                    if (lastVisibleItem + 1 == adapter.getItemCount() && ispush && isFling) {
                        setOnRefresh();
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Requests page_ unless the pages already fetched cover totalcount, in which case a
     * no-more-data toast is shown. Example with count 10 and totalcount 25: at page_ 3, 25 > 20 so
     * page 3 is requested; at page_ 4, 25 <= 30 so the toast appears.
     */
    private void setOnRefresh() {
        if (totalcount <= ((page_ -1) * count))
            PharmacyApplication.getInstance().showToast(R.string.no_more_data);
        else {
            getDataByUrl(page_);
        }
    }

}
