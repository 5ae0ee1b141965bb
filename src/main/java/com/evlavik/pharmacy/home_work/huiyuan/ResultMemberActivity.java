/*
 * Runs a paged member search and lists the results, using filters passed in the launching intent's
 * extras. initData sets up the refresh layout and an empty adapter, then fetches page 1.
 * Pull-to-refresh restarts at page 1, and the load listener asks for the next page. Every request
 * goes through getDataByUrl, whose success callback advances page_ and stores the total count and
 * the first-query time that later requests and the load check depend on. Tapping a row opens that
 * member's detail screen.
 */
package com.evlavik.pharmacy.home_work.huiyuan;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.membership.MembershipListRequestObject;
import com.evlavik.model.request.membership.MembershipListRequestParam;
import com.evlavik.model.response.membership.MembershipListResponseObject;
import com.evlavik.model.response.membership.MembershipListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_work.huiyuan.adapter.MembershipListAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ResultMemberActivity extends BaseTitleActivity{

    @ViewInject(R.id.list) private ListView listView;
    @ViewInject(R.id.refresh) private RefreshLayout mRefresh;
    @ViewInject(R.id.nodata) private TextView nodata;
    /**
     * The next page to request, counted from 1. It advances only after a successful response, so a
     * failed load retries the same page.
     */
    private int page_ =1;
    /**
     * Rows per page; also used to judge whether more rows remain.
     */
    private int count = 10;
    private Bundle bundle;
    private int totalcount;

    /**
     * Value returned in the latest response, sent back with every page after the first.
     */
    private String firstQueryTime;

    @Override
    protected int getTitleText() {
        return R.string.huiyuan_info;
    }

    @Override
    protected void initData() {
        super.initData();
        mRefresh.setSize(SwipeRefreshLayout.LARGE);
        mRefresh.setProgressBackgroundColor(R.color.bg_blank_xuexi);
        mRefresh.setProgressViewEndTarget(true, 100);
        mRefresh.setColorSchemeResources(R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi);
        mRefresh.setProgressViewOffset(true, -50, 50);
        adapter = new MembershipListAdapter(mActivity,new ArrayList<MembershipListResponseParam>(), R.layout.listview_memship);
        listView.setAdapter(adapter);
        // Extras are read before the first request because getDataByUrl builds its filters from
        // them; without extras the filter fields are left unset.
        bundle = getIntent().getExtras();

        getDataByUrl(page_);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity,MembershipInfoAvtivity.class);
                Bundle bundle = new Bundle();
                // The row's member id is the value the detail screen reads from its extras.
                bundle.putString("memberid", adapter.getList().get(position).getMemberId());
                bundle.putString("type", "frag");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                page_ = 1;
                getDataByUrl(page_);
            }
        });
        mRefresh.setOnLoadListener(new RefreshLayout.ILoadListener() {
            @Override
            public void onLoad() {
                // After a page succeeds, page_ already points one past it, so (page_ - 1) * count
                // is the number of rows loaded so far. For example, with a total of 15 and page 2
                // next, 15 < 10 is false and page 2 loads; after that, 15 < 20 is true and the
                // no-more-data toast shows.
                if(totalcount < (page_ - 1) * count){
                    PharmacyApplication.getInstance().showToast(R.string.no_more_data);
                    mRefresh.setLoading(false);
                }else{
                    mRefresh.setLoading(true);
                    getDataByUrl(page_);
                }

            }
        });
    }

    /**
     * page is captured as final so the callbacks know whether this was a first-page reload or an
     * append, even if page_ changes in the meantime.
     */
    private void getDataByUrl(final int page) {
        MembershipListRequestObject requestObject = new MembershipListRequestObject();
        MembershipListRequestParam requestParam = new MembershipListRequestParam();
        if(bundle != null){
            requestParam.setName(bundle.getString("name",""));
            requestParam.setHistroy(bundle.getString("history",""));
            requestParam.setStartDate(bundle.getString("opentime",""));
            // The value stored under the assistant key is a member id, supplied by the search
            // screen.
            requestParam.setMemberId(bundle.getString("assistant"));
        }
        PaginationBaseObject object = new PaginationBaseObject();
        object.setPage(page);
        object.setRows(count);
        // Page 1 never sends firstQueryTime; later pages send the value from the latest response.
        if(page != 1){
            object.setFirstQueryTime(firstQueryTime);
        }
        requestObject.setPagination(object);
        requestObject.setParam(requestParam);
        BaseRequestBuilder<MembershipListRequestObject,MembershipListResponseObject> builder = new BaseRequestBuilder<MembershipListRequestObject,MembershipListResponseObject>(requestObject,Configs.MEMBERSHIPLIST);
        builder.setCallBack(new BaseNetCallBack<MembershipListResponseObject>() {
            @Override
            public void onSuccess(MembershipListResponseObject responseData) {
                // Advanced before the branch below, so the next load asks for the following page.
                page_ ++;
                List<MembershipListResponseParam> list = responseData.getRecordList();
                totalcount = responseData.getTotalCount();
                firstQueryTime = responseData.getFirstQueryTime();
                // The first page replaces the adapter's list and stops the refresh spinner; later
                // pages append and stop the load indicator.
                if(page == 1){
                    mRefresh.setRefreshing(false);
                    adapter.setList(list);
                    // setFling is turned on only when the first page comes back full, with 10
                    // rows, the same as count.
                    if(list.size() == 10){
                        mRefresh.setFling(true);
                    }
                    // An empty first page shows the no-data label, and any rows hide it again.
                    if(list.size() == 0){
                        nodata.setVisibility(View.VISIBLE);
                    }else{
                        nodata.setVisibility(View.GONE);
                    }
                }else{
                    mRefresh.setLoading(false);
                    adapter.addList(list);
                }
            }

            @Override
            public void onFailure(MembershipListResponseObject responseObject) {
                super.onFailure(responseObject);
                // A failure only stops whichever indicator the request started; page_ and the list
                // stay as they were.
                if(page == 1){
                    mRefresh.setRefreshing(false);
                }else{
                    mRefresh.setLoading(false);
                }
            }
        }).send();
    }
    private MembershipListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

}
