/*
 * Callback that keeps BaseNetCallBack's handling of each failure kind and then funnels all three
 * into one abstract onNetFail.
 */
package com.evlavik.pharmacy.framework.net;

/**
 * BaseNetCallBack 的简化版: 三种失败(业务失败、网络错误、服务器错误)照常提示后,
 * 都汇总到 onNetFail, 调用方只需在那里收起加载状态。
 */
public abstract class SimpleNetCallBack<Response> extends BaseNetCallBack<Response> {

	@Override
	public void onFailure(Response responseObject) {
		// super runs first, so the base handling happens before onNetFail.
		super.onFailure(responseObject);
		onNetFail();
	}

	@Override
	public void onNetFailure(String message) {
		super.onNetFailure(message);
		onNetFail();
	}

	@Override
	public void onServerFailure(String message) {
		super.onServerFailure(message);
		onNetFail();
	}

	/**
	 * 请求没有成功时调用
	 */
	public abstract void onNetFail();
}
