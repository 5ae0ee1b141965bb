/*
 * Static access to the application Context and its Resources, both reached through the
 * PharmacyApplication instance, so callers need no Activity.
 */
package com.evlavik.pharmacy.common;

import android.content.Context;
import android.content.res.Resources;

import com.evlavik.pharmacy.PharmacyApplication;

/**
 * 全局的Context和资源
 */
public class GlobalConfig {

    private GlobalConfig() {
    }

    /**
     * 应用的Context(Application)
     */
    public static Context getAppContext() {
        // Goes through the application instance, so this works only once that instance exists.
        return PharmacyApplication.getInstance().getApplicationContext();
    }

    /**
     * 应用的资源
     */
    public static Resources getRes() {
        return getAppContext().getResources();
    }
}
