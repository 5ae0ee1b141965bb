/*
 * Declares no fields beyond its serialization version identifier.
 */
package com.evlavik.model.request.plans;

import java.io.Serializable;

/**
 * 年度销售任务详情参数
 */
public class YearDetailsListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
}
