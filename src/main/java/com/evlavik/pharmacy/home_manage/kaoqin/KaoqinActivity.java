package com.evlavik.pharmacy.home_manage.kaoqin;

import com.evlavik.pharmacy.Configs;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evlavik.model.request.FileRequestParam;
import com.evlavik.model.request.attendance.AttendanceAddRequestObject;
import com.evlavik.model.request.attendance.AttendanceAddRequestParam;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.pharmacy.Edit.pic.CamreaAdapter;
import com.evlavik.pharmacy.PharmacyApplication;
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

public class KaoqinActivity extends KeyBoardAutoDownActivity implements View.OnClickListener {
    @ViewInject(R.id.edit)
    private EditText edit;
    @ViewInject(R.id.location)
    private TextView locationaddr;
    @ViewInject(R.id.attend)
    private TextView attend;
    @ViewInject(R.id.detend)
    private TextView detend;
    private CamreaAdapter mAdapter;

    private View parent;

    private PopupWindow pop_listBook;

    @ViewInject(R.id.radioGroup_customEdit)
    private CustomEditView customEditView;
    /**
     * URI strings shown by the picture adapter; entry i always describes the same picture as
     * file_pic_list entry i.
     */
    private ArrayList<String> list_pic ;
    private ArrayList<File> file_pic_list = new ArrayList<File>();
    /**
     * Audio file and its length come from the edit view's recorder and are set only when a
     * non-null file arrives, so a later null keeps the earlier recording.
     */
    private File audioFile;
    private Dialog dialog;
    /**
     * Filled by the FTP onNext callback with one URL and type per uploaded file and sent as the
     * request's file list; it is cleared at the start of each submission.
     */
    private List<FileRequestParam> ftpreturnlist = new ArrayList<FileRequestParam>();

    /**
     * Created on first submit, then cleared and reused on later ones.
     */
    private List<FtpUploadBean> allfileList;

    private int Audio_length;
    private LocationClient mLocationClient;
    private MyLocationListener myLocationListener = new MyLocationListener();
    protected InputMethodManager inputManager;




