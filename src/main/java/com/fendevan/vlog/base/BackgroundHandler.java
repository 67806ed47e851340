package com.fendevan.vlog.base;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A named worker thread with its own looper: work handed to runOnLooper runs there, one job after
 * another. The thread starts at construction and ends with quit().
 */
public class BackgroundHandler extends HandlerThread {
    private final Handler handler;

    public BackgroundHandler(String name) {
        super(name);
        start();
        handler = new Handler(getLooper());
    }

    public void runOnLooper(Runnable runnable) {
        handler.post(runnable);
    }
}
