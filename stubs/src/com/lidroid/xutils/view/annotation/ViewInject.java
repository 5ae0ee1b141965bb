// Stand-in for xUtils 2 (not served): the field annotation that ViewUtils.inject reads.
// Written from the app's callers (@ViewInject(R.id.x) / @ViewInject(value = R.id.x) on fields).
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field that ViewUtils.inject fills with the view of this id. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
    /** the view id */
    int value();
}
