/*
 * Callback type with one no-argument method, onBottom, through which implementers receive a single
 * event.
 */
package com.evlavik.pharmacy.View;

public interface OnBottomListener {
	public void onBottom();

}
