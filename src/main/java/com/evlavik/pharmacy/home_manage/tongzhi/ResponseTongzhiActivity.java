/*
 * Lets the user write a reply to a notice, optionally with pictures from the camera or gallery and
 * a recorded audio clip, and submits it. Tapping the title-bar publish text checks that the text
 * is not blank, shows a loading dialog and calls getPicFile. getPicFile uploads the attached audio
 * and pictures over FTP, collecting each returned URL into ftpreturnlist. When the uploads
 * complete, or right away if nothing is attached, sendDataByUrl posts the text, the "noticeid"
 * extra and the file list; on success it sets a result and finishes. list_pic and file_pic_list
 * are kept index-aligned: each added picture appends to both, and a deletion removes the same
 * index from both. The compressed picture files are deleted in onDestroy.
 */
package com.evlavik.pharmacy.home_manage.tongzhi;

import com.evlavik.pharmacy.Configs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlavik.model.request.FileRequestParam;
import com.evlavik.model.request.notices.NoticesReplyRequestObject;
import com.evlavik.model.request.notices.NoticesReplyRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.pharmacy.Edit.pic.CamreaAdapter;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.BitmapUtils;
import com.evlavik.pharmacy.Utils.FtpUploadBean;
import com.evlavik.pharmacy.Utils.FtpUploadUtils;
import com.evlavik.pharmacy.Utils.progressUtils;
import com.evlavik.pharmacy.View.CustomEditView;
import com.evlavik.pharmacy.common.LayoutUtils;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_manage.KeyBoardAutoDownActivity;
import com.evlavik.pharmacy.widget.Constant;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ResponseTongzhiActivity extends KeyBoardAutoDownActivity implements View.OnClickListener {

    @ViewInject(R.id.edit)
    private EditText edit;
    private Dialog dialog;
    /**
     * Compressed local picture files, in the same order as list_pic. They are uploaded on publish
     * and deleted on destroy.
     */
    private ArrayList<File> file_pic_list = new ArrayList<>();
    /**
     * File descriptors built from upload results in the order onNext reports them. This list is
     * what the reply request carries.
     */
    private List<FileRequestParam> ftpreturnlist = new ArrayList<>();
    private ArrayList<String> memberlist = new ArrayList<>();
    /**
     * Upload queue, rebuilt on each publish: the audio clip first with type "2", then each picture
     * with type "0".
     */
    private List<FtpUploadBean> allfileList;
    private ArrayList<String> list_pic;
    /**
     * A separately inflated copy of the layout, used only as the anchor for showing the
     * picture-source popup.
     */
    private View parent;
    private PopupWindow pop_selte_pic;
    /**
     * Grid adapter most recently passed to onAddPicture. onActivityResult pushes the updated
     * picture list into it, so a picture result relies on onAddPicture having set it first.
     */
    private CamreaAdapter mAdapter;
    /**
     * Latest recording and its length. The length is attached only to the audio upload's
     * descriptor.
     */
    private File audioFile;
    private int audio_length;
    @ViewInject(R.id.radioGroup_customEdit)
    private CustomEditView customEditView;

    public CamreaAdapter getmAdapter() {
        return mAdapter;
    }

    public void setmAdapter(CamreaAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    protected int getTitleText() {

        return R.string.response;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_responsetongzhi;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        int item_margin_rightTuijian = LayoutUtils.dip2px(8);
        layoutParams.setMargins(0, 0, item_margin_rightTuijian, 0);
        TextView tv = new TextView(this);
        tv.setClickable(true);
        tv.setText("发布");
        tv.setGravity(4);
        tv.setTextColor(Color.WHITE);
        setRightTitleView(tv, layoutParams);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is created once and reused on later taps. Every upload error
                // and every send outcome handled below dismisses it.
                if (checkInfoFormat()) {
                    if (dialog == null) {
                        dialog = progressUtils.createLoadingDialog(mActivity, "");
                    }
                    dialog.show();
                    getPicFile();
                }
            }
        });
    }

    private boolean checkInfoFormat() {
        boolean flag = true;
        // Trimming means text made only of whitespace counts as blank and blocks publishing.
        if (TextUtils.isEmpty(edit.getText().toString().trim())) {
            showShortText(R.string.hint_response_blank);
            flag = false;
        }

        return flag;
    }


    @Override
    protected void initData() {
        super.initData();
        // Both picture lists start empty here. A fresh list replaces the one created at field
        // initialization.
        list_pic = new ArrayList<>();
        file_pic_list = new ArrayList<>();
        parent = LayoutInflater.from(ResponseTongzhiActivity.this).inflate(R.layout.activity_responsetongzhi, null);
        View pop = LayoutInflater.from(mActivity).inflate(R.layout.pop_selete_pic, null);
        // A full-screen popup whose gallery, camera and cancel buttons all route to onClick in
        // this activity.
        pop_selte_pic = new PopupWindow(pop, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pop.findViewById(R.id.alarm).setOnClickListener(this);
        pop.findViewById(R.id.camera).setOnClickListener(this);
        pop.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
        customEditView.setOnEditListener(new CustomEditView.OnEditListener() {
            @Override
            public void onDeletePicture(CamreaAdapter adapter, int position) {
                // Removes the same index from both lists and deletes the file on disk, keeping the
                // two lists aligned. The position must be valid in both.
                list_pic.remove(position);
                file_pic_list.get(position).delete();
                file_pic_list.remove(position);
                adapter.setmDatas(list_pic);
            }

            @Override
            public void onAddPicture(CamreaAdapter adapter, int position) {
                // Remembers the grid's adapter so the camera or gallery result can refresh it
                // later.
                setmAdapter(adapter);
                pop_selte_pic.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onEmojiSelect(String content) {
                edit.append(content);
            }

            @Override
            public void onRecordFile(File content, int length) {
                // A null recording is ignored, so any earlier clip and its length stay attached.
                if (content != null) {
                    audioFile = content;
                    audio_length = length;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int code = v.getId();
        switch (code) {
            case R.id.alarm:
                openGallery();
                pop_selte_pic.dismiss();
                break;
            case R.id.cancel:
                pop_selte_pic.dismiss();
                break;
            case R.id.camera:
                openCamra();
                pop_selte_pic.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A landscape configuration is rewritten as portrait before it reaches the superclass.
        // setTo here copies the object onto itself.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 如果是横屏
            newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
            newConfig.setTo(newConfig);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {// 如果是竖屏

        }
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constant.OPEN_CAMER:
                if (resultCode == Activity.RESULT_OK) {// 相机
                    String filepath_album1 = Constant.CAMERA_TEMP_PATH;
                    File desfile = BitmapUtils.getInstance().getPicFile();
                    BitmapUtils.getInstance().getimage(filepath_album1, desfile.getAbsolutePath());

                    list_pic.add("file://" + desfile.getAbsolutePath());
                    file_pic_list.add(desfile);
                    getmAdapter().setmDatas(list_pic);
                    customEditView.setPicTextRed();
                }
                break;
            case Constant.OPEN_ALBUM:
                // The gallery result is handled whenever data is present, without checking
                // resultCode. The picked Uri is resolved to a path and compressed the same way as
                // a camera photo.
                if (data != null) {
                    Uri uri_album = data.getData();
                    String filepath_album = BitmapUtils.getInstance().getPathByUri(mActivity, uri_album);
                    File file = BitmapUtils.getInstance().getPicFile();
                    BitmapUtils.getInstance().getimage(filepath_album, file.getAbsolutePath());
                    list_pic.add("file://" + file.getAbsolutePath());
                    file_pic_list.add(file);
                    getmAdapter().setmDatas(list_pic);
                    customEditView.setPicTextRed();
                }
                break;
            default:
                break;
        }

    }


    private void getPicFile() {
        // Both lists are cleared before rebuilding, so a second publish tap after a failed send
        // does not resend earlier descriptors or files.
        ftpreturnlist.clear();
        if (allfileList == null) {
            allfileList = new ArrayList<>();
        } else {
            allfileList.clear();
        }
        if (audioFile != null) {
            allfileList.add(new FtpUploadBean(audioFile, "2"));
        }
        if (file_pic_list.size() != 0) {
            for (int i = 0; i < file_pic_list.size(); i++) {
                allfileList.add(new FtpUploadBean(file_pic_list.get(i), "0"));
            }
        }
        if (allfileList.size() != 0) {
            // The listener below appends to this new list, which sendDataByUrl then reads.
            ftpreturnlist = new ArrayList<>();
            FtpUploadUtils ftpUploadUtils = new FtpUploadUtils();
            ftpUploadUtils.setListener(new FtpUploadUtils.OnUploadListener() {
                @Override
                public void onCompleted() {
                    // All uploads have finished, so the reply is sent with the descriptors
                    // collected so far.
                    sendDataByUrl();
                }

                @Override
                public void onError(Throwable e) {
                    dialog.dismiss();
                    showShortText(e.getMessage());
                }

                @Override
                public void onNext(String fileUrl, String type) {
                    FileRequestParam param = new FileRequestParam();
                    param.setFileType(type);
                    param.setFileUrl(fileUrl);
                    // Only the audio entry, type "2", carries the recorded length.
                    if (type.equals("2")) {
                        param.setLength(audio_length);
                    }

                    ftpreturnlist.add(param);
                }
            });
            ftpUploadUtils.upLoadListFtpUploadBean(allfileList, "pharmacy/multifile/");
        } else {
            // With nothing attached, the reply is sent at once with an empty file list.
            sendDataByUrl();
        }
    }


    private void sendDataByUrl() {
        NoticesReplyRequestObject requestObject = new NoticesReplyRequestObject();

        NoticesReplyRequestParam requestParam = new NoticesReplyRequestParam();
        requestParam.setContent(edit.getText().toString().trim());
        // The notice id comes from the "noticeid" extra that QiyeFragment puts in the launching
        // intent.
        requestParam.setNoticeId(getIntent().getStringExtra("noticeid"));
        requestParam.setFileList(ftpreturnlist);
        requestObject.setParam(requestParam);

        BaseRequestBuilder<NoticesReplyRequestObject, ResponseBaseObject> builder = new BaseRequestBuilder<>(requestObject,
                Configs.NOTICESREPLY);
        builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
            @Override
            public void onSuccess(ResponseBaseObject responseData) {
                dialog.dismiss();
                Intent intent = new Intent();
                showShortText("回复成功!");
                // Reports success to the caller with RESULT_ADD_RESPONSE and an empty intent
                // before closing.
                setResult(Constant.RESULT_ADD_RESPONSE, intent);
                finish();
            }

            @Override
            public void onFailure(ResponseBaseObject responseObject) {
                super.onFailure(responseObject);
                dialog.dismiss();
            }

            @Override
            public void onNetFailure(String message) {
                super.onNetFailure(message);
                dialog.dismiss();
            }

            @Override
            public void onServerFailure(String message) {
                super.onServerFailure(message);
                dialog.dismiss();
            }
        }).send();

    }








    private void openCamra() {
        // 判断外部存储可用
        boolean isSDCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        // The camera launches only when external storage is mounted; otherwise the tap does
        // nothing. The parent folders and an empty target file are created first so the capture
        // app has a place to write.
        if (isSDCardExist) {
            File file = new File(Constant.CAMERA_TEMP_PATH);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Uri uri = Uri.fromFile(file);
            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent1, Constant.OPEN_CAMER);
        }
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        Intent choosePicture = new Intent(Intent.ACTION_PICK);
        choosePicture.setType("image/*");
        startActivityForResult(choosePicture, Constant.OPEN_ALBUM);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the compressed picture files that were never deleted individually, then lets the
        // edit view clear its own files.
        for (File file : file_pic_list) {
            if (file.exists()) {
                file.delete();
            }
        }
        customEditView.clearFile();
    }
}
