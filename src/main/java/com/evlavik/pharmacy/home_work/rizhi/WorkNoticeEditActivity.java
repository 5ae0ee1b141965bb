/*
 * Edits one section of a work log (work content, next-day plan or special problem, picked by the
 * "position" extra) and returns it to the caller. The section can hold typed text, one recorded
 * audio clip and pictures taken with the camera or picked from the gallery. initView builds the
 * title, the confirm button and a picture-source popup, and setListener wires the CustomEditView
 * callbacks. Camera and gallery results are compressed into new files and appended to two
 * index-aligned lists. Confirm runs getPicFile, which uploads all media; each uploaded file is
 * collected in ftpreturnlist, and on completion sendDataByActivity packs everything into the
 * result Intent and finishes.
 */
package com.evlavik.pharmacy.home_work.rizhi;

import android.app.ActionBar;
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
 * @描述 工作日志编辑页
 */
public class WorkNoticeEditActivity extends KeyBoardAutoDownActivity implements View.OnClickListener {
    @ViewInject(R.id.edit)
    private EditText edit;
    //自定义输入框
    @ViewInject(R.id.radioGroup_customEdit)
     private CustomEditView customEditView;
    private ArrayList<File> file_pic_list = new ArrayList<>();
    private ArrayList<String> list_pic;
    /**
     * Full-screen popup offering gallery, camera or cancel; its three buttons are routed to
     * onClick.
     */
    private PopupWindow pop_selte_pic;
    /**
     * Set by onAddPicture just before the popup opens, so onActivityResult refreshes whichever
     * adapter asked for the picture.
     */
    private CamreaAdapter mAdapter;//图片适配器
    /**
     * A separately inflated copy of the activity layout, used only as the anchor view for showing
     * the popup.
     */
    private View parent;
    /**
     * Set only by onRecordFile; a null recording leaves the previous clip in place. audio_length
     * is attached to the uploaded entry of type "2".
     */
    private File audioFile;
    private int audio_length;
    /**
     * Rebuilt from scratch on every confirm: audio first, then pictures.
     */
    private List<FtpUploadBean> allfileList;
    /**
     * Loading dialog created on the first confirm and reused; dismissed by onError or
     * sendDataByActivity.
     */
    private Dialog dialog;
    //已经上传到ftp文件
    private  List<FileRequestParam> ftpreturnlist= new ArrayList<>();
   //工作日志 次日计划 特殊问题
    private int position=(-1);

    @Override
    protected int getTitleText() {
        return R.string.null_name;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worknotice_edit;
    }

    public  CamreaAdapter getmAdapter(){
        return  mAdapter;
    }

