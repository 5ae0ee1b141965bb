/*
 * Shows one work-log entry (work content, next-day plan and special problems, each with pictures
 * and audio), its copied members and its reply thread, and lets the user post a reply. initView
 * binds the three included sections. initData sets up the reply adapter and fetches the entry by
 * the "noticeid" extra, and initDataInfo fills every view from the response. Sending a reply posts
 * to WORKNOTICEAPPROVE and then refetches the same entry through getResponseDataByUrl, which
 * refreshes only the reply list. The noticeid field is filled from the first response and is what
 * the reply request carries.
 */
package com.evlavik.pharmacy.home_work.rizhi;

import com.evlavik.pharmacy.Configs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.model.request.worknotice.WorknoticeInfoRequestObject;
import com.evlavik.model.request.worknotice.WorknoticeInfoRequestParam;
import com.evlavik.model.request.worknoticeApprove.WorknoticeapproveRequestObject;
import com.evlavik.model.request.worknoticeApprove.WorknoticeapproveRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.model.response.worknotice.CopyMembersResponseParam;
import com.evlavik.model.response.worknotice.WorknoticeInfoResponseObject;
import com.evlavik.model.response.worknotice.WorknoticeInfoResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.AudioUtils;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_manage.GridAdapter;
import com.evlavik.pharmacy.home_manage.KeyBoardAutoDownActivity;
import com.evlavik.pharmacy.widget.GridViewForScrollView;
import com.evlavik.pharmacy.widget.ListViewForScrollView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 *@描述 工作日志详情
 */
public class WorkNoticeInfoActivity extends KeyBoardAutoDownActivity {
   /**
    * Names of copied members are appended here by initDataInfo.
    */
   @ViewInject(R.id.chaosong)
   private TextView chaosong;                 //抄送人
    /**
     * The nine section views are not injected; initView finds them inside their own include,
     * because all three includes reuse the same child ids.
     */
    private TextView content_work;          //内容
    private GridViewForScrollView images_work;          //图片
    private TextView voice_work;           //语音
    private TextView content_plan;          //内容
    private GridViewForScrollView images_plan;          //图片
    private TextView voice_plan;           //语音
    private TextView content_problem;          //内容
    private GridViewForScrollView images_problem;          //图片
    private TextView voice_problem;           //语音
    @ViewInject(R.id.listview_response)
    private ListViewForScrollView listivew_reponse;           //回复流程
    @ViewInject(R.id.edit_response)
    private TextView edit_response;           //输入框
    @ViewInject(R.id.send_response)
    private TextView send_response;           //发送

    /**
     * Starts empty; both the first detail load and each refetch after a reply replace its list.
     */
    private WorkNoticeResAdapter adapter;

    /**
     * Stays empty until the detail response arrives, so a reply sent earlier carries an empty id.
     */
    private String noticeid ="";

    @Override
    protected int getTitleText() {
        return R.string.worknotice_info;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_worknoticeinfo;
    }

    @Override
    protected void initView() {
        super.initView();
        // Each lookup is scoped to its include's LinearLayout. A lookup on the whole activity
        // would return the first view with that id, the work-content one, every time.
        LinearLayout linearLayout=(LinearLayout)findViewById(R.id.include_content) ;
        content_work=(TextView)linearLayout.findViewById(R.id.content);
       images_work=(GridViewForScrollView)linearLayout.findViewById(R.id.images);
        voice_work=(TextView)linearLayout.findViewById(R.id.voice);
        LinearLayout linearLayout2=(LinearLayout)findViewById(R.id.include_plan) ;
        content_plan=(TextView)linearLayout2.findViewById(R.id.content);
        images_plan=(GridViewForScrollView)linearLayout2.findViewById(R.id.images);
        voice_plan=(TextView)linearLayout2.findViewById(R.id.voice);
        LinearLayout linearLayout3=(LinearLayout)findViewById(R.id.include_problem) ;
        content_problem=(TextView)linearLayout3.findViewById(R.id.content);
        images_problem=(GridViewForScrollView)linearLayout3.findViewById(R.id.images);
        voice_problem=(TextView)linearLayout3.findViewById(R.id.voice);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter=new WorkNoticeResAdapter(mActivity,new ArrayList<>());
        listivew_reponse.setFocusable(false);
        listivew_reponse.setAdapter(adapter);
        // Runs after the adapter is set up because initDataInfo ends by calling adapter.setmList.
        getDataByUrl();
    }

