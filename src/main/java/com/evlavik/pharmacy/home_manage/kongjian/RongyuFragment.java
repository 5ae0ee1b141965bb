/*
 * Shows the honour categories of the current pharmacy. initData sends the index request and then
 * inflates a header holding the honour image from preferences and the empty-state text, and adds
 * it to the list. On success the records are copied into a local list, the empty-state view is
 * toggled, a new RongyuAdapter is set, and a tap on a category title goes through jumpIntoList to
 * open GreatYuangongActivity for that category.
 */
package com.evlavik.pharmacy.home_manage.kongjian;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.userInfo.ExcellentsIndexListRequestObject;
import com.evlavik.model.request.userInfo.ExcellentsIndexListRequestParam;
import com.evlavik.model.response.userinfo.ExcellentsIndexListResponseObject;
import com.evlavik.model.response.userinfo.ExcellentsIndexListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class RongyuFragment extends BaseFragment {
    @ViewInject(R.id.listview)
    private ListView listview;
    private ImageView imageView;
    private RongyuAdapter adapter;
    /**
     * Lives in the header view, not in the fragment layout. It is found in initData and then
     * toggled by the request callback.
     */
    private TextView nodata;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_rongyu;
    }

    @Override
    protected void initData() {
        getDataByUrl();
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.head_rongyu,null);
        ImageView imageView = (ImageView) head.findViewById(R.id.image);
        ImageUtils.getInstance().display(imageView,PreferencesConfig.honorImg.get());
        nodata = (TextView) head.findViewById(R.id.nodata);
        // The header is added here, before the success callback sets any adapter.
        listview.addHeaderView(head);
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListener() {

    }
    private void getDataByUrl(){
        ExcellentsIndexListRequestObject requestObject = new ExcellentsIndexListRequestObject();
        ExcellentsIndexListRequestParam requestParam = new ExcellentsIndexListRequestParam();
        requestParam.setPharmacyId(PreferencesConfig.pharmacyId.get());
        // The request asks for a fixed count of 3.
        requestParam.setCount(3);
        requestObject.setParam(requestParam);
        BaseRequestBuilder<ExcellentsIndexListRequestObject,ExcellentsIndexListResponseObject> builder = new BaseRequestBuilder<ExcellentsIndexListRequestObject,ExcellentsIndexListResponseObject>(requestObject, Configs.EXCELLENTSINDEX);
        builder.setCallBack(new BaseNetCallBack<ExcellentsIndexListResponseObject>() {
            @Override
            public void onSuccess(ExcellentsIndexListResponseObject responseObject) {
                // The records are copied into a final local list so that the title-click listener
                // below can look up a category by position.
                final List<ExcellentsIndexListResponseParam> list = new ArrayList<ExcellentsIndexListResponseParam>();
                list.addAll(responseObject.getRecordList());

                if (list.size() == 0) {
                    nodata.setVisibility(View.VISIBLE);
                } else {
                    nodata.setVisibility(View.GONE);
                }
                // Each successful response builds a new adapter and replaces the old one.
                adapter = new RongyuAdapter(getActivity(),list,R.layout.listview_rongyu);
                listview.setAdapter(adapter);
                adapter.setOnClickRongyuListener(new RongyuAdapter.OnclickRongyuListener() {
                    @Override
                    public void toListClick(int position) {
                        // The position from RongyuAdapter indexes the adapter's own list and does
                        // not count the header, so it matches list here.
                        jumpIntoList(list.get(position).getCateId(),list.get(position).getCateName());
                    }
                });
            }
        }).send();
    }
    /**
     * Passes the category id and name as the extras that GreatYuangongActivity reads for its
     * request type and its title.
     */
    private void jumpIntoList(String cateid,String catename){
        Intent intent = new Intent(getActivity(),GreatYuangongActivity.class);
        intent.putExtra("cateid",cateid);
        intent.putExtra("catename",catename);
        getActivity().startActivity(intent);
    }
}
