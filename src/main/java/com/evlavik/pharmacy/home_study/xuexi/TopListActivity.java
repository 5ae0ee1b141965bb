/*
 * Paged ranking list whose title and ranking type come from the launching intent. Pull-to-refresh
 * resets page_ to 1 and reloads, and load-more requests the current page_. page_ advances only in
 * onSuccess, so it always names the next page to fetch. The firstQueryTime from the server is sent
 * with every later page. Every failure path only stops the spinner that matches the requested
 * page.
 */
package com.evlavik.pharmacy.home_study.xuexi;

import com.evlavik.pharmacy.Configs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.integral.TopListRequestObject;
import com.evlavik.model.request.integral.TopListRequestParam;
import com.evlavik.model.response.integral.TopListResponseObject;
import com.evlavik.model.response.integral.TopListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.net.NetCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class TopListActivity extends BaseTitleActivity {


    @ViewInject(R.id.list)
    private ListView listView;
    @ViewInject(R.id.refresh)
    private RefreshLayout mRefresh;
    @ViewInject(R.id.nodata)
    private TextView nodata;
    private TopJifenAdapter adapter;
    private ArrayList<TopListResponseParam> mList=new ArrayList<>();
    /**
     * Next page to request: it starts at 1, goes up by one after each successful response, and
     * goes back to 1 on refresh.
     */
    private int page_ = 1; //页码
    private int count = 10;// 分页条数
    /**
     * Saved from each response and sent only with pages after the first.
     */
    private String firstQueryTime;//第一次请求时间  分页需要
    /**
     * Total row count reported by the latest response, used to stop load-more.
     */
    private int totalcount;


    @Override
    protected int getTitleText() {
        // Placeholder title, replaced in initData by the "name" extra.
        return R.string.null_name;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(getIntent().getStringExtra("name"));
        mRefresh.setSize(RefreshLayout.LARGE);
        mRefresh.setProgressBackgroundColor(R.color.bg_blank_xuexi); //设置下拉刷新的背景颜色
        mRefresh.setProgressViewEndTarget(true, 100);//设置下拉刷新进度条的位置
        mRefresh.setColorSchemeResources(R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi,
                R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi); //设置下拉刷新的颜色
        mRefresh.setProgressViewOffset(true, -50, 50);
        // The type extra is passed to the adapter so the row labels match the ranking requested.
        adapter = new TopJifenAdapter(mActivity,mList,R.layout.listview_toplearn,getIntent().getStringExtra("type"));
        listView.setAdapter(adapter);
        getDataByUrl(page_);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page 1, onSuccess replaces the list instead of appending.
                page_ = 1;
                //刷新数据
                getDataByUrl(page_);
            }
        });
        mRefresh.setOnLoadListener(new RefreshLayout.ILoadListener() {
            @Override
            public void onLoad() {
                // page_-1 pages have loaded, so (page_-1)*count rows have been requested. Example
                // with 25 rows: page_ 2 asks for page 2 (25 < 10 false), page_ 3 asks for page 3
                // (25 < 20 false), and page_ 4 shows the toast (25 < 30).
                if(totalcount < (page_-1) * count){
                    PharmacyApplication.getInstance().showToast(R.string.no_more_data);
                    mRefresh.setLoading(false);
                }else {
                    //同步数据
                    mRefresh.setLoading(true);
                    getDataByUrl(page_);
                }
            }
        });

    }

    //网络请求（排行榜）
    private void getDataByUrl(final int page){
        TopListRequestObject requestObject = new TopListRequestObject();
        TopListRequestParam param=new TopListRequestParam();
        param.setType(getIntent().getStringExtra("type"));
        PaginationBaseObject object = new PaginationBaseObject();
        object.setPage(page);
        object.setRows(count);
        // Page 1 omits firstQueryTime; later pages send the value saved from the previous
        // response.
        if(page != 1){
            object.setFirstQueryTime(firstQueryTime);
        }
        requestObject.setPagination(object);
        requestObject.setParam(param);
        BaseRequestBuilder<TopListRequestObject,TopListResponseObject> builder =
                new BaseRequestBuilder<TopListRequestObject,TopListResponseObject>(requestObject, Configs.TOPLIST);
        builder.setCallBack(new NetCallBack<TopListResponseObject>() {
            @Override
            public void onSuccess(TopListResponseObject o) {
                // Runs for both refresh and load-more, so the next load always asks for the
                // following page.
                page_ ++;
                firstQueryTime =o.getFirstQueryTime();
                totalcount = o.getTotalCount();
                // A first page replaces the list and ends the refresh spinner; later pages append
                // and end the loading state.
                if(page == 1) {
                    mRefresh.setRefreshing(false);
                    adapter.setList(o.getRecordList());
                    // The literal 10 matches the default count, so this fires only when the first
                    // page came back full.
                    if (o.getRecordList().size()==10)
                        mRefresh.setFling(true);
                    // The empty notice shows only when the first page has no rows.
                    if (o.getRecordList().size()==0)
                        nodata.setVisibility(View.VISIBLE);
                    else
                        nodata.setVisibility(View.GONE);
                }else {
                    mRefresh.setLoading(false);
                    adapter.addList(o.getRecordList());
                }
            }
            @Override
            public void onNetFailure(String msg) {
                // Failures leave page_ unchanged, so the next attempt asks for the same page
                // again.
                if(page == 1) {
                    mRefresh.setRefreshing(false);
                }else {
                    mRefresh.setLoading(false);
                }
            }
            @Override
            public void onServerFailure(String msg) {
                if(page == 1) {
                    mRefresh.setRefreshing(false);
                }else {
                    mRefresh.setLoading(false);
                }
            }
            @Override
            public void onFailure(TopListResponseObject message) {
                if(page == 1) {
                    mRefresh.setRefreshing(false);
                }else {
                    mRefresh.setLoading(false);
                }
            }
        }).send();

    }
}
