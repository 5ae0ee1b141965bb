package com.evlavik.pharmacy.home_manage.xundian;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import com.evlavik.pharmacy.Edit.pic.CamreaAdapter;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.BitmapUtils;
import com.evlavik.pharmacy.Utils.FtpUploadBean;
import com.evlavik.pharmacy.Utils.FtpUploadUtils;
import com.evlavik.pharmacy.Utils.progressUtils;
import com.evlavik.pharmacy.View.CustomEditView;
import com.evlavik.pharmacy.common.LayoutUtils;
import com.evlavik.pharmacy.home_manage.KeyBoardAutoDownActivity;
import com.evlavik.pharmacy.widget.Constant;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 巡点检 拍照编辑页
 */
public class InspectOptionWriteActivity extends KeyBoardAutoDownActivity implements View.OnClickListener {
    /**
     * Result code passed to setResult in sendDataByActivity, so the caller receives the note,
     * score and file data under this code.
     */
    public static final int RESULT_INFO_CODE = 9;
    @ViewInject(R.id.edit)
    private EditText edit;
    @ViewInject(R.id.radioGroup_customEdit)
    private CustomEditView customEditView;
    @ViewInject(R.id.score)
    private EditText score;
    private CamreaAdapter mAdapter;
    private Dialog dialog;
    /**
     * Index i here and index i in file_pic_list always describe the same picture, because every
     * add and remove touches both lists together.
     */
    private ArrayList<String> list_pic;
    private View parent;
    private PopupWindow pop_selte_pic;
    private ArrayList<File> file_pic_list = new ArrayList<>();
    /**
     * Set only by onRecordFile with a non-null file and kept until the activity ends, so the
     * latest recording is both uploaded and returned.
     */
    private File audioFile;
    private int audio_length;
    /**
     * Reused across submits and cleared at the start of each getPicFile, so pressing OK again
     * after a failed upload does not queue files twice.
     */
    private List<FtpUploadBean> allfileList;
    /**
     * Filled by onNext in the order the uploads report back, not necessarily the order of
     * allfileList.
     */
    private List<FileRequestParam> ftpreturnlist = new ArrayList<>();
    @Override
    protected int getTitleText() {
        return R.string.null_name;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inspect_write;
    }

    public CamreaAdapter getmAdapter() {
        return mAdapter;
    }

