package com.evlavik.model.response.userinfo;

import com.evlavik.model.response.base.ResponseBaseObject;

/**
 * 修改个人信息返回
 */
public class UpdateMemberResponseObject extends ResponseBaseObject {
}
