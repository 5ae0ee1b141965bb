/*
 * Contract for a title bar: set its text from a CharSequence or an int id, and place views at its
 * left and right.
 */
package com.evlavik.pharmacy.framework.activity.title;

import android.view.View;
import android.view.ViewGroup;

public interface TitleContainer {

	void setTitle(CharSequence title);

	void setTitle(int id);

	void setLeftView(View leftView, ViewGroup.LayoutParams layoutParams);

	void setRightView(View rightView, ViewGroup.LayoutParams layoutParams);

}
