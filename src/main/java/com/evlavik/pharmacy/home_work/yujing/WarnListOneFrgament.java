/*
 * Shows one pageable list of warnings fetched from the warning-list endpoint for the "type" in the
 * fragment arguments, with pull-to-refresh and pull-up loading. initData sets up the refresh
 * widget and an empty adapter, then requests page 1. setListener adds row taps that open the
 * detail screen, a refresh that restarts at page 1, and a load-more that asks for the next page.
 * getDataByUrl sends each request; its callback advances page_ and stores totalcount and
 * firstQueryTime, which the load-more check and the next request read.
 */
package com.evlavik.pharmacy.home_work.yujing;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.os.Bundle;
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

public class WarnListOneFrgament extends BaseFragment {

    @ViewInject(R.id.list)
    private ListView listView;
    @ViewInject(R.id.nodata)
    private TextView nodata;
    @ViewInject(R.id.refresh)
    private RefreshLayout mRefresh;
    private WarnListAdapter adapter;
    private Bundle bundle;
    /**
     * Next page to request; it starts at 1 and is raised only after a successful response, so a
     * failed load leaves it on the same page for the next attempt.
     */
    private int page_=1;
    /**
     * Replaced by each response and sent back with every request after page 1.
     */
    private String firstQueryTime;
    /**
     * Total record count from the latest response; only the load-more check reads it.
     */
    private int totalcount;
    private int count=10;//每页请求的条数
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initData() {
        /**
         * 设置putProgressViewEndTarget 设置尾部距离顶部的距离
         * 设置progressBackgourndColor 设置背景色
         * 设置colorScahemeResources 设置刷新图片是一个变色的动画
         * 设置progressViewOffset 尾部下拉的距离和尾部上拉动画的缩放比例
         */
        mRefresh.setSize(SwipeRefreshLayout.LARGE);
        mRefresh.setProgressBackgroundColor(R.color.bg_blank_xuexi);
        mRefresh.setProgressViewEndTarget(true, 100);
        mRefresh.setColorSchemeResources(R.color.bg_duihuan_xuexi,R.color.bg_duihuan_xuexi,R.color.bg_duihuan_xuexi,R.color.bg_duihuan_xuexi);
        mRefresh.setProgressViewOffset(true, -50, 50);
        bundle=getArguments();
        // The adapter starts with an empty list; the first successful response fills it through
        // setList.
        adapter=new WarnListAdapter(getActivity(),new ArrayList<WarningListResponseParam>());
        listView.setAdapter(adapter);
        getDataByUrl(page_);
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListener() {
        /**
         * 设置listitem的点击事件
         * 进入预警详情
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(),WarnInfoActivity.class);
                WarningListResponseParam param=adapter.getList().get(position);
                // The row is marked read on the object taken from the adapter's list and the list
                // is redrawn, so the change shows at once without a new request.
                if(param.getIsRead().equals("0")){
                    param.setIsRead("1");
                    adapter.notifyDataSetChanged();
                }
                // This fragment always sends "0" as the detail type, whichever tab it was built
                // for; the warning id picks the row.
                intent.putExtra("type","0");
                intent.putExtra("warningid",param.getWarningId());
                startActivity(intent);
            }
        });

        /**
         * 下拉刷新
         */
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                    // Resetting to 1 makes getDataByUrl send no firstQueryTime and replace the
                    // list, rather than append to it, on success.
                    page_=1;
                    getDataByUrl(page_);
            }
        });
        /**
         * 上划加载，加载更多
         */
        mRefresh.setOnLoadListener(new RefreshLayout.ILoadListener() {
            @Override
            public void onLoad() {
                // page_ has already moved past the last loaded page, so (page_ - 1) * count is the
                // number of rows requested so far. Example: after page 1 succeeds, page_ is 2;
                // with totalcount 7 the check is 7 < 10 and only the no-more-data toast shows,
                // while with totalcount 10 or more page 2 is requested.
                if (totalcount < (page_ - 1) * count) {
                    PharmacyApplication.getInstance().showToast(R.string.no_more_data);
                    mRefresh.setLoading(false);
                }else {
                    mRefresh.setLoading(true);
                    getDataByUrl(page_);
                }
            }
        });
    }
    /**
     *
     *请求网络，获取数据，并且加载显示在listview上
     * @param page 请求的页数
     */
    private void getDataByUrl(final int page) {
        WarningListRequestObject requestObject=new WarningListRequestObject();
        WarningListRequestParam requestParam=new WarningListRequestParam();
        // Reads the arguments directly rather than the stored bundle, and falls back to "0" when
        // no type was passed.
        String type=  getArguments().getString("type","0");//判断请求预警列表的类型
        requestParam.setType(type);
        requestParam.setIsApply("1");
        PaginationBaseObject object=new PaginationBaseObject();
        object.setPage(page);
        object.setRows(count);
        // Only follow-up pages carry the firstQueryTime from the previous response; page 1 is sent
        // without one.
        if(page!=1){
            object.setFirstQueryTime(firstQueryTime);
        }
        requestObject.setPagination(object);
        requestObject.setParam(requestParam);

        BaseRequestBuilder<WarningListRequestObject,WarningListResponseObject> builder= new BaseRequestBuilder<WarningListRequestObject, WarningListResponseObject>(
                requestObject, Configs.WARNINGLIST);
        builder.setCallBack(new BaseNetCallBack<WarningListResponseObject>() {
            @Override
            public void onSuccess(WarningListResponseObject Object) {

                    // Advanced first, on both the refresh and the load-more path, so page_ points
                    // at the page after the one just received; after page 1 it is 2.
                    page_++;
                firstQueryTime=Object.getFirstQueryTime();
                totalcount=Object.getTotalCount();
                List<WarningListResponseParam> list=Object.getRecordList();
                // Branches on the page captured when the request was sent, not on page_, which has
                // just changed.
                if(page==1){
                    //下拉刷新
                    mRefresh.setRefreshing(false);
                    //设置下次上划可以加载
                    adapter.setList(list);
                    // setFling(true) is called only when the first page comes back full, with
                    // exactly 10 rows, the same number as count; a shorter first page leaves the
                    // setting as it was.
                    if(list.size()==10){
                        mRefresh.setFling(true);
                    }
                    // Only the first page decides whether the empty-list message shows; appended
                    // pages never change it.
                    if(list.size()==0){
                        nodata.setVisibility(View.VISIBLE);
                    }else {
                        nodata.setVisibility(View.GONE);
                    }
                }else
                {
                    mRefresh.setLoading(false);
                    // Later pages are appended after the rows already shown.
                    adapter.addList(list);
                }

            }

            @Override
            public void onFailure(WarningListResponseObject responseObject) {
                super.onFailure(responseObject);

                // On failure only the indicator that was started is stopped: the refresh spinner
                // for page 1, the loading footer otherwise. page_ and the list are left as they
                // were.
                if (page == 1) {
                    mRefresh.setRefreshing(false);
                }else{
                    mRefresh.setLoading(false);
                }

            }
        }).send();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 reloads from page 1, replacing the list the way a pull-to-refresh
        // does.
        if(resultCode==1){
            //返回结果为1时重新请求数据
            page_=1;
            getDataByUrl(page_);
        }
    }
}
