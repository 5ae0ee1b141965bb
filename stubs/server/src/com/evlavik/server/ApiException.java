/* Stand-in for the pharmacy server (not the real one): a refused request, answered with its errorMsg. */
package com.evlavik.server;

public class ApiException extends Exception {
	public ApiException(String errorMsg) {
		super(errorMsg);
	}
}
