/*
 * Shows one approval's details for the "approvalid" extra and lets the user agree or reject it.
 * initView finds the text, picture grid and voice views inside the included content layout.
 * initData may hide the agree/reject bar, then fetches the approval; the response fills the
 * header, text, optional voice clip, pictures and the result list adapter. Agree or reject opens
 * YesShenpiActivity or NoShenpiActivity for a result, and a returned RESULT_DEAL_APPROVAL hides
 * the bar and reloads only the result list.
 */
package com.evlavik.pharmacy.home_manage.shenpi;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.model.request.approval.ApprovalInfoRequestObject;
import com.evlavik.model.request.approval.ApprovalInfoRequestParam;
import com.evlavik.model.response.approval.ApprovalInfoResponseObject;
import com.evlavik.model.response.approval.ApprovalInfoResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.AudioUtils;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_manage.GridAdapter;
import com.evlavik.pharmacy.widget.Constant;
import com.evlavik.pharmacy.widget.GridViewForScrollView;
import com.evlavik.pharmacy.widget.ListViewForScrollView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 审批详情，可同意或驳回
 */
public class DealShenpiActivity extends BaseTitleActivity {
    @ViewInject(R.id.list)
    private ListViewForScrollView list;
    @ViewInject(R.id.image)
    private ImageView image;
    @ViewInject(R.id.yes)
    private TextView yes;
    @ViewInject(R.id.no)
    private TextView no;
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.time)
    private TextView time;
    /**
     * These three views are not injected; initView looks them up inside the include_content
     * layout, so they are set before any response reaches dealApprovalinfo.
     */
    private TextView content;
    private GridViewForScrollView gridview;
    private TextView voice;
    /**
     * Created only in dealApprovalinfo, so onActivityResult relies on the first load having
     * succeeded before it calls setData.
     */
    private StatueAdapter adapter;
    @ViewInject(R.id.rela2)
    private LinearLayout rela2;
    @Override
    protected int getTitleText() {
        return R.string.deal_shenpi ;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dealshenpi;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout layout= (LinearLayout) findViewById(R.id.include_content);
         content = (TextView) layout.findViewById(R.id.content);
         gridview = (GridViewForScrollView) layout.findViewById(R.id.images);
         voice= (TextView) layout.findViewById(R.id.voice);
    }

    @Override
    protected void initData() {
        super.initData();
        // MyShenqingFragment sets "type" to "2"; any non-null value hides the agree/reject bar,
        // whatever the approval's status.
        if (getIntent().getStringExtra("type")!=null){
            rela2.setVisibility(View.GONE);
        }
        // MyShenpiFragment passes the item status or adapter type as the action; only "1", "2" or
        // "3" hide the bar, and a null or other action leaves it visible.
        if (getIntent().getAction()!=null&&(getIntent().getAction().equals("1")||getIntent().getAction().equals("2")||getIntent().getAction().equals("3"))){
            rela2.setVisibility(View.GONE);
        }
        getDataByUrl();

    }

    private void getDataByUrl() {
        ApprovalInfoRequestObject requestObject=new ApprovalInfoRequestObject();
        ApprovalInfoRequestParam requestParam=new ApprovalInfoRequestParam();
        // The same id is forwarded to the reply screens and reused when reloading after a reply.
        requestParam.setApprovalId(getIntent().getStringExtra("approvalid"));
        requestObject.setParam(requestParam);
        BaseRequestBuilder<ApprovalInfoRequestObject,ApprovalInfoResponseObject> builder=new BaseRequestBuilder<>(requestObject, Configs.APPROVALINFO);
        builder.setCallBack(new BaseNetCallBack<ApprovalInfoResponseObject>(){
            @Override
            public void onSuccess(ApprovalInfoResponseObject mObject) {
                dealApprovalinfo(mObject);
            }

        }).send();
    }

    private void dealApprovalinfo(ApprovalInfoResponseObject  mObject) {
        // createAudioAndPicture runs before getAudio and getPictureList are read below.
        final ApprovalInfoResponseParam param=mObject.getApproval();
        param.createAudioAndPicture();
        // Member name and duty name are joined with two spaces.
        name.setText(param.getMemberName()+"  "+param.getDutyName());
        time.setText(param.getCreatedate());
        content.setText(param.getContent());
        if (param.getAudio()!=null){
            voice.setVisibility(View.VISIBLE);
            // The clip length is followed by a double-quote character, so a length of 12 shows as
            // 12".
            voice.setText(param.getAudio().getLength()+"\"");
            voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the audio from param at click time and plays it by URL and file id
                    // through the shared AudioUtils instance.
                    AudioUtils.getInstance().play(param.getAudio().getFileUrl(),param.getAudio().getFileId());
                }
            });
        }
        else {
            voice.setVisibility(View.GONE);
        }
       // Only null is checked, so an empty picture list still shows the grid with no cells.
       if (param.getPictureList()!=null){
            gridview.setVisibility(View.VISIBLE);
           gridview.setAdapter(new GridAdapter(mActivity,param.getPictureList()));
           // Clicks, pressed state and enabling are all turned off so the grid only displays the
           // thumbnails.
           gridview.setClickable(false);
           gridview.setPressed(false);
           gridview.setEnabled(false);
        }
        else {
           gridview.setVisibility(View.GONE);
        }
        ImageUtils.getInstance().display(image,param.getImgUrl());
        // A new adapter is built on every full load, replacing any earlier one.
        adapter=new StatueAdapter(mActivity);
        adapter.setData(param.getResultList());
        list.setAdapter(adapter);

    }

    @Override
    protected void setListener() {
        super.setListener();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mActivity,YesShenpiActivity.class);
                intent.putExtra("approvalid",getIntent().getStringExtra("approvalid"));
                // Request codes 1 and 2 are not told apart in onActivityResult, which checks only
                // the result code.
                startActivityForResult(intent,1);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mActivity,NoShenpiActivity.class);
                intent.putExtra("approvalid",getIntent().getStringExtra("approvalid"));
                startActivityForResult(intent,2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is compared, so a successful agree or reject is handled the same way.
        if (resultCode==Constant.RESULT_DEAL_APPROVAL){
            // Hiding the bar keeps the user from replying again to an approval just handled.
            rela2.setVisibility(View.GONE);
            ApprovalInfoRequestObject requestObject=new ApprovalInfoRequestObject();
            ApprovalInfoRequestParam requestParam=new ApprovalInfoRequestParam();
            requestParam.setApprovalId(getIntent().getStringExtra("approvalid"));
            requestObject.setParam(requestParam);
            BaseRequestBuilder<ApprovalInfoRequestObject,ApprovalInfoResponseObject> builder=new BaseRequestBuilder<>(requestObject, Configs.APPROVALINFO);
            builder.setCallBack(new BaseNetCallBack<ApprovalInfoResponseObject>(){
                @Override
                public void onSuccess(ApprovalInfoResponseObject mObject) {
                    // Only the result list is refreshed; the header, text, voice and pictures keep
                    // their first-load values.
                    adapter.setData(mObject.getApproval().getResultList());
                }

            }).send();

        }
    }
}
