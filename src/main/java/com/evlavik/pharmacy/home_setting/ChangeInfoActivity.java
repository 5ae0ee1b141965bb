/*
 * Lets the signed-in user edit their profile and change their avatar. initData fills the fields
 * from PreferencesConfig. The check-mark view in the title bar validates the name and phone, then
 * posts an UpdateMemberRequestObject to Configs.UPDATA_INFO. On success it writes the trimmed
 * values back to PreferencesConfig and finishes with Constant.RESULT_CHANGEINFO_CODE. The avatar
 * goes through a bottom popup (gallery or camera), a square crop into a fixed file, and an FTP
 * upload whose returned url is kept in pic_url, which is sent with the next save.
 */
package com.evlavik.pharmacy.home_setting;

import com.evlavik.pharmacy.Configs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlavik.model.request.userInfo.UpdateMemberRequestObject;
import com.evlavik.model.request.userInfo.UpdateMemberRequestParam;
import com.evlavik.model.response.userinfo.UpdateMemberResponseObject;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.Utils.FtpUploadUtils;
import com.evlavik.pharmacy.Utils.progressUtils;
import com.evlavik.pharmacy.common.ImageUtils;
import com.evlavik.pharmacy.common.LayoutUtils;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.home_manage.KeyBoardAutoDownActivity;
import com.evlavik.pharmacy.widget.Constant;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.IOException;

public class ChangeInfoActivity extends KeyBoardAutoDownActivity implements View.OnClickListener{


    @ViewInject(R.id.image)
    private ImageView image; //头像
    @ViewInject(R.id.name)
    private EditText name; //姓名
    @ViewInject(R.id.phone)
    private EditText phone; //手机号
    @ViewInject(R.id.qq)
    private EditText qq; //qq
    @ViewInject(R.id.weixin)
    private EditText weixin; //微信
    @ViewInject(R.id.email)
    private EditText email; //邮箱


    /**
     * Set by openCamra. The camera app writes the full photo here, and the
     * TAKE_PICTURE_REQUEST_CODE result crops from it.
     */
    private File mPictureFromCamera;
    private final String PICTURE_FROM_CAMERA_FILE_NAME = "pciture_from_camera";
    /**
     * Created lazily by createCropFile and reused for every pick. The crop activity writes into
     * it, and the CROP_PICTURE_CODE result decodes and uploads it.
     */
    private File mPictureFromCrop;
    private final String PICTURE_FROM_CROP_FILE_NAME = "picture_from_crop";
    /**
     * These three codes tell onActivityResult which of the three startActivityForResult calls has
     * returned.
     */
    private final int TAKE_PICTURE_REQUEST_CODE = 255;
    private final int CHOOSE_PICTURE_FROM_DEVICE = 254;
    private final int CROP_PICTURE_CODE = 253;
    private PopupWindow mPopUp;
    //头像路径
    private String pic_url="";


    @Override
    protected int getTitleText() {
        return R.string.my_info;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changeinfo;
    }

