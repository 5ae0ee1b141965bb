/*
 * Shows a paged list of inspection records filtered by the department, start date and end date
 * that SearchInspectActivity puts in its Intent. initData attaches an empty XundianAdapter and
 * requests page 1. Each getDataByUrl call sends the filter plus pagination, and its callback
 * replaces the list for page 1 or appends to it for later pages. The fields page_, firstQueryTime
 * and totalcount are shared by that callback and the refresh, load-more and result handlers, so
 * load-more can only judge remaining rows after a response has arrived.
 */
package com.evlavik.pharmacy.home_manage.xundian;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.inspecttion.InspectionListRequestObject;
import com.evlavik.model.request.inspecttion.InspectionListRequestParam;
import com.evlavik.model.response.inspection.InspectionListResponseObject;
import com.evlavik.model.response.inspection.InspectionListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.widget.Constant;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ResultInspectActivity extends BaseTitleActivity {
    @ViewInject(R.id.list)
    private ListView listView;
    @ViewInject(R.id.refresh)
    private RefreshLayout mRefresh;
    private XundianAdapter adapter;
    /**
     * Taken from the latest successful response and sent back with every request after page 1.
     */
    private String firstQueryTime;
    /**
     * Next page to request: reset to 1 before a reload and incremented on each success, so it
     * reads 2 once page 1 has loaded.
     */
    private int page_ = 1;
    private int count = 10;
    /**
     * Total record count from the latest response; onLoad compares it with the rows already
     * loaded.
     */
    private int totalcount;
    @ViewInject(R.id.nodata)
    private TextView nodata;

    @Override
    protected int getTitleText() {
        return R.string.jilu_xundian;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mRefresh.setSize(SwipeRefreshLayout.LARGE);
        mRefresh.setProgressBackgroundColor(R.color.bg_blank_xuexi);
        mRefresh.setProgressViewEndTarget(true, 100);
        // 设置进度条的颜色变化
        mRefresh.setColorSchemeResources(R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi, R
                .color.bg_duihuan_xuexi);
        // 设置进度圈的起始和结束位置
        mRefresh.setProgressViewOffset(true, -50, 50);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new XundianAdapter(mActivity, new ArrayList<InspectionListResponseParam>(),
                R.layout.listview_list_xundian);
        listView.setAdapter(adapter);
        getDataByUrl(page_);
    }

    private void getDataByUrl(final int page) {
        InspectionListRequestObject requestObject = new InspectionListRequestObject();
        InspectionListRequestParam param = new InspectionListRequestParam();
        // The department id travels as the Intent action rather than an extra, as
        // SearchInspectActivity sets it.
        param.setDepartId(getIntent().getAction());
        param.setStartDate(getIntent().getStringExtra("start"));
        param.setEndDate(getIntent().getStringExtra("end"));
        requestObject.setParam(param);
        PaginationBaseObject object = new PaginationBaseObject();
        object.setPage(page);
        object.setRows(count);
        // Page 1 starts a fresh query without firstQueryTime; later pages reuse the stored one.
        if (page != 1) {
            object.setFirstQueryTime(firstQueryTime);
        }
        requestObject.setPagination(object);
        BaseRequestBuilder<InspectionListRequestObject, InspectionListResponseObject> builder = new BaseRequestBuilder<InspectionListRequestObject,
                InspectionListResponseObject>(requestObject, Configs.INSPECTIONLIST);
        builder.setCallBack(new BaseNetCallBack<InspectionListResponseObject>() {
            @Override
            public void onSuccess(InspectionListResponseObject inspectionListResponseObject) {
                // Advances page_ on every success, whichever page was answered; reload paths set
                // page_ to 1 first, so it reads 2 afterwards.
                page_ = page_ + 1;
                firstQueryTime = inspectionListResponseObject.getFirstQueryTime();
                totalcount = inspectionListResponseObject.getTotalCount();
                List<InspectionListResponseParam> params = inspectionListResponseObject.getRecordList();
                // Tests the captured page argument, because page_ has just been incremented.
                if (page == 1) {
                    adapter.setList(params);
                    mRefresh.setRefreshing(false);
                    // Turns on the layout's fling flag only when page 1 came back full, ten rows
                    // matching count.
                    if (params.size() == 10) {
                        mRefresh.setFling(true);
                    }
                    // An empty first page shows the no-data label; any rows hide it again, for
                    // example after a refresh.
                    if (params.size() == 0) {
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        nodata.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages append and stop the load-more indicator instead of the refresh
                    // spinner.
                    adapter.addList(params);
                    mRefresh.setLoading(false);
                }

            }

            @Override
            public void onFailure(InspectionListResponseObject responseObject) {
                super.onFailure(responseObject);
                // page_ is not advanced on failure, so the same page is asked for next time; only
                // the indicator that was started is stopped.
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
        adapter.getGetListemer(new XundianAdapter.GetOnClickXundianListener() {
            @Override
            public void ToPinglun(int position) {
                // The comment button opens the reply list for the inspection id at that position
                // in the adapter's current list.
                startActivity(new Intent(mActivity, InspectReplyListActivity.class).putExtra("inspectionid", adapter
                        .getList().get(position).getInspectionId()));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(mActivity, XundianInfoActivity.class).putExtra("inspectionid", adapter
                        .getList().get(position).getInspectionId()));
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again at page 1 makes the callback replace the list rather than append.
                page_ = 1;
                getDataByUrl(page_);

            }
        });
        mRefresh.setOnLoadListener(new RefreshLayout.ILoadListener() {

            @Override
            public void onLoad() {
                // Rows loaded so far are (page_ - 1) * count. With totalcount 25: after page 1, 10
                // < 25 loads page 2; after page 2, 20 < 25 loads page 3; after page 3, 30 >= 25
                // shows the no-more-data toast.
                if (totalcount <= ((page_ - 1) * count)) {
                    PharmacyApplication.getInstance().showToast(R.string.no_more_data);
                    mRefresh.setLoading(false);
                } else {
                    mRefresh.setLoading(true);
                    getDataByUrl(page_);
                }

            }
        });
    }

    //回调
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code equal to Constant.RESULT_ADD_INSPECT reloads from page 1; other
        // results leave the list as it is.
        if (resultCode == Constant.RESULT_ADD_INSPECT) {
            page_ = 1;
            getDataByUrl(page_);
        }
    }
}
