/*
 * Shows one member's consumption records as a paged list with pull-to-refresh and load-more. Each
 * list request is built from the "memberid" and "type" arguments, plus "starttime" and "endtime"
 * when type is "search". getDataByUrl sends the request for one page. Its callback advances the
 * shared page_ counter, stores totalcount and firstQueryTime, and then either replaces the
 * adapter's rows for page 1 or appends them for later pages. Rows can be deleted in place or
 * edited in AddConsumpMemberActivity, whose result is written back into the same row by position.
 */
package com.evlavik.pharmacy.home_work.huiyuan.fragment;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.consumption.ConsumptionDelRequestObject;
import com.evlavik.model.request.consumption.ConsumptionDelRequestParam;
import com.evlavik.model.request.consumption.ConsumptionListRequestObject;
import com.evlavik.model.request.consumption.ConsumptionListRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.model.response.consumption.ConsumptionListResponseObject;
import com.evlavik.model.response.consumption.ConsumptionListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_work.huiyuan.AddConsumpMemberActivity;
import com.evlavik.pharmacy.home_work.huiyuan.adapter.MemberConsumpAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment_refresh_list.xml
 * 
 */
public class MemberConsumpFragment extends BaseFragment {


	@ViewInject(R.id.list)
	private ListView listView;
	private MemberConsumpAdapter adapter;
	@ViewInject(R.id.refresh)
	private RefreshLayout mRefresh;
	@ViewInject(R.id.nodata)
	private TextView nodata;
	/**
	 * Next page to request: starts at 1, is set back to 1 by refresh, and goes up by one after
	 * every successful list response.
	 */
	private int page_ = 1;
	private int poi;
	private Bundle bundle;
	/**
	 * Query time from the latest list response, sent with every page after the first.
	 */
	private String firstQueryTime;

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_refresh_list;
	}

	@Override
	protected void initData() {
		mRefresh.setSize(SwipeRefreshLayout.LARGE);
		mRefresh.setProgressBackgroundColor(R.color.bg_blank_xuexi);
		mRefresh.setProgressViewEndTarget(true, 100);
		mRefresh.setColorSchemeResources(R.color.bg_duihuan_xuexi,
				R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi,
				R.color.bg_duihuan_xuexi);
		mRefresh.setProgressViewOffset(true, -50, 50);
		adapter = new MemberConsumpAdapter(getActivity(),
				new ArrayList<ConsumptionListResponseParam>());
		listView.setAdapter(adapter);
		// bundle must be set before getDataByUrl runs, because the request reads memberid and type
		// from it, and type must be present for its equals call.
		bundle = getArguments();
		getDataByUrl(page_);

	}

	@Override
	protected void updateUI() {

	}

	@Override
	protected void setListener() {
		adapter.setListener(new MemberConsumpAdapter.SetOnEditAndDeleteListener() {

			@Override
			public void delete(int position) {
				// The record id is read before removeList because removing the row shifts later
				// positions. The row leaves the list at once, without waiting for the delete
				// response.
				deleteItem(adapter.getList().get(position).getConsumptionId());
				adapter.removeList(position);
			}

			@Override
			public void edit(int position) {
				List<ConsumptionListResponseParam> list = adapter.getList();
				ConsumptionListResponseParam param = list.get(position);
				Intent intent = new Intent(getActivity(),
						AddConsumpMemberActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("param", param);
				bundle.putString("type", "edit");
				bundle.putString("memberid",
						MemberConsumpFragment.this.bundle.getString("memberid"));
				intent.putExtras(bundle);
				// The row position doubles as the request code so onActivityResult can find the
				// row to update. This relies on the row still being at that position when the
				// result arrives.
				startActivityForResult(intent, position);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				page_ = 1;
				getDataByUrl(page_);
			}
		});
		mRefresh.setOnLoadListener(new RefreshLayout.ILoadListener() {

			@Override
			public void onLoad() {
				// Stops once all rows are fetched. With totalcount 25 and count 10, page_ 2 gives
				// 10 < 25 so page 2 loads, and page_ 3 gives 20 < 25 so page 3 loads. Then page_ 4
				// gives 30 >= 25, so the no-more-data toast shows and loading is switched off.
				if (totalcount <= (page_ - 1) * count) {
					PharmacyApplication.getInstance().showToast(
							R.string.no_more_data);
					mRefresh.setLoading(false);
					return;
				}
				mRefresh.setLoading(true);
				getDataByUrl(page_);
			}
		});
	}

	/**
	 * 设置adapter 的tag
	 */
	public void setAdapterTag() {
		adapter.setTag(2);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && data.getExtras() != null) {
			// Result code 2 with extras marks a saved edit. The edited fields are copied onto the
			// row at index requestCode and the list is redrawn.
			if (resultCode == 2) {
				Bundle bundle = data.getExtras();
				ConsumptionListResponseParam param = adapter.getList().get(
						requestCode);
				param.setBuyDate(bundle.getString("time"));
				param.setDisease(bundle.getString("disease"));
				param.setContent(bundle.getString("content"));
				param.setMoney(bundle.getDouble("price"));
				param.setTakingCircle(bundle.getString("peroid"));
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Sends the delete request for one record and shows a toast only on success. The caller
	 * updates the list itself.
	 */
	private void deleteItem(String recordid) {
		ConsumptionDelRequestObject requestObject = new ConsumptionDelRequestObject();
		ConsumptionDelRequestParam requestParam = new ConsumptionDelRequestParam();
		requestParam.setRecordId(recordid);
		requestObject.setParam(requestParam);
		BaseRequestBuilder<ConsumptionDelRequestObject, ResponseBaseObject> builder = new BaseRequestBuilder<ConsumptionDelRequestObject, ResponseBaseObject>(
				requestObject, Configs.CONSUMPTIONDEL);
		builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {

			@Override
			public void onSuccess(ResponseBaseObject responseData) {
				showShortText("删除成功!!!");

			}
		}).send();
	}

	/**
	 * 刷新列表数据
	 */
	public void refreshDataList() {
		page_ = 1;
		getDataByUrl(page_);
	}

	/**
	 * totalcount is the record count from the last list response, which onLoad checks. count is
	 * the number of rows asked for per page.
	 */
	private int totalcount;
	private int count =10;

	private void getDataByUrl(final int page) {
		ConsumptionListRequestObject requestObject = new ConsumptionListRequestObject();
		ConsumptionListRequestParam requestParam = new ConsumptionListRequestParam();
		requestParam.setMemberShipId(bundle.getString("memberid"));
		if (bundle.getString("type").equals("search")) {
			requestParam.setStartDate(bundle.getString("starttime"));
			requestParam.setEndDate(bundle.getString("endtime"));
		}
		requestObject.setParam(requestParam);
		PaginationBaseObject object = new PaginationBaseObject();
		object.setPage(page);
		object.setRows(count);
		// Page 1 goes out without firstQueryTime. Later pages carry the value saved from the
		// previous response.
		if (page != 1) {
			object.setFirstQueryTime(firstQueryTime);
		}
		requestObject.setPagination(object);
		requestObject.setParam(requestParam);
		final BaseRequestBuilder<ConsumptionListRequestObject, ConsumptionListResponseObject> builder = new BaseRequestBuilder<ConsumptionListRequestObject, ConsumptionListResponseObject>(
				requestObject, Configs.CONSUMPTIONLIST);
		builder.setCallBack(new BaseNetCallBack<ConsumptionListResponseObject>() {
			@Override
			public void onSuccess(ConsumptionListResponseObject responseData) {
				page_++;
				List<ConsumptionListResponseParam> list = responseData
						.getRecordList();
				totalcount = responseData.getTotalCount();
				firstQueryTime = responseData.getFirstQueryTime();
				if (page == 1) {
					mRefresh.setRefreshing(false);
					adapter.setList(list);
					// A full first page of 10 rows turns fling on for the refresh layout. A
					// shorter first page leaves that setting unchanged.
					if (list.size() == 10) {
						mRefresh.setFling(true);
					}
					// Only the first page decides whether the empty-data message shows. Appended
					// pages never change it.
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
			public void onFailure(ConsumptionListResponseObject responseObject) {
				super.onFailure(responseObject);
				// Only the indicator that matches the page is stopped. page_ is not advanced, so
				// the next load asks for the same page again.
				if (page == 1) {
					mRefresh.setRefreshing(false);
				} else {
					mRefresh.setLoading(false);
				}
			}

		}).send();
	}
}
