/*
 * Shows one warning with the poster's avatar, name, time, text, pictures and audio in a list
 * header, and lists the replies below it. It also composes and sends a reply made of text, emoji,
 * photos from the camera or gallery, and one recorded audio clip. The intent extras "warningid"
 * and "type" drive it. The "warningid" extra selects the warning for every request, and a "type"
 * of "1" hides the reply bar. Sending runs getPicFile, which uploads the files by FTP, then
 * submitDataByUrl, which posts the reply with the returned file URLs, then getResponseDataByUrl,
 * which reloads the replies and resets the composer. list_pic and file_pic_list hold the same
 * pictures at the same indexes and must be changed together.
 */
package com.evlavik.pharmacy.home_work.yujing;

import com.evlavik.pharmacy.Configs;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlavik.model.request.FileRequestParam;
import com.evlavik.model.request.warning.WarningInfoRequestObject;
import com.evlavik.model.request.warning.WarningInfoRequestParam;
import com.evlavik.model.request.warning.WarningReplyRequestObject;
import com.evlavik.model.request.warning.WarningReplyRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.model.response.warning.CommentResponseParam;
import com.evlavik.model.response.warning.WarningInfoResponseObject;
import com.evlavik.model.response.warning.WarningInfoResponseParam;
import com.evlavik.pharmacy.Edit.pic.CamreaAdapter;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.BitmapUtils;
import com.evlavik.pharmacy.Utils.FtpUploadBean;
import com.evlavik.pharmacy.Utils.FtpUploadUtils;
import com.evlavik.pharmacy.View.CustomEditView;
import com.evlavik.pharmacy.common.AudioUtils;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_manage.GridAdapter;
import com.evlavik.pharmacy.home_manage.KeyBoardAutoDownActivity;
import com.evlavik.pharmacy.widget.Constant;
import com.evlavik.pharmacy.widget.GridViewForScrollView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the click listener for the three buttons of the picture popup, so onClick serves
 * only those ids.
 */
public class WarnInfoActivity extends KeyBoardAutoDownActivity implements View.OnClickListener {

    private ImageView image;
    private TextView name;
    private TextView time;
    private TextView content;
    private GridViewForScrollView gridview;
    private TextView voice;
    private WarnInfoAdapter adapter;
    @ViewInject(R.id.list)
    private ListView listview;
    @ViewInject(R.id.radioGroup_customEdit)
    private CustomEditView customEditView;
    @ViewInject(R.id.send_response)
    private TextView send_response;
    @ViewInject(R.id.edit_response)
    private EditText edit_response;
    @ViewInject(R.id.line)
    private LinearLayout line;

    /**
     * This is the picture strip adapter that CustomEditView passes to onAddPicture.
     * onActivityResult pushes new pictures into it, so it has to be set before a camera or gallery
     * result arrives. The popup is opened only from onAddPicture, which ensures that.
     */
    private CamreaAdapter mAdapter;
    private ArrayList<String> list_pic;
    private PopupWindow pop_selte_pic;
    private View parent;
    /**
     * These are the compressed picture files that will be uploaded, in the same order as list_pic.
     * The files are deleted on disk by onDeletePicture, deleteAllFile and onDestroy.
     */
    private ArrayList<File> file_pic_list = new ArrayList<>();
    /**
     * The last clip reported by onRecordFile, with its length in audio_length. getPicFile attaches
     * that length to the upload entry of type "2".
     */
    private File audioFile;
    private int audio_length;
    /**
     * onNext adds one entry per uploaded file, and submitDataByUrl sends the list as the reply's
     * files. getPicFile clears it at the start of every send attempt.
     */
    private List<FileRequestParam> ftpreturnlist = new ArrayList<>();
    /**
     * This upload queue is created on first use and then cleared and reused on each send.
     */
    private List<FtpUploadBean> allfileList;
    private Dialog dialog;


    public CamreaAdapter getmAdapter () {
        return mAdapter;
    }

    public void setmAdapter (CamreaAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }


    @Override
    protected int getTitleText() {
        return R.string.warn_info;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warn_info;
    }

