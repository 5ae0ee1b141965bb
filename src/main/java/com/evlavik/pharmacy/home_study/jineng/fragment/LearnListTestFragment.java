/*
 * Shows a paged, pull-to-refresh list of exams for the course given by the "courseid" argument,
 * and opens TestActivity with the tapped exam. initData styles the spinner, sets an empty adapter
 * and requests page 1. Pulling down restarts from page 1, and reaching the bottom asks for page_
 * unless totalcount shows the data is used up. Each successful response advances page_ and records
 * firstQueryTime and totalcount. It then either replaces or extends the adapter's rows, depending
 * on whether page 1 was requested.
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
import com.evlavik.model.request.courses.ExamListRequestObject;
import com.evlavik.model.request.courses.ExamListRequestParam;
import com.evlavik.model.response.courses.ExamListResponseObject;
import com.evlavik.model.response.courses.ExamListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_study.jineng.TestActivity;
import com.evlavik.pharmacy.home_study.jineng.adapter.LearnListTestAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class LearnListTestFragment extends BaseFragment {

	/**
	 * Page size, sent as rows and used in the end-of-data test.
	 */
	private int count = 10;
	/**
	 * Next page to request; it is incremented only in onSuccess.
	 */
	private int page_ = 1;
	private String firstQueryTime;
	private int totalcount;

	@ViewInject(value = R.id.list) private ListView listView;
	@ViewInject(R.id.refresh) private RefreshLayout mRefresh;
	@ViewInject(R.id.nodata) private TextView nodata;

	private LearnListTestAdapter adapter;
	private int type = -1;
	/**
	 * Kept for getDataByUrl, which reads "courseid" from it on each call.
	 */
	private Bundle bundle;

	@Override protected void initData() {
		//设置圈圈
		mRefresh.setSize(SwipeRefreshLayout.LARGE);
		mRefresh.setProgressBackgroundColor(R.color.bg_blank_xuexi);
		mRefresh.setProgressViewEndTarget(true, 100);
		mRefresh.setColorSchemeResources(R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi, R.color.bg_duihuan_xuexi,
				R.color.bg_duihuan_xuexi);
		mRefresh.setProgressViewOffset(true, -50, 50);
		bundle = getArguments();
		type = bundle.getInt("type");

		adapter = new LearnListTestAdapter(getActivity(), new ArrayList<>(), R.layout.listview_jineng);
		listView.setAdapter(adapter);

		getDataByUrl(page_);

	}

	@Override protected void updateUI() {

	}

	@Override protected void setListener() {

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), TestActivity.class);
				Bundle bundle = new Bundle();
				// Passes the exam row object itself under "exam" as a Serializable extra.
				bundle.putSerializable("exam", adapter.getList().get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override public void onRefresh() {
				// Restarting at 1 drops firstQueryTime from the request and makes the reply
				// replace the list.
				page_ = 1;
				getDataByUrl(page_);
			}
		});

		mRefresh.setOnLoadListener(new RefreshLayout.ILoadListener() {
			@Override public void onLoad() {
				// Example: totalcount 32 with four pages loaded gives page_ 5 and 32 < 40, so no
				// request is sent. After three pages, page_ is 4, 32 < 30 is false, and page 4 is
				// fetched.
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
		final ExamListRequestObject requestObject = new ExamListRequestObject();
		ExamListRequestParam requestParam = new ExamListRequestParam();
		// The course id comes from the arguments on each call; an absent key gives null.
		requestParam.setCourseId(bundle.getString("courseid"));
		PaginationBaseObject object = new PaginationBaseObject();
		object.setPage(page);
		object.setRows(count);
		// Only pages after the first resend the firstQueryTime from the last response.
		if (page != 1) {
			object.setFirstQueryTime(firstQueryTime);
		}
		requestObject.setPagination(object);
		requestObject.setParam(requestParam);
		BaseRequestBuilder<ExamListRequestObject, ExamListResponseObject> builder =
				new BaseRequestBuilder<ExamListRequestObject, ExamListResponseObject>(requestObject,
						Configs.EXAMLIST);
		builder.setCallBack(new BaseNetCallBack<ExamListResponseObject>() {
			@Override public void onSuccess(ExamListResponseObject responseData) {
				page_++;
				firstQueryTime = responseData.getFirstQueryTime();
				totalcount = responseData.getTotalCount();

				List<ExamListResponseParam> list = responseData.getRecordList();
				// Decided by the requested page, not page_, which onSuccess has just advanced.
				if (page == 1) {
					mRefresh.setRefreshing(false);
					adapter.setList(list);
					// Fling is turned on only when the first page returns exactly 10 rows.
					if (list.size() == 10) {
						mRefresh.setFling(true);
					}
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

			@Override public void onFailure(ExamListResponseObject responseObject) {
				// Base failure handling runs first; then the refresh or load indicator started by
				// this request is cleared.
				super.onFailure(responseObject);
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
