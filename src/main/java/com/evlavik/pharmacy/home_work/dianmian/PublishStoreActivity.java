/*
 * Lets the user compose a post for a store: choose a store, write text, attach photos from the
 * camera or gallery and optionally a voice recording, then submit it. Pressing the title-bar
 * submit text validates the store and text, shows a loading dialog and uploads the audio and
 * photos over FTP. Each uploaded file's URL is collected into ftpreturnlist, and once the upload
 * completes a CIRCLE_ADD request sends the content, department id and file list. The photo lists
 * are filled by onActivityResult and emptied by the delete callback, and refreshing them needs the
 * adapter stored by onAddPicture. Success closes the screen.
 */
package com.evlavik.pharmacy.home_work.dianmian;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavik.model.request.FileRequestParam;
import com.evlavik.model.request.circle.CircleAddRequestObject;
import com.evlavik.model.request.circle.CircleAddRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.pharmacy.Configs;
import com.evlavik.pharmacy.Edit.pic.CamreaAdapter;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.BitmapUtils;
import com.evlavik.pharmacy.Utils.FtpUploadBean;
import com.evlavik.pharmacy.Utils.FtpUploadUtils;
import com.evlavik.pharmacy.Utils.progressUtils;
import com.evlavik.pharmacy.View.CustomEditView;
import com.evlavik.pharmacy.common.GlobalConfig;
import com.evlavik.pharmacy.common.LayoutUtils;
import com.evlavik.pharmacy.framework.activity.BaseTitleActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.home_manage.xundian.SelectDianActivity;
import com.evlavik.pharmacy.widget.Constant;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PublishStoreActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Request code for the store picker, kept apart from 1 (camera) and 2 (gallery) so
     * onActivityResult can tell the three results apart.
     */
    private static final int REQUEST_DEPART = 20;
    @ViewInject(R.id.rl_selectStore_publishStore)
    private RelativeLayout rl_selectStore;
    @ViewInject(R.id.radioGroup_customEdit)
    private CustomEditView customEditView;
    @ViewInject(R.id.et_content_publishStore)
    private EditText et_content;
    private Dialog dialog;
    private ArrayList<String> list_pic = new ArrayList<String>();
    private ArrayList<File> file_pic_list = new ArrayList<File>();
    /**
     * Rebuilt on every submit with the audio first (if any), then each photo in list order.
     */
    private List<FtpUploadBean> allfileList;
    /**
     * Filled by the upload's onNext callback with one entry per uploaded file, then sent as the
     * request's file list.
     */
    private List<FileRequestParam> ftpreturnlist = new ArrayList<FileRequestParam>();
    /**
     * Inflated separately from the displayed layout and used only as the anchor view passed to
     * showAtLocation.
     */
    private View parent;
    private PopupWindow pop_selte_pic;
    private CamreaAdapter mAdapter;
    /**
     * Set by onRecordFile; when present it is uploaded with type "2", and audio_length is attached
     * to its entry.
     */
    private File audioFile;
    private int audio_length;
    @ViewInject(R.id.tv_selectStoreContent_activityPublish)
    private TextView tv_selectStoreContent;
    /**
     * Filled from the "id" extra returned by SelectDianActivity and sent as the request's
     * departId.
     */
    private String departId;

    public CamreaAdapter getmAdapter() {
        return mAdapter;
    }

    public void setmAdapter(CamreaAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    protected int getTitleText() {
        return R.string.title_publish_store;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_store;
    }

    @Override
    protected void initView() {
        super.initView();
        parent = LayoutInflater.from(this).inflate(
                R.layout.activity_publish_store, null);

        //照片集合
        list_pic = new ArrayList<String>();
        //照片file文件集合
        file_pic_list = new ArrayList<File>();

        View contentView = LayoutInflater.from(mActivity).inflate(
                R.layout.pop_selete_pic, null);
        // -1 is MATCH_PARENT, so the picture-source popup spans the full width and height.
        pop_selte_pic = new PopupWindow(contentView, -1, -1);
        //相册
        View button = contentView.findViewById(R.id.alarm);
        button.setOnClickListener(this);
        //摄像头
        View button2 = contentView.findViewById(R.id.camera);
        button2.setOnClickListener(this);
        //取消
        View button3 = contentView.findViewById(R.id.cancel);
        button3.setOnClickListener(this);
        //初始化标题
        initTitle();
    }

    private void initTitle() {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = LayoutUtils.dip2px(GlobalConfig.getRes().getDimension(R.dimen.padding_left));
        textView.setText("提交");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GlobalConfig.getRes().getDimension(R.dimen.textsize_middle));
        textView.setTextColor(GlobalConfig.getRes().getColor(R.color.white));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is uploaded unless validation passes; the loading dialog is created on
                // first use and reused on later submits.
                if (checkifoFormat()) {
                    if (dialog == null) {
                        dialog = progressUtils.createLoadingDialog(mActivity, "");
                    }
                    dialog.show();
                    //先上传ftp,在调用接口
                    uploadFtpFile();
                }
            }
        });
        setRightTitleView(textView);
    }

    @Override
    protected void setListener() {
        super.setListener();
        rl_selectStore.setOnClickListener(this);
        customEditView.setOnEditListener(new CustomEditView.OnEditListener() {
            @Override
            public void onDeletePicture(CamreaAdapter adapter, int position) {
                // Both lists are shortened at the same position to keep them aligned, and the file
                // on disk is deleted before its reference is dropped so the compressed copy does
                // not linger.
                list_pic.remove(position);
                file_pic_list.get(position).delete();//删除的话 先删文件  再删去引用
                file_pic_list.remove(position);
                adapter.setmDatas(list_pic);
            }

            @Override
            public void onAddPicture(CamreaAdapter adapter, int postion) {
                // Stored so that onActivityResult can refresh this same adapter once the camera or
                // gallery returns a picture.
                setmAdapter(adapter);
                //弹出pop
                pop_selte_pic.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onEmojiSelect(String content) {
                et_content.append(content);
            }

            @Override
            public void onRecordFile(File content, int length) {
                // A null recording is ignored, and a new recording replaces the earlier one, so at
                // most one audio file is uploaded.
                if (content != null) {
                    audioFile = content;
                    audio_length = length;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //选择店面
            case R.id.rl_selectStore_publishStore:
                // The chosen store comes back in onActivityResult under REQUEST_DEPART.
                startActivityForResult(new Intent(mActivity, SelectDianActivity.class), REQUEST_DEPART);
                break;
            //选择图片
            case R.id.alarm://图库
                openGallery();
                pop_selte_pic.dismiss();
                break;
            case R.id.cancel://取消
                pop_selte_pic.dismiss();
                break;
            case R.id.camera://拍照
                openCamra();
                pop_selte_pic.dismiss();
                break;
        }
    }

    /**
     * 开启相机
     */
    private void openCamra() {
        // The camera only opens when external storage is mounted; otherwise the tap does nothing.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            //判断文件是否存在
            File file = new File(Constant.CAMERA_TEMP_PATH);
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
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
            // Request code 1 routes the result to the camera branch of onActivityResult.
            startActivityForResult(intent1, 1);
        }
    }

    /**
     * 开启相册
     */
    private void openGallery() {
        Intent choosePicture = new Intent(Intent.ACTION_PICK);
        choosePicture.setType("image/*");
        // Request code 2 routes the result to the gallery branch of onActivityResult.
        startActivityForResult(choosePicture, 2);
    }

    //上传ftp
    public void uploadFtpFile() {
        // Results from an earlier attempt are cleared so a repeated submit does not send duplicate
        // file entries.
        ftpreturnlist.clear();
        if (allfileList == null) {
            allfileList = new ArrayList<FtpUploadBean>();
        } else {
            allfileList.clear();
        }
        if (audioFile != null) {
            // Type "2" marks audio and "0" marks images; onNext checks for "2" to decide whether
            // to attach the recording length.
            allfileList.add(new FtpUploadBean(audioFile, "2"));
        }
        if (file_pic_list.size() != 0) {
            for (int i = 0; i < file_pic_list.size(); i++) {
                allfileList.add(new FtpUploadBean(file_pic_list.get(i), "0"));
            }
        }
        // With no audio and no photos the FTP step is skipped and the request is sent at once with
        // an empty file list.
        if (allfileList.size() != 0) {
            FtpUploadUtils ftpUploadUtils = new FtpUploadUtils();
            ftpUploadUtils.setListener(new FtpUploadUtils.OnUploadListener() {
                @Override
                public void onCompleted() {
                    // The request is sent only after the upload reports completion, so it carries
                    // every URL gathered by onNext.
                    submitDataByUrl();
                }

                @Override
                public void onError(Throwable e) {
                    // An upload error hides the dialog and shows the message, and no request is
                    // sent.
                    dialog.dismiss();
                    showShortText(e.getMessage());
                }

                @Override
                public void onNext(String fileUrl, String type) {
                    FileRequestParam f = new FileRequestParam();
                    f.setFileType(type);
                    f.setFileUrl(fileUrl);
                    if (type.equals("2")) {
                        f.setLength(audio_length);
                    }
                    ftpreturnlist.add(f);
                }
            });
            // Files go to this remote directory; each finished file triggers onNext with its URL
            // and the type given here.
            ftpUploadUtils.upLoadListFtpUploadBean(allfileList, "pharmacy/multifile/");
        } else {
            // 调用接口
            submitDataByUrl();
        }
    }

    /**
     * 提交数据
     */
    public void submitDataByUrl() {
        CircleAddRequestObject requestObject = new CircleAddRequestObject();
        CircleAddRequestParam requestParam = new CircleAddRequestParam();
        requestParam.setContent(et_content.getText().toString());
        requestParam.setDepartId(departId);
        // Holds the FTP results, for example one audio entry with its length and two image entries
        // after uploading a recording and two photos.
        requestParam.setFileList(ftpreturnlist);
        requestObject.setParam(requestParam);
        BaseRequestBuilder<CircleAddRequestObject, ResponseBaseObject> builder = new BaseRequestBuilder<CircleAddRequestObject, ResponseBaseObject>(requestObject, Configs.CIRCLE_ADD);
        builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
            @Override
            public void onSuccess(ResponseBaseObject responseData) {
                // Only success closes the activity; each failure callback just hides the dialog,
                // leaving the user's input in place to retry.
                dialog.dismiss();
                mActivity.finish();
            }

            @Override
            public void onServerFailure(String message) {
                dialog.dismiss();
                super.onServerFailure(message);
            }

            @Override
            public void onNetFailure(String message) {
                super.onNetFailure(message);
                dialog.dismiss();
            }

            @Override
            public void onFailure(ResponseBaseObject responseObject) {
                super.onFailure(responseObject);
                dialog.dismiss();
            }
        }).send();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // config is the same object as newConfig, so a landscape change is rewritten to
            // portrait in place before the superclass sees it.
            Configuration config = newConfig;
            config.orientation = Configuration.ORIENTATION_PORTRAIT;
            newConfig.setTo(config);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://拍照
                if (resultCode == RESULT_OK) {
                    //拍照返回 文件目录
                    String filepath_album1 = Constant.CAMERA_TEMP_PATH;
                    //文件名
                    File desfile = BitmapUtils.getInstance().getPicFile();
                    //压缩file
                    BitmapUtils.getInstance().getimage(filepath_album1, desfile.getAbsolutePath());
                    //添加图片地址
                    list_pic.add("file://" + desfile.getAbsolutePath());
                    file_pic_list.add(desfile);
                    //刷新Adapter
                    getmAdapter().setmDatas(list_pic);
                    //底部图片文字标红
                    customEditView.setPicTextRed();
                }
                break;
            case 2://相册
                // The gallery branch only checks for data: the picked image's URI is turned into a
                // file path, compressed into a fresh file and appended to both lists like a camera
                // photo.
                if (data != null) {
                    Uri uri_album = data.getData();
                    String filepath_album = BitmapUtils.getInstance().getPathByUri(mActivity, uri_album);
                    File file = BitmapUtils.getInstance().getPicFile();
                    //压缩file
                    BitmapUtils.getInstance().getimage(filepath_album, file.getAbsolutePath());
                    list_pic.add("file://" + file.getAbsolutePath());
                    file_pic_list.add(file);
                    getmAdapter().setmDatas(list_pic);
                    customEditView.setPicTextRed();
                }
                break;
            case REQUEST_DEPART://选择门店
                // The store name is displayed in tv_selectStoreContent, and checkifoFormat later
                // treats a non-blank label as a chosen store.
                if (data != null) {
                    departId = data.getStringExtra("id");
                    tv_selectStoreContent.setText(data.getStringExtra("name"));
                }
                break;
        }
    }

    /**
     * 校验是否已选择店面并填写内容
     */
    private boolean checkifoFormat() {
        // The checks run in order and only the first failure is shown. For example, with a store
        // chosen but content of only spaces, trim() leaves an empty string, so the content message
        // appears and false is returned.
        boolean valid = false;

        if (TextUtils.isEmpty(tv_selectStoreContent.getText().toString().trim())) {
            showShortText("请选择店面");
        } else if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            showShortText("编辑内容不能为空");
        } else {
            valid = true;
        }
        return valid;
    }
}
