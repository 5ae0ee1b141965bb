/*
 * Shows the user's own applications (request type "1") as a paged list with pull-to-refresh and
 * load-more, sharing page_, totalcount and firstQueryTime between the listeners and the response
 * callback. initData styles the refresh widget, keeps the arguments bundle for date and member
 * filters, installs an empty adapter and loads page 1, and setListener relies on that adapter.
 * Tapping an item opens DealShenpiActivity with the extra "type" set to "2", which hides the reply
 * buttons. refreshData lets a holder reload from page 1.
 */
package com.evlavik.pharmacy.home_manage.shenpi;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.approval.ApprovalListRequestObject;
import com.evlavik.model.request.approval.ApprovalListRequestParam;
import com.evlavik.model.response.approval.ApprovalListResponseObject;
import com.evlavik.model.response.approval.ApprovalListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/***
 * 我的申请
 */
public class MyShenqingFragment extends BaseFragment {

    @ViewInject(R.id.list)
    private ListView listView;
    @ViewInject(R.id.refresh)
    private RefreshLayout mRefresh;
    @ViewInject(R.id.nodata)
    private TextView nodata;

    /**
     * Next page to request; starts at 1 and advances only after a successful response.
     */
    private int page_=1;
    private int count=10;//请求的条数
    /**
     * Server total, 0 until the first response, which makes an early load-more report no more
     * data.
     */
    private int totalcount;
    /**
     * Returned by each response and sent back with every later page.
     */
    private  String firstQueryTime;
    private ApprovalRightAdapter adapter;
    private Bundle bundle;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), DealShenpiActivity.class);
                intent.putExtra("approvalid",adapter.getmList().get(position).getApprovalId());
                // Any non-null "type" hides the agree/reject bar on the detail screen, so
                // applicants see the approval read-only.
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list.
                page_=1;
                getDataByUrl(page_);
            }
        });
        mRefresh.setOnLoadListener(new RefreshLayout.ILoadListener() {
            @Override
            public void onLoad() {
                // Example: totalcount 15 and page_ 3 give 15 <= 20, so load-more stops; with page_
                // 2, 15 > 10 loads page 2.
                if(totalcount<=(page_-1)*count)
                {
                    // Logs the three counters when load-more is refused; the second log covers the
                    // allowed case.
                    Log.i("wy1","total"+totalcount+"   page"+page_+"   count"+count);
                    PharmacyApplication.getInstance().showToast(R.string.no_more_data);
                    mRefresh.setLoading(false);
                    return;
                }
                Log.i("wy2","total"+totalcount+"   page"+page_+"   count"+count);
                mRefresh.setLoading(true);
                getDataByUrl(page_);
            }
        });
    }

    @Override
    protected void initData() {
        mRefresh.setSize(SwipeRefreshLayout.LARGE);
        mRefresh.setProgressBackgroundColor(R.color.bg_blank_xuexi); //设置背景
        mRefresh.setProgressViewEndTarget(true,100);
        mRefresh.setColorSchemeResources(R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi,R.color.bg_duihuan_xuexi);
        mRefresh.setProgressViewOffset(true,-50,50);
        // Null when no arguments were set; otherwise it carries starttime, endtime and memberlist.
        bundle=getArguments();
        adapter=new ApprovalRightAdapter(getActivity(),new ArrayList<ApprovalListResponseParam>());
        listView.setAdapter(adapter);
        getDataByUrl(page_);

    }

    /**
     * page is captured final so the callback can tell a first-page load from an append even after
     * page_ changes.
     */
    private void getDataByUrl(final int page) {
        ApprovalListRequestObject requsetObject=new ApprovalListRequestObject();
        ApprovalListRequestParam requestParam=new ApprovalListRequestParam();
        requestParam.setType("1");//我的申请
        if (bundle!=null){
            requestParam.setStartDate(bundle.getString("starttime"));
            requestParam.setEndDate(bundle.getString("endtime"));
            requestParam.setMemberList(bundle.getStringArrayList("memberlist"));
        }

        PaginationBaseObject object=new PaginationBaseObject();
        object.setPage(page);
        object.setRows(count);
        // firstQueryTime is only sent for pages after the first.
        if (page!=1){
            object.setFirstQueryTime(firstQueryTime);
        }
        requsetObject.setPagination(object);
        requsetObject.setParam(requestParam);
        BaseRequestBuilder<ApprovalListRequestObject,ApprovalListResponseObject> builder=new BaseRequestBuilder<>(requsetObject,Configs.APPROVALLIST);
        builder.setCallBack(new BaseNetCallBack<ApprovalListResponseObject>(){
            @Override
            public void onSuccess(ApprovalListResponseObject mObject) {
                // Advances on every success, so after a refresh page_ is 2.
                page_++;
                firstQueryTime=mObject.getFirstQueryTime();
                totalcount=mObject.getTotalCount();
                List<ApprovalListResponseParam> list=mObject.getRecordList();
                if (page==1){
                    mRefresh.setRefreshing(false);
                    adapter.setmList(list);
                    // 10 equals count; fling is only enabled when the first page comes back full.
                    if(list.size()==10)//有加载更多
                    {
                        mRefresh.setFling(true);
                    }
                    // The empty-state text changes only on first-page responses.
                    if (list.size()==0){
                        nodata.setVisibility(View.VISIBLE);
                    }
                    else{
                        nodata.setVisibility(View.GONE);
                    }
                }
                else {
                    mRefresh.setLoading(false);
                    adapter.addmList(list);
                }
            }
            @Override
            public void onNetFailure(String message) {
                super.onNetFailure(message);
                // Stops only the indicator for this request; page_ stays, so the same page is
                // retried.
                if (page==1){
                    mRefresh.setRefreshing(false);
                }
                else {
                    mRefresh.setLoading(false);
                }
            }
        }).send();
    }


    @Override
    protected void updateUI() {

    }
    /**
     * Reloads from page 1 like pull-to-refresh, but without showing the refresh indicator first.
     */
    public void refreshData(){
        page_=1;
        getDataByUrl(page_);
    }

}
