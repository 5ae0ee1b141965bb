/*
 * Shows a pull-to-refresh list of members, loaded from the membership list endpoint ten rows per
 * page. initData sets up the refresh widget, installs an empty adapter, reads the fragment
 * arguments and loads page 1. setListener wires pull-down refresh (back to page 1), load-more (the
 * next page) and item taps that open the member info screen. getDataByUrl and the listeners share
 * state: page_ is the next page to ask for, and totalcount and firstQueryTime come from the latest
 * response. The arguments' type and memberid go into every request as filters.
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
import com.evlavik.model.request.membership.MembershipListRequestObject;
import com.evlavik.model.request.membership.MembershipListRequestParam;
import com.evlavik.model.response.membership.MembershipListResponseObject;
import com.evlavik.model.response.membership.MembershipListResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.View.RefreshLayout;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_work.huiyuan.MembershipInfoAvtivity;
import com.evlavik.pharmacy.home_work.huiyuan.adapter.MembershipListAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 组件名:会员列表
 */
public class MembershipFragment extends BaseFragment{

    @ViewInject(R.id.refresh)
    private RefreshLayout mRefresh;
    @ViewInject(R.id.list)
    private ListView listView;
    @ViewInject(R.id.nodata)
    private TextView nodata;
    
    /**
     * Holds the rows on screen; item clicks index into adapter.getList(), so a position always
     * refers to the last loaded data.
     */
    private MembershipListAdapter adapter;
    
    /**
     * Query time reported by the last response; sent back only with pages after the first.
     */
    private String firstQueryTime;
    /**
     * Total record count from the latest response; onLoad compares it with the rows already
     * requested to decide whether another page exists.
     */
    private int totalcount;
    
    /**
     * Next page to request. It is reset to 1 by pull-to-refresh and incremented only in onSuccess,
     * so after a failure the same page is asked for again.
     */
    private int page_ = 1;
    /**
     * Rows per page, sent as rows and also used by the load-more check.
     */
    private int count =10;
    
    /**
     * Fragment arguments; when null, the request is sent with no type or memberId filter.
     */
    private Bundle bundle;
    
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_refresh_list;
    }
    
    @Override
    protected void initData() {
        
        //刷新
        mRefresh.setSize(SwipeRefreshLayout.LARGE);
        mRefresh.setProgressBackgroundColor(R.color.bg_blank_xuexi); //设置背景色
        mRefresh.setProgressViewEndTarget(true, 100);//设置进度View下拉的终点，距离起点为100
        mRefresh.setColorSchemeResources(R.color.bg_duihuan_xuexi,R.color.bg_duihuan_xuexi,R.color.bg_duihuan_xuexi,R.color.bg_duihuan_xuexi);
        // Makes the spinner start 50 px above the top and come to rest 50 px below it.
        mRefresh.setProgressViewOffset(true, -50, 50);
        
        adapter = new MembershipListAdapter(getActivity(), new ArrayList< MembershipListResponseParam>(),  R.layout.listview_memship);
        listView.setAdapter(adapter);
       // Must be assigned before the first getDataByUrl call, which copies its filters into the
       // request.
       bundle = getArguments();
        
        getDataByUrl(page_);
    }

    @Override
    protected void updateUI() {
    	
    }
    
    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 Intent intent = new Intent(getActivity(), MembershipInfoAvtivity.class);
                 Bundle bundle = new Bundle();
                 // The row's memberId and the fixed type "frag" are the extras the info screen
                 // receives.
                 String memberId = adapter.getList().get(position).getMemberId();
                 bundle.putString("memberid", memberId);
                 bundle.putString("type", "frag");
                 intent.putExtras(bundle);
                 startActivity(intent);
            }
        });
        
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess replace the list instead of appending to
                // it.
                page_=1;
                getDataByUrl(page_);
            }
        });
        
        mRefresh.setOnLoadListener(new RefreshLayout.ILoadListener() {
			
			@Override
			public void onLoad() {
				//总条数小于前边页数-1*每页条数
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
     * The final page parameter lets the callback tell a refresh (page 1) from a load-more, even
     * though page_ changes in the meantime.
     */
    private void getDataByUrl(final int page) {
        MembershipListRequestObject requestObject = new MembershipListRequestObject();
        
        MembershipListRequestParam requestParam = new MembershipListRequestParam();
        if (bundle !=null) {
            requestParam.setType(bundle.getString("type"));
            requestParam.setMemberId(bundle.getString("memberid",""));
        }
        
        PaginationBaseObject object = new PaginationBaseObject();
        object.setPage(page);
        object.setRows(count);
        // Page 1 starts a fresh query with no firstQueryTime. Later pages repeat the time the
        // previous response returned.
        if (page!=1) {
            object.setFirstQueryTime(firstQueryTime);
        }
        
        requestObject.setPagination(object );
        requestObject.setParam(requestParam);
        
        BaseRequestBuilder<MembershipListRequestObject, MembershipListResponseObject> builder = new BaseRequestBuilder<MembershipListRequestObject, MembershipListResponseObject>(
                requestObject, Configs.MEMBERSHIPLIST);
        builder.setCallBack(new BaseNetCallBack<MembershipListResponseObject>() {

            @Override
            public void onSuccess(MembershipListResponseObject responseData) {
                // Advanced before the branch, so the next load-more asks for the following page
                // whichever kind of request this was.
                page_++;
                List<MembershipListResponseParam> list = responseData.getRecordList();
                totalcount = responseData.getTotalCount();
                firstQueryTime = responseData.getFirstQueryTime();
                // A first-page response replaces the list, stops the pull spinner and toggles the
                // empty-state text.
                if (page ==1) {
                	mRefresh.setRefreshing(false);
                	 adapter.setList(list);
                     // setFling(true) is called only when the first page comes back full, that is
                     // 10 rows, the same as count. A shorter page leaves the setting unchanged.
                     if (list.size() == 10) {
                     	mRefresh.setFling(true);
                     }
                     if (list.size()==0) {
                         nodata.setVisibility(View.VISIBLE);
                     }else {
                         nodata.setVisibility(View.GONE);
					}
				}else {
				 // Later pages are appended and only the load-more indicator is stopped.
				 mRefresh.setLoading(false);
				 adapter.addList(list);
				}


            }
            
            @Override
            public void onFailure(MembershipListResponseObject responseObject) {
            	super.onFailure(responseObject);
                // On failure only the indicator that matches the request kind is stopped; page_
                // stays where it was.
                if (page ==1) {
                	mRefresh.setRefreshing(false);
				}else {
				    mRefresh.setLoading(false);
				}
            }
        }).send();
    }
    
    
    
}
