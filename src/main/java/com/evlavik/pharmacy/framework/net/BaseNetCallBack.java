/*
 * Base for response callbacks that leaves onSuccess abstract and answers each failure kind with a
 * short toast on the application context, so no activity is needed. BaseRequestBuilder reads the
 * Response type from a subclass's generic superclass, so subclasses must give a concrete type
 * argument.
 */
package com.evlavik.pharmacy.framework.net;

import android.widget.Toast;

import com.evlavik.model.response.base.ResponseBaseObject;
import com.evlavik.pharmacy.PharmacyApplication;

public abstract class BaseNetCallBack<Response> implements NetCallBack<Response> {

	/* (non-Javadoc)
	 * @see com.evlavik.pharmacy.framework.net.NetCallBack#onNetFailure(java.lang.String)
	 */
	@Override
	public void onNetFailure(String message) {
		// Shows a fixed "network error" toast; the message argument is ignored.
		Toast.makeText(PharmacyApplication.getInstance().getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
	}

	/* (non-Javadoc)
	 * @see com.evlavik.pharmacy.framework.net.NetCallBack#onServerFailure(java.lang.String)
	 */
	@Override
	public void onServerFailure(String message) {
		// Shows a fixed "server error" toast; the message argument is ignored.
		Toast.makeText(PharmacyApplication.getInstance().getApplicationContext(), "服务器错误", Toast.LENGTH_SHORT).show();
	}

	/* (non-Javadoc)
	 * @see com.evlavik.pharmacy.framework.net.NetCallBack#onSuccess(java.lang.Object)
	 */
	@Override
	public abstract void  onSuccess(Response responseObject);

	/* (non-Javadoc)
	 * @see com.evlavik.pharmacy.framework.net.NetCallBack#onFailure(java.lang.Object)
	 */
	@Override
	public void onFailure(Response responseObject) {
		if(responseObject instanceof ResponseBaseObject)
		{
			ResponseBaseObject mBaseObject = (ResponseBaseObject) responseObject;
			// No toast for a null response, another response type, a missing message, or a message
			// containing 请求 ("request").
			if(mBaseObject != null && mBaseObject.getErrorMsg() != null && !mBaseObject.getErrorMsg().contains("请求"))
			{
				Toast.makeText(PharmacyApplication.getInstance().getApplicationContext(), mBaseObject.getErrorMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

}
