/*
 * Shows one notice, chosen by the "noticeid" intent extra, along with the replies to it. initView
 * builds a header holding the title, author line, content, picture grid and voice label, adds it
 * to the ListView, and puts a reply button in the title bar that opens ResponseTongzhiActivity
 * with the same notice id. initData sends two separate requests: the notice detail request fills
 * the header views, and the reply list request sets a new adapter on the ListView. The two
 * callbacks touch different views, so the order in which they finish does not matter. Returning
 * from the reply screen with Constant.RESULT_ADD_RESPONSE and data reloads only the reply list.
 */
package com.evlavik.pharmacy.home_manage.tongzhi;

import com.evlavik.pharmacy.Configs;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.model.request.notices.NoticesInfoRequestObject;
import com.evlavik.model.request.notices.NoticesInfoRequestParam;
import com.evlavik.model.request.notices.NoticesReplyListRequestObject;
import com.evlavik.model.request.notices.NoticesReplyListRequestParam;
import com.evlavik.model.response.notices.NoticesInfoResponseObject;
import com.evlavik.model.response.notices.NoticesInfoResponseParam;
import com.evlavik.model.response.notices.NoticesReplyListResponseObject;
import com.evlavik.model.response.notices.NoticesReplyListResponseParam;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.AudioUtils;
import com.evlavik.pharmacy.common.LayoutUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_manage.GridAdapter;
import com.evlavik.pharmacy.widget.Constant;
import com.evlavik.pharmacy.widget.GridViewForScrollView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class TongzhiInfoActivity extends BaseTitleActivity {
    private TextView voice;
    private GridViewForScrollView gridview;
    private TextView content;
    private TextView author;
    private TextView title;
    @ViewInject(R.id.list)
    private ListView listview;
    @Override
    protected int getTitleText() {
        return R.string.tongzhiinfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tongzhiinfo;
    }
    @Override
    protected void initView(){
        super.initView();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int padding = LayoutUtils.dip2px(8);
        params.setMargins(0, 0, padding, 0);
        // A plain TextView with a drawable background and no text serves as the reply button in
        // the title bar.
        TextView right_view = new TextView(this);
        right_view.setClickable(true);
        right_view.setBackground(getResources().getDrawable(R.mipmap.response));
        right_view.setGravity(4);
        right_view.setTextColor(Color.WHITE);
        setRightTitleView(right_view,params);
        right_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity,ResponseTongzhiActivity.class);
                // Forwards the same notice id so that the reply screen works on this notice;
                // onActivityResult ignores the request code 1 and tests the result code and data.
                intent.putExtra("noticeid",getIntent().getStringExtra("noticeid"));
                startActivityForResult(intent,1);
            }
        });
        LinearLayout headview = (LinearLayout) View.inflate(mActivity, R.layout.head_tongzhiinfo, null);
        title = (TextView) headview.findViewById(R.id.title);
        author = (TextView) headview.findViewById(R.id.author);
        LinearLayout content_layout = (LinearLayout) headview.findViewById(R.id.include_content);
        content = (TextView) content_layout.findViewById(R.id.content);
        gridview = (GridViewForScrollView) content_layout.findViewById(R.id.images);
        voice = (TextView) content_layout.findViewById(R.id.voice);
        // The header is added here, before the reply-list callback calls setAdapter; on older
        // Android versions ListView refuses headers added after an adapter is set.
        listview.addHeaderView(headview);
    }

    @Override
    protected void initData() {
        super.initData();
        getDataByUrl();
        getResponseListByUrl();
    }

    private void getDataByUrl() {
        NoticesInfoRequestObject obj = new NoticesInfoRequestObject();
        NoticesInfoRequestParam param = new NoticesInfoRequestParam();
        param.setNoticeId(getIntent().getStringExtra("noticeid"));
        obj.setParam(param);
        BaseRequestBuilder<NoticesInfoRequestObject,NoticesInfoResponseObject> builder = new BaseRequestBuilder<>(obj,Configs.NOTICESINFO);
        builder.setCallBack(new BaseNetCallBack<NoticesInfoResponseObject>() {
            @Override
            public void onSuccess(NoticesInfoResponseObject noticesInfoResponseObject) {
                // Fills the header from the response; the author line joins the member name and
                // creation date with fixed labels.
                final NoticesInfoResponseParam notice = noticesInfoResponseObject.getNotice();
                title.setText(notice.getTitle());
                author.setText("发布者:" + notice.getMemberName()+ "  时间:" + notice.getCreateDate());
                content.setText(notice.getContent());
                // Called before the picture list and audio are read below, both of which decide
                // what is shown.
                notice.createAudioAndPicture();
                // The grid is shown only when a picture list exists, and it is disabled so it
                // ignores taps; otherwise it is hidden.
                if(notice.getPictureList() != null){
                    gridview.setVisibility(View.VISIBLE);
                    gridview.setAdapter(new GridAdapter(mActivity,notice.getPictureList()));
                    gridview.setClickable(false);
                    gridview.setPressed(false);
                    gridview.setEnabled(false);
                }else{
                    gridview.setVisibility(View.GONE);
                }

                if(notice.getAudio() !=null){
                    voice.setVisibility(View.VISIBLE);
                    // The label is the audio length followed by a double quote, e.g. a length of
                    // 12 shows as 12".
                    voice.setText(notice.getAudio().getLength() + "\"");
                    voice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Playback reads the URL and file id from the captured notice each
                            // time the label is tapped.
                            AudioUtils.getInstance().play(notice.getAudio().getFileUrl(),notice.getAudio().getFileId());
                        }
                    });
                }else{
                    voice.setVisibility(View.GONE);
                }
            }
        }).send();
    }

    private void getResponseListByUrl() {
        NoticesReplyListRequestObject obj = new NoticesReplyListRequestObject();
        NoticesReplyListRequestParam param = new NoticesReplyListRequestParam();
        param.setNoticeId(getIntent().getStringExtra("noticeid"));
        obj.setParam(param);
        BaseRequestBuilder<NoticesReplyListRequestObject,NoticesReplyListResponseObject> builder = new BaseRequestBuilder<>(obj,Configs.NOTICESREPLYLIST);
        builder.setCallBack(new BaseNetCallBack<NoticesReplyListResponseObject>() {
            @Override
            public void onSuccess(NoticesReplyListResponseObject responseData) {
                // Every success builds a new adapter from the record list, so a reload replaces
                // the whole reply list instead of adding to it.
                List<NoticesReplyListResponseParam> list = responseData.getRecordList();
                ResponseTongzhiAdapter adapter = new ResponseTongzhiAdapter(mActivity,list);
                listview.setAdapter(adapter);
            }
        }).send();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned reply, marked by the result code plus non-null data, triggers a reload;
        // the notice header is not fetched again.
        if(data !=null && resultCode == Constant.RESULT_ADD_RESPONSE){
            getResponseListByUrl();
        }
    }
}
