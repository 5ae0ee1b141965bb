/*
 * Shows a paged, pull-to-refresh list of notices from the server, opening a detail screen when a
 * row is tapped and a reply screen from a row's reply action. initData sets up the refresh widget,
 * installs an empty adapter, keeps the fragment arguments and requests page 1. setListener wires
 * pull-down refresh, which restarts at page 1, and load-more, which fetches the next page while
 * the total count allows it. getDataByUrl builds each request from the arguments and the paging
 * state. Its callback advances page_, stores firstQueryTime and totalcount, then replaces or
 * appends the adapter rows. The handlers in setListener use the adapter created in initData, so
 * initData has to run first.
 */
package com.evlavik.pharmacy.home_manage.tongzhi;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.os.Bundle;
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

public class QiyeFragment extends BaseFragment {

    /**
     * The page the next request asks for. Only a successful response advances it, so after a
     * failure a retry asks for the same page again.
     */
    private int page_ = 1;// 下一次请求的页码
    /**
     * Rows requested per page. The load-more check also uses it to work out how many rows have
     * been loaded so far.
     */
    private int count = 10;// 每页记录条目
    @ViewInject(R.id.list)
    private ListView listView;
    private TongzhiAdapter adapter;
    @ViewInject(R.id.refresh)
    private RefreshLayout mRefresh;
    @ViewInject(R.id.nodata)
    private TextView nodata;
    /**
     * Total row count reported by the last successful response. Until the first response arrives
     * it is 0, so load-more answers "no more data".
     */
    private int totalcount;
    /**
     * Value returned by the server that is sent back with every request for page 2 onward.
     */
    private String firstQueryTime;
    private Bundle bundle;


    @Override
    protected void initData() {
        mRefresh.setSize(SwipeRefreshLayout.LARGE);
        mRefresh
                .setProgressBackgroundColor(R.color.bg_blank_xuexi);
        mRefresh.setProgressViewEndTarget(true, 100);
        mRefresh.setColorSchemeResources(R.color.bg_duihuan_xuexi,
                R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi,
                R.color.bg_duihuan_xuexi);
        mRefresh.setProgressViewOffset(true, -50, 50);

        adapter = new TongzhiAdapter(getActivity(), new ArrayList<NoticesListResponseParam>(), R.layout.listview_tongzhi);
        listView.setAdapter(adapter);
        // Kept so that every request, including refreshes and load-more, reads the same filter
        // values. It is null when the fragment was created without arguments.
        bundle = getArguments();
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
                startActivity(new Intent(getActivity(), TongzhiInfoActivity.class)
                        .putExtra("noticeid", adapter.getItem(position).getNoticeId()));
                // After opening the detail screen, the row is marked read locally so it redraws at
                // once without a refetch. Only a "0" value is changed.
                NoticesListResponseParam param = adapter.getItem(position);
                if (param.getIsReaded().equals("0")) {
                    param.setIsReaded("1");
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setListenerTongzhi(new TongzhiAdapter.ItemOnclickListenerTongzhi() {
            @Override
            public void ToSeeResponse(int position) {
                // Passes the notice id under the "noticeid" key that ResponseTongzhiActivity reads
                // back.
                startActivity(new Intent(getActivity(), ResponseTongzhiActivity.class).putExtra("noticeid",
                        adapter.getList().get(position).getNoticeId()));
            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the callback take its page == 1 branch, which replaces
                // the whole list instead of appending.
                page_ = 1;
                getDataByUrl(page_);
            }
        });

        mRefresh.setOnLoadListener(new RefreshLayout.ILoadListener() {
            @Override
            public void onLoad() {
                // page_ - 1 pages have already loaded. For example, with totalcount 25 and count
                // 10, after three pages page_ is 4 and 30 >= 25, so the toast shows. After two
                // pages, 20 < 25, so page 3 is requested.
                if (totalcount <= (page_ - 1) * count) {
                    PharmacyApplication.getInstance().showToast(
                            R.string.no_more_data);
                    mRefresh.setLoading(false);
                } else {
                    mRefresh.setLoading(true);
                    getDataByUrl(page_);
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.fragment_refresh_list;
    }

    public void getDataByUrl(final int page) {

        NoticesListRequestObject requestObject = new NoticesListRequestObject();
        NoticesListRequestParam paramObject = new NoticesListRequestParam();
        // The type defaults to "0". When arguments exist, it is overwritten by the "type" string,
        // which is null if that key is missing.
        paramObject.setType("0");
        if (bundle != null) {
            paramObject.setType(bundle.getString("type"));
            paramObject.setDepartList(bundle.getStringArrayList("idlist"));
            paramObject.setStartDate(bundle.getString("starttime"));
            paramObject.setEndDate(bundle.getString("endtime"));
        }


        PaginationBaseObject object = new PaginationBaseObject();
        object.setPage(page);
        object.setRows(count);
        // The first page, including every refresh, goes out without firstQueryTime. Later pages
        // send the value stored from the previous response.
        if (page != 1) {
            object.setFirstQueryTime(firstQueryTime);
        }
        requestObject.setParam(paramObject);
        requestObject.setPagination(object);

        BaseRequestBuilder<NoticesListRequestObject, NoticesListResponseObject> builder = new BaseRequestBuilder<>(requestObject,
                Configs.NOTICELIST);
        builder.setCallBack(new BaseNetCallBack<NoticesListResponseObject>() {
            @Override
            public void onSuccess(NoticesListResponseObject noticesListResponseObject) {

                // page_ is incremented whatever page was requested. After a refresh it goes from 1
                // to 2, so the next load-more asks for page 2.
                page_++;
                firstQueryTime = noticesListResponseObject.getFirstQueryTime();
                totalcount = noticesListResponseObject.getTotalCount();
                List<NoticesListResponseParam> list = noticesListResponseObject.getRecordList();
                if (page == 1) {
                    mRefresh.setRefreshing(false);
                    adapter.setList(list);

                    // Fling is enabled only when the first page comes back with exactly 10 rows. A
                    // shorter first page leaves it unchanged.
                    if (list.size() == 10) {
                        mRefresh.setFling(true);
                    }
                    // Only the first page decides whether the empty-state text shows. Appended
                    // pages never touch it.
                    if (list.size() == 0) {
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
            public void onNetFailure(String message) {
                super.onNetFailure(message);
                // Stops whichever indicator matches the request, the refresh spinner for page 1
                // and the load-more footer otherwise. page_ is left as it was.
                if (page == 1) {
                    mRefresh.setRefreshing(false);
                } else {
                    mRefresh.setLoading(false);
                }
            }
        }).send();


    }


}