    public void setmAdapter(CamreaAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int margin = LayoutUtils.dip2px(8);
        layoutParams.setMargins(0, 0, margin, 0);

        TextView addText = new TextView(mActivity);
        TextView ok = new TextView(this);
        ok.setBackground(getResources().getDrawable(R.mipmap.ok));

        ok.setGravity(4);
        ok.setTextColor(Color.WHITE);

        setRightTitleView(ok, layoutParams);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // checkInfoData shows its own toast when a field fails, so nothing else is needed
                // before returning.
                if (!checkInfoData()) {
                    return;
                } else {
                    // The dialog is created once and reused; sendDataByActivity and the upload
                    // onError path are what dismiss it.
                    if (dialog == null)
                        dialog = progressUtils.createLoadingDialog(mActivity, "");
                    dialog.show();
                    getPicFile();
                }
            }
        });

        list_pic = new ArrayList<>();
        file_pic_list = new ArrayList<>();

        // This inflated view is never attached to the screen; it only serves as the anchor passed
        // to showAtLocation for the picker popup.
        parent = LayoutInflater.from(this).inflate(R.layout.activity_worknotice_edit, null);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_selete_pic, null);
        pop_selte_pic = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.findViewById(R.id.alarm).setOnClickListener(this);
        view.findViewById(R.id.camera).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);

    }

    /*
  检查信息
   */
    private boolean checkInfoData() {
        // Checks run in order: content not blank, score not blank, score parses as an int. For
        // example " 7 " passes after trimming, while "1.5", "abc" or "99999999999" (beyond int
        // range) throw NumberFormatException and show hint_integer.
        boolean result = false;
        if (TextUtils.isEmpty(edit.getText().toString().trim())) {
            showShortText(R.string.hint_input_blank);
        } else if (TextUtils.isEmpty(score.getText().toString().trim())) {
            showShortText(R.string.hint_input_blank_score);
        } else {
            try {
                Integer.parseInt(score.getText().toString().trim());
                result = true;
            } catch (NumberFormatException e) {
                showShortText(R.string.hint_integer);
            }
        }
        return result;
    }

    @Override
    protected void setListener() {
        super.setListener();
        customEditView.setOnEditListener(new CustomEditView.OnEditListener() {
            @Override
            public void onDeletePicture(CamreaAdapter mAdapter, int position) {
                // Each list is read or trimmed at the same position, and the file is fetched
                // before its removal so it can be deleted from disk first.
                list_pic.remove(position);
                file_pic_list.get(position).delete();
                file_pic_list.remove(position);
                mAdapter.setmDatas(list_pic);
            }

            @Override
            public void onAddPicture(CamreaAdapter camreaAdapter, int position) {
                // Stored so onActivityResult can push the new picture list into the adapter that
                // asked for it.
                setmAdapter(camreaAdapter);
                pop_selte_pic.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onEmojiSelect(String emoji) {
                edit.append(emoji);
            }

            @Override
            public void onRecordFile(File file, int record_length) {
                // A null file is ignored, so an earlier recording stays in place.
                if (file != null) {
                    audioFile = file;
                    audio_length = record_length;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        switch (resId) {
            case R.id.alarm:
                openGallery();
                pop_selte_pic.dismiss();
                break;
            case R.id.camera:
                openCamra();
                pop_selte_pic.dismiss();
                break;
            case R.id.cancel:
                pop_selte_pic.dismiss();
                break;

        }

    }

    //重新定义屏幕旋转触发事件，固定成竖屏状态
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A landscape configuration has its orientation rewritten to portrait before super sees
        // it; config is the same object as newConfig, so setTo copies it onto itself.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            Configuration config = newConfig;
            config.orientation = Configuration.ORIENTATION_PORTRAIT;//竖屏
            newConfig.setTo(config);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            //竖屏
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constant.OPEN_CAMER:
                // The camera wrote into CAMERA_TEMP_PATH via EXTRA_OUTPUT in openCamra; getimage
                // is given that path as source and a new file from getPicFile as destination, and
                // only the new file is tracked.
                if (resultCode == RESULT_OK) {

                    String filepath_album = Constant.CAMERA_TEMP_PATH;
                    File desfile = BitmapUtils.getInstance().getPicFile();
                    BitmapUtils.getInstance().getimage(filepath_album, desfile.getAbsolutePath());
                    list_pic.add("file://" + desfile.getAbsolutePath());
                    file_pic_list.add(desfile);
                    getmAdapter().setmDatas(list_pic);
                    customEditView.setPicTextRed();
                }

                break;
            case Constant.OPEN_ALBUM:

                // This branch checks for data rather than resultCode; a pick that returns no data
                // adds nothing.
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
        }
    }


    /*
    获取图片文件
     */
    private void getPicFile() {
        // Both lists are emptied first so a retry after an upload error starts from a clean state.
        ftpreturnlist.clear();

        if (allfileList == null) {
            allfileList = new ArrayList<>();
        } else
            allfileList.clear();
        //上传语音文件
        if (audioFile != null)
            allfileList.add(new FtpUploadBean(audioFile, "2"));
        //上传图片文件
        if (file_pic_list.size() != 0) {
            for (int i = 0; i < file_pic_list.size(); i++) {
                allfileList.add(new FtpUploadBean(file_pic_list.get(i), "0"));
            }
        }
        // With no attachments, the result is sent at once with an empty ftpreturnlist.
        if (allfileList.size() != 0) {
            FtpUploadUtils ftpUploadUtils = new FtpUploadUtils();
            ftpUploadUtils.setListener(new FtpUploadUtils.OnUploadListener() {


                @Override
                public void onCompleted() {
                    sendDataByActivity();
                }

                @Override
                public void onError(Throwable ex) {
                    // On failure the activity stays open with its inputs intact, so the user can
                    // press OK again and rebuild the upload.
                    dialog.dismiss();
                    showShortText(ex.getMessage());
                }

                //上传文件返回
                @Override
                public void onNext(String url, String type) {

                    FileRequestParam requestParam = new FileRequestParam();
                    requestParam.setFileType(type);
                    requestParam.setFileUrl(url);
                    // Only entries of type "2", the tag given to the audio file, carry the
                    // recorded length.
                    if (type.equals("2"))
                        requestParam.setLength(audio_length);
                    ftpreturnlist.add(requestParam);

                }
            });
            ftpUploadUtils.upLoadListFtpUploadBean(allfileList, "pharmacy/multifile/");
        } else {
            //没有文件直接发送数据
            sendDataByActivity();
        }
    }

    private void sendDataByActivity() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // ftpreturnlist is created at declaration and never reassigned, so this extra is always
        // present, empty when nothing was uploaded.
        if (ftpreturnlist != null)
            bundle.putSerializable("ftp_file_list", (Serializable) ftpreturnlist);
        if (audioFile != null) {
            bundle.putString("audiofile", audioFile.getAbsolutePath());
            bundle.putInt("length", audio_length);
        }
        // The size of list_pic gates the loop, but the paths come from file_pic_list; this works
        // because both lists stay the same length.
        if (list_pic.size() != 0) {
            ArrayList<String> arrayList = new ArrayList<String>();
            for (int i = 0; i < file_pic_list.size(); i++) {
                arrayList.add(file_pic_list.get(i).getAbsolutePath());
            }
            bundle.putStringArrayList("pic_file", arrayList);
        }
        // The position extra from the launching intent (0 if absent) is echoed back so the caller
        // can tell which item was edited.
        bundle.putInt("position", getIntent().getIntExtra("position", 0));
        bundle.putString("content", edit.getText().toString().trim());
        bundle.putString("score", score.getText().toString().trim());
        intent.putExtras(bundle);

        setResult(RESULT_INFO_CODE, intent);
        // The dialog is non-null here because the OK handler creates it before getPicFile starts
        // either path to this method.
        dialog.dismiss();
        finish();
    }

    private void openCamra() {
        String state = Environment.getExternalStorageState();
        // If external storage is not mounted nothing is launched, though onClick still dismisses
        // the popup.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // The target file and its parent folders are created up front so the camera app has a
            // place to write the photo.
            File outImage = new File(Constant.CAMERA_TEMP_PATH);
            if (!outImage.getParentFile().exists()) {
                outImage.getParentFile().mkdirs();
            }
            if (!outImage.exists()) {
                try {
                    outImage.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Uri imageUri = Uri.fromFile(outImage);
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(openCameraIntent, Constant.OPEN_CAMER);
        }

    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // The chosen image returns through onActivityResult under OPEN_ALBUM.
        Intent choosePictureIntent = new Intent(Intent.ACTION_PICK);
        choosePictureIntent.setType("image/*");
        startActivityForResult(choosePictureIntent, Constant.OPEN_ALBUM);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
