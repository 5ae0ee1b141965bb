package com.evlavik.model.response.worknotice;

import java.io.Serializable;

/**
 * 工作日志的一条审批回复
 */
public class ApproverInfoResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
}
