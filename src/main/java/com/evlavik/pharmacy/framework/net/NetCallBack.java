/*
 * Four callbacks a request reports to: a parsed response on success or failure, or a message on a
 * network or server failure.
 */
package com.evlavik.pharmacy.framework.net;

public interface NetCallBack<Response> {
	
	public void onSuccess(Response responseObject);
	
	public void onFailure(Response responseObject);
	
	public void onNetFailure(String message);
	
	public void onServerFailure(String message);
	
}
