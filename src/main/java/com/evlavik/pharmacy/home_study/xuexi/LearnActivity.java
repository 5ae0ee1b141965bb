/*
 * Study center screen that sets up two three-column grids and then requests study info from
 * Configs.STUDYINFO. On success it shows the avatar and name from preferences and the integral
 * totals. It also gives the hour list and the integral list to their adapters. The "more" links
 * open TopListActivity with type "0" for integral or "1" for study hours, and the exchange link
 * opens the prize screen.
 */
package com.evlavik.pharmacy.home_study.xuexi;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.model.request.base.RequestBaseObject;
import com.evlavik.model.response.integral.StudyInfoResponseObject;
import com.evlavik.model.response.integral.StudyInfoResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.home_study.jiangpin.JiangpinActivity;
import com.evlavik.pharmacy.widget.FullyGridLayoutManager;
import com.lidroid.xutils.view.annotation.ViewInject;

//学习中心
public class LearnActivity extends BaseTitleActivity {


    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.xueshi_recycle)
    private RecyclerView xueshi_recycle;
    @ViewInject(R.id.jifen_recycle)
    private RecyclerView jifen_recycle;
    @ViewInject(R.id.jifen_more)
    private TextView jifen_more;
    @ViewInject(R.id.xueshi_more)
    private TextView xueshi_more;
    @ViewInject(R.id.duihuan)
    private TextView duihuan;
    @ViewInject(R.id.count_jifen)
    private TextView count_jifen;
    @ViewInject(R.id.used_jifen)
    private TextView uesd_jifen;
    @ViewInject(R.id.has_jifen)
    private TextView has_jifen;
    @ViewInject(R.id.image)
    private ImageView image;


    @Override
    protected int getTitleText() {
        return R.string.xuexi;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xuexi;
    }

    @Override
    protected void initData() {
        super.initData();
        // Two managers are needed because a RecyclerView rejects a LayoutManager already attached
        // to another one.
        FullyGridLayoutManager manager=new FullyGridLayoutManager(mActivity,3);
        FullyGridLayoutManager manager1=new FullyGridLayoutManager(mActivity,3);
        jifen_recycle.setLayoutManager(manager);
        xueshi_recycle.setLayoutManager(manager1);
        // The request is sent after both grids have layout managers, so the adapters set in
        // initInfoData attach to configured views.
        getDataByUrl();
    }


    @Override
    protected void setListener() {
        super.setListener();
        jifen_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mActivity,TopListActivity.class);
                // TopListActivity uses "type" both as the request type and to pick the row labels,
                // and it uses "name" as the screen title.
                intent.putExtra("type","0");
                intent.putExtra("name","积分排行");
                startActivity(intent);
            }
        });
        xueshi_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mActivity,TopListActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("name","学时排行");
                startActivity(intent);
            }
        });
        duihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, JiangpinActivity.class));
            }
        });
    }
    private void getDataByUrl(){
        BaseRequestBuilder<RequestBaseObject,StudyInfoResponseObject> builder =
                new BaseRequestBuilder<RequestBaseObject,StudyInfoResponseObject>(new RequestBaseObject(),Configs.STUDYINFO);
        builder.setCallBack(new BaseNetCallBack<StudyInfoResponseObject>() {
            @Override
            public void onSuccess(StudyInfoResponseObject o) {
                initInfoData(o.getData());
            }
        }).send();
    }
    private void initInfoData(StudyInfoResponseParam object){
        // Avatar and name come from stored preferences, not from the response.
        ImageUtils.getInstance().display(image, PreferencesConfig.imgUrl.get());
        name.setText(PreferencesConfig.name.get());
        // Numbers are turned into strings first, because setText with an int would be read as a
        // string resource id.
        count_jifen.setText(object.getMyIntegralAll()+"");
        uesd_jifen.setText(object.getMyIntegralUsed()+"");
        has_jifen.setText(object.getMyIntegralRemain()+"");
        // Each successful response builds new adapters that replace any earlier ones.
        LearnAdapter learnAdapter = new LearnAdapter(mActivity,object.getHourList());
        xueshi_recycle.setAdapter(learnAdapter);
        JifenAdapter jifenAdapter = new JifenAdapter(mActivity,object.getIntegralList());
        jifen_recycle.setAdapter(jifenAdapter);
    }
}
