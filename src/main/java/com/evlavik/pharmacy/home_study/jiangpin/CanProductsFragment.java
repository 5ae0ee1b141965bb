/*
 * Shows the products for request type "1" in a two-column grid, using the same paging flow as
 * AllProductsFragment. initData prepares the spinner and the adapter, then asks for page 1. The
 * request callback advances page_, records the total count and the query time, and either replaces
 * the grid data (page 1) or appends to it. An upward swipe that ends with the last item visible,
 * after a full first page, goes through setOnRefresh, which checks the total before requesting the
 * next page. Pull-to-refresh restarts at page 1.
 */
package com.evlavik.pharmacy.home_study.jiangpin;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.products.ProductsListRequestObject;
import com.evlavik.model.request.products.ProductsListRequestParam;
import com.evlavik.model.response.products.ProductsListResponseObject;
import com.evlavik.model.response.products.ProductsListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class CanProductsFragment extends BaseFragment {
    /**
     * Page number for the next request. It is incremented only on success and reset to 1 by
     * pull-to-refresh.
     */
    private int page_ = 1;
    /**
     * Page size. It is sent as the row count and used again by the end-of-data check.
     */
    private int count = 10;
    private int totalcount;
    /**
     * Comes from each response and is attached to requests for pages after the first.
     */
    private String firstQueryTime;
    private double y_down,y_up;
    @ViewInject(R.id.id_recyclerview)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.nodata)
    private TextView nodata;
    private GridLayoutManager manager;
    private ProductsListAdapter adapter;
    @ViewInject(R.id.swipe_refresh_widget)
    private SwipeRefreshLayout refreshLayout;
    /**
     * Set by the touch listener. True means the last gesture moved the finger upward.
     */
    private boolean ispush = false;
    private int lastVisibleItem = 0;
    /**
     * Turned on only when page 1 comes back with exactly ten rows. It gates loading on scroll.
     */
    private boolean isFling = false;

    @Override
    protected void initData() {
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.bg_blank_xuexi);
        refreshLayout.setProgressViewEndTarget (true,100);
        refreshLayout.setColorSchemeResources(R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi,
                R.color.bg_duihuan_xuexi,R.color.bg_duihuan_xuexi);
        refreshLayout.setProgressViewOffset(true, -50, 50);
        // The spinner stays visible until the first response or failure callback clears it.
        refreshLayout.setRefreshing(true);
        manager = new GridLayoutManager(getActivity(),2);
        mRecyclerView.setLayoutManager(manager);
        adapter = new ProductsListAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        getDataByUrl(page_);
    }
    private void getDataByUrl(final int page){
        ProductsListRequestObject requestObject = new ProductsListRequestObject();
        ProductsListRequestParam requestParam = new ProductsListRequestParam();
        requestParam.setType("1");//0. 全部商品  1.可兑换商品
        requestObject.setParam(requestParam);
        PaginationBaseObject object = new PaginationBaseObject();
        object.setPage(page);
        object.setRows(count);
        // The first page goes out without a query time. Every later page reuses the time from the
        // last response.
        if(page!=1){
            object.setFirstQueryTime(firstQueryTime);
        }
        requestObject.setPagination(object);
        BaseRequestBuilder<ProductsListRequestObject, ProductsListResponseObject> builder = new BaseRequestBuilder<ProductsListRequestObject,
                ProductsListResponseObject>(requestObject, Configs.PRODUCTSLIST);
        builder.setCallBack(new BaseNetCallBack<ProductsListResponseObject>() {
            @Override
            public void onSuccess(ProductsListResponseObject Object) {
                // Incremented before the lists are touched, while the branch below relies on the
                // captured page value. For example, a refresh sends page 1, page_ becomes 2, and
                // the adapter data is replaced.
                page_++;
                refreshLayout.setRefreshing(false);
                firstQueryTime = Object.getFirstQueryTime();
                totalcount = Object.getTotalCount();
                List<ProductsListResponseParam> list = Object.getRecordList();
                if(page==1){
                    adapter.setmDatas(list);
                    // A first page of fewer than ten rows keeps isFling false, so no further pages
                    // are loaded by scrolling.
                    if(list.size()==10){
                        isFling = true;
                    }
                    if(list.size()==0){

                        nodata.setVisibility(View.VISIBLE);
                    }else{
                        nodata.setVisibility(View.GONE);
                    }

                }else{
                    adapter.addmDatas(list);
                }
            }

            @Override
            public void onFailure(ProductsListResponseObject responseObject) {
                super.onFailure(responseObject);
                refreshLayout.setRefreshing(false);
            }
        }).send();
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListener() {
        adapter.setListener(new ProductsListAdapter.OnclickRecycleListener() {
            @Override
            public void setOnclickItemListener(int position) {
                Intent intent = new Intent(getActivity(),ProducesInfoActivity.class);
                Bundle bundle = new Bundle();
                // Looks up the tapped record by adapter position and sends it under "info" as a
                // Serializable extra.
                ProductsListResponseParam param = adapter.getmDatas().get(position);
                bundle.putSerializable("info",param);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1, so the next successful response replaces the grid contents
                // instead of appending.
                page_ = 1;
                getDataByUrl(page_);
            }
        });
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        y_down = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        y_up = event.getRawY();
                        // Screen Y increases downward, so a smaller Y on release means an upward
                        // swipe.
                        if (y_up - y_down < 0) {
                            ispush = true;
                        } else {
                            ispush = false;
                        }
                        break;
                }
                // Does not consume the event, so the RecyclerView still receives it and scrolls.
                return false;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // lastVisibleItem + 1 equals the item count only when the final item is on screen.
                // For example, with 10 items, position 9 must be visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && ispush &&
                        isFling) {
                    setOnRefresh();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept up to date during scrolling so the idle-state check has the latest
                // position.
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }
        });
    }
    /**
     * Loaded pages equal page_ minus 1. For example, with totalcount 20 and page_ 3: 20 <= 20, so a
     * toast is shown and no request is made.
     */
    private void setOnRefresh(){
        if(totalcount<=((page_-1)*count)){
            PharmacyApplication.getInstance().showToast(R.string.no_more_data);
        }else{
            getDataByUrl(page_);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_duihuan;
    }
}
