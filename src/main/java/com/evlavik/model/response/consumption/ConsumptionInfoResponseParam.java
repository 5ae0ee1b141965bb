/*
 * Serializable type for a consumption record's detail, holding only its serial version id.
 */
package com.evlavik.model.response.consumption;

import java.io.Serializable;

/**
 * 消费记录详情
 */
public class ConsumptionInfoResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
}
