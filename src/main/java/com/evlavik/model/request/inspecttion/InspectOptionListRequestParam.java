/*
 * Serializable parameter object for listing inspection options; it declares no fields, only a
 * version id.
 */
package com.evlavik.model.request.inspecttion;

import java.io.Serializable;

public class InspectOptionListRequestParam implements Serializable {

	private static final long serialVersionUID = -202723680694332539L;

}
