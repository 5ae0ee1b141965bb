/*
 * Sends one request object to a URL and delivers the decoded reply to a NetCallBack. send() fills
 * common fields into the request, serialises it with fastjson, gzips and DES-encrypts the bytes
 * and sends them through xUtils HttpUtils; parseData() reverses that encoding on the reply. On the
 * main thread the reply is parsed into the callback's declared Response type and routed to
 * onSuccess only when its error code is "00000". Call setCallBack and setChache before send().
 */
package com.evlavik.pharmacy.framework.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evlavik.model.request.base.RequestBaseObject;
import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.pharmacy.PharmacyApplication;
import com.evlavik.pharmacy.common.MainThreadPostUtils;
import com.evlavik.pharmacy.common.SystemUtil;
import com.evlavik.pharmacy.framework.Log.LogEvlavik;
import com.evlavik.pharmacy.framework.Log.LogTag;
import com.evlavik.pharmacy.framework.preferences.PreferencesConfig;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.http.entity.StringEntity;

public class BaseRequestBuilder<Request, Response> {

	/** DES key shared with the server **/
	private static final String DES_KEY = "<DES_KEY>";

	private final String mUrl;

	private final Request mRequest;

	private NetCallBack<Response> mCallBack;

	private RequestParams param;
	private HttpRequest.HttpMethod requestMethod;
	{
		// Instance initializers run before either constructor body, and this setter is private, so
		// every builder sends with POST.
		setRequestMethod(HttpRequest.HttpMethod.POST);
	}
	
	private void setRequestMethod(HttpRequest.HttpMethod requestMethod)
	{
		this.requestMethod = requestMethod;
	}
	
	public BaseRequestBuilder(Request request,String url) {
		mRequest = request;
		mUrl = url;
		httpUtils = new HttpUtils();
	}

	public BaseRequestBuilder(String url) {
		// With no request object given, a bare RequestBaseObject is sent, so the body carries only
		// the common fields.
		mRequest = (Request) new RequestBaseObject();
		mUrl = url;
		httpUtils = new HttpUtils();
	}

	/**
	 * With no callback set, the reply is still fetched, but both result paths skip it.
	 */
	public BaseRequestBuilder setCallBack(NetCallBack<Response> callBack) {
		mCallBack = callBack;
		return this;
	}
	
	public BaseRequestBuilder setChache(long chache)
	{
		// Configures only this builder's own HttpUtils, which each constructor creates, so it must
		// be called on the builder before send().
		httpUtils.configCurrentHttpCacheExpiry(chache);
		return this;
	}

	private HttpUtils httpUtils;

