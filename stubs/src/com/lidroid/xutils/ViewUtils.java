// Stand-in for xUtils 2 (not served): ViewUtils.inject, which fills the @ViewInject fields.
// Written from the app's callers: activities call inject(this); fragments (through their base
// class) call inject(this, view).
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    private ViewUtils() {
    }

    /** Fills the activity's @ViewInject fields from its window's views. */
    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    /** Fills holder's @ViewInject fields (its own and inherited ones) with root.findViewById(id). */
    public static void inject(Object holder, View root) {
        for (Class<?> c = holder.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(holder, root.findViewById(inject.value()));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("cannot set " + c.getName() + "." + field.getName(), e);
                }
            }
        }
    }
}
