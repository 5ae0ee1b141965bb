/*
 * Serializable pair of old and new password strings for a password change; both fields start null,
 * and nothing here checks or compares them.
 */
package com.evlavik.model.request.userInfo;

import java.io.Serializable;

/**
 * 修改密码参数
 */
public class UpdatePwdRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String oldPwd; // 原密码
	private String newPwd; // 新密码

	public String getOldPwd() {
		return oldPwd;
	}

	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}

	public String getNewPwd() {
		return newPwd;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}
}
