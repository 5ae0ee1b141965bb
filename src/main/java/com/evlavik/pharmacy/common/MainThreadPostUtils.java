/*
 * Queues Runnables on the main thread's message queue through one shared Handler, so code on any
 * thread can hand UI work to the main thread.
 */
package com.evlavik.pharmacy.common;

import android.os.Handler;
import android.os.Looper;

/**
 * 把任务投递到主线程(UI线程)执行
 */
public class MainThreadPostUtils {

    /**
     * Bound to the main Looper when the class loads, so posting works from any thread without a
     * Looper of its own.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private MainThreadPostUtils() {
    }

    /**
     * 在主线程执行
     */
    public static void post(Runnable runnable) {
        sHandler.post(runnable);
    }

    /**
     * 延迟delayMillis毫秒后在主线程执行
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }
}