    @Override
    protected void initView() {
        super.initView();
        // The header is inflated without a parent and only gets one when it is added to the
        // ListView below.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.header_warn_info,null);
        image = (ImageView)layout.findViewById(R.id.image);
        name = (TextView)layout.findViewById(R.id.name);
        time = (TextView)layout.findViewById(R.id.time);
        LinearLayout include = (LinearLayout)layout.findViewById(R.id.include_content);
        content = (TextView)include.findViewById(R.id.content);
        gridview = (GridViewForScrollView)include.findViewById(R.id.images);
        voice = (TextView)include.findViewById(R.id.voice);

        // The adapter starts empty, and the reply rows appear when getDataByUrl's response reaches
        // initInfo.
        adapter = new WarnInfoAdapter(mActivity,new ArrayList<CommentResponseParam>());

        // The header is added before setAdapter, which older platform versions require, and it is
        // not selectable.
        listview.addHeaderView(layout,null,false);
        // A type of "1" opens the screen read-only by hiding the reply input bar.
        if("1".equals(getIntent().getStringExtra("type"))){
            line.setVisibility(View.GONE);
        }
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        list_pic = new ArrayList<>();
        file_pic_list = new ArrayList<>();
        // This separate inflation of the screen layout is used only as the anchor view for
        // showAtLocation in onAddPicture.
        parent = LayoutInflater.from(this).inflate(R.layout.activity_warn_info, null);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_selete_pic, null);
        // The popup covers the whole screen, and its buttons route to this activity's onClick.
        pop_selte_pic = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.findViewById(R.id.alarm).setOnClickListener(this);
        view.findViewById(R.id.camera).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        getDataByUrl();
    }

    @Override
    protected void setListener() {
        super.setListener();
        customEditView.setOnEditListener(new CustomEditView.OnEditListener() {
            @Override
            public void onDeletePicture(CamreaAdapter adapter, int position) {
                // The same position is removed from both parallel lists. The file is deleted from
                // disk before its entry is dropped, because get(position) must still find it.
                list_pic.remove(position);
                file_pic_list.get(position).delete();
                file_pic_list.remove(position);
                adapter.setmDatas(list_pic);
            }

            @Override
            public void onAddPicture(CamreaAdapter adapter, int position) {
                // The adapter is remembered so that onActivityResult can refresh this strip after
                // the camera or gallery returns.
                setmAdapter(adapter);
                pop_selte_pic.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onEmojiSelect(String content) {
                edit_response.append(content);
            }

            @Override
            public void onRecordFile(File content, int length) {
                // A null recording is ignored, so a clip recorded earlier stays attached.
                if (content == null) {
                    return;
                }
                else {
                    audioFile = content;
                    audio_length = length;
                }

            }
        });

        send_response.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is required even when pictures or audio are attached. This check uses the
                // untrimmed text, and trimming happens only in submitDataByUrl.
                if(TextUtils.isEmpty(edit_response.getText().toString())){
                    showShortText("请输入内容");
                }else {
                    // This starts the chain of upload, then reply, then reload, and nothing is
                    // sent from here directly.
                    getPicFile();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.camera:
                // Request code 1 is the camera. The popup is dismissed after the activity has been
                // started.
                openCamra();
                pop_selte_pic.dismiss();
                break;
            case R.id.alarm:
                openGallery();
                pop_selte_pic.dismiss();
                break;
            case R.id.cancel:
                pop_selte_pic.dismiss();
                break;
        }
    }

    /**
     * This is called only when every upload has completed or when there was nothing to upload, so
     * ftpreturnlist is final at this point. On success it reloads the warning to show the new
     * reply.
     */
    private void submitDataByUrl() {
        WarningReplyRequestObject requestObject = new WarningReplyRequestObject();
        WarningReplyRequestParam requestParam = new WarningReplyRequestParam();
        requestParam.setContent(edit_response.getText().toString().trim());
        requestParam.setWarningId(getIntent().getStringExtra("warningid"));
        requestParam.setFileList(ftpreturnlist);
        requestObject.setParam(requestParam);

        BaseRequestBuilder<WarningReplyRequestObject,ResponseBaseObject> builder = new BaseRequestBuilder<>(requestObject,Configs.WARNINGREPLY);
        builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
            @Override
            public void onSuccess(ResponseBaseObject responseData) {
                getResponseDataByUrl();
            }
        }).send();
    }

    /**
     * This fetches the same warning again, but only the reply list is replaced and the header is
     * left as it is. It then empties the text, pictures and audio, and collapses the edit panel.
     */
    private void getResponseDataByUrl(){
        WarningInfoRequestObject requestObject = new WarningInfoRequestObject();
        WarningInfoRequestParam requestParam = new WarningInfoRequestParam();
        requestParam.setWarningId(getIntent().getStringExtra("warningid"));
        requestObject.setParam(requestParam);
        BaseRequestBuilder<WarningInfoRequestObject,WarningInfoResponseObject> builder = new BaseRequestBuilder<>(requestObject, Configs.WARNINGINFO);
        builder.setCallBack(new BaseNetCallBack<WarningInfoResponseObject>() {
            @Override
            public void onSuccess(WarningInfoResponseObject response) {
                WarningInfoResponseParam param = response.getWarning();
                adapter.setList(param.getCommentList());
                edit_response.setText("");
                // 已发出的图片和语音不再随下一条回复上传
                deleteAllFile();
                // The lists are cleared after deleteAllFile, because that method walks
                // file_pic_list to find which files to delete.
                list_pic.clear();
                file_pic_list.clear();
                audioFile = null;
                // The picture strip is reset through customEditView instead of mAdapter, which
                // works even if no picture was ever added.
                customEditView.getCamreaAdapter().setmDatas(list_pic);
                customEditView.setVisibility(View.GONE);
            }
        }).send();
    }

    /**
     * This is the first load, triggered from initData. It fills the header and the reply list
     * through initInfo.
     */
    private void getDataByUrl(){
        WarningInfoRequestObject requestObject = new WarningInfoRequestObject();
        WarningInfoRequestParam requestParam = new WarningInfoRequestParam();
        requestParam.setWarningId(getIntent().getStringExtra("warningid"));
        requestObject.setParam(requestParam);
        BaseRequestBuilder<WarningInfoRequestObject,WarningInfoResponseObject> builder = new BaseRequestBuilder<>(requestObject, Configs.WARNINGINFO);
        builder.setCallBack(new BaseNetCallBack<WarningInfoResponseObject>() {
            @Override
            public void onSuccess(WarningInfoResponseObject response) {
                WarningInfoResponseParam param = response.getWarning();
                initInfo(param);
            }
        }).send();
    }

    /**
     * Fills the header from the warning and hands its comments to the adapter.
     * createAudioAndPicture runs before getPictureList and getAudio are read.
     */
    private void initInfo(final WarningInfoResponseParam param) {
        ImageUtils.getInstance().display(image,param.getImgUrl());
        name.setText(param.getMemberName());
        time.setText(param.getCreateDate());
        content.setText(param.getWarningInfo());

        adapter.setList(param.getCommentList());
        param.getCommentList();
        param.createAudioAndPicture();
        if (param.getPictureList() != null) {
            // The grid is disabled so that it does not react to taps and only shows the
            // thumbnails.
            gridview.setVisibility(View.VISIBLE);
            gridview.setAdapter(new GridAdapter(mActivity, param.getPictureList()));
            gridview.setClickable(false);
            gridview.setPressed(false);
            gridview.setEnabled(false);
        } else {
            gridview.setVisibility(View.GONE);
        }
        if (param.getAudio() != null) {
            voice.setVisibility(View.VISIBLE);
            // The label is the audio length followed by a double quote, so a length of 5 reads 5".
            voice.setText(param.getAudio().getLength() + "\"");
            voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener keeps the final param, so a tap plays this warning's own clip
                    // by URL and id.
                    AudioUtils.getInstance().play(param.getAudio().getFileUrl(), param.getAudio().getFileId());
                }
            });
        } else {
            voice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A landscape configuration is rewritten as portrait before it reaches super, and a
        // portrait one passes through unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
            newConfig.setTo(newConfig);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match openCamra (1) and openGallery (2).
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The camera wrote the full image to CAMERA_TEMP_PATH through EXTRA_OUTPUT. A
                    // compressed copy goes to a new file from getPicFile, and that copy is what
                    // gets uploaded.
                    String filepath_album1 = Constant.CAMERA_TEMP_PATH;//拿到原图
                    File desfile = BitmapUtils.getInstance().getPicFile();
                    //进行压缩
                    BitmapUtils.getInstance().getimage(filepath_album1, desfile.getAbsolutePath());
                    list_pic.add("file://" + desfile.getAbsolutePath());
                    file_pic_list.add(desfile);
                    // This pushes the whole list, for example three entries after the third photo,
                    // into the strip saved in onAddPicture.
                    getmAdapter().setmDatas(list_pic);
                    customEditView.setPicTextRed();
                }
                break;
            case 2:
                // A cancelled pick returns no data, so the null check alone skips it. resultCode
                // is not read here.
                if (data != null) {
                    Uri uri_album = data.getData();
                    String filepath_album = BitmapUtils.getInstance().getPathByUri(mActivity, uri_album);
                    File file = BitmapUtils.getInstance().getPicFile();
                    BitmapUtils.getInstance().getimage(filepath_album, file.getAbsolutePath());
                    list_pic.add("file://" + file.getAbsolutePath());
                    file_pic_list.add(file);
                    //添加到mAdapter
                    getmAdapter().setmDatas(list_pic);
                    customEditView.setPicTextRed();
                }
                break;
        }
    }

    /**
     * Builds the upload queue with the audio first as type "2", then each picture as type "0". If
     * the queue is empty it goes straight to submitDataByUrl. For one clip and two photos, onNext
     * runs three times, and only the "2" entry gets audio_length. onCompleted then submits, while
     * onError shows the message and sends no reply.
     */
    private void getPicFile() {
        // Results from a previous attempt, such as one that failed partway, are dropped so that
        // they are not sent twice.
        ftpreturnlist.clear();

        if(allfileList == null){
            allfileList = new ArrayList<FtpUploadBean>();
        }else {
            allfileList.clear();
        }
        //把语音的bean模型先添加进去
        if (audioFile !=null){
            allfileList.add(new FtpUploadBean(audioFile,"2"));
        }
        if (file_pic_list.size() != 0){
            for (int i = 0; i < file_pic_list.size(); i++) {
                allfileList.add(new FtpUploadBean(file_pic_list.get(i),"0"));
            }
        }
        if (allfileList.size()!=0){
            FtpUploadUtils ftpUploadUtils = new FtpUploadUtils();
            ftpUploadUtils.setListener(new FtpUploadUtils.OnUploadListener() {
                @Override
                public void onCompleted() {
                    submitDataByUrl();
                }

                @Override
                public void onError(Throwable e) {
                    showShortText(e.getMessage());
                }

                @Override
                public void onNext(String s,String type) {
                    FileRequestParam requestparam = new FileRequestParam();
                    requestparam.setFileType(type);
                    requestparam.setFileUrl(s);
                    if (type.equals("2")){
                        requestparam.setLength(audio_length);
                    }
                    ftpreturnlist.add(requestparam);
                }
            });
            // All files go to the remote folder "pharmacy/multifile/". The callbacks above fill
            // ftpreturnlist and then trigger the reply.
            ftpUploadUtils.upLoadListFtpUploadBean(allfileList,"pharmacy/multifile/");
        }else {
            submitDataByUrl();
        }
    }

    private void openCamra() {
        // 调用系统相机
        String state = Environment.getExternalStorageState();
        // If external storage is not mounted, nothing happens and the popup has already been
        // dismissed.
        if (state.equals(Environment.MEDIA_MOUNTED)) {

            Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The camera writes into this fixed path, so its parent folders and an empty file are
            // created first. The same file is overwritten by each new photo.
            File tempFile = new File(Constant.CAMERA_TEMP_PATH);
            if (!tempFile.getParentFile().exists()) {
                tempFile.getParentFile().mkdirs();
            }
            if (!tempFile.exists()) {
                try {
                    tempFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            Uri imageUri = Uri.fromFile(tempFile);

            intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent_photo, 1);
        }
    }

    private void openGallery() {
        // Picks any image type, and the result comes back under request code 2.
        Intent picture = new Intent(Intent.ACTION_PICK);
        picture.setType("image/*");
        startActivityForResult(picture, 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compressed pictures that were never sent are deleted from disk when the screen closes.
        deleteAllFile();
    }

    /**
     * Deletes the picture files on disk but leaves both lists as they are, so callers clear them
     * afterwards if needed. It also asks the edit view to clear its own files.
     */
    private void deleteAllFile() {
        if (file_pic_list != null) {
            for (File file : file_pic_list) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        customEditView.clearFile();
    }

}
