/*
 * Receives the outcome of the chat login; LoginActivity implements it.
 */
package com.evlavik.pharmacy;

public interface LoginDAO {
	public void success();

	public void failed(int code, String msg);
}
