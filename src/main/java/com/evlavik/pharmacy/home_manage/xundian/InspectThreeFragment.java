/*
 * Collects the closing remark, photos and an optional voice recording for an inspection, uploads
 * the media over FTP, and then posts the whole inspection to the server. Photos come in through a
 * popup that offers the gallery or the camera, and onActivityResult writes each one to a new
 * compressed file. getPicFile starts a submission: it shows a loading dialog and queues the audio
 * and photos for upload, and onNext collects each returned URL. onCompleted, or the no-files
 * branch, then calls submitDataByUrl. That method casts the host to AddInspectActivity for the
 * department, the dates and the scored items, so the fragment only works inside that activity.
 */
package com.evlavik.pharmacy.home_manage.xundian;

import com.evlavik.pharmacy.Configs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlavik.model.request.FileRequestParam;
import com.evlavik.model.request.inspecttion.InspectDetailsRequestParam;
import com.evlavik.model.request.inspecttion.InspectionAddRequestObject;
import com.evlavik.model.request.inspecttion.InspectionAddRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.pharmacy.Edit.pic.CamreaAdapter;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.BitmapUtils;
import com.evlavik.pharmacy.Utils.FtpUploadBean;
import com.evlavik.pharmacy.Utils.FtpUploadUtils;
import com.evlavik.pharmacy.Utils.progressUtils;
import com.evlavik.pharmacy.View.CustomEditView;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.widget.Constant;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 填写评语界面
 */