    @Override
    protected void initView() {
        super.initView();
        //保存信息
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-1);
        // An 8dp right margin converted to pixels, so the check-mark view does not touch the title
        // bar's edge.
        int right = LayoutUtils.dip2px(8);
        params.setMargins(0,0,right,0);
        TextView view = new TextView(this);
        view.setClickable(true);
        view.setBackground(getResources().getDrawable(R.mipmap.ok));
        view.setGravity(4);
        view.setTextColor(Color.WHITE);
        setRightTitleView(view,params);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save only runs when checkInfoFormat passes; otherwise checkInfoFormat has
                // already shown a toast naming the blank field.
                if(checkInfoFormat()){
                    submitInfoByUrl();
                }

            }
        });


        //头像弹窗
        View customView = LayoutInflater.from(this).inflate(R.layout.pop_selete_pic, null);
        // The popup fills the whole screen, and its three options all route to this activity's
        // onClick.
        mPopUp = new PopupWindow(customView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        TextView alarm = (TextView) customView.findViewById(R.id.alarm);
        alarm.setOnClickListener(this);
        TextView camera = (TextView) customView.findViewById(R.id.camera);
        camera.setOnClickListener(this);
        TextView cancel = (TextView) customView.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);



        ((TextView)findViewById(R.id.bumen)).setText(PreferencesConfig.departName.get()); //设置部门
        ((TextView)findViewById(R.id.zhiwu)).setText(PreferencesConfig.dutyName.get()); //设置职务
    }


    /**
     * 提交修改的信息
     */
    private void submitInfoByUrl(){
        // The loading dialog is shown before the request, and each of the four callbacks below
        // dismisses it.
        final Dialog dialog = progressUtils.createLoadingDialog(mActivity, "");
        dialog.show();
        UpdateMemberRequestObject requestObject = new UpdateMemberRequestObject();

        UpdateMemberRequestParam param = new UpdateMemberRequestParam();

        // pic_url stays empty until an upload reports a url through onNext. A save made with no
        // new picture, or before the upload has reported, leaves the image url out of the request.
        if(!TextUtils.isEmpty(pic_url)){
            param.setImgUrl(pic_url);
        }

        param.setName(name.getText().toString().trim());
        // Sex cannot be edited on this screen, so the stored value is sent back unchanged.
        param.setSex(PreferencesConfig.sex.get());
        param.setPhone(phone.getText().toString().trim());
        param.setQq(qq.getText().toString().trim());
        param.setWeixin(weixin.getText().toString().trim());
        param.setEmail(email.getText().toString().trim());
        requestObject.setParam(param);
        BaseRequestBuilder<UpdateMemberRequestObject,UpdateMemberResponseObject> builder = new
                BaseRequestBuilder<UpdateMemberRequestObject, UpdateMemberResponseObject>(requestObject, Configs.UPDATA_INFO);


        builder.setCallBack(new BaseNetCallBack<UpdateMemberResponseObject>() {
            @Override
            public void onSuccess(UpdateMemberResponseObject updateMemberResponseObject) {
                dialog.dismiss();
                // The fields' text is read again at success time rather than reused from the
                // request; edits made while the request was in flight would be the ones stored.
                PreferencesConfig.name.set(name.getText().toString().trim());
                PreferencesConfig.phone.set(phone.getText().toString().trim());
                PreferencesConfig.qq.set(qq.getText().toString().trim());
                PreferencesConfig.weixin.set(weixin.getText().toString().trim());
                PreferencesConfig.email.set(email.getText().toString().trim());


                showShortText(R.string.successful_save);
                // Reports Constant.RESULT_CHANGEINFO_CODE to the activity that started this one,
                // then closes.
                setResult(Constant.RESULT_CHANGEINFO_CODE);
                finish();
            }

            @Override
            public void onFailure(UpdateMemberResponseObject responseObject) {
                // Each failure path defers to the base handler and only closes the dialog, so the
                // screen stays open with the user's edits for another try.
                super.onFailure(responseObject);
                dialog.dismiss();
            }

            @Override
            public void onNetFailure(String details) {
                super.onNetFailure(details);
                dialog.dismiss();
            }

            @Override
            public void onServerFailure(String message) {
                super.onServerFailure(message);
                dialog.dismiss();
            }
        }).send();
    }


    /**
     * 检查输入的信息是否合法
     */
    private boolean checkInfoFormat(){
        // Name is checked before phone, so only the first blank field gets a toast. QQ, WeChat and
        // email may be blank, and no field's format is checked.
        boolean isCheck = false;
        if(TextUtils.isEmpty(name.getText().toString().trim())){
            showShortText(R.string.hint_blank_name);
        }else if(TextUtils.isEmpty(phone.getText().toString().trim())){
            showShortText(R.string.hint_blank_phone);
        }else{
            isCheck = true;
        }

        return isCheck;

    }

    @Override
    protected void initData() {
        super.initData();
        // The avatar is shown from the stored imgUrl, and every field starts from the last saved
        // preferences.
        ImageUtils.getInstance().display(image,PreferencesConfig.imgUrl.get());

        ((TextView)findViewById(R.id.bumen)).setText(PreferencesConfig.departName.get()); //设置部门
        ((TextView)findViewById(R.id.zhiwu)).setText(PreferencesConfig.dutyName.get()); //设置职务
        name.setText(PreferencesConfig.name.get());
        phone.setText(PreferencesConfig.phone.get());
        qq.setText(PreferencesConfig.qq.get());
        weixin.setText(PreferencesConfig.weixin.get());
        email.setText(PreferencesConfig.email.get());

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Tapping the image_click view opens the picture-source popup.
        findViewById(R.id.image_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPop();
            }
        });
    }


    private void showPop() {
        // A freshly inflated copy of this layout is passed as the anchor view for showing the
        // popup at the bottom.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_changeinfo, null);
        mPopUp.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onClick(View view) {
        // Gallery and camera each launch their picker and then dismiss the popup; cancel only
        // dismisses it.
        switch (view.getId()) {
            case R.id.alarm:
                openGallery();
                mPopUp.dismiss();
                break;

            case R.id.camera:
                openCamra();
                mPopUp.dismiss();
                break;
            case R.id.cancel:
                mPopUp.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, so backing out of the camera, gallery or
        // crop leaves the avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The photo saved in mPictureFromCamera is cropped into mPictureFromCrop. The crop
                // is skipped if the crop file cannot be created.
                case TAKE_PICTURE_REQUEST_CODE:
                    if (createCropFile()) {
                        cropImage(Uri.fromFile(mPictureFromCamera), Uri.fromFile(mPictureFromCrop));
                    }
                    break;
                // The gallery returns the chosen image as the intent's data uri, which is passed
                // straight to the crop.
                case CHOOSE_PICTURE_FROM_DEVICE:
                    if (createCropFile()) {
                        cropImage(data.getData(), Uri.fromFile(mPictureFromCrop));
                    }
                    break;
                case CROP_PICTURE_CODE:
                    // The cropped image is shown at once, before the upload finishes; pic_url only
                    // changes when onNext fires.
                    image.setImageBitmap(BitmapFactory.decodeFile(mPictureFromCrop.getAbsolutePath()));
                    //上传服务器
                    FtpUploadUtils ftpUploadUtils = new FtpUploadUtils();
                    ftpUploadUtils.setListener(new FtpUploadUtils.OnUploadListener() {
                        @Override
                        public void onNext(String url, String type) {
                            // The uploaded url is kept for the next save, and the type argument is
                            // not used.
                            pic_url = url;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An upload error only shows a toast, and pic_url keeps any earlier
                            // url.
                            showShortText(e.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
                    ftpUploadUtils.upLoadFile(mPictureFromCrop);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the local path of the crop file, not the uploaded url. It returns null until
     * createCropFile has made the file.
     */
    public String getPicUrl() {
        return mPictureFromCrop != null ? mPictureFromCrop.getAbsolutePath() : null;
    }


    public void openCamra() {
        // When external storage is not mounted this does nothing and shows no message.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            try {
                // The file name is fixed, so each capture overwrites the same file in the public
                // Pictures directory.
                mPictureFromCamera = new File(pictureDir, PICTURE_FROM_CAMERA_FILE_NAME);
                if (!mPictureFromCamera.exists()) {
                    mPictureFromCamera.createNewFile();
                }
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPictureFromCamera));
            } catch (IOException e) {
                // If the target file cannot be created, the camera is not launched.
                return;
            }
            startActivityForResult(intentFromCapture, TAKE_PICTURE_REQUEST_CODE);
        }
    }


    public void openGallery() {
        Intent choosePictureIntent = new Intent(Intent.ACTION_PICK);
        choosePictureIntent.setType("image/*");
        startActivityForResult(choosePictureIntent, CHOOSE_PICTURE_FROM_DEVICE);
    }



    /**
     * 裁剪图片
     */
    private void cropImage(Uri photoUri, Uri cropUri) {
        // aspectX and aspectY of 1 ask for a square crop, outputX and outputY ask for 640 by 640
        // pixels, and EXTRA_OUTPUT sends the result to cropUri.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(photoUri, "image/*");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 640);
        cropIntent.putExtra("outputY", 640);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        startActivityForResult(cropIntent, CROP_PICTURE_CODE);

    }




    private boolean createCropFile(){
        // An existing crop file is reused, so every crop overwrites the same
        // picture_from_crop.jpg.
        if(mPictureFromCrop != null && mPictureFromCrop.exists()) {
            return true;
        }
        // Without mounted external storage this returns false, and the caller skips the crop.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if(mPictureFromCrop == null) {
                mPictureFromCrop = new File(
                		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PICTURE_FROM_CROP_FILE_NAME + ".jpg");
            }
            try {
                if(!mPictureFromCrop.exists()) {
                    mPictureFromCrop.createNewFile();
                }
            } catch (IOException e) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

}
