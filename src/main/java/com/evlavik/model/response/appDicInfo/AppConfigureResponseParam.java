/*
 * Serializable type for one application configuration entry, holding only its serial version id.
 */
package com.evlavik.model.response.appDicInfo;

import java.io.Serializable;

/**
 * 应用配置的一项
 */
public class AppConfigureResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
}
