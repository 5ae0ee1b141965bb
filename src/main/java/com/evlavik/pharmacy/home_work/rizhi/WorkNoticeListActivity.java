/*
 * Shows a paged, pull-to-refresh list of work-log notices, filtered by start date, end date and
 * name from the launching intent's extras. initData sets up the refresh layout and an empty
 * adapter, then loads page 1. Pulling down resets to page 1 and replaces the rows, while the
 * load-more callback requests the next page and appends it. page_, firstQueryTime and totalcount
 * are shared state: each successful response updates them, and the next request and the load-more
 * check read them. Tapping a row opens WorkNoticeInfoActivity with that row's notice id.
 */
package com.evlavik.pharmacy.home_work.rizhi;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.worknotice.WorknoticeListRequestObject;
import com.evlavik.model.request.worknotice.WorknoticeListRequestParam;
import com.evlavik.model.response.worknotice.WorknoticeListResponseObject;
import com.evlavik.model.response.worknotice.WorknoticeListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**工作日志列表
 */
public class WorkNoticeListActivity extends BaseTitleActivity {
	/**
	 * page_ is the next page to request, starting at 1, and it advances only on success. count is
	 * the page size sent as rows, and totalcount is the server's total from the last response.
	 */
	private int page_=1,count=10,totalcount;
	private Bundle bundle;
	/**
	 * Server-supplied time from the last response, sent back with every request after page 1.
	 */
	private String firstQueryTime;
	@ViewInject(R.id.nodata)
	private TextView nodata;
	@ViewInject(R.id.list)
	private ListView listView;
	@ViewInject(R.id.refresh)
	private RefreshLayout mRefresh;
	private WorkNoticelistAdapter adapter;
	@Override
	protected int getTitleText() {
		return R.string.worknotice_list;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_refresh_list;
	}
	@Override
	protected void initData() {
		super.initData();
		 // May be null when the activity starts without extras; getDataByUrl then sends no filter
		 // values.
		 bundle=getIntent().getExtras();
		mRefresh.setSize(SwipeRefreshLayout.LARGE);  
		mRefresh.setProgressBackgroundColor(R.color.bg_blank_xuexi);  
		mRefresh.setProgressViewEndTarget(true, 100); 
		mRefresh.setColorSchemeResources(R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi,  
				R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi);
		mRefresh.setProgressViewOffset(true, -50, 50); 		
		// The adapter copies incoming rows into this list, so this instance stays the adapter's
		// backing store.
		adapter=new WorkNoticelistAdapter(mActivity, new ArrayList<WorknoticeListResponseParam>());
		listView.setAdapter(adapter);
        getDataByUrl(page_);
	}
	
	/**
	 * Builds and sends one page request. page 1 means a refresh, which replaces the rows and stops
	 * the refresh spinner; any other page means load-more, which appends and stops the loading
	 * state. The callbacks branch on this final parameter, not on page_, which may have changed
	 * before the response arrives.
	 */
	private void getDataByUrl(final int page){
			WorknoticeListRequestObject requestObject=new WorknoticeListRequestObject();
			WorknoticeListRequestParam requestParam=new WorknoticeListRequestParam();
			if (bundle!=null) {
				requestParam.setStartDate(bundle.getString("starttime"));
				requestParam.setEndDate(bundle.getString("endtime"));
				requestParam.setName(bundle.getString("name"));
			}
			requestObject.setParam(requestParam);
			PaginationBaseObject object=new PaginationBaseObject();
			object.setPage(page);
			object.setRows(count);
			// Page 1 starts a fresh query and omits the first-query time; later pages reuse the
			// one from the previous response.
			if (page!=1) {
				object.setFirstQueryTime(firstQueryTime);}
			requestObject.setPagination(object);
			BaseRequestBuilder<WorknoticeListRequestObject, WorknoticeListResponseObject>builder=new BaseRequestBuilder<WorknoticeListRequestObject, WorknoticeListResponseObject>(requestObject,Configs.WORKNOTICELIST);
			builder.setCallBack(new BaseNetCallBack<WorknoticeListResponseObject>() {
				@Override
				public void onSuccess(WorknoticeListResponseObject Object) {
					// Advanced for every successful page, including a refresh: after a refresh
					// page_ becomes 2, so the next load-more asks for page 2.
					page_++;
					firstQueryTime=Object.getFirstQueryTime();
					totalcount=Object.getTotalCount();
					List<WorknoticeListResponseParam> list=Object.getRecordList();
					if (page==1) {
						
					mRefresh.setRefreshing(false);
					adapter.setmList(list);

					// Only a full first page of 10 rows, equal to count, turns fling on.
					if(list.size()==10){
					mRefresh.setFling(true);
					}
					// The empty-state view is updated only for the first page; an empty later page
					// just appends nothing.
					if (list.size()==0) {
						nodata.setVisibility(View.VISIBLE);
					}else {
						nodata.setVisibility(View.GONE);
					}
					}else {
						mRefresh.setLoading(false);
						adapter.addmList(list);
					}
				}
				@Override
				public void onFailure(WorknoticeListResponseObject responseObject) {
					super.onFailure(responseObject);
					// A failure leaves page_ unchanged, so a retry asks for the same page again.
					if (page==1) {
						mRefresh.setRefreshing(false);
					}else {
					mRefresh.setLoading(false);
					}
					
				}
			}).send();
	}
	@Override
	protected void setListener() {
		super.setListener();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent =new Intent(mActivity, WorkNoticeInfoActivity.class);
				// position indexes straight into the adapter's backing list.
				intent.putExtra("noticeid",adapter.getmList().get(position).getNoticeId());
				startActivity(intent);
				
			}
		});
		mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Resetting before the request makes getDataByUrl take the page-1 branch and
				// replace the rows.
				page_=1;
				getDataByUrl(page_);
			}
		});
		mRefresh.setOnLoadListener(new RefreshLayout.ILoadListener() {
			
			@Override
			public void onLoad() {
				// page_-1 pages have loaded, covering (page_-1)*count rows. For example,
				// totalcount 25 with page_ 4 gives 25 < 30, so a toast says there is no more data
				// and no request is sent.
				if(totalcount<(page_-1)*count){
					PharmacyApplication.getInstance().showToast(R.string.no_more_data);
					mRefresh.setLoading(false);
				}else{
					mRefresh.setLoading(true);
					getDataByUrl(page_);
				}
			}
		});
	}
}
