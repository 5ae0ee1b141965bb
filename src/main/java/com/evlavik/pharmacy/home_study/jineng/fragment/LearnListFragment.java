/*
 * Shows a paged, pull-to-refresh list of courses of the type given in the "type" argument, and
 * opens LearnListItemActivity for a tapped course. initData styles the spinner, installs an empty
 * adapter and requests page 1. A pull-down resets to page 1, and a scroll-to-bottom load asks for
 * page_ unless the reported total has already been passed. getDataByUrl builds the paged request,
 * and its callback advances page_ and stores firstQueryTime and totalcount. The callback then
 * replaces the rows for page 1 or appends them for later pages, so the listeners and the callback
 * all share page_, firstQueryTime and totalcount.
 */
package com.evlavik.pharmacy.home_study.jineng.fragment;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.courses.CoursesListRequestObject;
import com.evlavik.model.request.courses.CoursesListRequestParam;
import com.evlavik.model.response.courses.CoursesListResponseObject;
import com.evlavik.model.response.courses.CoursesListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_study.jineng.LearnListItemActivity;
import com.evlavik.pharmacy.home_study.jineng.adapter.LearnListAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class LearnListFragment extends BaseFragment {

	/**
	 * Rows asked for per page; the end-of-data check also multiplies by it.
	 */
	private int count = 10;
	/**
	 * Next page to request. It starts at 1 and is advanced only by a successful response, so a
	 * failed load asks for the same page again.
	 */
	private int page_ = 1;
	/**
	 * Taken from each response and sent back with every page after the first.
	 */
	private String firstQueryTime;
	/**
	 * Total record count as last reported by the server; it stays 0 until the first response
	 * arrives.
	 */
	private int totalcount;

	@ViewInject(value = R.id.list) private ListView listView;
	@ViewInject(R.id.refresh) private RefreshLayout mRefresh;
	@ViewInject(R.id.nodata) private TextView nodata;

	private LearnListAdapter adapter;
	private int type= -1;

	@Override protected void initData() {
		//设置圈圈
		mRefresh.setSize(SwipeRefreshLayout.LARGE);
		mRefresh.setProgressBackgroundColor(R.color.bg_blank_xuexi);
		mRefresh.setProgressViewEndTarget(true, 100);
		mRefresh.setColorSchemeResources(R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi,
				R.color.bg_duihuan_xuexi);
		mRefresh.setProgressViewOffset(true, -50, 50);
		Bundle bundle = getArguments();
		// The fragment must be created with an arguments bundle, because it is used unchecked;
		// getInt gives 0 when "type" is absent.
		type = bundle.getInt("type");

		adapter = new LearnListAdapter(getActivity(), new ArrayList<>(), R.layout.listview_jineng);
		listView.setAdapter(adapter);

		getDataByUrl(page_);

	}

	@Override protected void updateUI() {

	}

	@Override protected void setListener() {

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CoursesListResponseParam param = adapter.getItem(position);
				Intent intent = new Intent(getActivity(), LearnListItemActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("courseid", param.getCourseId());
				bundle.putString("title", param.getTitle());
				bundle.putString("info", param.getInfo());
				// Forwards the same type this list was loaded with, so the detail screen stays in
				// that category.
				bundle.putInt("type", type);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override public void onRefresh() {
				// Resetting to 1 makes the request leave out firstQueryTime and makes the callback
				// replace the list instead of appending to it.
				page_ = 1;
				getDataByUrl(page_);
			}
		});

		mRefresh.setOnLoadListener(new RefreshLayout.ILoadListener() {
			@Override public void onLoad() {
				// Worked case: with totalcount 25 and pages 1 to 3 loaded, page_ is 4 and 25 < 30,
				// so the no-more-data toast shows. With pages 1 and 2 loaded, page_ is 3, 25 < 20
				// is false, and page 3 is fetched.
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


	/**
	 * 联网获取数据
	 */
	private void getDataByUrl(final int page) {
		//拼接请求对象
		final CoursesListRequestObject requestObject = new CoursesListRequestObject();
		CoursesListRequestParam requestParam = new CoursesListRequestParam();
		// The type is sent as its decimal string, so 3 becomes "3".
		requestParam.setType(type + "");
		PaginationBaseObject object = new PaginationBaseObject();
		object.setPage(page);
		object.setRows(count);
		// Page 1 is a fresh query, so firstQueryTime is left out; later pages reuse the value from
		// the previous response.
		if (page != 1) {
			object.setFirstQueryTime(firstQueryTime);
		}
		requestObject.setPagination(object);
		requestObject.setParam(requestParam);
		BaseRequestBuilder<CoursesListRequestObject, CoursesListResponseObject> builder =
				new BaseRequestBuilder<CoursesListRequestObject, CoursesListResponseObject>(requestObject,
						Configs.COURSESLIST);
		builder.setCallBack(new BaseNetCallBack<CoursesListResponseObject>() {
			@Override public void onSuccess(CoursesListResponseObject responseData) {
				// page_ moves on only here, so it always equals the number of successfully loaded
				// pages plus one since the last reset.
				page_++;
				firstQueryTime = responseData.getFirstQueryTime();
				totalcount = responseData.getTotalCount();

				List<CoursesListResponseParam> list = responseData.getRecordList();
				// Uses the request's own captured page, not page_, which has already been
				// incremented above.
				if (page == 1) {
					mRefresh.setRefreshing(false);
					adapter.setList(list);
					// Fling is switched on only when the first page comes back with exactly 10
					// rows; a shorter first page leaves it as it was.
					if (list.size() == 10) {
						mRefresh.setFling(true);
					}
					// The empty-state view changes only on page-1 results; appended pages never
					// touch it.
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

			@Override public void onFailure(CoursesListResponseObject responseObject) {
				super.onFailure(responseObject);
				// Stops whichever indicator this request started, so the layout does not keep
				// spinning after an error.
				if (page == 1) {
					mRefresh.setRefreshing(false);
				} else {
					mRefresh.setLoading(false);
				}
			}
		}).send();
	}

	@Override protected int getLayoutResId() {
		return R.layout.fragment_refresh_list;
	}
}
