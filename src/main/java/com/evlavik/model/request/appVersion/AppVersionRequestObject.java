package com.evlavik.model.request.appVersion;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 版本检查接口
 */
public class AppVersionRequestObject extends RequestBaseObject {
}