    @Override
    protected int getTitleText() {
        return R.string.kaoqin;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kaoqin;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView() {
        super.initView();
        // The client belongs to the application object, so the option changes, start and stop
        // calls here act on that one shared instance.
        mLocationClient =  PharmacyApplication.getInstance().mLocationClient;
        mAdapter = customEditView.getCamreaAdapter();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        // Gives the title-bar search button an 8 dp gap on its right.
        int rightMargin = LayoutUtils.dip2px(8);
        layoutParams.setMargins(0, 0, rightMargin, 0);

        final TextView tv = new TextView(KaoqinActivity.this);
        tv.setClickable(true);

            tv.setBackground(getResources().getDrawable(R.mipmap.search_btn) );

        tv.setGravity(4);
        tv.setTextColor(Color.WHITE);
        setRightTitleView(tv, layoutParams);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KaoqinActivity.this, SearchKaoqinactivity.class);
                startActivity(intent);
            }
        });
        list_pic = new ArrayList<>();
        file_pic_list = new ArrayList<File>();
        // This separately inflated copy of the layout is used only as the anchor view passed to
        // showAtLocation.
        parent = LayoutInflater.from(this).inflate(R.layout.activity_kaoqin,
                null);

        View view = LayoutInflater.from(mActivity).inflate(
                R.layout.pop_selete_pic, null);

        // Full-screen popup for choosing where a picture comes from.
        pop_listBook = new PopupWindow(view, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);


        // The album entry is hidden and gets no click listener, so from this popup only camera and
        // cancel reach onClick.
        view.findViewById(R.id.alarm).setVisibility(View.GONE);
        view.findViewById(R.id.camera).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);



        customEditView
                .setOnEditListener(new CustomEditView.OnEditListener() {
                    @Override
                    public void onDeletePicture(CamreaAdapter adapter,
                                                int position) {
                        // Removes the same position from both lists and deletes that compressed
                        // file, keeping the two lists aligned before the adapter is refreshed.
                        list_pic.remove(position);
                        file_pic_list.get(position).delete();
                        file_pic_list.remove(position);

                        adapter.setmDatas(list_pic);

                    }

                    @Override
                    public void onAddPicture(CamreaAdapter adapter, int position) {

                        pop_listBook.showAtLocation(parent, Gravity.BOTTOM,  0,0);

                    }

                    @Override
                    public void onEmojiSelect(String content) {

                      edit.append(content);
                    }

                    @Override
                    public void onRecordFile(File content,int length) {
                        // A null file is ignored, so any earlier recording and its length stay.
                        if(content!=null){
                            audioFile  = content;
                            Audio_length = length;
                        }
                    }
                });




    }
    public CamreaAdapter getmAdapter() {
        return mAdapter;
    }

    public void setmAdapter(CamreaAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    protected void initData() {
        super.initData();
        // The registration pairs with the unregister call in onDestroy; until it runs, started
        // location requests have no listener here.
        mLocationClient.registerLocationListener(myLocationListener);
        inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Options are applied before start; the listener stops the client on its first callback,
        // so each start gives one fix.
        initLocation();
        mLocationClient.start();
        locationaddr.setOnClickListener(this);
        attend.setOnClickListener(this);
        detend.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int code = v.getId();
        switch (code) {
            // Tapping the address text requests a fresh fix, which overwrites the shown address on
            // success.
            case R.id.location:
                initLocation();
                mLocationClient.start();
                break;
            case R.id.attend:
                // Submission needs a non-empty address; otherwise checkifoFormat shows a message
                // and nothing is sent.
                if (checkifoFormat()) {
                    dialogAttend("0");
                }
                break;
            case R.id.detend:
                if (checkifoFormat()) {
                    dialogAttend("1");
                }
                break;
            case R.id.alarm: {   //相册
                openGallery();
                pop_listBook.dismiss();
            }
            break;

            case R.id.cancel: {  //取消
                pop_listBook.dismiss();
            }
            break;
            case R.id.camera: {  //拍照
                openCamra();
                pop_listBook.dismiss();
            }
            break;

        }
    }

    /**
     * type is "0" for the attend button and "1" for detend; it picks the confirm message and is
     * passed unchanged to getPicFile when the user confirms.
     */
    private void dialogAttend(final String type) {
        com.evlavik.pharmacy.framework.Dialog dialog = new com.evlavik.pharmacy.framework.Dialog(mActivity);
        dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
        if (type.equals("0")) {
            dialog.setMessage("\u786e\u8ba4\u7b7e\u5230\u5417\uff1f");
        } else {
            dialog.setMessage("\u786e\u8ba4\u7b7e\u9000\u5417\uff1f");
        }
        dialog.setConfirmClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPicFile(type);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When landscape is reported, o is the same object as newConfig, so its orientation field
        // is set to portrait before the configuration reaches super.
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
        switch (requestCode) {
            // The camera writes to CAMERA_TEMP_PATH; getimage then writes a copy into a new file
            // from getPicFile, and that file's URI and File are appended at the same index.
            case Constant.OPEN_CAMER:
                if (resultCode == RESULT_OK) {
                    String filepath_album1 = Constant.CAMERA_TEMP_PATH;
                    File destFile = BitmapUtils.getInstance().getPicFile();
                    BitmapUtils.getInstance().getimage(filepath_album1, destFile.getAbsolutePath());
                    list_pic.add("file://" + destFile.getAbsolutePath());
                    file_pic_list.add(destFile);
                    getmAdapter().setmDatas(list_pic);

                    customEditView.setPicTextRed();

                }
                break;
            case Constant.OPEN_ALBUM:
                // Only non-null data is handled; the picked URI is resolved to a path and copied
                // into a new picture file just as a camera shot is.
                if (data != null) //外部图库照片
                {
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
    /**
     * The loading dialog is created once and reused. Example: one recording and two photos give
     * three beans, audio as "2" and each photo as "0". Each successful upload adds a
     * FileRequestParam, with Audio_length set on the audio one, and onCompleted submits. With no
     * attachments, the request is sent at once with an empty file list. An upload error dismisses
     * the dialog, shows the message and sends nothing.
     */
    private void getPicFile(final String type) {
        if(dialog == null) {
            dialog = progressUtils.createLoadingDialog(mActivity, "");
        }
        dialog.show();
        ftpreturnlist.clear();
        if(allfileList== null){
            allfileList = new ArrayList<FtpUploadBean>();
        }
        else{
            allfileList.clear();
        }
        if(audioFile != null){
            allfileList.add(new FtpUploadBean(audioFile,"2"));
        }
        if(file_pic_list.size() != 0){
            for(int i = 0 ; i < file_pic_list.size() ;i++){
                allfileList.add(new FtpUploadBean(file_pic_list.get(i),"0"));
            }
        }
        if(allfileList.size()!=0){

            FtpUploadUtils ftpUploadUtils = new FtpUploadUtils();
            ftpUploadUtils.setListener(new FtpUploadUtils.OnUploadListener() {
                @Override
                public void onCompleted() {
                    submitDataByUrl(type);
                }

                @Override
                public void onError(Throwable e) {
                    dialog.dismiss();
                    showShortText(e.getMessage());
                }

                // This type parameter hides the attendance type: here it is the file type ("2" or
                // "0") of the uploaded file, and the outer type is used only in onCompleted.
                @Override
                public void onNext(String s,String type) {
                    FileRequestParam param = new FileRequestParam();
                    param.setFileType(type);
                    param.setFileUrl(s);
                    if(type.equals("2")){
                        param.setLength(Audio_length);
                    }
                    ftpreturnlist.add(param);
                }
            });
            // Files go under this remote directory prefix.
            ftpUploadUtils.upLoadListFtpUploadBean(allfileList,"pharmacy/multifile/");
        }
        else{
            submitDataByUrl(type);
        }


    }

    /**
     * Does nothing unless external storage is mounted. The temp file and its parent folders are
     * created first so the camera app can write into the URI given as EXTRA_OUTPUT; the result
     * comes back as OPEN_CAMER.
     */
    private void openCamra() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {//相机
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
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, Constant.OPEN_CAMER);
        }
    }

    /**
     * Any image type may be picked; the result comes back to onActivityResult as OPEN_ALBUM.
     */
    private void openGallery() {

        Intent choosePicture = new Intent(Intent.ACTION_PICK);
        choosePicture.setType("image/*");
        startActivityForResult(choosePicture, Constant.OPEN_ALBUM);


    }
    /**
     * Deletes every compressed picture still on disk, then has the edit view clear its own files.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.unRegisterLocationListener(myLocationListener);
        if(file_pic_list!=null){
            for(File file :file_pic_list){
                if(file.exists()){
                    file.delete();
                }
            }
        }
        customEditView.clearFile();
    }
    /**
     * Sends the attendance type, the trimmed text, the trimmed address and the uploaded file list.
     * Success and failure responses make both buttons clickable again and dismiss the dialog;
     * network and server failures only dismiss it after the base handling.
     */
    private void submitDataByUrl(final String type) {

        AttendanceAddRequestObject requestObject = new AttendanceAddRequestObject();
        AttendanceAddRequestParam requestParam = new AttendanceAddRequestParam();
        requestParam.setType(type);
        requestParam

                .setContent(edit.getText().toString().trim());
        requestParam
                .setAddr(locationaddr.getText().toString().trim());
        requestParam.setFileList(ftpreturnlist);
        requestObject.setParam(requestParam);
        new BaseRequestBuilder<AttendanceAddRequestObject, ResponseBaseObject>(requestObject, Configs.ATTENDANCEADD).setCallBack(new BaseNetCallBack<ResponseBaseObject>() {
            @Override
            public void onSuccess(ResponseBaseObject response) {

                attend.setClickable(true);
                detend.setClickable(true);
                dialog.dismiss();
                showShortText(R.string.successful_submit);
            }

            @Override
            public void onFailure(ResponseBaseObject responseObject) {
                super.onFailure(responseObject);
                attend.setClickable(true);
                detend.setClickable(true);
                dialog.dismiss();
                showShortText(responseObject.getErrorMsg());
            }

            @Override
            public void onNetFailure(String errorMsg) {
                super.onNetFailure(errorMsg);
                dialog.dismiss();
            }

            @Override
            public void onServerFailure(String errorMsg) {
                super.onServerFailure(errorMsg);
                dialog.dismiss();
            }
        }).send();

    }

    private boolean checkifoFormat() {
        boolean flag = true;

        if (TextUtils.isEmpty(locationaddr.getText().toString().trim())) {
            showShortText(R.string.blank_location);
            flag = false;
        }
        return flag;
    }
    /**
     * Requests a fix every 2000 ms with GPS. Address and location description are enabled because
     * onReceiveLocation builds the displayed text from both.
     */
    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setScanSpan(2000);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setOpenGps(true);// 可选，设置是否使用gps,默认false
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setLocationNotify(true);//可选，设置是否当gps有效时按照1S1次频率输出GPS结果，默认false
        option.setIgnoreKillProcess(true);//可选，默认false，设置定位时是否杀死服务 不杀死
        option.setEnableSimulateGps(false);//可选，默认是false，设置是否需要过滤gps仿真结果，默认需要
        option.setIsNeedLocationDescribe(true);//可选，默认是false，定位结果包含地理位置信息，比如：“在xx路xxx旁边”
        option.setIsNeedLocationPoiList(true);//可选，默认是false，设置是否需要POI结果，可以在BDLocation.getPoiList()中获得
        mLocationClient.setLocOption(option);
    }
    /**
     * Receives location results from the shared client and turns them into the displayed address
     * or an error message.
     */
    public class MyLocationListener implements BDLocationListener{

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopping on the first result means each start call gives one fix.
            mLocationClient.stop();
            // The text is written only when the result is not one of the three error types. It
            // joins province, city, district, street and street number, then adds the location
            // description in parentheses.
            if (location.getLocType() != BDLocation.TypeServerError && location.getLocType() != BDLocation.TypeNetWorkException && location.getLocType() != BDLocation.TypeCriteriaException)
            locationaddr.setText(location.getAddress().province+location.getAddress().city+location.getAddress().district
                    +location.getAddress().street+location.getAddress().streetNumber+"("+location.getLocationDescribe()+")");
            // An error message shows only while the field is still empty; after an error, an
            // address from an earlier fix stays and no message appears.
            if(TextUtils.isEmpty(locationaddr.getText().toString().trim())){
                if (location.getLocType() == BDLocation.TypeServerError) {
                    showShortText(R.string.TypeServerError);
                    //服务端网络定位失败

                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    showShortText(R.string.TypeNetWorkException);
                    //网络不同导致定位失败，请检查网络是否通畅
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    showShortText( R.string.TypeCriteriaException);
                    //无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机
                }
            }

        }
    }


}
