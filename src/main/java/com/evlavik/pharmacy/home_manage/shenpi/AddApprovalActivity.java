/*
 * Screen for writing an approval request, choosing one approver and attaching photos and an
 * optional voice recording before submitting it. The submit button checks the input, shows a
 * loading dialog and calls getPicFile. getPicFile uploads the recording and the compressed photos
 * over FTP and collects each returned URL into ftpreturnlist. Once every upload has finished,
 * sendDataByUrl posts the content, the file list and approvalid to the APPROVALADD endpoint, and
 * then finishes with RESULT_ADD_APPROVAL. list_pic and file_pic_list are parallel lists that must
 * stay index-aligned: the first holds display URIs and the second the compressed files, which are
 * deleted on removal and in onDestroy.
 */
package com.evlavik.pharmacy.home_manage.shenpi;

import com.evlavik.pharmacy.Configs;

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
import com.evlavik.model.request.approval.ApprovalAddRequestObject;
import com.evlavik.model.request.approval.ApprovalAddRequestParam;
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

/**
 * 提交申批页面
 */
public class AddApprovalActivity  extends KeyBoardAutoDownActivity implements View.OnClickListener {
    /**
     * Supplies the emoji, voice-recording and picture add/delete callbacks that setListener wires
     * up.
     */
    @ViewInject(R.id.radioGroup_customEdit)
    private CustomEditView customEditView;//自定义编辑框(表情、语音、拍照)
    @ViewInject(R.id.edit)
    private EditText edit;
    private ArrayList<String> list_pic; // 图片列表集合
    /**
     * Holds compressed copies made in onActivityResult; getPicFile uploads them and onDestroy
     * deletes them. initData replaces this list.
     */
    private ArrayList<File> file_pic_list = new ArrayList<>(); // 图片列表集合
    /**
     * Handed over by onAddPicture before the picker popup opens, so it is set when
     * onActivityResult pushes the updated list_pic to it.
     */
    private CamreaAdapter mAdapter;
    @ViewInject(R.id.names)
    private TextView name;
    /**
     * Set only by onRecordFile with a non-null file; while it stays null, no audio entry is
     * uploaded.
     */
    private File audioFile;
    /**
     * Copied into the audio FileRequestParam in onNext as its length.
     */
    private int audio_Length;
    /**
     * Member id of the approver picked on the contact screen; sent as approverId.
     */
    private String approvalid;
    public CamreaAdapter getmAdapter() {
        return mAdapter;
    }

    public void setmAdapter(CamreaAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }
    /**
     * Created on the first submit and reused afterwards; dismissed on an upload error and on every
     * request outcome.
     */
    private Dialog dialog;
    @Override
    protected int getTitleText() {
        return R.string.add_approval;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addapproval;
    }

