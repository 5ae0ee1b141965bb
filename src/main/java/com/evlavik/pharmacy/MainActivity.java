/*
 * Home screen that fills its @ViewInject views, shows the pharmacy name from preferences or from
 * the server, logs into chat and listens for chat connection changes. Each onResume refreshes the
 * title and reloads the notice list from ADLIST. Each notice title becomes a clickable span that
 * opens AdlistActivity with the whole response. The tiles open the feature activities. When the
 * chat server reports that the account is logged in on another device, a dialog that cannot be
 * cancelled sends the user to LoginActivity, logs out of chat and clears the cached preference
 * stores.
 */
package com.evlavik.pharmacy;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.model.request.base.RequestBaseObject;
import com.evlavik.model.request.pharmacy.PharmacyInfoRequestObject;
import com.evlavik.model.request.pharmacy.PharmacyInfoRequestParam;
import com.evlavik.model.response.ad.AdListResponseObject;
import com.evlavik.model.response.ad.AdListResponseParam;
import com.evlavik.model.response.pharmacy.PharmacyInfoResponseObject;
import com.evlavik.pharmacy.Utils.SharedPreferenceUtils;
import com.evlavik.pharmacy.framework.Dialog;
import com.evlavik.pharmacy.framework.activity.BaseActivity;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.evlavik.pharmacy.framework.preferences.SharedPreferencesWrapper;
import com.evlavik.pharmacy.home_manage.ManageActivity;
import com.evlavik.pharmacy.home_setting.AdlistActivity;
import com.evlavik.pharmacy.home_setting.SettingActivity;
import com.evlavik.pharmacy.home_study.DaxueActivity;
import com.evlavik.pharmacy.home_work.WorkActivity;
import com.evlavik.pharmacy.im.DataBufferHelper;
import com.evlavik.pharmacy.im.QixinActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, EMConnectionListener {

    @ViewInject(R.id.manage_home)
    private TextView manage;

    @ViewInject(R.id.qixin_home)
    private TextView qixin;

    @ViewInject(R.id.work_home)
    private TextView work;

    @ViewInject(R.id.daxue_home)
    private TextView daxue;

    @ViewInject(R.id.tongzhi)
    private TextView tongzhi;

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.setting)
    private ImageView setting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view field is used, because it fills the @ViewInject fields, which
        // stay null until then.
        ViewUtils.inject(this);


        DataBufferHelper.getInstance().initData();

        // An empty cached name means it has not been fetched yet, and the request then fills both
        // the title and the cache.
        if (PreferencesConfig.name_.get().equals("")) {
            getPharmacyInfo();
        } else {
            title.setText(PreferencesConfig.name_.get());
        }


        manage.setOnClickListener(this);
        qixin.setOnClickListener(this);
        work.setOnClickListener(this);
        daxue.setOnClickListener(this);
        setting.setOnClickListener(this);
        
        // The login result is not acted on here, and disconnects are handled through the
        // connection listener registered below.
        EMClientHelper.getInstance().loginChat(new LoginDAO() {
            @Override
            public void success() {
            }

            @Override
            public void failed(int code, String message) {
            }
        });


        // Paired with removeConnectionListener in onDestroy so the chat client stops calling back
        // into a destroyed activity.
        EMClient.getInstance().addConnectionListener(this);
        getMenuRightByUrl();

    }


    /**
     * Looks up the pharmacy by the stored pharmacyId, and on success sets the title and caches
     * name and honorImg so later onCreate and onResume calls skip this request.
     */
    private void getPharmacyInfo() {
        PharmacyInfoRequestObject object = new PharmacyInfoRequestObject();
        PharmacyInfoRequestParam param = new PharmacyInfoRequestParam();
        param.setPharmacyId(PreferencesConfig.pharmacyId.get());
        object.setParam(param);

        BaseRequestBuilder<PharmacyInfoRequestObject, PharmacyInfoResponseObject> builder =
                new BaseRequestBuilder<PharmacyInfoRequestObject, PharmacyInfoResponseObject>(object, Configs.PHARMACYINFO);
        builder.setCallBack(new BaseNetCallBack<PharmacyInfoResponseObject>() {
            @Override
            public void onSuccess(PharmacyInfoResponseObject responseData) {
                title.setText(responseData.getPharmacy().getName());
                PreferencesConfig.name_.set(responseData.getPharmacy().getName());
                PreferencesConfig.honorImg.set(responseData.getPharmacy().getHonorImg());
            }
        }).send();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.manage_home:
                intent = new Intent(this, ManageActivity.class);
                startActivity(intent);
                break;
            case R.id.qixin_home:
                startActivity(new Intent(this, QixinActivity.class));
                break;
            case R.id.work_home:
                startActivity(new Intent(this, WorkActivity.class));
                break;
            case R.id.daxue_home:
                startActivity(new Intent(this, DaxueActivity.class));
                break;
            case R.id.setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a first launch both onCreate and onResume see an empty name before any response
        // arrives, so the request is sent from each.
        if (PreferencesConfig.name_.get().equals("")) {
            getPharmacyInfo();
        } else {
            title.setText(PreferencesConfig.name_.get());
        }
        // The notices are reloaded every time the activity comes back to the foreground.
        getDataByUrl();
    }


    private void getDataByUrl() {
        RequestBaseObject requestObject = new RequestBaseObject();


        BaseRequestBuilder<RequestBaseObject, AdListResponseObject> builder = new BaseRequestBuilder<RequestBaseObject, AdListResponseObject>(requestObject, Configs.ADLIST);

        builder.setCallBack(new BaseNetCallBack<AdListResponseObject>() {

            @Override
            public void onSuccess(final AdListResponseObject responseData) {

                List<AdListResponseParam> list = responseData.getRecordList();

                StringBuilder builder = new StringBuilder("");
                for (int i = 0; i < list.size(); i++) {
                    builder.append(list.get(i).getTitle() + "      ");
                }


                // Each title plus six spaces becomes its own span so that every title is clickable
                // on its own; for example, titles "A" and "B" give the text "A      B      " with
                // spans over 0–7 and 7–14.
                SpannableStringBuilder seder = new SpannableStringBuilder("");

                for (int i = 0; i < list.size(); i++) {

                    SpannableString sp = new SpannableString(list.get(i).getTitle() + "      ");

                    // EXCLUSIVE_EXCLUSIVE stops the span from growing over text appended after it,
                    // so the next title's span stays separate.
                    sp.setSpan(new MyClickSpan(list.get(i).getContent(), i,responseData), 0, sp.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    seder.append(sp);
                }


                tongzhi.setText(seder);

                // A transparent highlight hides the background flash TextView would otherwise draw
                // while a span is pressed.
                tongzhi.setHighlightColor(Color.TRANSPARENT);

                // Without LinkMovementMethod the TextView does not pass taps on to
                // ClickableSpan.onClick.
                tongzhi.setMovementMethod(LinkMovementMethod.getInstance());
            }

        }).send();
    }

    /**
     * Span for one notice title; a tap opens AdlistActivity and passes the whole response under
     * the key "info" through putSerializable.
     */
    private class MyClickSpan extends ClickableSpan {

        private String content;
        private int i;
        private AdListResponseObject responseData;
        public MyClickSpan(String content, int i,AdListResponseObject responseData) {
            this.content = content;
            this.i = i;
            this.responseData=responseData;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.WHITE);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

            Intent intent = new Intent(MainActivity.this, AdlistActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("info",responseData);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    private void getMenuRightByUrl() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The flags are compared for exact equality, so only an intent carrying
        // FLAG_ACTIVITY_CLEAR_TOP and no other flag ends the activity and then kills the process.
        if (intent.getFlags() == Intent.FLAG_ACTIVITY_CLEAR_TOP) {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy so that no connection callback reaches
        // the activity after it is torn down.
        EMClient.getInstance().removeConnectionListener(this);
        super.onDestroy();
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(final int error) {

        // Toasts and dialogs are posted through runOnUiThread so they are shown on the main
        // thread, whatever thread delivers this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Error codes other than these two produce no visible response.
                if (error == EMError.USER_REMOVED) {//当前登录账号已经被从服务器端删除

                    Toast.makeText(MainActivity.this, "显示帐号已经被移除", Toast.LENGTH_SHORT).show();
                } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {//当前登录账号已经被其他设备登录

                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            //退出
                            if(error == EMError.USER_LOGIN_ANOTHER_DEVICE){

                                // Because the dialog cannot be cancelled by back or by an outside
                                // touch, its single button is the only way to close it.
                                final Dialog dialog = new Dialog(MainActivity.this);
                                dialog.setTitle("温馨提示");
                                dialog.setMessage("您的账号在其他设备登录");
                                dialog.setSingleText("确定");
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                dialog.setSingleClick(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Order: open LoginActivity with type "yidi", log out of
                                        // chat, then clear the "init", "company" and "menuright"
                                        // preference stores and the SharedPreferenceUtils store.
                                        dialog.dismiss();
                                        startActivity(new Intent(MainActivity.this, LoginActivity.class).putExtra("type","yidi"));
                                        logout();
                                        new SharedPreferencesWrapper(PharmacyApplication.getInstance(),"init",0).clearCache();
                                        new SharedPreferencesWrapper(PharmacyApplication.getInstance(),"company",0).clearCache();
                                        new SharedPreferencesWrapper(PharmacyApplication.getInstance(),"menuright",0).clearCache();
                                        SharedPreferenceUtils.newInstance().clear();
                                    }
                                });

                                dialog.show();
                            }
                        }
                    });

                }
            }
        });

    }



    /**
     * Logs out of chat through EMClientHelper and ignores the success, error and progress
     * callbacks.
     */
    private void logout() {
        EMClientHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
}
