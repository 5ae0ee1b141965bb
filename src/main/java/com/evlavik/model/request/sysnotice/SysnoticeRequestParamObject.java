/*
 * Serializable system notice parameter type that declares no fields besides its serial version.
 */
package com.evlavik.model.request.sysnotice;

import java.io.Serializable;

public class SysnoticeRequestParamObject implements Serializable {

	private static final long serialVersionUID = 7852653202395011479L;

}