    @Override
    protected void initView() {
        super.initView();
        // The submit button fills the title bar height and keeps an 8dp right margin.
        LinearLayout.LayoutParams right_params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        int padding= LayoutUtils.dip2px(8);
        right_params.setMargins(0, 0,padding, 0);
        TextView submit=new TextView(this);
        submit.setClickable(true);
        submit.setText(R.string.tijiao);
        submit.setGravity(4);
        submit.setTextColor(Color.WHITE);
        setRightTitleView(submit,right_params);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed check shows its hint and returns before the dialog or any upload
                // starts.
                if(!checkInfoFormat())return;
                if(dialog==null){
                    dialog= progressUtils.createLoadingDialog(mActivity, "");

                }
                dialog.show();
                // Starts the upload chain; the request itself goes out only after the uploads
                // complete.
                getPicFile();
            }
        });
    }
    /**
     * Checks the content first, then the approver name, and reports only the first blank field.
     * For example, content "  " trims to empty and gives hint_input_content even when no approver
     * is chosen. Returns true only when both fields are non-blank.
     */
    private boolean checkInfoFormat() {

        if (TextUtils.isEmpty(edit.getText().toString().trim())) {
            showShortText(R.string.hint_input_content);
        } else if (TextUtils.isEmpty(name.getText().toString().trim())) {
            showShortText(R.string.hint_person_notice);
        } else {
            return true;
        }
        return false;
    }
    private View parent;
    @Override
    protected void initData() {
        super.initData();
        list_pic=new ArrayList<>();
        file_pic_list=new ArrayList<>();
        // A separately inflated copy of the layout, used only as the anchor for showAtLocation.
        parent=LayoutInflater.from(this).inflate(R.layout.activity_addapproval, null);
        View view_pop = LayoutInflater.from(mActivity).inflate(R.layout.pop_selete_pic,null);
        // Full-screen popup whose gallery, camera and cancel buttons are routed to this activity's
        // onClick.
        pop_selte_pic = new PopupWindow(view_pop
                ,ViewGroup.LayoutParams.MATCH_PARENT
                ,ViewGroup.LayoutParams.MATCH_PARENT);
        view_pop.findViewById(R.id.alarm).setOnClickListener(this);
        view_pop.findViewById(R.id.camera).setOnClickListener(this);
        view_pop.findViewById(R.id.cancel).setOnClickListener(this);
    }
    /**
     * Request code for the contact picker, matched in onActivityResult.
     */
    private static final int REQUEST_CONTACT_MUTIL = 22;
    @Override
    protected void setListener() {
        super.setListener();
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ContactActivity.class);
                // Asks ContactActivity for a single selection, so the result holds one member.
                intent.putExtra(ContactActivity.TYPE, "2");
                intent.putExtra(ContactActivity.SELECT_TYPE, ContactExpandAdapter.SelectType.single.ordinal());
                startActivityForResult(intent, REQUEST_CONTACT_MUTIL);
            }
        });
        customEditView.setOnEditListener(new CustomEditView.OnEditListener() {
            @Override
            public void onDeletePicture(CamreaAdapter adapter, int position) {
                // Removes the same index from both lists to keep them aligned, deletes the
                // compressed file, then refreshes the adapter.
                list_pic.remove(position);
                file_pic_list.get(position).delete();
                file_pic_list.remove(position);
                adapter.setmDatas(list_pic);
            }

            @Override
            public void onAddPicture(CamreaAdapter adapter, int position) {
                // Stores the adapter so that onActivityResult can refresh it after the camera or
                // gallery returns.
                setmAdapter(adapter);
                pop_selte_pic.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onEmojiSelect(String content) {
                edit.append(content);
            }

            @Override
            public void onRecordFile(File content, int length) {
                if(content!=null){
                    audioFile=content;
                    audio_Length=length;
                }
            }
        });
    }
    private PopupWindow pop_selte_pic; // 图片选择弹出框
    @Override
    public void onClick(View v) {
        // Each button closes the popup. Camera and gallery launch activities whose results arrive
        // in onActivityResult.
        final int code = v.getId();
        switch (code) {
            case R.id.camera:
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
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When the new configuration is landscape, it is rewritten to portrait before the
        // superclass handles it.
        if (newConfig.orientation==newConfig.ORIENTATION_LANDSCAPE){
            Configuration o= newConfig;
            o.orientation=o.ORIENTATION_PORTRAIT;
            newConfig.setTo(o);

        }else if (newConfig.orientation==newConfig.ORIENTATION_PORTRAIT){

        }
        super.onConfigurationChanged(newConfig);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            //拍照
            case Constant.OPEN_CAMER:
                // The camera wrote its photo to CAMERA_TEMP_PATH, as set up in openCamra. The
                // photo is compressed into a new file, which is then tracked in both lists and
                // displayed.
                if(resultCode==RESULT_OK){
                    String filepath_album = Constant.CAMERA_TEMP_PATH;
                    File desfile = BitmapUtils.getInstance().getPicFile(); // 图片
                    BitmapUtils.getInstance().getimage(filepath_album,desfile.getAbsolutePath()); // 压缩
                    list_pic.add("file://"+desfile.getAbsolutePath());
                    file_pic_list.add(desfile);
                    getmAdapter().setmDatas(list_pic);
                    customEditView.setPicTextRed();
                }
                break;

            //相册
            case Constant.OPEN_ALBUM:
                // The picked image's URI is resolved to a file path, compressed into a new file
                // and added to both lists the same way as a camera photo.
                if(data!=null){
                    Uri uri_album = data.getData();
                    String filepath_album = BitmapUtils.getInstance()
                            .getPathByUri(mActivity, uri_album);
                    File file = BitmapUtils.getInstance().getPicFile();
                    BitmapUtils.getInstance().getimage(filepath_album,file.getAbsolutePath());
                    list_pic.add("file://"+file.getAbsolutePath());
                    file_pic_list.add(file);
                    getmAdapter().setmDatas(list_pic);
                    customEditView.setPicTextRed();
                }
                break;
            case REQUEST_CONTACT_MUTIL:
                // The contact screen reports success with result code 1. Only the first selected
                // member is used.
                if (resultCode == 1) {
                    @SuppressWarnings("unchecked")
                    List<DepartUserListResponseParamBean> selectedName = (List<DepartUserListResponseParamBean>) data
                            .getSerializableExtra(ContactActivity.SELECT_STUFF);
                    approvalid=selectedName.get(0).getMemberId();
                    name.setText( selectedName.get(0).getName());
                }
                break;
        }
    }
    /**
     * Upload queue, rebuilt on each submit: the audio entry (type "2") first, then the pictures
     * (type "0").
     */
    private List<FtpUploadBean> allfileList;
   /**
    * URLs returned by the uploads. The list is cleared at the start of each submit, so a retry
    * does not send duplicates.
    */
   private List<FileRequestParam> ftpreturnlist=new ArrayList<>();
    /**
     * When the queue is non-empty, the files go to "pharmacy/multifile/" and the request is sent
     * from onCompleted. When it is empty, the request is sent at once with an empty file list.
     * Example: one recording and two photos give three beans, three onNext calls and then one
     * request.
     */
    private void getPicFile() {
        ftpreturnlist.clear();
        if(allfileList==null){
            allfileList=new ArrayList<>();
        }else{
            allfileList.clear();
        }
        if(audioFile!=null){

            allfileList.add(new FtpUploadBean(audioFile,"2"));
        }
        if(file_pic_list.size()!=0){
            for(int i = 0;i<file_pic_list.size();i++){
                allfileList.add(new FtpUploadBean(file_pic_list.get(i),"0"));
            }
        }
        if(allfileList.size()!=0){
            FtpUploadUtils ftpUploadUtils=new FtpUploadUtils();
            ftpUploadUtils.setListener(new FtpUploadUtils.OnUploadListener() {
                @Override
                public void onCompleted() {
                    sendDataByUrl();
                }

                @Override
                public void onError(Throwable e) {
                    // After an upload error no request is sent; the dialog closes so the user can
                    // tap submit again.
                    dialog.dismiss();
                    showShortText(e.getMessage());
                }

                @Override
                public void onNext(String fileUrl, String type) {
                    // Called once per uploaded file. Only audio entries get a length.
                    FileRequestParam param=new FileRequestParam();
                    param.setFileType(type);
                    param.setFileUrl(fileUrl);
                    if(type.equals("2")){
                        param.setLength(audio_Length);
                    }
                    ftpreturnlist.add(param);
                }
            });
            ftpUploadUtils.upLoadListFtpUploadBean(allfileList,"pharmacy/multifile/");
        }else {
            sendDataByUrl();
        }
    }

    /**
     * Builds the request from the trimmed content, the collected upload results and the chosen
     * approver id.
     */
    private void sendDataByUrl() {
        final ApprovalAddRequestObject requestObject= new ApprovalAddRequestObject();
        ApprovalAddRequestParam  requestParam=new ApprovalAddRequestParam();
        requestParam.setContent(edit.getText().toString().trim());
        requestParam.setFileList(ftpreturnlist);
        requestParam.setApproverId(approvalid);
        requestObject.setParam(requestParam);
        BaseRequestBuilder<ApprovalAddRequestObject, ResponseBaseObject> baseRequestBuilder=new BaseRequestBuilder<>(
                requestObject, Configs.APPROVALADD);
        baseRequestBuilder
                .setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
                    @Override
                    public void onSuccess(ResponseBaseObject responseData) {
                        showShortText(R.string.successful_submit);
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // This result code lets the calling screen know a new approval was added.
                        setResult(Constant.RESULT_ADD_APPROVAL, intent);
                        finish();
                    }

                    @Override
                    public void onServerFailure(String msg) {
                        super.onServerFailure(msg);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNetFailure(String msg) {
                        super.onNetFailure(msg);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(ResponseBaseObject responseObject) {
                        super.onFailure(responseObject);
                        dialog.dismiss();
                    }
                }).send();
    }

    /**
     * Does nothing unless external storage is mounted. It makes sure the temp file and its parent
     * folders exist, then passes the file's Uri as EXTRA_OUTPUT so the camera writes its photo
     * there, which is where onActivityResult reads it.
     */
    private void openCamra() {
        // 1、创建file
        if(Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)){
            // 相机图片的路径
            File file = new File(Constant.CAMERA_TEMP_PATH);
            // 判断父文件夹存不存在
            if (!file.getParentFile().exists()) {
                // 创建父文件夹
                file.getParentFile().mkdirs();
            }
            // 创建文件
            if(!file.exists()){
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 2.转换Uri
            Uri uri = Uri.fromFile(file);
            // 3.调用系统相机的意图
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 4、指定相片存放路径，intent中传递值的问题，让系统相机根据uri的路径保存照片
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // 5、启动系统相机，并且等待返回的结果
            startActivityForResult(intent, Constant.OPEN_CAMER);
        }
    }

    // 打开相册
    private void openGallery() {
        // 1、调用系统相册的意图
        Intent choosePicture = new Intent(Intent.ACTION_PICK);
        // 2、设置类型
        choosePicture.setType("image/*");
        // 3、等待图片选择的结果
        startActivityForResult(choosePicture, Constant.OPEN_ALBUM);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the compressed copies that are left, clears the custom edit view's files and
        // resets the shared DataBufferHelper list.
        if(file_pic_list !=  null){
            for(File file :file_pic_list){
                if(file.exists()){
                    file.delete();
                }
            }
        }
        customEditView.clearFile();
        DataBufferHelper.getInstance().setList(null);
    }
}
