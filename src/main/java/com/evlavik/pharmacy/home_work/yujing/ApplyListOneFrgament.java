/*
 * Shows one paged list of warning records fetched from Configs.WARNINGLIST, filtered by the "type"
 * argument its host supplies. Pull-to-refresh reloads page 1, and the load-more callback requests
 * the next page. page_ holds the next page to ask for and advances only on success. firstQueryTime
 * and totalcount from the latest response feed the following requests. Tapping a row marks it read
 * locally and opens WarnInfoActivity. A result with request code 1 reloads from page 1.
 */
package com.evlavik.pharmacy.home_work.yujing;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.warning.WarningListRequestObject;
import com.evlavik.model.request.warning.WarningListRequestParam;
import com.evlavik.model.response.warning.WarningListResponseObject;
import com.evlavik.model.response.warning.WarningListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ApplyListOneFrgament extends BaseFragment {
    /**
     * Taken from every successful response and sent back only with requests for page 2 or later;
     * page 1 requests leave it unset.
     */
    private String firstQueryTime;

    @ViewInject(R.id.refresh)
    private RefreshLayout mRefresh;
    @ViewInject(R.id.list)
    private ListView listView;
    @ViewInject(R.id.nodata)
    private TextView nodata;
    private WarnListAdapter adapter;
    /**
     * Next page to request. Starts at 1, goes up by one in onSuccess, and goes back to 1 on
     * refresh and on request code 1.
     */
    private int page_ = 1;
    /**
     * Rows asked for per page.
     */
    private int count = 10;
    /**
     * Total record count from the latest successful response, read by the load-more check.
     */
    private int totalcount;

    @Override
    protected void initData() {
        mRefresh.setSize(SwipeRefreshLayout.LARGE);
        mRefresh.setProgressBackgroundColor(R.color.bg_blank_xuexi);
        mRefresh.setProgressViewEndTarget(true, 100);
        mRefresh.setColorSchemeResources(R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi,
                R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi);
        mRefresh.setProgressViewOffset(true, -50, 50);

        // The adapter starts empty. Page 1 responses replace its list, and later pages append to
        // it.
        adapter = new WarnListAdapter(getActivity(), new ArrayList<WarningListResponseParam>());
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
                Intent intent = new Intent(getActivity(), WarnInfoActivity.class);
                WarningListResponseParam itemData = adapter.getList().get(position);
                // Only an unread entry ("0") is switched to "1" and redrawn before the detail
                // screen opens, so the row shows as read on return without a reload.
                if (itemData.getIsRead().equals("0")) {
                    itemData.setIsRead("1");
                    adapter.notifyDataSetChanged();
                }
                intent.putExtra("type", "1");
                intent.putExtra("warningid", itemData.getWarningId());
                startActivity(intent);
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response take the page-1 path, which replaces the list
                // rather than appending to it.
                page_ = 1;
                getDataByUrl(page_);
            }
        });
        mRefresh.setOnLoadListener(new RefreshLayout.ILoadListener() {
            @Override
            public void onLoad() {
                // Example: after pages 1 and 2 succeed, page_ is 3 and the bound is 20. A
                // totalcount of 15 gives 15 < 20, so the code shows the no-more-data message and
                // stops loading. A totalcount of 20 or 25 fails the test, so page 3 is requested.
                if (totalcount < (page_ - 1) * count) {
                    PharmacyApplication.getInstance().showToast(R.string.no_more_data);
                    mRefresh.setLoading(false);
                } else {
                    mRefresh.setLoading(true);
                    getDataByUrl(page_);
                }
            }
        });
    }

    private void getDataByUrl(final int page) {
        //页面参数
        WarningListRequestObject requestObject = new WarningListRequestObject();
        WarningListRequestParam requestParam = new WarningListRequestParam();
        // Requires that a Bundle was set with setArguments, as ApplyListFrgament does; a missing
        // "type" key falls back to "0".
        String type= getArguments().getString("type","0");
        requestParam.setType(type);
        requestParam.setIsApply("0");
        //公共参数
        PaginationBaseObject object = new PaginationBaseObject();
        object.setPage(page);
        object.setRows(count);
        // Page 1 sends no firstQueryTime. Later pages reuse the value from the last successful
        // response.
        if (page != 1) {
            object.setFirstQueryTime(firstQueryTime);
        }
        requestObject.setPagination(object);
        requestObject.setParam(requestParam);
        BaseRequestBuilder<WarningListRequestObject, WarningListResponseObject> builder = new BaseRequestBuilder<WarningListRequestObject, WarningListResponseObject>(requestObject, Configs.WARNINGLIST);
        builder.setCallBack(new BaseNetCallBack<WarningListResponseObject>() {
            @Override
            public void onSuccess(WarningListResponseObject respo) {
                // Advancing only here means a failed load-more leaves page_ unchanged, so the next
                // attempt asks for the same page again.
                page_++;
                firstQueryTime = respo.getFirstQueryTime();
                totalcount = respo.getTotalCount();
                List<WarningListResponseParam> list = respo.getRecordList();
                // Tests the captured page argument, not page_, because page_ has just been
                // incremented.
                if (page == 1) {
                    mRefresh.setRefreshing(false);
                    adapter.setList(list);
                    // setFling is called only when the first page returns exactly 10 rows, the
                    // same as count. A shorter first page leaves it as it was.
                    if (list.size() == 10) {
                        mRefresh.setFling(true);
                    }
                    // The empty-state view is updated only from page-1 results. An empty later
                    // page leaves it as it was.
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
            public void onFailure(WarningListResponseObject respo) {
                // Whichever outcome occurs, the spinner matching the request kind, refresh for
                // page 1 or loading for later pages, is stopped so the list can take another
                // gesture.
                super.onFailure(respo);
                if (page == 1) {
                    mRefresh.setRefreshing(false);
                } else {
                    mRefresh.setLoading(false);
                }
            }
        }).send();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with request code 1 discards the loaded pages and reloads from page 1.
        if (requestCode == 1) {
            page_ = 1;
            getDataByUrl(page_);
        }
    }
}
