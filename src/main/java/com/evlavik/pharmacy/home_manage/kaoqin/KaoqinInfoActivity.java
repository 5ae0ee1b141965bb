/*
 * Shows one attendance record. The id passed in the "attendanceid" extra fetches the details, and
 * initInfoParams fills the name, department, duty, time and content, while the address comes from
 * the "address" extra instead of the response. Pictures appear in a grid that does not react to
 * touch, and audio appears as its length followed by a quote mark. setListener installs a handler
 * that downloads audiourl to a local mp3 and plays it; initInfoParams later replaces that handler
 * with one that plays through AudioUtils, because a view keeps only its last click listener.
 */
package com.evlavik.pharmacy.home_manage.kaoqin;

import com.evlavik.pharmacy.Configs;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.model.request.attendance.AttendanceInfoRequestObject;
import com.evlavik.model.request.attendance.AttendanceInfoRequestParam;
import com.evlavik.model.response.attendance.AttendanceInfoResponseObject;
import com.evlavik.model.response.attendance.AttendanceInfoResponseParam;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.AudioUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_manage.GridAdapter;
import com.evlavik.pharmacy.widget.GridViewForScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;

public class KaoqinInfoActivity extends BaseTitleActivity {
    private TextView content;
    private GridViewForScrollView gridview;
    private TextView voice;
    private File audioFile;
    private  String audioid;

    private String audiourl;
    @Override
    protected int getTitleText() {
        return R.string.info_kaoqin;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kaoqininfo;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.include_content);
        content = (TextView) linearLayout.findViewById(R.id.content);
        gridview = (GridViewForScrollView) linearLayout.findViewById(R.id.images);
        voice = (TextView) linearLayout.findViewById(R.id.voice);
    }

    @Override
    protected void initData() {
        super.initData();

        getDataByUrl();
    }

    @Override
    protected void setListener() {
        super.setListener();
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The local file is sdcardpath + "audio/" + audioid + ".mp3"; it is created once
                // with its folders and reused on later taps.
                if(audioFile== null){
                    audioFile = new File(PharmacyApplication.sdcardpath+ "audio/",audioid+".mp3");
                    try {
                        if (!audioFile.getParentFile().exists()) {
                            audioFile.getParentFile().mkdirs();
                        }
                        if (!audioFile.exists()) {
                            audioFile.createNewFile();
                        }
                    } catch (IOException e) {
                    }

                }

                HttpUtils http = new HttpUtils();
                // The two true flags ask xUtils to resume a partial download and to rename the
                // target from the response.
                http.download(audiourl,audioFile.getAbsolutePath(),true,true,new RequestCallBack<File>(){
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // The player is stopped and released when playback completes. An
                        // IOException from setDataSource or prepare is swallowed, so nothing plays
                        // and no message is shown.
                        final MediaPlayer player = new MediaPlayer();
                        try {
                            player.setDataSource(audioFile.getAbsolutePath());
                            player.prepare();
                            player.start();
                            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    player.stop();
                                    player.release();
                                }
                            });
                        } catch (IOException e) {

                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // The message is compared exactly. When it equals this text, the local
                        // file already there is played as on success; any other message is shown
                        // as a toast.
                        if(s.equals("maybe the file has downloaded completely")){
                            final MediaPlayer player = new MediaPlayer();
                            try {
                                player.setDataSource(audioFile.getAbsolutePath());
                                player.prepare();
                                player.start();
                                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        player.stop();
                                        player.release();
                                    }
                                });
                            } catch (IOException e2) {

                            }
                        }
                        else{
                            showShortText(s);
                        }

                    }
                });
            }
        });

    }

    /**
     * Only onFailure is overridden besides success, and it only runs the base handling, so a
     * failed fetch leaves the fields empty.
     */
    private void getDataByUrl() {

        AttendanceInfoRequestObject requestObject = new AttendanceInfoRequestObject();
        AttendanceInfoRequestParam requestParam = new AttendanceInfoRequestParam();
        requestParam.setAttendanceId(getIntent().getStringExtra("attendanceid"));
        requestObject.setParam(requestParam);
        new BaseRequestBuilder<AttendanceInfoRequestObject, AttendanceInfoResponseObject>(requestObject, Configs.ATTENDANCEINFO).setCallBack(new BaseNetCallBack<AttendanceInfoResponseObject>() {
            @Override
            public void onSuccess(AttendanceInfoResponseObject response) {

                final AttendanceInfoResponseParam object = response.getNotice();
                initInfoParams(object);

            }

            @Override
            public void onFailure(AttendanceInfoResponseObject responseObject) {
                super.onFailure(responseObject);

            }

        }).send();

    }

    private void initInfoParams(final AttendanceInfoResponseParam object) {
        ((TextView) findViewById(R.id.name)).setText(object.getMemberName());
        ((TextView) findViewById(R.id.depart)).setText(object.getDepartName());
        ((TextView) findViewById(R.id.duty)).setText(object.getDutyName());
        ((TextView) findViewById(R.id.time)).setText(object.getCreateDate());
        ((TextView) findViewById(R.id.location)).setText(getIntent().getStringExtra("address"));

        content.setText(object.getContent());
        // Runs before getPictureList and getAudio are read below.
        object.createAudioAndPicture();
        if (object.getPictureList() != null) {
            gridview.setVisibility(View.VISIBLE);
            gridview.setAdapter(new GridAdapter(mActivity, object.getPictureList()));
            // The grid is disabled and unclickable, so its pictures are display-only.
            gridview.setClickable(false);
            gridview.setPressed(false);
            gridview.setEnabled(false);

        } else {
            gridview.setVisibility(View.GONE);
        }

        if (object.getAudio() != null) {
            voice.setVisibility(View.VISIBLE);

            // For example, an audio length of 5 shows as 5".
            voice.setText(object.getAudio().getLength() + "\"");

            // This replaces the download-and-play handler set in setListener on the same view.
            voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioUtils.getInstance().play(object.getAudio().getFileUrl(), object.getAudio().getFileId());
                }
            });

        } else {
            voice.setVisibility(View.GONE);
        }
    }

}
