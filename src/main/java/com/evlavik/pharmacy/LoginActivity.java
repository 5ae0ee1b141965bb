/*
 * Drives the login screen. It prefills the user name saved by the last successful login and checks
 * that both fields are non-blank. It then shows a loading dialog and posts the credentials to
 * Configs.LOGIN. A successful response stores the login name, starts a chat login whose LoginDAO
 * callback chooses where to navigate, and persists the member profile and menu rights into
 * preferences. Every server failure path closes the dialog. Touch handling hides the keyboard when
 * the user taps outside the focused EditText. The back key needs two presses within two seconds to
 * clear the activity stack.
 */
package com.evlavik.pharmacy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.model.request.userInfo.LoginParamObject;
import com.evlavik.model.request.userInfo.LoginRequestObject;
import com.evlavik.model.response.userinfo.LoginResponseObject;
import com.evlavik.model.response.userinfo.UserInfoResponseParam;
import com.evlavik.model.response.userinfo.UserRightsResponseParam;
import com.evlavik.pharmacy.Utils.ActivityManagerHelper;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.Utils.progressUtils;
import com.evlavik.pharmacy.framework.activity.BaseActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.im.DataBufferHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views stay null until ViewUtils.inject runs in onCreate.
     */
    @ViewInject(R.id.login)private TextView login;
    @ViewInject(R.id.count)private EditText count;
    @ViewInject(R.id.pwd)private EditText pwd;

    /**
     * Holds the time of the last back press that showed the exit hint. It starts at 0, so the
     * first press always shows the hint.
     */
    private long firstTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the listener is attached, because login is null until it is
        // injected.
        ViewUtils.inject(this);
        login.setOnClickListener(this);
        // This is the same "login" file and "loginname" key that saveInfo writes. The "" default
        // leaves the field empty before the first successful login.
        SharedPreferences sharedPreferences = getSharedPreferences("login",
                Context.MODE_PRIVATE);
        String loginname = sharedPreferences.getString("loginname", "");
        count.setText(loginname+"");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.login:
                // The request goes out only when both fields pass validation.
                if (checkFormatInfo()) {
                    getInfoByUrl();
                }
                break;
            default:
                break;
        }
    }

    //检查用户填写的信息格式是否正确
    private boolean checkFormatInfo() {
        // Input is trimmed, so whitespace-only text counts as empty. The password is checked only
        // after the name passes, so at most one toast appears.
        String name = count.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }else{
            String pass = pwd.getText().toString().trim();
            if(TextUtils.isEmpty(pass)){
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    //发送请求
    public void getInfoByUrl(){
        // The dialog is final so the callbacks can dismiss it. On success it is closed inside the
        // chat login callbacks rather than in onSuccess.
        final Dialog dialog = progressUtils.createLoadingDialog(this, "");
        dialog.show();
        LoginRequestObject loginRequestObject = new LoginRequestObject();
        LoginParamObject loginParamObject = new LoginParamObject();
        // The fields are read and trimmed again here, the same way checkFormatInfo read them.
        loginParamObject.setLoginName(count.getText().toString().trim());
        loginParamObject.setUserPwd(pwd.getText().toString().trim());
        loginRequestObject.setParam(loginParamObject);
        new BaseRequestBuilder<LoginRequestObject, LoginResponseObject>(loginRequestObject, Configs.LOGIN).setCallBack(
                new BaseNetCallBack<LoginResponseObject>() {

                    @Override
                    public void onSuccess(
                            LoginResponseObject loginResponseObject) {
                        // The name is stored before the chat login starts. failed() resets it to
                        // "", so a failed chat login leaves no stored login name.
                        PreferencesConfig.loginName.set(count.getText().toString().trim());
                        EMClientHelper.getInstance().loginChat(new LoginDAO() {
                            @Override
                            public void success() {
                                // For "special" or "changepwd", MainActivity is opened before
                                // finishing. Any other value, including a missing extra (null,
                                // safely handled by the constant-first equals), only finishes this
                                // screen.
                                String type = getIntent().getStringExtra("type");
                                if("special".equals(type)){
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    finish();
                                }else if("changepwd".equals(type)){
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    finish();
                                }else{
                                    finish();
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void failed(int code, String message) {
                                dialog.dismiss();
                                PharmacyApplication.getInstance().showToast(message);
                                PreferencesConfig.loginName.set("");
                            }
                        });
                        // The profile is saved right after the chat login is started, whatever
                        // that login's later outcome.
                        saveInfo(loginResponseObject);
                    }

                    @Override
                    public void onFailure(LoginResponseObject loginResponseObject) {
                        // Each failure override keeps the base handling and then closes the
                        // dialog.
                        super.onFailure(loginResponseObject);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNetFailure(String s) {
                        super.onNetFailure(s);
                        dialog.dismiss();
                    }

                    @Override
                    public void onServerFailure(String s) {
                        super.onServerFailure(s);
                        dialog.dismiss();
                    }
                }
        ).send();
    }

    //保存返回的信息以待使用
    private void saveInfo(final LoginResponseObject loginResponseObject) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop below requires getRights() to be non-null, while each button list is
                // null-checked before use.
                UserInfoResponseParam member = loginResponseObject.getMember();
                PreferencesConfig.memberId.set(member.getMemberid());
                PreferencesConfig.name.set(member.getName());
                PreferencesConfig.phone.set(member.getPhone());
                PreferencesConfig.imgUrl.set(member.getImgUrl());
                PreferencesConfig.sex.set(member.getSex());
                PreferencesConfig.birthday.set(member.getBirthday());
                PreferencesConfig.age.set(member.getAge());
                PreferencesConfig.qq.set(member.getQq());
                PreferencesConfig.email.set(member.getEmail());
                PreferencesConfig.provinceId.set(member.getProvinceId());
                PreferencesConfig.provinceName.set(member.getProvinceName());
                PreferencesConfig.cityId.set(member.getCityId());
                PreferencesConfig.cityName.set(member.getCityName());
                PreferencesConfig.weixin.set(member.getWeixin());
                PreferencesConfig.joinDate.set(member.getJoinDate());
                PreferencesConfig.workInfo.set(member.getWorkInfo());
                PreferencesConfig.info.set(member.getInfo());
                PreferencesConfig.departId.set(member.getDepartId());
                PreferencesConfig.departName.set(member.getDepartName());
                PreferencesConfig.dutyId.set(member.getDutyId());
                PreferencesConfig.dutyName.set(member.getDutyName());
                PreferencesConfig.pharmacyId.set(member.getPharmacyId());
                PreferencesConfig.pharmacyName.set(member.getPharmacyName());
                PreferencesConfig.rightype.set(member.getRightype());
                List<UserRightsResponseParam> userRightsResponseParams = member.getRights();
                for (UserRightsResponseParam userRightsResponseParam : userRightsResponseParams) {
                    // Each menu code is stored with itself as both key and value, so the presence
                    // of the key marks the right. Button codes share the same key space. A
                    // repeated code just rewrites the same entry.
                    SharedPreferenceUtils.newInstance().put(userRightsResponseParam.getMenuCode(),userRightsResponseParam.getMenuCode());
                    if(userRightsResponseParam.getBtnList()!=null){
                        for (String s : userRightsResponseParam.getBtnList()) {
                            SharedPreferenceUtils.newInstance().put(s, s);
                        }
                    }
                }
                // This name is what onCreate prefills next time. commit() writes synchronously,
                // and its boolean result is not checked.
                SharedPreferences sharedPreferences = getSharedPreferences("login",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("loginname",count.getText().toString().trim());
                edit.commit();
                // This runs last, after every profile value and right has been stored.
                DataBufferHelper.getInstance().initData();
            }
        }).run(); // 就地保存(不另开线程): 登录后打开的首页马上要读这些值
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is examined, so the keyboard is hidden once at the start of a gesture.
        // The event is always passed to super so views still receive it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, event)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isHideInput(View v, MotionEvent event) {
        // A null or non-EditText focus returns false, so HideSoftInput is only reached with a
        // non-null view. For example, an EditText at left 40 and top 300 that is 600 wide and 100
        // high spans x 40–640 and y 300–400. A tap at (100, 350) keeps the keyboard, while a tap
        // at (100, 450) hides it. Because the comparisons are strict, a tap exactly on an edge
        // counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     */
    private void HideSoftInput(IBinder token) {
        // A null token means the view has no window, so there is nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // This flag records whether the key was consumed here. If it stays false, the event goes
        // to super.
        boolean id = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                // Example: with firstTime 0, a press at 10000 ms shows the hint, sets firstTime to
                // 10000 and consumes the key. A press at 11500 ms gives a difference of 1500,
                // which is not over 2000, so all activities are popped. The flag stays false
                // there, so super.onKeyDown also handles that press.
                if (secondTime - firstTime > 2000) {
                    PharmacyApplication.getInstance()
                            .showToast(R.string.exit_info);
                    firstTime = secondTime;
                    id = true;
                } else {
                    ActivityManagerHelper.getActivityManager()
                            .popAllActivityFromStack();
                }
            default:
                break;

        }
        if (!id) {
            id = super.onKeyDown(keyCode, event);
        }
        return id;
    }
}
