/*
 * Shows a paged, pull-to-refresh list of study items for the course whose "courseid" is in the
 * fragment arguments, and opens StudyActivity with the tapped item. The arguments are kept in the
 * bundle field because every request reads the course id from it again. initData styles the
 * spinner, installs an empty adapter and loads page 1. Pulling down reloads page 1, and scrolling
 * to the end loads page_ unless the known total has been passed. The response callback advances
 * page_, saves firstQueryTime and totalcount, and replaces the rows for page 1 or appends them
 * otherwise.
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
import com.evlavik.model.request.courses.StudyItemListRequestObject;
import com.evlavik.model.request.courses.StudyItemListRequestParam;
import com.evlavik.model.response.courses.StudyItemListResponseObject;
import com.evlavik.model.response.courses.StudyItemListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_study.jineng.StudyActivity;
import com.evlavik.pharmacy.home_study.jineng.adapter.LearnListStudyAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class LearnListStudyFragment extends BaseFragment {

	/**
	 * Rows per request; the end-of-data check multiplies by it.
	 */
	private int count = 10;
	/**
	 * Next page to request; only a successful response moves it forward.
	 */
	private int page_ = 1;
	/**
	 * Sent back on every page after the first, using the value from the latest response.
	 */
	private String firstQueryTime;
	/**
	 * Server-reported total. Before any response page_ is 1, so the check 0 < 0 is false and a
	 * load-more still sends a request.
	 */
	private int totalcount;

    @ViewInject(value = R.id.list) private ListView listView;
	@ViewInject(R.id.refresh) private RefreshLayout mRefresh;
	@ViewInject(R.id.nodata) private TextView nodata;

    private LearnListStudyAdapter adapter;
	private int type = -1;
	/**
	 * Kept so getDataByUrl can read "courseid" on each request, including refreshes and later
	 * pages.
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
		// Needs an arguments bundle; getInt gives 0 if "type" is missing.
		type = bundle.getInt("type");

        adapter = new LearnListStudyAdapter(getActivity(), new ArrayList<>(), R.layout.listview_jineng);
        listView.setAdapter(adapter);

        getDataByUrl(page_);

	}

	@Override protected void updateUI() {

	}

	@Override protected void setListener() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), StudyActivity.class);
                Bundle bundle = new Bundle();
                // The whole row object is passed as a Serializable under "study", so the Intent
                // carries the full item rather than an id.
                bundle.putSerializable("study", adapter.getList().get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // Going back to page 1 means the next request leaves out firstQueryTime and its
                // rows replace the list.
                page_ = 1;
                getDataByUrl(page_);
            }
        });

        mRefresh.setOnLoadListener(new RefreshLayout.ILoadListener() {
            @Override public void onLoad() {
                // With count 10 and totalcount 15, after pages 1 and 2 page_ is 3 and 15 < 20, so
                // the toast shows. After only page 1, page_ is 2, 15 < 10 is false, and page 2 is
                // requested.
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
		final StudyItemListRequestObject requestObject = new StudyItemListRequestObject();
		StudyItemListRequestParam requestParam = new StudyItemListRequestParam();
		// The course id is read from the stored arguments on every call; a missing key gives null.
		requestParam.setCourseId(bundle.getString("courseid"));
		PaginationBaseObject object = new PaginationBaseObject();
		object.setPage(page);
		object.setRows(count);
		// Only later pages carry firstQueryTime, which is the value returned by the previous
		// response.
		if (page != 1) {
			object.setFirstQueryTime(firstQueryTime);
		}
		requestObject.setPagination(object);
		requestObject.setParam(requestParam);
		BaseRequestBuilder<StudyItemListRequestObject, StudyItemListResponseObject> builder =
				new BaseRequestBuilder<StudyItemListRequestObject, StudyItemListResponseObject>(requestObject,
						Configs.STUDYITEMLIST);
		builder.setCallBack(new BaseNetCallBack<StudyItemListResponseObject>() {
			@Override public void onSuccess(StudyItemListResponseObject responseData) {
				page_++;
				firstQueryTime = responseData.getFirstQueryTime();
				totalcount = responseData.getTotalCount();

				List<StudyItemListResponseParam> list = responseData.getRecordList();
				// Compared with the captured request page, because page_ has already been
				// incremented.
				if (page == 1) {
					mRefresh.setRefreshing(false);
					adapter.setList(list);
					// Fling is enabled only when the first page is full at 10 rows.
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

			@Override public void onFailure(StudyItemListResponseObject responseObject) {
				// Stops the indicator that matches the failed request before the base failure
				// handling runs.
				if (page == 1) {
					mRefresh.setRefreshing(false);
				} else {
					mRefresh.setLoading(false);
				}
				super.onFailure(responseObject);
			}
		}).send();
	}

	@Override protected int getLayoutResId() {
		return R.layout.fragment_refresh_list;
	}
}