	public void send() {

		RequestParams params = new RequestParams();
		// Mutates mRequest itself, and the cast requires Request to be a RequestBaseObject,
		// otherwise send() throws ClassCastException.
		buidCommendParams((RequestBaseObject) mRequest);
		String requestString = JSON.toJSONString(mRequest);
		byte[] zipResult = CompressUtil.compressByGzip(requestString.getBytes());
		try {
			// If encryption throws, the exception is only printed and the gzip bytes are sent
			// unencrypted.
			zipResult = EncryptUtil.encryptDES(zipResult, DES_KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.addHeader("Content-Type", "application/json");
		try {
			// The body text is the encrypted bytes read as UTF-8; parseData() mirrors this by
			// taking the reply string's UTF-8 bytes.
			StringEntity tmp = new StringEntity(new String(zipResult,"utf-8"));
			params.setBodyEntity(tmp);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		setParam(params);
		if (LogEvlavik.isLoggable(LogTag.HTTP_NET, Log.DEBUG)) {
			LogEvlavik.i(LogTag.HTTP_NET, "请求的url:----" + mUrl);
		}

		if (LogEvlavik.isLoggable(LogTag.HTTP_NET, Log.DEBUG)) {
			// Logs the plain JSON from before compression, and only when HTTP_NET is loggable at
			// DEBUG.
			LogEvlavik.i(LogTag.HTTP_NET, "请求的参数:----" + requestString);
		}

		httpUtils.send(requestMethod, mUrl, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(final ResponseInfo<String> responseInfo) {

				// Decoding and callback delivery run inside this posted Runnable, so success-side
				// callbacks can touch views.
				MainThreadPostUtils.post(new Runnable() {

					@Override
					public void run() {

						if (LogEvlavik.isLoggable(LogTag.HTTP_NET, Log.DEBUG)) {
							LogEvlavik.i(LogTag.HTTP_NET, "请求的url:----" + mUrl);
						}
						if (null != mCallBack) {

							// parseData() runs before the null check; for a null result its
							// NullPointerException is caught inside it, so "" is returned and
							// passed to onServerFailure.
							String jsonData = parseData(responseInfo.result);
							if (responseInfo.result != null) {
								// Chooses where the Response type comes from: a callback class
								// that directly implements an interface uses its first generic
								// interface's type argument, any other class uses its generic
								// superclass's. For an anonymous class extending
								// BaseNetCallBack<X>, no interface is declared directly, so the
								// else branch yields X.
								if (mCallBack.getClass().getInterfaces().length > 0) {

									// 以下两行代码就是获取响应数据实体类的Class对象
									ParameterizedType pt = (ParameterizedType) mCallBack.getClass().getGenericInterfaces()[0];
									Type type = pt.getActualTypeArguments()[0];

									Response response = JSON.parseObject(jsonData, type);
									if (LogEvlavik.isLoggable(LogTag.HTTP_NET, Log.DEBUG)) {
										LogEvlavik.i(LogTag.HTTP_NET, "请求的返回:----" + jsonData);
									}
									// Only the error code "00000" counts as success; a null
									// response or any other code goes to onFailure, and Response
									// must be a ResponseBaseObject for this cast.
									if (null != response && "00000".equals(((ResponseBaseObject) response).getErrorCode())) {

										mCallBack.onSuccess(response);

									} else {
										mCallBack.onFailure(response);
									}
								} else {
									Type genType = mCallBack.getClass().getGenericSuperclass();
									Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];

									Response response = JSON.parseObject(jsonData, type);
									if (LogEvlavik.isLoggable(LogTag.HTTP_NET, Log.DEBUG)) {
										LogEvlavik.i(LogTag.HTTP_NET, "请求的返回:----" + jsonData);
									}
									if (null != response && "00000".equals(((ResponseBaseObject) response).getErrorCode())) {

										mCallBack.onSuccess(response);

									} else {
										mCallBack.onFailure(response);
									}
								}
							} else {
								mCallBack.onServerFailure(jsonData);
							}

						}

					}
				});

			}

			@Override
			public void onFailure(HttpException error, String msg) {

				if (LogEvlavik.isLoggable(LogTag.HTTP_NET, Log.DEBUG)) {
					LogEvlavik.i(LogTag.HTTP_NET, "请求的url:----" + mUrl);
				}
				if (mCallBack != null) {
					// Transport failures skip decoding and pass the xUtils message on, and are not
					// posted through MainThreadPostUtils.
					mCallBack.onNetFailure(msg);
				}
			}
		});
	}

	public void setParam(RequestParams param) {
	}

	private void buidCommendParams(RequestBaseObject mRequest) {

		// Every request is stamped with platform "0", version "1.1", the stored member id (empty
		// until one is saved) and the device IMEI from SystemUtil.
		mRequest.setPlatform("0");
		mRequest.setVersion("1.1");
		mRequest.setUserId(PreferencesConfig.memberId.get());
		mRequest.setAppDeviceNumber(SystemUtil.getImei(PharmacyApplication.getInstance().getApplicationContext()));

	}

	public String parseData(String jsonData) {
		String result = "";
		try {
			// Reverses send(): DES-decrypt with the shared key, then gunzip and read as UTF-8
			// text. Any exception is printed and leaves the result as "".
			byte[] desDecodResult = EncryptUtil.decryptDES(jsonData.getBytes("UTF-8"), DES_KEY);
			byte[] gunzipResult = CompressUtil.uncompressByGzip(desDecodResult, "UTF-8");
			result = new String(gunzipResult, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
