/*
 * Shows a paged list of the members in one category, where the category id and title arrive as the
 * intent extras "cateid" and "catename". initData sets up the adapter and requests page 1; pulling
 * to refresh asks for page 1 again, and the load listener asks for the next page while the
 * server's total is larger than the rows already requested. getDataByUrl builds the paged request,
 * and its callback updates the shared fields page_, firstQueryTime and totalcount that the refresh
 * and load listeners read. Page 1 replaces the list and the later pages are added to its end.
 * Tapping a row opens ShowInfoActivity with that member's id.
 */
package com.evlavik.pharmacy.home_manage.kongjian;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.userInfo.ExcellentsListRequestObject;
import com.evlavik.model.request.userInfo.ExcellentsListRequestParam;
import com.evlavik.model.response.userinfo.ExcellentsListResponseObject;
import com.evlavik.model.response.userinfo.ExcellentsListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class GreatYuangongActivity extends BaseTitleActivity {
    @ViewInject(R.id.list)
    private ListView listView;
    private GreatYuangongAdapter adapter;
    @ViewInject(R.id.refresh)
    private com.evlavik.pharmacy.View.RefreshLayout mRefresh;
    @ViewInject(R.id.nodata)
    private TextView nodata;
    /**
     * Next page to request. It starts at 1, the refresh listener sets it back to 1, and it goes up
     * by one after each successful response.
     */
    private int page_ = 1;
    /**
     * Rows per page. The end-of-data check in onLoad uses it, and so does the fling check on the
     * first page.
     */
    private int count = 10;
    /**
     * Holds the query time from the latest response and is sent back with every page after the
     * first.
     */
    private String firstQueryTime = "";
    private boolean needFlush = true;
    /**
     * Total record count reported by the server. It stays 0 until the first response arrives, and
     * while it is 0 onLoad stops at once, because (page_-1)*count is never below 0.
     */
    private int totalcount=0;
    @Override
    protected int getTitleText() {
        return R.string.null_name;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mRefresh.setSize(android.support.v4.widget.SwipeRefreshLayout.LARGE);
        mRefresh.setProgressBackgroundColor(R.color.bg_blank_xuexi); // 设置背景
        mRefresh.setProgressViewEndTarget(true, 100);
        mRefresh.setColorSchemeResources(R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi,R.color.bg_duihuan_xuexi,
                R.color.bg_duihuan_xuexi);
        mRefresh.setProgressViewOffset(true, -50, 50);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRefresh.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again at page 1 means the request leaves out firstQueryTime and the
                // callback replaces the list instead of adding to it.
                page_ = 1;
                getDataByUrl(page_);
            }
        });
        mRefresh.setOnLoadListener(new RefreshLayout.ILoadListener() {
            @Override
            public void onLoad() {
                // Loading stops once totalcount is at or below the rows already requested. With
                // totalcount 25 and count 10, page_ 4 gives 30 and stops; page_ 3 gives 20 and
                // still loads.
                if(totalcount<=((page_-1)*count)){
                    PharmacyApplication.getInstance().showToast(R.string.no_more_data);
                    mRefresh.setLoading(false);
                    return;
                }
                // The loading state set here is cleared by the callback on both success and
                // failure.
                mRefresh.setLoading(true);
                getDataByUrl(page_);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used directly as an index into the adapter's list, since
                // this ListView has no header view.
                startActivity(new Intent(GreatYuangongActivity.this,ShowInfoActivity.class).putExtra("memberid",adapter.getList().get(position).getMemberId()));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The title from the extra replaces R.string.null_name only when the extra is present.
        String name = getIntent().getStringExtra("catename");
        if (name != null) {
            setTitle(name);
        }
        adapter = new GreatYuangongAdapter(mActivity, new ArrayList<ExcellentsListResponseParam>(), R.layout.list_greatyuangong);
        listView.setAdapter(adapter);
        getDataByUrl(page_);
    }

    /**
     * page is final and is captured by the callback, so the callback acts on the page this request
     * was for, not on page_, which the callback itself changes.
     */
    private void getDataByUrl(final int page) {
        String cateid = getIntent().getStringExtra("cateid");
        String catename = getIntent().getStringExtra("catename");
        ExcellentsListRequestObject requestObject = new ExcellentsListRequestObject();
        ExcellentsListRequestParam requestParam = new ExcellentsListRequestParam();
        // The category id from the intent is sent as the request's type.
        requestParam.setType(cateid);
        requestParam.setName("");
        requestParam.setPharmacyId(PreferencesConfig.pharmacyId.get());

        PaginationBaseObject baseObject = new PaginationBaseObject();
        baseObject.setPage(page);
        baseObject.setRows(count);
        // Only pages after the first carry firstQueryTime. For page 1 the field is left unset.
        if (page != 1)
            baseObject.setFirstQueryTime(firstQueryTime);
        requestObject.setParam(requestParam);
        requestObject.setPagination(baseObject);
        BaseRequestBuilder<ExcellentsListRequestObject, ExcellentsListResponseObject> builder = new BaseRequestBuilder<>(requestObject,
                Configs.EXCELLENTSLIST);
        builder.setCallBack(new BaseNetCallBack<ExcellentsListResponseObject>() {
            @Override
            public void onSuccess(ExcellentsListResponseObject responseObject) {
                // page_ advances after every successful response, even an empty one. After page 1
                // succeeds it is 2, so the next load asks for page 2.
                page_++;
                firstQueryTime = responseObject.getFirstQueryTime();
totalcount = responseObject.getTotalCount();
                List<ExcellentsListResponseParam> list = responseObject.getRecordList();
                if (page == 1) {
                    mRefresh.setRefreshing(false);
                    adapter.setList(list);
                    // Fling is turned on only when the first page comes back full, for example 10
                    // records for a count of 10. A shorter page leaves the setting unchanged.
                    if (list.size() == count)
                        mRefresh.setFling(true);

                    // The empty-state view is shown or hidden only after a first-page response.
                    // Later pages never change it.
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
            public void onNetFailure(String msg) {
                super.onNetFailure(msg);
                // A failure clears whichever indicator matches the page. page_ does not change, so
                // the next attempt requests the same page again.
                if (page == 1) {
                    mRefresh.setRefreshing(false);
                } else {
                    mRefresh.setLoading(false);
                }
            }
        }).send();
    }
}