    @Override
    protected void setListener() {
        super.setListener();
        send_response.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDataByUrl();
            }
        });
    }
    //提交回复
    private void submitDataByUrl() {
        final WorknoticeapproveRequestObject requestObject=new WorknoticeapproveRequestObject() ;
        WorknoticeapproveRequestParam requestParam=new WorknoticeapproveRequestParam();
        // With an empty box none of the three fields is set, but the request object is still built
        // and sent below.
        if (!edit_response.getText().toString().equals("")){
            requestParam.setNoticeId(noticeid);
            requestParam.setContent(edit_response.getText().toString().trim());
            requestParam.setResult("0");
        }
        requestObject.setParam(requestParam);
        BaseRequestBuilder<WorknoticeapproveRequestObject,ResponseBaseObject> builder=new BaseRequestBuilder<>(requestObject, Configs.WORKNOTICEAPPROVE);
        builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
            @Override
            public void onSuccess(ResponseBaseObject responseBaseObject) {
                // On success the box is cleared and the thread is reloaded from the server rather
                // than having the new reply added locally.
                edit_response.setText("");
                 getResponseDataByUrl();
            }
        }).send();
    }

    /**
     * Same request as getDataByUrl, but the success path only swaps the reply list. Because
     * initDataInfo is not rerun, the copied-member names are not appended a second time.
     */
    private void getResponseDataByUrl() {
        WorknoticeInfoRequestObject requestObject=new WorknoticeInfoRequestObject() ;
        WorknoticeInfoRequestParam requestParam=new WorknoticeInfoRequestParam();
        // The id comes from the launching Intent's "noticeid" extra, not from the noticeid field.
        requestParam.setWorknoticeId(getIntent().getStringExtra("noticeid"));
        requestObject.setParam(requestParam);
        BaseRequestBuilder<WorknoticeInfoRequestObject,WorknoticeInfoResponseObject> builder=new BaseRequestBuilder<>(requestObject, Configs.WORKNOTICEINFO);
        builder.setCallBack(new BaseNetCallBack<WorknoticeInfoResponseObject>() {
            @Override
            public void onSuccess(WorknoticeInfoResponseObject Object) {
                WorknoticeInfoResponseParam param=Object.getNotice();
                adapter.setmList(param.getApprovalList());
            }
        }).send();
    }

    //获取详情信息
    private void getDataByUrl() {
        WorknoticeInfoRequestObject requestObject=new WorknoticeInfoRequestObject() ;
        WorknoticeInfoRequestParam requestParam=new WorknoticeInfoRequestParam();
        requestParam.setWorknoticeId(getIntent().getStringExtra("noticeid"));
        requestObject.setParam(requestParam);
        BaseRequestBuilder<WorknoticeInfoRequestObject,WorknoticeInfoResponseObject> builder=new BaseRequestBuilder<>(requestObject, Configs.WORKNOTICEINFO);
        builder.setCallBack(new BaseNetCallBack<WorknoticeInfoResponseObject>() {
            @Override
            public void onSuccess(WorknoticeInfoResponseObject Object) {
                WorknoticeInfoResponseParam param=Object.getNotice();
                // initDataInfo binds every section in one pass.
                initDataInfo(param);
            }
        }).send();
    }

    /**
     * Fills the three section texts, then appends each copied member's name followed by a comma,
     * so members A and B show as "A,B,". Because append is used, calling this twice would repeat
     * the names.
     */
    private void initDataInfo(final WorknoticeInfoResponseParam param) {
          //三个内容文本
          content_work.setText(param.getContent());
          content_plan.setText(param.getPlans());
          content_problem.setText(param.getProblem());
        //抄送人
        List<CopyMembersResponseParam> copy=  param.getToCopyMembers();
         for(CopyMembersResponseParam item:copy){
             chaosong.append(item.getMemberName()+",");
         }
        //需要回复的工作日志id
       noticeid =param.getNoticeId();
        //初始化图片以及语音
        param.createAudioAndPicture_content();
        // All three createAudioAndPicture_* calls run before the getters below, which read the
        // picture lists and audio they build.
        param.createAudioAndPicture_plan();
        param.createAudioAndPicture_problem();
        // A null picture list hides the grid. Otherwise the grid is made non-clickable and
        // disabled, then bound to a GridAdapter over that list.
        if (param.getPictureList_content()!=null){
            images_work.setClickable(false);
            images_work.setPressed(false);
            images_work.setEnabled(false);
            images_work.setVisibility(View.VISIBLE);
            images_work.setAdapter(new GridAdapter(mActivity,param.getPictureList_content()));
        }else{
            images_work.setVisibility(View.GONE);
        }
        if (param.getAudio_content()!=null){
            voice_work.setVisibility(View.VISIBLE);
            // Shows the clip length followed by a double-quote mark; a length of 12 displays as
            // 12".
            voice_work.setText(param.getAudio_content().getLength()+"\"");
            voice_work.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // param is captured as final, and its audio URL and id are read only when the
                    // voice label is tapped.
                    AudioUtils.getInstance().play(param.getAudio_content().getFileUrl(),param.getAudio_content().getFileId());
                }
            });
        }else{
            voice_work.setVisibility(View.GONE);
        }
        if (param.getPictureList_plan()!=null){
            images_plan.setClickable(false);
            images_plan.setPressed(false);
            images_plan.setEnabled(false);
            images_plan.setVisibility(View.VISIBLE);
           images_plan.setAdapter(new GridAdapter(mActivity,param.getPictureList_plan()));
        }else{
            images_plan.setVisibility(View.GONE);
        }
        if (param.getAudio_plan()!=null){
            voice_plan.setVisibility(View.VISIBLE);
            voice_plan.setText(param.getAudio_plan().getLength()+"\"");
            voice_plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioUtils.getInstance().play(param.getAudio_plan().getFileUrl(),param.getAudio_plan().getFileId());
                }
            });
        }else{
            voice_plan.setVisibility(View.GONE);
        }

        if (param.getPictureList_problem()!=null){
            images_problem.setClickable(false);
            images_problem.setPressed(false);
            images_problem.setEnabled(false);
            images_problem.setVisibility(View.VISIBLE);
            images_problem.setAdapter(new GridAdapter(mActivity,param.getPictureList_problem()));
        }else{
            images_problem.setVisibility(View.GONE);
        }
        if (param.getAudio_problem()!=null){
            voice_problem.setVisibility(View.VISIBLE);
            voice_problem.setText(param.getAudio_problem().getLength()+"\"");
            voice_problem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioUtils.getInstance().play(param.getAudio_problem().getFileUrl(),param.getAudio_problem().getFileId());
                }
            });
        }else{
            voice_problem.setVisibility(View.GONE);
        }
          // The reply thread is bound last, from the same response as the sections above.
          adapter.setmList(param.getApprovalList());
    }
}
