/*
 * Shows a paged list of replies for the inspection named by the "inspectionid" extra, with
 * pull-to-refresh reloading page 1 and scroll-to-bottom loading the next page. page_ holds the
 * next page to request and goes up by one on every successful response. firstQueryTime from the
 * last response is sent with every later page, and totalcount decides when loading more stops.
 * Page 1 replaces the adapter data and updates the empty-state view, while later pages append to
 * it.
 */
package com.evlavik.pharmacy.home_manage.xundian;

import com.evlavik.pharmacy.Configs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.inspecttion.InspectReplyListRequestObject;
import com.evlavik.model.request.inspecttion.InspectReplyListRequestParam;
import com.evlavik.model.response.inspection.InspectReplyListResponseObject;
import com.evlavik.model.response.inspection.InspectReplyListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 巡点检受检列表Activity
 */
public class InspectReplyListActivity extends BaseTitleActivity {

    @ViewInject(R.id.list)
    private ListView listView;
    @ViewInject(R.id.refresh)
    private RefreshLayout mRefresh;
    @ViewInject(R.id.nodata)
    private TextView nodata;
    private InspectlistAdapter adapter;
    /**
     * Next page to fetch; starts at 1, goes up only on success and goes back to 1 on refresh.
     */
    private int page_ = 1;
    /**
     * Rows asked for per page, also used in onLoad to work out how many rows are already loaded.
     */
    private int count = 10;
    private int totalcount;
    /**
     * Taken from each response and sent only when requesting pages after the first.
     */
    private String firstQueryTime;
    @Override
    protected int getTitleText() {
        return R.string.inspectreplylist;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }


    @Override
    protected void initData() {
        super.initData();

        mRefresh.setSize(SwipeRefreshLayout.LARGE);
        // 设置颜色
        mRefresh.setProgressBackgroundColor(R.color.bg_blank_xuexi);
        mRefresh.setProgressViewEndTarget(true, 100);
        // 设置颜色
        mRefresh.setColorSchemeResources(
                R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi,
                R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi);
        // 设置偏移
        mRefresh.setProgressViewOffset(true, -50, 50);

        adapter = new InspectlistAdapter(mActivity);
        listView.setAdapter(adapter);

        getDataByUrl(page_);

    }



    /**
     * 根据URL获取数据
     */
    private void getDataByUrl(final int page) {

       InspectReplyListRequestObject requestObject = new InspectReplyListRequestObject();
        InspectReplyListRequestParam requestParam = new InspectReplyListRequestParam();
        String inspectionId = getIntent().getStringExtra("inspectionid");
        // Without the extra, the request goes out with no inspection id set.
        if (inspectionId != null)
            requestParam.setInspectionId(inspectionId);
       requestObject.setParam(requestParam);
        PaginationBaseObject paginationBaseObject = new PaginationBaseObject();
        paginationBaseObject.setPage(page);
        paginationBaseObject.setRows(count);
        if (page != 1)
            paginationBaseObject.setFirstQueryTime(firstQueryTime);
        requestObject.setPagination(paginationBaseObject);
        BaseRequestBuilder<InspectReplyListRequestObject, InspectReplyListResponseObject> builder = new BaseRequestBuilder<>(requestObject, Configs.INSPECTREPLYLIST);
        builder.setCallBack(new BaseNetCallBack<InspectReplyListResponseObject>() {
            @Override
            public void onSuccess(InspectReplyListResponseObject inspectionListResponseObject) {
               // The field is bumped even on a refresh, so after page 1 reloads, page_ is 2 and
               // the next load asks for page 2.
               page_++;
                firstQueryTime = inspectionListResponseObject.getFirstQueryTime();
                totalcount = inspectionListResponseObject.getTotalCount();
                List<InspectReplyListResponseParam> list = inspectionListResponseObject.getRecordList();

                if (page == 1) {
                    mRefresh.setRefreshing(false);
                    adapter.setData(list);
                    // Fling is enabled only when the first page comes back full with exactly 10
                    // rows, the same as count.
                    if (list.size() == 10)
                        mRefresh.setFling(true);
                    // The empty-state text is toggled only on page 1, so later pages never change
                    // it.
                    if (list.size() == 0) {
                        nodata.setVisibility(View.VISIBLE);
                    } else
                        nodata.setVisibility(View.GONE);
                } else {
                    mRefresh.setLoading(false);
                    adapter.addData(list);
                }

            }

            @Override
            public void onFailure(InspectReplyListResponseObject responseObject) {
                super.onFailure(responseObject);
                // A failure only stops the spinner; page_ is unchanged, so the next load asks for
                // the same page again.
                if (page == 1) {
                    mRefresh.setRefreshing(false);
                } else {
                    mRefresh.setLoading(false);
                }

            }
        }).send();

    }

    @Override
    protected void setListener() {
        super.setListener();

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page_ = 1;
                getDataByUrl(page_);
            }
        });

        mRefresh.setOnLoadListener(new RefreshLayout.ILoadListener() {

            @Override
            public void onLoad() {
                // With totalcount 25 and count 10: after pages 1 and 2 page_ is 3, 20 < 25, so
                // page 3 loads; after that page_ is 4, 30 >= 25, so the no-more-data toast shows.
                if (totalcount <= (page_ - 1) * count) {
                    PharmacyApplication.getInstance().showToast(R.string.no_more_data);
                    mRefresh.setLoading(false);
                } else {
                    mRefresh.setLoading(true);
                    getDataByUrl(page_);
                }
            }
        });
    }





}
