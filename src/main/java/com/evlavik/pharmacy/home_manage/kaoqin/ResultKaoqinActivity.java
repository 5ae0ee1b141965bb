/*
 * Shows a paged list of attendance records from the attendance list endpoint, filtered by the
 * start date, end date and member id list in the launching intent's extras. initData reads those
 * extras, attaches the adapter and requests page 1. Pull-to-refresh goes back to page 1, and the
 * load-more listener requests the next page. Every request goes through getDataByUrl, whose
 * callback advances page_, keeps firstQueryTime and totalcount for later calls, and either
 * replaces or appends the adapter's rows. Tapping a row opens KaoqinInfoActivity with that
 * record's id and address.
 */
package com.evlavik.pharmacy.home_manage.kaoqin;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.attendance.AttendanceListRequestObject;
import com.evlavik.model.request.attendance.AttendanceListRequestParam;
import com.evlavik.model.response.attendance.AttendanceListResponseObject;
import com.evlavik.model.response.attendance.AttendanceListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class ResultKaoqinActivity extends BaseTitleActivity {
    @ViewInject(R.id.list)
    private ListView listView;
    @ViewInject(R.id.refresh)
    private RefreshLayout mRefresh;
    @ViewInject(R.id.nodata)
    private TextView nodata;
    private ResultKaoqinAdapter adapter;
    /**
     * Number of the next page to request. It starts at 1, rises by one on each successful response
     * and is reset to 1 on refresh.
     */
    private int page_ = 1;
    /**
     * Rows asked for per page. onLoad also uses it to work out how many rows have been requested
     * so far.
     */
    private int count = 10;
    /**
     * Taken from each response and sent back with every request for a page other than 1.
     */
    private String firstQueryTime;
    /**
     * Total record count from the last response; it stays zero until the first success.
     */
    private int totalcount;
    /**
     * Launch extras holding starttime, endtime and list, under the keys SearchKaoqinactivity puts
     * them in. It may be null.
     */
    private Bundle bundle;

    @Override
    protected int getTitleText() {
        return R.string.jilu_kaoqin;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initData() {
        super.initData();
        mRefresh.setSize(SwipeRefreshLayout.LARGE);
        mRefresh.setProgressBackgroundColor(R.color.bg_blank_xuexi);
        mRefresh.setProgressViewEndTarget(true, 100);
        mRefresh.setColorSchemeResources(R.color.bg_duihuan_xuexi,
                R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi,
                R.color.bg_duihuan_xuexi);
        mRefresh.setProgressViewOffset(true,-50,50);
        bundle = getIntent().getExtras();
        adapter = new ResultKaoqinAdapter(mActivity);
        listView.setAdapter(adapter);
        // page_ is 1 here, so the callback takes the path that replaces the rows.
        getDataByUrl(page_);
    }

    @Override
    protected void setListener() {
        super.setListener();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(mActivity,
                        KaoqinInfoActivity.class);
                // Position indexes straight into the adapter's data, so the id and address come
                // from the record bound at the tapped row.
                intent.putExtra("attendanceid", adapter.getData().get(position).getAttendanceId());
                intent.putExtra("address", adapter.getData().get(position).getAddr());
                startActivity(intent);
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next request leave out firstQueryTime and makes
                // its response replace the rows instead of appending them.
                page_ = 1;
                getDataByUrl(page_);
            }
        });
        mRefresh.setOnLoadListener(new RefreshLayout.ILoadListener() {
            @Override
            public void onLoad() {
                // Stops once the total is at or below the rows already requested. With totalcount
                // 25 and count 10, page_ 4 gives 30 and stops, while page_ 3 gives 20 and loads.
                if (totalcount <= ((page_-1) * count)) {
                    // 没有数据
                    PharmacyApplication.getInstance().showToast(
                            R.string.no_more_data);
                    mRefresh.setLoading(false);
                } else {
                    // 加载数据
                    mRefresh.setLoading(true);
                    // page_ already holds the next page number, because each success increments
                    // it.
                    getDataByUrl(page_);
                }
            }
        });
    }

    /**
     * Builds and sends the request for one page. page is final so the callback can tell a
     * first-page load from a load-more.
     */
    private void getDataByUrl(final int page) {
        AttendanceListRequestObject requsetObject = new AttendanceListRequestObject();
        AttendanceListRequestParam requestParam=new AttendanceListRequestParam();
        // Without extras the date and member filters stay unset and only pagination is sent.
        if(bundle!=null){
            requestParam.setStartDate(bundle.getString("starttime"));
            requestParam.setEndDate(bundle.getString("endtime"));
            requestParam.setMemberList(bundle.getStringArrayList("list"));
        }
        PaginationBaseObject object = new PaginationBaseObject();
        object.setPage(page);
        object.setRows(count);
        if (page != 1) {
            object.setFirstQueryTime(firstQueryTime);
        }
        requsetObject.setPagination(object);
        requsetObject.setParam(requestParam);
        BaseRequestBuilder<AttendanceListRequestObject,AttendanceListResponseObject> builder = new BaseRequestBuilder<AttendanceListRequestObject,AttendanceListResponseObject>(
                requsetObject, Configs.ATTENDANCELIST);

        builder.setCallBack(new BaseNetCallBack<AttendanceListResponseObject>() {
            @Override
            public void onSuccess(AttendanceListResponseObject object) {
                // Only success advances the page, so after a failure the next load asks for the
                // same page again.
                page_++;
                firstQueryTime = object.getFirstQueryTime();
                totalcount = object.getTotalCount();
                List<AttendanceListResponseParam> list = object.getRecordList();
                if (page == 1) {
                    mRefresh.setRefreshing(false);
                    adapter.setData(list);
                    // A full first page (10 rows, the same as count) calls setFling(true); a
                    // shorter page leaves it as it was.
                    if (list.size() == 10) {
                        mRefresh.setFling(true);
                    }
                    if (list.size() == 0) {
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        nodata.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages are appended to the rows already shown.
                    mRefresh.setLoading(false);
                    adapter.addData(list);
                }
            }

            @Override
            public void onFailure(AttendanceListResponseObject responseObject) {
                super.onFailure(responseObject);
                // Clears the indicator this request started: the load-more state for later pages,
                // or the refresh spinner for page 1.
                if (page != 1) {
                    mRefresh.setLoading(false);
                } else {
                    mRefresh.setRefreshing(false);
                }
            }
        }).send();
    }
}
