/*
 * Shows a paged list of notices of type "1", with pull-to-refresh and load-more on scroll.
 * initData sets up the refresh widget and an empty adapter, then requests page 1. getDataByUrl
 * builds each paged request; its callback either replaces the adapter list (page 1) or appends to
 * it (later pages). page_, totalcount and firstQueryTime are shared between that callback and the
 * listeners: a successful response advances page_ and stores the server's total and first query
 * time, and the next load-more check and request use them. Tapping an item opens its detail and
 * marks it read locally.
 */
package com.evlavik.pharmacy.home_manage.tongzhi;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.notices.NoticesListRequestObject;
import com.evlavik.model.request.notices.NoticesListRequestParam;
import com.evlavik.model.response.notices.NoticesListResponseObject;
import com.evlavik.model.response.notices.NoticesListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class BumenFragment extends BaseFragment{
    @ViewInject(R.id.refresh)
    private RefreshLayout mRefresh;
    @ViewInject(R.id.list)
    private ListView listView;
    @ViewInject(R.id.nodata)
    private TextView nodata;
    private TongzhiAdapter adapter;

    /**
     * Next page to request. It starts at 1 and is only advanced in onSuccess, so a failed request
     * leaves it unchanged and the same page is asked for again.
     */
    private int page_ = 1;
    private int count = 10;
    private int totalcount;
    /**
     * Taken from every successful response and sent back with each page after the first, so later
     * pages are queried against the value the server returned.
     */
    private String firstQueryTime;

    @Override
    protected void initData() {
        mRefresh.setSize(SwipeRefreshLayout.LARGE);
        mRefresh.setProgressBackgroundColor(R.color.bg_blank_xuexi);
        mRefresh.setProgressViewEndTarget(true, 100);
        mRefresh.setColorSchemeResources(R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi);
        mRefresh.setProgressViewOffset(true, -50, 50);

        adapter =new TongzhiAdapter(getActivity(), new ArrayList<NoticesListResponseParam>(),R.layout.listview_tongzhi);
        listView.setAdapter(adapter);

        getDataByUrl(page_);
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),TongzhiInfoActivity.class);
                NoticesListResponseParam noticesListResponseParam = adapter.getItem(position);
                intent.putExtra("noticeid", noticesListResponseParam.getNoticeId());
                startActivity(intent);
                // Only the local item's read flag is changed before the list is redrawn. equals is
                // called on the flag itself, so getIsReaded must not return null here.
                if (noticesListResponseParam.getIsReaded().equals("0")) {
                    noticesListResponseParam.setIsReaded("1");
                    adapter.notifyDataSetChanged();
                }
            }
        });

        adapter.setListenerTongzhi(new TongzhiAdapter.ItemOnclickListenerTongzhi() {
            @Override
            public void ToSeeResponse(int position) {
                startActivity(new Intent(getActivity(),ResponseTongzhiActivity.class).putExtra("noticeid",adapter.getList().get(position).getNoticeId()));
            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts at page 1, and the page-1 branch of the callback then
                // replaces the whole list.
                page_ = 1;
                getDataByUrl(page_);
            }
        });

        mRefresh.setOnLoadListener(new RefreshLayout.ILoadListener() {
            @Override
            public void onLoad() {
                // page_ already points at the next page, so (page_-1)*count is the number of rows
                // loaded so far. Example with totalcount 25 and count 10: after pages 1 and 2,
                // page_ is 3 and 20 < 25, so page 3 is fetched. After that page_ is 4, 30 >= 25,
                // and the no-more-data toast is shown instead.
                if (totalcount <= (page_-1)*count){
                    PharmacyApplication.getInstance().showToast(R.string.no_more_data);
                    mRefresh.setLoading(false);
                } else {
                    mRefresh.setLoading(true);
                    getDataByUrl(page_);
                }

            }
        });
    }

    /**
     * Public way to reload from page 1, the same as a pull-down.
     */
    public void refreshData (){
        page_ = 1;
        getDataByUrl(page_);
    }

    @Override
    protected int getLayoutResId() {
        return  R.layout.fragment_refresh_list;
    }


    private void getDataByUrl(final int page) {
        NoticesListRequestObject requestObject = new NoticesListRequestObject();
        NoticesListRequestParam paramObject = new NoticesListRequestParam();
        paramObject.setType("1");
        PaginationBaseObject object = new PaginationBaseObject();
        object.setPage(page);
        object.setRows(count);
        // Page 1 is sent without a first query time. Later pages reuse the one stored from the
        // previous response.
        if (page!=1){
            object.setFirstQueryTime(firstQueryTime);
        }
        requestObject.setParam(paramObject);
        requestObject.setPagination(object);
        BaseRequestBuilder<NoticesListRequestObject, NoticesListResponseObject> builder = new BaseRequestBuilder<NoticesListRequestObject, NoticesListResponseObject>(requestObject , Configs.NOTICELIST);
        builder.setCallBack(new BaseNetCallBack<NoticesListResponseObject>() {

            @Override
            public void onSuccess(NoticesListResponseObject noticesListResponseObject) {
                // page_ is advanced before the list is applied. The captured argument page, not
                // page_, decides below whether to replace or append.
                page_++;
                firstQueryTime =  noticesListResponseObject.getFirstQueryTime();
                totalcount = noticesListResponseObject.getTotalCount();
                List<NoticesListResponseParam> list = noticesListResponseObject.getRecordList();
                if (page == 1){
                    mRefresh.setRefreshing(false);
                    adapter.setList(list);
                    // Fling is switched on only when the first page came back full, with 10 rows,
                    // the same number as count.
                    if (list.size()==10){
                        mRefresh.setFling(true);
                    }
                    // The empty-state text is updated only after a first-page load. Appending
                    // later pages never changes it.
                    if (list.size() == 0){
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        nodata.setVisibility(View.GONE);
                    }
                } else {
                    mRefresh.setLoading(false);
                    adapter.addList(list);
                }
            }
            @Override
            public void onNetFailure(String msg) {
                super.onNetFailure(msg);
                // Only the indicator that matches the request is stopped. page_ and the list stay
                // as they were.
                if (page == 1){
                    mRefresh.setRefreshing(false);
                } else {
                    mRefresh.setLoading(false);
                }
            }
        }).send();
    }

}
