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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlavik.model.request.FileRequestParam;
import com.evlavik.model.request.notices.NoticesAddRequestObject;
import com.evlavik.model.request.notices.NoticesAddRequestParam;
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
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.home_manage.KeyBoardAutoDownActivity;
import com.evlavik.pharmacy.im.ContactActivity;
import com.evlavik.pharmacy.im.DataBufferHelper;
import com.evlavik.pharmacy.im.adapter.ContactExpandAdapter;
import com.evlavik.pharmacy.im.bean.DepartUserListResponseParamBean;
import com.evlavik.pharmacy.widget.Constant;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EditTongzhiActivity extends KeyBoardAutoDownActivity implements View.OnClickListener {

    /**
     * Result code handed back to the launching screen after a successful publish.
     */
    public static final int RESULT_EDIT_CODE = 2;
    /**
     * Request code for the contact picker, matched again in onActivityResult.
     */
    private static final int REQUEST_CONTACT_MUTIL = 11;

    @ViewInject(R.id.title)
    private EditText title;
    @ViewInject(R.id.edit)
    private EditText edit;
    @ViewInject(R.id.member)
    private TextView member;
    /**
     * A separate inflation of the activity layout, never attached to the screen. It is used only
     * as the anchor view for showing the picture-source popup.
     */
    private View parent;


    private Dialog dialog;
    @ViewInject(R.id.radioGroup_customEdit)
    private CustomEditView customEditView;           //图片上传的控件

    private PopupWindow pop_selte_pic;               //选择照相或相册的弹窗
    /**
     * Kept index-aligned with list_pic: entry i of each list describes the same picture, and
     * onDeletePicture relies on this.
     */
    private ArrayList<File> file_pic_list = new ArrayList<File>();//文件集合
    private CamreaAdapter mAdapter;
    private ArrayList<String> list_pic;

    /**
     * Set only when the recorder reports a non-null file, and replaced by any later recording. It
     * is uploaded with type "2" together with audio_length.
     */
    private File audioFile;
    private int audio_length;

    /**
     * Upload results in arrival order, which become the file list of the publish request. The list
     * is cleared at the start of each publish attempt.
     */
    private List<FileRequestParam> ftpreturnlist = new ArrayList<>();

    /**
     * Member ids of the chosen recipients, rebuilt in full each time the picker returns a
     * selection.
     */
    private ArrayList<String> memberlist = new ArrayList<>();

    /**
     * Files queued for one upload run, with the recording first and then the pictures in order.
     * The list is reused between attempts.
     */
    private List<FtpUploadBean> allfileList;

    public CamreaAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * Stores the adapter passed to onAddPicture, so that onActivityResult can later push the
     * updated picture list into it.
     */
    public void setmAdapter(CamreaAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    protected int getTitleText() {
        return R.string.edit_tongzhi;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edittongzhi;
    }


    @Override
    protected void initView() {
        super.initView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int margin = LayoutUtils.dip2px(8);
        layoutParams.setMargins(0, 0, margin, 0);
        TextView textView = new TextView(this);
        textView.setClickable(true);
        textView.setText("发布");
        textView.setGravity(4);
        textView.setTextColor(Color.WHITE);
        setRightTitleView(textView, layoutParams);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is created once and reused. It is dismissed on an upload
                // or publish error, and on a successful publish the activity finishes.
                if (checkInfoFormat()){
                    if (dialog == null){
                        dialog = progressUtils.createLoadingDialog(mActivity,"");
                    }
                    dialog.show();
                    getPicFile();
                }
            }
        });
    }

    /**
     * Checks the fields in order (title, content, recipients) and toasts only the first one that
     * is empty. The title is tested untrimmed, so spaces alone pass, while content and recipients
     * are trimmed first.
     */
    private boolean checkInfoFormat() {
        boolean result = false;
        if (TextUtils.isEmpty(title.getText().toString())) {
            showShortText(R.string.hint_input_title);
        }  else if (TextUtils.isEmpty(edit.getText().toString().trim())) {
            showShortText(R.string.hint_input_content);
        }  else if (TextUtils.isEmpty(member.getText().toString().trim())) {
            showShortText(R.string.hint_person_notice);
        }  else {
            result = true;
        }
        return result;
    }

    @Override
    protected void initData() {
        super.initData();
        list_pic = new ArrayList<>();
        file_pic_list = new ArrayList<>();
        parent = LayoutInflater.from(this).inflate(R.layout.activity_edittongzhi, null);
        View vi = LayoutInflater.from(mActivity).inflate(R.layout.pop_selete_pic, null);
        // The popup fills the whole screen, and its three buttons are routed to onClick in this
        // activity.
        pop_selte_pic = new PopupWindow(vi, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //添加操作
        vi.findViewById(R.id.alarm).setOnClickListener(this);
        vi.findViewById(R.id.camera).setOnClickListener(this);
        vi.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
        member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(mActivity, ContactActivity.class);
                intent.putExtra(ContactActivity.TYPE, "1");
                intent.putExtra(ContactActivity.SELECT_TYPE, ContactExpandAdapter.SelectType.multi.ordinal());
                startActivityForResult(intent, REQUEST_CONTACT_MUTIL);
            }
        });

        customEditView.setOnEditListener(new CustomEditView.OnEditListener() {
            @Override
            public void onDeletePicture(CamreaAdapter adapter, int position) {
                // The same index is removed from both lists and the local file is deleted, which
                // keeps the lists aligned before the adapter is refreshed.
                list_pic.remove(position);
                file_pic_list.get(position).delete();
                file_pic_list.remove(position);
                adapter.setmDatas(list_pic);
            }

            @Override
            public void onAddPicture(CamreaAdapter adapter, int position) {
                // The adapter is remembered here because the picture only arrives later in
                // onActivityResult, after the popup and the camera or gallery screen.
                setmAdapter(adapter);
                pop_selte_pic.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onEmojiSelect(String content) {
                edit.append(content);
            }

            @Override
            public void onRecordFile(File content, int length) {
                // A null file leaves any earlier recording in place.
                if (content!=null){
                    audioFile = content;
                    audio_length = length;
                }
            }
        });

    }

    //点击事件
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

    //屏幕旋转
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Configuration config = newConfig;
            // A landscape configuration is rewritten to report portrait before the superclass
            // handles it; config and newConfig are the same object.
            config.orientation = Configuration.ORIENTATION_PORTRAIT;
            newConfig.setTo(config);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
        super.onConfigurationChanged(newConfig);
    }


    //activity回调接口
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case Constant.OPEN_CAMER://照相机
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote its photo to the fixed temp path given in openCamra.
                    // getimage writes a version of it into a new file from getPicFile, and that
                    // new file is what gets listed, shown and uploaded.
                    String filepath_album1 = Constant.CAMERA_TEMP_PATH;
                    File desfile_cam = BitmapUtils.getInstance().getPicFile();
                    BitmapUtils.getInstance().getimage(filepath_album1, desfile_cam.getAbsolutePath());
                    list_pic.add("file://" + desfile_cam.getAbsolutePath());
                    file_pic_list.add(desfile_cam);
                    this.getmAdapter().setmDatas(list_pic);
                    customEditView.setPicTextRed();
                }
                break;
            case Constant.OPEN_ALBUM://相册
                // Only the presence of returned data is checked here. The picked content Uri is
                // resolved to a file path and then processed the same way as a camera shot.
                if (data != null) {
                    Uri uri_album = data.getData();
                    String filepath_album = BitmapUtils.getInstance().getPathByUri(mActivity, uri_album);
                    File desfile_album = BitmapUtils.getInstance().getPicFile();
                    BitmapUtils.getInstance().getimage(filepath_album, desfile_album.getAbsolutePath());
                    list_pic.add("file://" + desfile_album.getAbsolutePath());
                    file_pic_list.add(desfile_album);
                    this.getmAdapter().setmDatas(list_pic);
                    customEditView.setPicTextRed();
                }
                break;
            case REQUEST_CONTACT_MUTIL:
                // Only result code 1 is handled. The previous recipients are cleared and rebuilt,
                // and the text shows each name followed by a comma, so picking A and B displays
                // "A,B,".
                if (resultCode==1){
                    memberlist.clear();
                    member.setText("");
                    List<DepartUserListResponseParamBean> selectList = (List<DepartUserListResponseParamBean>) data.getSerializableExtra(ContactActivity.SELECT_STUFF);
                    for (int i = 0; i < selectList.size(); i++) {
                        memberlist.add(selectList.get(i).getMemberId());
                        member.append(selectList.get(i).getName()+",");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void getPicFile() {
        // Cleared first so that a retried publish does not send paths from an earlier attempt.
        ftpreturnlist.clear();
        if (allfileList == null){
            allfileList = new ArrayList<>();
        } else {
            allfileList.clear();
        }
        if (audioFile != null){
            allfileList.add(new FtpUploadBean(audioFile,"2"));
        }
        if (file_pic_list.size() != 0) {
            for (int i = 0 ;i <file_pic_list.size();i++){
                allfileList.add(new FtpUploadBean(file_pic_list.get(i),"0"));
            }
        }
        // With nothing to upload, the notice is posted straight away. Otherwise posting waits for
        // onCompleted from the uploader.
        if (allfileList.size() != 0){
           final FtpUploadUtils ftpUploadUtils = new FtpUploadUtils();
            ftpUploadUtils.setListener(new FtpUploadUtils.OnUploadListener() {
                @Override
                public void onCompleted() {
                    sendDataByUrl();
                }

                @Override
                public void onError(Throwable e) {
                    dialog.dismiss();
                    showShortText(e.getMessage());
                }

                @Override
                public void onNext(String filePath,String type) {
                        // Each uploaded file becomes one FileRequestParam holding its server path
                        // and type. Only the recording, type "2", also carries a length.
                        FileRequestParam requestParam = new FileRequestParam();
                        requestParam.setFileType(type);
                        requestParam.setFileUrl(filePath);
                      if (type.equals("2")){
                        requestParam.setLength(audio_length);
                    }
                    ftpreturnlist.add(requestParam);

                }
            });
            ftpUploadUtils.upLoadListFtpUploadBean(allfileList, "pharmacy/multifile/");
        }else {
            sendDataByUrl();
        }
    }


    private void sendDataByUrl() {
        NoticesAddRequestObject requestObject = new NoticesAddRequestObject();
        NoticesAddRequestParam requestParam = new NoticesAddRequestParam();
        // The department comes from stored preferences, and the title and content are trimmed
        // before sending.
        requestParam.setDepartId(PreferencesConfig.departId.get());
        requestParam.setTitle(title.getText().toString().trim());
        requestParam.setContent(edit.getText().toString().trim());
        // Holds whatever the uploads have returned. On the upload path this method runs from
        // onCompleted, after every onNext.
        requestParam.setFileList(ftpreturnlist);
        requestParam.setMemberList(memberlist);
        requestObject.setParam(requestParam);
        BaseRequestBuilder<NoticesAddRequestObject, ResponseBaseObject> builder = new BaseRequestBuilder<NoticesAddRequestObject, ResponseBaseObject>(requestObject , Configs.NOTICESADD);
        builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
            @Override
            public void onSuccess(ResponseBaseObject responseData) {
                showShortText("发布成功");
                Intent intent = new Intent();
                // The result intent carries no data; the result code alone tells the caller that a
                // notice was published.
                setResult(RESULT_EDIT_CODE, intent);
                finish();
            }

            @Override
            public void onFailure(ResponseBaseObject responseObject) {
                super.onFailure(responseObject);
                // Each failure path dismisses the dialog, so the user can edit the notice and
                // press publish again.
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

    //选择照相

    private void openCamra() {
        // The camera is launched only when external storage is mounted; otherwise the tap does
        // nothing.
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Constant.CAMERA_TEMP_PATH);
            // The temp file and its folder are created beforehand so the camera has a target Uri.
            // If creating the file fails, the error is only printed and the camera still starts.
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Uri imageUri = Uri.fromFile(file);
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    imageUri);
            startActivityForResult(intent, Constant.OPEN_CAMER);
        }
    }

    //选择相册
    private void openGallery() {
        Intent intent_album = new Intent(
                Intent.ACTION_PICK);
        intent_album.setType("image/*");
        // Image-only picker. Its result comes back under OPEN_ALBUM.
        startActivityForResult(intent_album, Constant.OPEN_ALBUM);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The local picture files are deleted whenever the screen goes away, whether or not the
        // notice was published. customEditView.clearFile and a reset of the shared
        // DataBufferHelper list follow.
        if (file_pic_list != null) {
            for (File fi : file_pic_list) {
                if (fi.exists()) {
                    fi.delete();
                }
            }

        }
        customEditView.clearFile();
        DataBufferHelper.getInstance().setList(null);

    }
}