public class InspectThreeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * A separately inflated copy of the fragment layout whose only use here is as the anchor view
     * for showing the picture popup.
     */
    private View parent;
    // 弹出选择图片框
    private PopupWindow pop_selte_pic;

    @ViewInject(R.id.radioGroup_customEdit)
    private CustomEditView customEditView;

    private ArrayList<String> list_pic; //显示数据
    private ArrayList<File> file_pic_list = new ArrayList<File>();   //文件源

    /**
     * Set in onAddPicture before the popup opens, so the result handlers refresh the grid that
     * asked for the picture.
     */
    private CamreaAdapter mAdapter;

    public CamreaAdapter getmAdapter() {
        return mAdapter;
    }

    public void setmAdapter(CamreaAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * 照相返回码
     */
    protected static final int CAMERA_REQUEST_CODE = 33;
    // 从相册选取图片
    protected static final int ALBUM_REQUEST_CODE = 22;
    protected static final int FILE_SELECT_CODE = 44;

    /**
     * Created lazily in getPicFile and dismissed by every upload error and every submit outcome.
     */
    private Dialog dialog;

    private List<FtpUploadBean> allfileList;
    /**
     * Filled by onNext, one entry per uploaded file, and sent as the inspection's file list. It is
     * cleared at the start of each submission so a retry does not duplicate entries.
     */
    private List<FileRequestParam> ftpreturnlist = new ArrayList<>();
    /**
     * Set only through onRecordFile; a null file from the recorder keeps the previous recording.
     */
    private File audioFile;
    private int audio_length; //时长
    @ViewInject(R.id.score)
    private TextView score;
    @ViewInject(R.id.edit)
    private EditText edit;

    /**
     * Result code that InspectTwoFragment requires before it accepts an option editor's result.
     */
    public static final int RESULT_INFO_CODE = 9;
    @Override
    protected void initData() {
        // Both lists are recreated here, so the field initializer for file_pic_list is replaced on
        // every initData call.
        list_pic = new ArrayList<>();
        file_pic_list = new ArrayList<File>();
        parent = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_inspect_three, null);

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_selete_pic, null);
        // Full-screen popup whose alarm, camera and cancel buttons are handled in onClick.
        pop_selte_pic = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.findViewById(R.id.alarm).setOnClickListener(this);
        contentView.findViewById(R.id.camera).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
    }

    /*
   评审总评
    */
    public void setScore(String total) {
        score.setText(total);
    }

    @Override
    protected void updateUI() {
    }

    @Override
    protected void setListener() {

        customEditView.setOnEditListener(new CustomEditView.OnEditListener() {

            @Override
            public void onDeletePicture(CamreaAdapter camreaAdapter, int pos) {
                // Removes the same index from both parallel lists and deletes the photo file
                // itself before handing the shortened list back to the adapter.
                list_pic.remove(pos);
                file_pic_list.get(pos).delete();    //删除数据源--相片源
                file_pic_list.remove(pos);
                camreaAdapter.setmDatas(list_pic);
            }

            @Override
            public void onAddPicture(CamreaAdapter camreaAdapter, int pos) {
                // Remembers which adapter asked for a picture so onActivityResult can push the new
                // list to it.
                setmAdapter(camreaAdapter);
                pop_selte_pic.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onEmojiSelect(String content) {
                edit.append(content);
            }

            @Override
            public void onRecordFile(File file, int record_length) {
                if (file != null) {
                    audioFile = file;
                    audio_length = record_length;
                }
            }

        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inspect_three;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alarm://从图库中选图片

                // The popup is dismissed after the picker launches; the picked image arrives later
                // in onActivityResult.
                openGallery();
                pop_selte_pic.dismiss();

                break;
            case R.id.camera://照相

                openCamra();
                pop_selte_pic.dismiss();

                break;
            case R.id.cancel:

                pop_selte_pic.dismiss();

                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri_album;
        String filepath_album;
        switch (requestCode) {
            case ALBUM_REQUEST_CODE:

                // The result code is not checked; a null Intent, as a cancelled pick usually
                // returns, simply adds nothing.
                if (data != null) {
                    uri_album = data.getData();
                    // Resolves the picked URI to a path, then writes a processed copy into a fresh
                    // file from getPicFile. The copy is what gets listed, uploaded and later
                    // deleted, so the user's original is never removed.
                    filepath_album = BitmapUtils.getInstance().getPathByUri(getActivity(), uri_album);
                    File file = BitmapUtils.getInstance().getPicFile();
                    BitmapUtils.getInstance().getimage(filepath_album, file.getAbsolutePath());

                    list_pic.add("file://" + file.getAbsolutePath());
                    file_pic_list.add(file);
                    getmAdapter().setmDatas(list_pic);
                    customEditView.setPicTextRed();
                }

                break;
            case CAMERA_REQUEST_CODE:

                if (data != null && data.getExtras() != null) {
                    // Without an output URI, the standard capture intent returns only a small
                    // bitmap under the "data" extra, and that bitmap is compressed into a new
                    // file.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    File file1 = BitmapUtils.getInstance().getPicFile();
                    BitmapUtils.getInstance().compressImage(bitmap, file1.getAbsolutePath());

                    list_pic.add("file://" + file1.getAbsolutePath());
                    file_pic_list.add(file1);
                    getmAdapter().setmDatas(list_pic);
                    customEditView.setPicTextRed();

                }

                break;
        }
    }

    private void submitDataByUrl() {
        InspectionAddRequestObject requestObject = new InspectionAddRequestObject();
        InspectionAddRequestParam requestParam = new InspectionAddRequestParam();
        requestParam.setDepartId(((AddInspectActivity) getActivity()).getDepartId());
        requestParam.setStartDate(((AddInspectActivity) getActivity()).getStartTime());
        requestParam.setEndDate(((AddInspectActivity) getActivity()).getEndTime());

        // The remark may be empty; the trimmed text is sent as it is.
        requestParam.setContent(edit.getText().toString().trim());
        // By this point ftpreturnlist holds the server URLs from the upload, or is empty when
        // nothing was uploaded.
        requestParam.setFileList(ftpreturnlist);
        List<InspectDetailsRequestParam> list = ((AddInspectActivity) getActivity()).getFtpFileList();
        requestParam.setItemList(list);

        requestObject.setParam(requestParam);
        BaseRequestBuilder<InspectionAddRequestObject, ResponseBaseObject> builder =
                new BaseRequestBuilder<InspectionAddRequestObject, ResponseBaseObject>(requestObject,
                        Configs.INSPECTIONADD);
        builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {

            @Override
            public void onSuccess(ResponseBaseObject responseBaseObject) {
                // On success, returns RESULT_ADD_INSPECT to the caller and closes the whole
                // activity, not just this fragment.
                showShortText(R.string.successful_submit);
                dialog.dismiss();
                Intent intent = new Intent();
                getActivity().setResult(Constant.RESULT_ADD_INSPECT, intent);
                getActivity().finish();
            }

            @Override
            public void onFailure(ResponseBaseObject responseObject) {
                // Each failure path shows the message and dismisses the dialog, which leaves the
                // user's input in place for another try.
                super.onFailure(responseObject);
                showShortText(responseObject.getErrorMsg());
                dialog.dismiss();
            }

            @Override
            public void onNetFailure(String toastMessage) {
                super.onNetFailure(toastMessage);
                showShortText(toastMessage);
                dialog.dismiss();
            }

            @Override
            public void onServerFailure(String toastMessage) {
                super.onServerFailure(toastMessage);
                showShortText(toastMessage);
                dialog.dismiss();
            }
        }).send();
    }

    /**
     * 未填写评语也可以
     */
    public void getPicFile() {

        // The dialog is reused across attempts and shown before any work starts.
        if (dialog == null) {
            dialog = progressUtils.createLoadingDialog(getContext(), "");
        }
        dialog.show();
        ftpreturnlist.clear();
        // allfileList is rebuilt on every call from the current recording and photos.
        if (allfileList == null) {
            allfileList = new ArrayList<>();
        } else {
            allfileList.clear();
        }
        // Audio is queued first with file type "2", and photos follow with type "0". onNext uses
        // these codes to attach the recording length.
        if (audioFile != null) {
            allfileList.add(new FtpUploadBean(audioFile, "2"));
        }
        if (file_pic_list.size() != 0) {

            for (int j = 0; j < file_pic_list.size(); j++) {
                allfileList.add(new FtpUploadBean(file_pic_list.get(j), "0"));
            }

        }

        // With nothing to upload, the inspection is posted straight away and the FTP step is
        // skipped.
        if (allfileList.size() != 0) {
            FtpUploadUtils ftpUploadUtils = new FtpUploadUtils();
            ftpUploadUtils.setListener(new FtpUploadUtils.OnUploadListener() {
                @Override
                public void onCompleted() {

                    submitDataByUrl();
                }

                @Override
                public void onError(Throwable e) {

                    dialog.dismiss();
                    showShortText(e.getMessage());
                }

                @Override
                public void onNext(String urlname, String fileType) {
                    // Called once per uploaded file with its remote name and the type code it was
                    // queued with; only the audio entry carries audio_length.
                    FileRequestParam param = new FileRequestParam();
                    param.setFileType(fileType);
                    param.setFileUrl(urlname);
                    if (fileType.equals("2")) {
                        param.setLength(audio_length);
                    }
                    ftpreturnlist.add(param);
                }
            });
            // All files go to the same remote directory; submitDataByUrl runs only after
            // onCompleted.
            ftpUploadUtils.upLoadListFtpUploadBean(allfileList, "pharmacy/multifile/");
        } else {
            submitDataByUrl();
        }
    }

    /**
     * 打开照相机
     */
    public void openCamra() {
        // When external storage is not mounted, nothing happens and the user gets no message.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
            startActivityForResult(intent1, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * 打开图库
     */
    public void openGallery() {
        // ACTION_PICK limited to image MIME types; the result returns under ALBUM_REQUEST_CODE.
        Intent choosePicture = new Intent(Intent.ACTION_PICK);
        choosePicture.setType("image/*");
        startActivityForResult(choosePicture, ALBUM_REQUEST_CODE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the local photo copies made by onActivityResult; customEditView is asked to
        // clear its own files, such as the recording.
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
