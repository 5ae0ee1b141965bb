/*
 * Shows the detail of the record named by the "inspectionid" intent extra, and lets the user post
 * a text reply to it. initView inflates a header view. initData then adds that header to the list,
 * sets an adapter over an empty list and sends the detail request, so it relies on headView
 * already existing. The success callback fills the header and the include_content area, then hands
 * the item list to XundianInfoAdapter. The send button posts the reply field's text under the same
 * id and clears the field after a successful response.
 */
package com.evlavik.pharmacy.home_manage.xundian;

import com.evlavik.pharmacy.Configs;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.inspecttion.InspectReplyRequestObject;
import com.evlavik.model.request.inspecttion.InspectReplyRequestParam;
import com.evlavik.model.request.inspecttion.InspectionInfoRequestObject;
import com.evlavik.model.request.inspecttion.InspectionInfoRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.model.response.inspection.InspectDetailsResponseParam;
import com.evlavik.model.response.inspection.InspectionInfoResponseObject;
import com.evlavik.model.response.inspection.InspectionInfoResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.AudioUtils;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_manage.GridAdapter;
import com.evlavik.pharmacy.home_manage.KeyBoardAutoDownActivity;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class XundianInfoActivity extends KeyBoardAutoDownActivity {
    @ViewInject(R.id.list)
    private ListView listView;
    @ViewInject(R.id.send_response)
    private TextView send_response;
    @ViewInject(R.id.edit_response)
    private TextView edit_response;
    /**
     * Starts over an empty list and is filled in one step when the detail response arrives.
     */
    private XundianInfoAdapter adapter;
    /**
     * Inflated once in initView and filled in place by initDownloadData; it is never rebuilt.
     */
    private View headView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_xundianinfo;
    }

    @Override
    protected int getTitleText() {
        return R.string.xundian;
    }

    @Override
    protected void initView() {
        super.initView();
        headView=View.inflate(mActivity,R.layout.head_xundian,null);

    }

    @Override
    protected void initData() {
        super.initData();
        adapter=new XundianInfoAdapter(new ArrayList<InspectDetailsResponseParam>(),mActivity);
        // On older Android releases a header must be added before setAdapter. The false argument
        // makes the header row unselectable.
        listView.addHeaderView(headView,null,false);
        listView.setAdapter(adapter);
        // The adapter is already attached here, so the response callback can push items into it
        // directly.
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
    /**
     * Sends the reply for this record. Content is set only when the field is not exactly empty.
     * The emptiness check runs on the untrimmed text, so a field of "  " sends content "" after
     * trimming.
     */
    private void submitDataByUrl(){
        InspectReplyRequestObject object=new InspectReplyRequestObject();
        InspectReplyRequestParam param =new InspectReplyRequestParam();
        param.setInspectionId(getIntent().getStringExtra("inspectionid"));
        if(!edit_response.getText().toString().equals("")){
            param.setContent(edit_response.getText().toString().trim());
        }
        object.setParam(param);
        BaseRequestBuilder<InspectReplyRequestObject,ResponseBaseObject> builder=new BaseRequestBuilder<InspectReplyRequestObject,ResponseBaseObject>(object, Configs.InspectReply).setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
            @Override
            public void onSuccess(ResponseBaseObject responseData) {
                // Only onSuccess is overridden here, so the typed text stays in the field unless
                // the request succeeds.
                edit_response.setText("");
                showShortText("评论成功!");
            }
        });
        builder.send();
    }
    private void getDataByUrl() {
        InspectionInfoRequestObject object=new InspectionInfoRequestObject();
        InspectionInfoRequestParam requestParam=new InspectionInfoRequestParam();
        String id=getIntent().getStringExtra("inspectionid");
        // With no extra, the request goes out without an id rather than with null.
        if(id!=null)
            requestParam.setInspectionId(id);
        object.setParam(requestParam);
        BaseRequestBuilder<InspectionInfoRequestObject,InspectionInfoResponseObject> builder=new  BaseRequestBuilder<InspectionInfoRequestObject,InspectionInfoResponseObject>(object, Configs.INSPECTIONINFO).setCallBack(new BaseNetCallBack<InspectionInfoResponseObject>() {
            @Override
            public void onSuccess(InspectionInfoResponseObject responseData) {
                // The detail sits under the response's notice object, and all of it is shown by
                // initDownloadData.
                InspectionInfoResponseParam param=responseData.getNotice();
                initDownloadData(param);

            }
        });
        builder.send();
    }
    private void initDownloadData(final InspectionInfoResponseParam params) {
        // Summary fields come from the header view, while the content, pictures and voice views
        // below are found through the activity's own view tree.
        ImageView img= (ImageView) headView.findViewById(R.id.image);
        TextView depart= (TextView) headView.findViewById(R.id.depart);
        TextView dutyname= (TextView) headView.findViewById(R.id.duty);
        TextView score= (TextView) headView.findViewById(R.id.score);
        TextView time= (TextView) headView.findViewById(R.id.time);
        TextView endtime= (TextView) headView.findViewById(R.id.end_time);
        depart.setText(params.getDepartName());
        dutyname.setText(params.getDutyName());
        score.setText("总体评分："+params.getScore());
        time.setText("到店时间："+params.getStartDate());
        endtime.setText("离店时间："+params.getEndDate());
        ImageUtils.getInstance().display(img,params.getImgUrl());
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.include_content);
        final TextView content = (TextView) linearLayout.findViewById(R.id.content);
        // Both null and zero-length content hide the text view.
        if (params.getContent() != null && params.getContent().length() != 0) {
            content.setVisibility(View.VISIBLE);
            content.setText(params.getContent());
        } else {
            content.setVisibility(View.GONE);
        }
        // Runs before getPictureList and getAudio are read below, the same order the adapter uses
        // for each item.
        params.createAudioAndPicture();

        GridView images = (GridView) linearLayout.findViewById(R.id.images);
        if (params.getPictureList() != null) {
            images.setVisibility(View.VISIBLE);
            images.setAdapter(new GridAdapter(mActivity, params.getPictureList()));
            // The grid is shown read-only: click, pressed and enabled states are all turned off.
            images.setClickable(false);
            images.setPressed(false);
            images.setEnabled(false);
        } else {
            images.setVisibility(View.GONE);
        }
        TextView voice = (TextView) linearLayout.findViewById(R.id.voice);
        if (params.getAudio() != null) {
            voice.setVisibility(View.VISIBLE);
            // The length is followed by a double-quote mark, so a length of 12 shows as 12".
            voice.setText(params.getAudio().getLength() + "\"");
            voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the clip's URL and file id to the shared AudioUtils player.
                    AudioUtils.getInstance().play(params.getAudio().getFileUrl(),params.getAudio().getFileId());
                }
            });
        } else {
            voice.setVisibility(View.GONE);
        }
        // The adapter prepares each item and refreshes the list below the header.
        adapter.setmList(params.getInfoList());
    }
}
