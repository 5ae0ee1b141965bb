/*
 * Request envelope for submitting a sale, extending RequestBaseObject with one
 * SalesAddRequestParam payload that toString includes.
 */
package com.evlavik.model.request.sales;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 *
 * 提交售卖访问参数类
 *
 */
public class SalesAddRequestObject extends RequestBaseObject {

	//提交售卖访问参数信息类
		private SalesAddRequestParam param;

		public SalesAddRequestParam getParam() {
			return param;
		}

		public void setParam(SalesAddRequestParam param) {
			this.param = param;
		}

		@Override
		public String toString() {
			return "NoticesAddRequestObject [param=" + param + "]";
		}
}
