/*
 * Lets the user file a warning: pick a type with three radio buttons, choose people to notify,
 * write text, and attach camera or gallery pictures plus one recorded audio clip. Camera, gallery
 * and contact choices come back through onActivityResult under request codes 1, 2 and
 * MEMBERLIST_ID. The title-bar ok button validates the form and shows a loading dialog. getPicFile
 * then uploads the audio and the pictures over FTP and collects the returned paths into
 * ftpreturnlist, and submitDataByUrl sends everything as one request. list_pic and file_pic_list
 * must stay index-aligned, because deletions remove the same position from both.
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
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evlavik.model.request.FileRequestParam;
import com.evlavik.model.request.warning.WarningAddRequestObject;
import com.evlavik.model.request.warning.WarningAddRequestParam;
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

public class YujingActivity extends KeyBoardAutoDownActivity  implements  View.OnClickListener {

    @ViewInject(R.id.radioGroup_customEdit)
    private CustomEditView customEditView;
    @ViewInject(R.id.edit)
    private EditText edit;
    private PopupWindow pop_selte_pic;
    private ArrayList<String> list_pic;
    /**
     * A separate unattached inflation of the layout, used only as the anchor when the
     * picture-source popup is shown.
     */
    private View parent;
    /**
     * The adapter of the picture grid that last asked to add a picture; camera and gallery results
     * push the updated list into it.
     */
    private CamreaAdapter mAdapter;
    /**
     * Set by the recorder callback; when not null it is uploaded first, with file type "2".
     */
    private File audioFile;
    private int audio_length;//录制的语音长度
    private Dialog dialog;//上传程序时的圆圈生成器
    private PopupWindow selete_item;//右上角弹出item
    private ArrayList<File> file_pic_list = new ArrayList<>();//编辑界面选择的图片集合 用于删除
    /**
     * Rebuilt on each submit: the audio bean first, then one bean per picture.
     */
    private List<FtpUploadBean> allfileList;//全部上传到ftp的集合
    /**
     * Filled by the upload listener's onNext, one entry per uploaded file, then sent as the
     * request's file list.
     */
    private List<FileRequestParam> ftpreturnlist = new ArrayList<>();//全部地址路径集合
    private ArrayList<String> memberlist = new ArrayList<>();//memberId集合

    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.quehuo)
    private RadioButton quehuo;
    @ViewInject(R.id.qinghuo)
    private RadioButton qinghuo;
    @ViewInject(R.id.jinxiao)
    private RadioButton jinxiao;
    /**
     * Request code for the contact picker, kept apart from the camera (1) and gallery (2) codes.
     */
    protected static final int MEMBERLIST_ID = 11;

    public CamreaAdapter getmAdapter() {
        return mAdapter;
    }

    public void setmAdapter(CamreaAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    protected int getTitleText() {
        return R.string.yujing;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yujing;
    }

    @Override
    protected void initView() {
        super.initView();
        // Inflated again rather than reusing the content view, so it only serves as the popup
        // anchor.
        parent = LayoutInflater.from(this).inflate(R.layout.activity_yujing,null);
        list_pic = new ArrayList<>();
        file_pic_list = new ArrayList<>();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_selete_pic,null);
        // Full-screen popup offering album, camera and cancel; each of its buttons routes to
        // onClick.
        pop_selte_pic = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        view.findViewById(R.id.alarm).setOnClickListener(this);
        view.findViewById(R.id.camera).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        LinearLayout linearLayout = (LinearLayout) View.inflate(this,R.layout.title_yujing,null);
        ImageView searchitem = (ImageView) linearLayout.findViewById(R.id.ok);
        LinearLayout.LayoutParams linearLayout_layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int dip2px = LayoutUtils.dip2px(8f);
        linearLayout_layoutParams.setMargins(0,0,dip2px,0);
        // The title_yujing layout goes in the right of the title bar, 8dp from the edge, and its
        // ok image is the submit button.
        setRightTitleView(linearLayout,linearLayout_layoutParams);
        name.setOnClickListener(this);
        searchitem.setOnClickListener(this);

    }

    @Override
    protected void setListener() {
        super.setListener();
        customEditView.setOnEditListener(new CustomEditView.OnEditListener() {
            //删除图片
            @Override
            public void onDeletePicture(CamreaAdapter adapter, int pos) {
                // The adapter position indexes both lists, so the display URI and the File at pos
                // are removed together and the file is deleted from disk.
                list_pic.remove(pos);
                file_pic_list.get(pos).delete();
                file_pic_list.remove(pos);
                adapter.setmDatas(list_pic);
            }
            //添加图片
            @Override
            public void onAddPicture(CamreaAdapter adapter, int pos) {
                // The adapter is remembered before the popup opens, because the later activity
                // result only reaches the grid through getmAdapter.
                setmAdapter(adapter);
                pop_selte_pic.showAtLocation(parent, Gravity.BOTTOM,0,0);
            }
            //获取表情内容
            @Override
            public void onEmojiSelect(String key) {
                edit.append(key);
            }

            @Override
            public void onRecordFile(File file, int audio_length) {
                // A null file leaves any earlier recording and its length in place.
                if (file!=null){
                    audioFile = file;
                    YujingActivity.this.audio_length = audio_length ;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id_item = v.getId();
        switch (id_item) {
            case R.id.name://选择通知人员
                Intent intent = new Intent(mActivity, ContactActivity.class);
                // Opens the contact picker in type "2" with multi-select, passing the enum
                // ordinal; the result comes back under MEMBERLIST_ID.
                intent.putExtra(ContactActivity.TYPE, "2");
                intent.putExtra(ContactActivity.SELECT_TYPE, ContactExpandAdapter.SelectType.multi.ordinal());
                startActivityForResult(intent, MEMBERLIST_ID);
                break;
            case R.id.alarm://选择相册
                openGallery();
                pop_selte_pic.dismiss();
                break;
            case R.id.cancel://取消
                pop_selte_pic.dismiss();
                break;
            case R.id.search_condition://条件搜索
                selete_item.dismiss();
                startActivity(new Intent(mActivity,SearchYujingActivity.class));
                break;
            case R.id.warn_list:
                selete_item.dismiss();
                startActivity(new Intent(mActivity,WarningListActivity.class));
                break;
            case R.id.camera:
                openCamra();
                pop_selte_pic.dismiss();
                break;
            case R.id.ok:
                // Nothing is uploaded unless a type, at least one recipient and non-empty text are
                // present.
                if(checkifoFormat()) {
                    //转圈
                    if (dialog == null) {
                        dialog = progressUtils.createLoadingDialog(mActivity, "");
                    }
                    dialog.show();
                    getPicFile();
                }
                break;
        }
    }

    //调用相机
    private void openCamra() {
        // Without mounted external storage the camera is not launched and the tap does nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //指定路径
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
            Uri u = Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Passing EXTRA_OUTPUT makes the camera save to the temp file, which onActivityResult
            // request 1 then reads by path.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
            startActivityForResult(intent, 1);
        }
    }
    //从相册中选择
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A landscape configuration is rewritten to portrait before the framework handles it, so
        // super always receives portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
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
            case 1: {
                // A cancelled capture leaves the temp file unused and adds nothing.
                if (resultCode == RESULT_OK) {
                    String filepath_album1 = Constant.CAMERA_TEMP_PATH;
                    // The photo is processed from the temp path into a fresh file from getPicFile;
                    // that new file is what is shown, uploaded and later deleted.
                    File desfile = BitmapUtils.getInstance().getPicFile();
                    BitmapUtils.getInstance().getimage(filepath_album1, desfile.getAbsolutePath());
                    list_pic.add("file://" + desfile.getAbsolutePath());
                    file_pic_list.add(desfile);
                    getmAdapter().setmDatas(list_pic);
                    customEditView.setPicTextRed();
                }
            }
                break;
            case 2: {
                // Only a null intent is checked here, not resultCode; the picked Uri is resolved
                // to a file path and processed into a new file like a camera shot.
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
            }
                break;
        case MEMBERLIST_ID:
            if (data != null && data.getExtras() != null) {
                // The picker result replaces the earlier selection. For two picks named A and B
                // the name field reads "A,B," and memberlist holds their two member ids.
                if(memberlist==null){
                    memberlist = new ArrayList<>();
                }
                List<DepartUserListResponseParamBean> selectList = (List<DepartUserListResponseParamBean>) data.getSerializableExtra(ContactActivity.SELECT_STUFF);
                name.setText("");
                memberlist.clear();
                for (int i = 0; i < selectList.size(); i++) {
                    name.append(selectList.get(i).getName() + ",");
                    memberlist.add(selectList.get(i).getMemberId());
                }
            }
            break;

            default:
                break;
        }
    }
    //提交数据
    private void submitDataByUrl() {
        WarningAddRequestObject object = new WarningAddRequestObject();
        WarningAddRequestParam param = new WarningAddRequestParam();
        // Validation requires one radio to be checked, so the last branch means jinxiao: quehuo is
        // "0", qinghuo is "1", jinxiao is "2".
        if(quehuo.isChecked()){
            param.setType("0");
        }else if(qinghuo.isChecked()){
            param.setType("1");
        }else {
            param.setType("2");
        }
        param.setInfo(edit.getText().toString().trim());
        param.setObjectIds(memberlist);
        param.setFileList(ftpreturnlist);
        object.setParam(param);
        // Posts to Configs.WARNINGADD. On success the screen returns result code 1 and closes; on
        // failure the dialog closes and the server's error text is shown.
        BaseRequestBuilder<WarningAddRequestObject,ResponseBaseObject> builder = new BaseRequestBuilder<WarningAddRequestObject,ResponseBaseObject>(object, Configs.WARNINGADD);
        builder.setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
                    @Override
                    public void onSuccess(ResponseBaseObject obj) {
                        dialog.dismiss();
                        showShortText("提交成功");
                        setResult(1);
                        finish();
                    }
                    @Override
                    public void onFailure(ResponseBaseObject obj) {
                        super.onFailure(obj);
                        dialog.dismiss();
                        showShortText(obj.getErrorMsg());
                    }
                }).send();
    }

    //准备上传ftp的数据
    private void getPicFile() {
        // Both lists are reset so that a second press of ok after a failed attempt does not resend
        // earlier entries.
        ftpreturnlist.clear();
        if(allfileList==null){
            allfileList = new ArrayList<>();
        }else {
            allfileList.clear();
        }
        // The audio goes first with file type "2", then every picture with file type "0".
        if(audioFile!=null) {
            FtpUploadBean   bean = new FtpUploadBean(audioFile,"2");
            allfileList.add(bean);
        }
        if(file_pic_list.size()!=0){
            for (int i = 0; i < file_pic_list.size() ; i++) {
                FtpUploadBean bean = new FtpUploadBean(file_pic_list.get(i),"0");
                allfileList.add(bean);
            }
        }
        // With no attachments the upload step is skipped and the warning is submitted at once.
        if(allfileList.size()!=0) {
            FtpUploadUtils ftpUploadUtils = new FtpUploadUtils();
            //上传到ftp中
            ftpUploadUtils.setListener(new FtpUploadUtils.OnUploadListener() {
                @Override
                public void onCompleted() {
                    // The warning is submitted only after the uploader reports completion, so
                    // ftpreturnlist holds every path that onNext received.
                    submitDataByUrl();
                }

                @Override
                public void onError(Throwable e) {
                    dialog.dismiss();
                    showShortText(e.getMessage());
                }

                @Override
                public void onNext(String s, String filetype) {
                    FileRequestParam requestParam = new FileRequestParam();
                    requestParam.setFileType(filetype);
                    requestParam.setFileUrl(s);
                    // Only the audio entry carries a length, the duration reported by the
                    // recorder.
                    if (filetype.equals("2")) {
                        requestParam.setLength(audio_length);
                    }
                    ftpreturnlist.add(requestParam);
                }
            });
            // Everything is uploaded to the "pharmacy/multifile/" directory on the FTP server.
            ftpUploadUtils.upLoadListFtpUploadBean(allfileList, "pharmacy/multifile/");
        }else {
            submitDataByUrl();
        }
    }

    private boolean checkifoFormat() {
        // Uses the non-short-circuit &; the result is true only when none of the three type
        // buttons is checked.
        if(!quehuo.isChecked()&!qinghuo.isChecked()&!jinxiao.isChecked()){
            showShortText("请选择预警类型");
        }else if(TextUtils.isEmpty(name.getText().toString().trim())){
            showShortText("请选择通知人员");
        }else if(TextUtils.isEmpty(edit.getText().toString().trim())){
            showShortText("编辑内容不能为空");
        }else {
            return true;
        }
        // Reached after any failed check, each of which has already shown its own message.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the local processed picture copies. The camera temp file and the picked gallery
        // originals are not touched here.
        if(file_pic_list!=null){
            for (File file : file_pic_list){
                if(file.exists()){
                    file.delete();
                }
            }
        }
        customEditView.clearFile();
        // Clears the shared buffer list in DataBufferHelper as the screen closes.
        DataBufferHelper.getInstance().setList(null);

    }
}
