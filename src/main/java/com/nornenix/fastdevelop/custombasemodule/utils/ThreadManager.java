/*
 * Runs a task after a delay, either on the main thread through a main-looper Handler or on one
 * shared background scheduler thread, chosen by the type code.
 */
package com.nornenix.fastdevelop.custombasemodule.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 线程管理：按类型把任务投递到后台线程或主线程
 */
public class ThreadManager {
    /**
     * 后台线程
     */
    public static final int THREAD_BACKGROUND = 0;
    /**
     * 主线程（UI 线程）
     */
    public static final int THREAD_UI = 2;

    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());
    /**
     * With a single thread, background tasks run one at a time in order of their due time.
     */
    private static final ScheduledExecutorService sBackground = Executors.newSingleThreadScheduledExecutor();

    public static void postDelayed(int type, Runnable runnable, long delayMillis) {
        // Any code other than THREAD_UI, not only THREAD_BACKGROUND, goes to the background
        // thread.
        if (type == THREAD_UI) {
            sUiHandler.postDelayed(runnable, delayMillis);
        } else {
            sBackground.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
        }
    }
}
