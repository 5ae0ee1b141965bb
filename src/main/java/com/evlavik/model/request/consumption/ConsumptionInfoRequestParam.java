/*
 * Declares no fields beyond its serialization version identifier.
 */
package com.evlavik.model.request.consumption;

import java.io.Serializable;

/**
 * 消费记录详情参数
 */
public class ConsumptionInfoRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
}