    public  void setmAdapter(CamreaAdapter mAdapter){
        this.mAdapter=mAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra defaults to 0. 0 selects work content and 1 the next-day plan; any other
        // value falls through to special problems.
        position=getIntent().getIntExtra("position",0);
        if (position==0){
            setTitle("工作内容编辑");
        }else if (position==1){
            setTitle("次日计划编辑");
        }else {
            setTitle("特殊问题编辑");
        }
        // Confirm button: a TextView with the ok drawable, placed in the title bar's right slot
        // with an 8dp right margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        int rightMargin = LayoutUtils.dip2px(8);
        layoutParams.setMargins(0, 0, rightMargin, 0);
        TextView tv = new TextView(this);
        tv.setClickable(true);
        tv.setBackground(getResources().getDrawable(R.mipmap.ok));
        tv.setGravity(4);
        tv.setTextColor(Color.WHITE);
        setRightTitleView(tv, layoutParams);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the work-content section (position 0) rejects empty text; trim makes
                // whitespace-only input count as empty. Plan and problem may be submitted with no
                // text.
                if (position==0&&TextUtils.isEmpty(edit.getText().toString().trim())){
                    showShortText("工作编辑内容不能为空");
                }else{
                    if (dialog==null){
                        dialog =progressUtils.createLoadingDialog(mActivity,"");
                    }
                    dialog.show();
                    getPicFile();
                }

            }
        });
        // Replaces the list created by the field initializer, so each initView starts with empty,
        // aligned picture lists.
        list_pic = new ArrayList<>();
        file_pic_list = new ArrayList<>();
        parent = LayoutInflater.from(this).inflate(R.layout.activity_worknotice_edit,null);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.pop_selete_pic,null);
        pop_selte_pic = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT);
        contentView.findViewById(R.id.alarm).setOnClickListener(this);
        contentView.findViewById(R.id.camera).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
        customEditView.setOnEditListener(new CustomEditView.OnEditListener() {
            @Override
            public void onDeletePicture(CamreaAdapter adapter, int position) {
                // Removes the same index from both lists and deletes the compressed file from
                // disk, then rebinds the adapter. For example, deleting index 1 of three pictures
                // leaves entries 0 and 2 shifted to 0 and 1 in both lists.
                list_pic.remove(position);
                file_pic_list.get(position).delete();
                file_pic_list.remove(position);
                adapter.setmDatas(list_pic);
            }
            @Override
            public void onAddPicture(CamreaAdapter adapter,int position) {
                // The adapter is remembered before the popup opens because the picture comes back
                // later, through onActivityResult.
                setmAdapter(adapter);
                pop_selte_pic.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
            @Override
            public void onEmojiSelect(String content) {
               edit.append(content);
            }

            @Override
            public void onRecordFile(File content, int  length) {
              if (content!=null){
                  WorkNoticeEditActivity.this.audioFile=content;
                  audio_length=length;
              }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int code = v.getId();
        switch (code) {
            case R.id.alarm:
                openGallery();//打開相冊
                pop_selte_pic.dismiss();
                break;
            case R.id.cancel:
                pop_selte_pic.dismiss();
                break;
            case R.id.camera:
                openCamra();//打开相机
                pop_selte_pic.dismiss();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // o is the same object as newConfig, so the assignment itself switches newConfig to
        // portrait before super sees it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Configuration o = newConfig;
            o.orientation = Configuration.ORIENTATION_PORTRAIT;
            newConfig.setTo(o);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
        super.onConfigurationChanged(newConfig);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is the camera (see openCamra): it accepts only RESULT_OK, reads the shot from
        // CAMERA_TEMP_PATH and writes a compressed copy into a fresh file from getPicFile. Two
        // shots give two new entries at indexes 0 and 1 in both lists.
        switch (requestCode) {
            case 1:
                if(resultCode==RESULT_OK){
                    String filepath_album1=Constant.CAMERA_TEMP_PATH;
                    File desfile= BitmapUtils.getInstance().getPicFile();
                    BitmapUtils.getInstance().getimage(filepath_album1,desfile.getAbsolutePath());
                    list_pic.add("file://"+desfile.getAbsolutePath());
                    file_pic_list.add(desfile);
                    getmAdapter().setmDatas(list_pic);
                    customEditView.setPicTextRed();
                }

                break;
            case 2:
                // Request 2 is the gallery; it checks for a non-null Intent instead of the result
                // code, then resolves the picked Uri to a file path before compressing it into a
                // fresh file.
                if (data != null){
                    Uri uri_album=data.getData();
                    String filepath_album=BitmapUtils.getInstance().getPathByUri(mActivity,uri_album);
                    File file=BitmapUtils.getInstance().getPicFile();
                    BitmapUtils.getInstance().getimage(filepath_album,file.getAbsolutePath());
                    list_pic.add("file://"+file.getAbsolutePath());
                    file_pic_list.add(file);
                    getmAdapter().setmDatas(list_pic);
                    customEditView.setPicTextRed();
                }
                break;
        }
    }

    private void getPicFile(){
            // Clearing both lists means a retry after an upload error starts over rather than
            // piling up duplicate entries.
            ftpreturnlist.clear();
            if (allfileList==null){
                allfileList=new ArrayList<>();
            }else{
                allfileList.clear();
            }
            if (audioFile!=null){
                // Type "2" marks audio and "0" marks pictures; onNext uses the type to decide
                // whether to attach audio_length.
                allfileList.add(new FtpUploadBean(audioFile, "2"));
            }
            if (file_pic_list.size()!=0) {
                for (int i=0;i<file_pic_list.size();i++){
                    allfileList.add(new FtpUploadBean(file_pic_list.get(i), "0"));
                }
            }
            //上传
            if (allfileList.size()!=0){
                final FtpUploadUtils ftpUploadUtils =new FtpUploadUtils();
                ftpUploadUtils.setListener(new FtpUploadUtils.OnUploadListener() {
                    @Override
                    public void onCompleted() {
                        // Called after every file has been reported, so ftpreturnlist is complete
                        // when the result is built.
                        sendDataByActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the page stays open with its pictures and audio intact, so
                        // pressing confirm again re-uploads everything.
                        dialog.dismiss();
                        showShortText(e.getMessage());
                    }

                    @Override
                    public void onNext(String s, String type) {
                        FileRequestParam fileRequestParam=new FileRequestParam();
                        fileRequestParam.setFileType(type);
                        fileRequestParam.setFileUrl(s);
                        if (type.equals("2")){
                            fileRequestParam.setLength(audio_length);
                        }
                        ftpreturnlist.add(fileRequestParam);
                    }
                });
             ftpUploadUtils.upLoadListFtpUploadBean(allfileList,"pharmacy/multifile/");
            }else{
                // Nothing to upload, so the result is returned at once with an empty
                // ftpreturnlist.
                sendDataByActivity();
            }
    }

    private void sendDataByActivity(){
        Intent intent=new Intent();
        Bundle b=new Bundle();
        // Optional keys are added only when present: ftp_file_list, audiofile/length and pic_file.
        // position and the trimmed content are always added.
        if (ftpreturnlist.size()!=0){
            b.putSerializable("ftp_file_list",(Serializable)ftpreturnlist);
        }
        if (audioFile!=null){
            b.putString("audiofile",audioFile.getAbsolutePath());
            b.putInt("length",audio_length);
        }
        // The guard checks list_pic but copies from file_pic_list; this relies on the two lists
        // having the same size.
        if (list_pic.size()!=0){
            ArrayList<String> list=new ArrayList<>();
            for (int i=0;i<file_pic_list.size();i++){
                list.add(file_pic_list.get(i).getAbsolutePath());
            }
            b.putStringArrayList("pic_file",list);
        }
        b.putInt("position",position);
        b.putString("content",edit.getText().toString().trim());
        intent.putExtras(b);
        setResult(0,intent);
        // dialog is non-null here because this method runs only after confirm has created and
        // shown it.
        dialog.dismiss();
        finish();
    }
    private void openCamra() {
        // Without mounted external storage the camera is simply not launched.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            File fileUri = new File(Constant.CAMERA_TEMP_PATH);// 创建File对象，用于存储拍照后的图片
            // The parent directories and an empty target file are created first, so the
            // EXTRA_OUTPUT Uri points at an existing path.
            if (!fileUri.getParentFile().exists()) {
                fileUri.getParentFile().mkdirs();
            }
            if (!fileUri.exists()) {

                try {
                    fileUri.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Uri imageUri = Uri.fromFile(fileUri);
            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Request code 1 is matched by the camera branch of onActivityResult.
            startActivityForResult(intent1, 1);
        }
    }


    //打开相册
    private void openGallery() {
        Intent choosePicture = new Intent(Intent.ACTION_PICK);
        choosePicture.setType("image/*");
        // Request code 2 is matched by the gallery branch of onActivityResult.
        startActivityForResult(choosePicture, 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
