/*
 * Shows all products (request type "0") in a two-column grid, loaded ten rows per page, with
 * pull-to-refresh and loading on scroll to the end. initData sets up the refresh spinner and the
 * adapter, then requests page 1. In the getDataByUrl callback, page_ moves forward, the total
 * count and query time are stored, and the adapter data is either replaced or appended to. A touch
 * listener records the swipe direction in ispush, and a scroll listener tracks the last visible
 * position. When scrolling stops at the end, setOnRefresh decides whether to fetch another page.
 */
package com.evlavik.pharmacy.home_study.jiangpin;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class AllProductsFragment extends BaseFragment {
    @ViewInject(R.id.id_recyclerview)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.nodata)
    private TextView nodata;
    private GridLayoutManager manager;
    private ProductsListAdapter adapter;
    @ViewInject(R.id.swipe_refresh_widget)
    private SwipeRefreshLayout refreshLayout;
    /**
     * Next page to request. It starts at 1, goes up by one on each successful response, and
     * pull-to-refresh sets it back to 1.
     */
    private int page_ = 1;
    /**
     * Rows per page. It is also the multiplier in the end-of-data check in setOnRefresh.
     */
    private int count = 10;
    private int totalcount;
    private double y_down,y_up;
    /**
     * Query time from the latest response. It is sent back with every page after the first.
     */
    private String firstQueryTime;
    /**
     * Becomes true only when page 1 returns exactly ten records. Until then, reaching the end of
     * the list never triggers a load.
     */
    private boolean isFling = false;
    /**
     * True when the last touch ended higher on screen than where it started, meaning an upward
     * swipe.
     */
    private boolean ispush = false;
    private int lastVisibleItem = 0;

    @Override
    protected void initData() {
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.bg_blank_xuexi);
        refreshLayout.setProgressViewEndTarget (true,100);
        refreshLayout.setColorSchemeResources(R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi,
                R.color.bg_duihuan_xuexi,R.color.bg_duihuan_xuexi);
        refreshLayout.setProgressViewOffset(true, -50, 50);
        // Shows the spinner for the first load. The callback hides it again on both success and
        // failure.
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
        requestParam.setType("0");  //0. 全部商品  1.可兑换商品
        requestObject.setParam(requestParam);
        PaginationBaseObject object = new PaginationBaseObject();
        object.setPage(page);
        object.setRows(count);
        // Page 1 is sent without a query time. Later pages carry the one stored from the previous
        // response.
        if(page!=1){
            object.setFirstQueryTime(firstQueryTime);
        }
        requestObject.setPagination(object);
        BaseRequestBuilder<ProductsListRequestObject, ProductsListResponseObject> builder = new BaseRequestBuilder<ProductsListRequestObject,
                ProductsListResponseObject>(requestObject, Configs.PRODUCTSLIST);
        builder.setCallBack(new BaseNetCallBack<ProductsListResponseObject>() {
            @Override
            public void onSuccess(ProductsListResponseObject Object) {
                // Replace versus append is decided by the captured page argument, not by page_.
                // For example, after page 1 succeeds, page_ is 2, so the next scroll load asks for
                // page 2 and appends its rows.
                page_++;
                refreshLayout.setRefreshing(false);
                firstQueryTime = Object.getFirstQueryTime();
                totalcount = Object.getTotalCount();
                List<ProductsListResponseParam> list = Object.getRecordList();
                if(page==1){
                    adapter.setmDatas(list);
                    // The literal 10 matches count. A first page shorter than ten leaves isFling
                    // false, so scrolling never requests page 2.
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
                // The position comes from the adapter's bind. The whole record at that position is
                // passed as a Serializable extra under "info".
                ProductsListResponseParam param = adapter.getmDatas().get(position);
                bundle.putSerializable("info",param);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page_ back to 1 makes the callback replace the list rather than append
                // to it, and also drops the query time from the request.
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
                        Log.i("------------","y_down"+y_down + "      y_up"+y_up);
                        // Raw Y grows downward on screen, so a negative difference means the
                        // finger moved up.
                        if (y_up - y_down < 0) {
                            ispush = true;
                        } else {
                            ispush = false;
                        }
                        break;
                }
                // Returning false passes the event on to the RecyclerView, so normal scrolling
                // still works.
                return false;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads only when all four hold: scrolling has stopped, the last adapter item is
                // visible, the last swipe was upward, and a full first page was received.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && ispush &&
                        isFling) {
                    setOnRefresh();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stored here because onScrollStateChanged reads it once the scroll has settled.
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }
        });
    }
    /**
     * page_ minus 1 is the number of pages already loaded. For example, with totalcount 25 and
     * page_ 2: 25 <= 10 is false, so page 2 is fetched. With page_ 4: 25 <= 30, so a no-more-data
     * toast is shown instead.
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
