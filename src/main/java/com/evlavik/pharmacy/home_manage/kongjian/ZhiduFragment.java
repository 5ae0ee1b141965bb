package com.evlavik.pharmacy.home_manage.kongjian;

import com.evlavik.pharmacy.Configs;

import android.webkit.WebView;

import com.evlavik.model.request.pharmacy.PharmacyInfoRequestObject;
import com.evlavik.model.request.pharmacy.PharmacyInfoRequestParam;
import com.evlavik.model.response.pharmacy.PharmacyInfoResponseObject;
import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.framework.activity.BaseFragment;
import com.evlavik.pharmacy.framework.net.BaseNetCallBack;
import com.evlavik.pharmacy.framework.net.BaseRequestBuilder;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Loads the current pharmacy's institution text and shows it as HTML in a WebView. initData sends
 * the same pharmacy-info request as WenhuaFragment, for the pharmacy id stored in preferences, and
 * the success callback passes the institution field to loadDataWithBaseURL. Both fragments use the
 * activity_webview layout.
 */
public class ZhiduFragment extends BaseFragment {
    @ViewInject(R.id.webview)
    private WebView webView;

    @Override
    protected void initData() {
        getPharmacyInfo();
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListener() {

    }

    private void getPharmacyInfo() {
        final PharmacyInfoRequestObject object = new PharmacyInfoRequestObject();
        PharmacyInfoRequestParam param = new PharmacyInfoRequestParam();
        param.setPharmacyId(PreferencesConfig.pharmacyId.get());
        object.setParam(param);
        BaseRequestBuilder<PharmacyInfoRequestObject, PharmacyInfoResponseObject> builder = new BaseRequestBuilder<PharmacyInfoRequestObject, PharmacyInfoResponseObject>(object, Configs.PHARMACYINFO);
        builder.setCallBack(new BaseNetCallBack<PharmacyInfoResponseObject>() {
            @Override
            public void onSuccess(PharmacyInfoResponseObject responseData) {
                // The text is loaded as text/html in utf-8 with a null base URL. Only the
                // institution field is shown here.
                webView.loadDataWithBaseURL(null, responseData.getPharmacy().getInstitution(), "text/html", "utf-8", null);
            }
        }).send();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }
}
