/*
 * A Service holding the WindowManager and the list of floating windows it has added. Callers bind
 * to get the instance through LocalBinder, then add or remove FloatingWindow views on the main
 * thread. windows and windowManager exist only after onCreate has run.
 */
package com.fendevan.common.component.floatingwindow;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.WindowManager;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import log.Logger;

public class FloatingWindowService extends Service {

    private WindowManager windowManager;
    private List<FloatingWindow> windows;

    public static void start(Context context) {
        Intent intent = new Intent(context, FloatingWindowService.class);
        context.startService(intent);
    }

    @MainThread
    public void removeWindow(FloatingWindow floatingWindow) {
        // If removeView throws, the error is logged and the window stays in the list.
        try {
            windowManager.removeView(floatingWindow.getView());
            windows.remove(floatingWindow);
        } catch (Exception e) {
            Logger.e(e, "Fail to remove window");
        }
    }

    @MainThread
    public void addWindow(FloatingWindow floatingWindow) {
        try {
            // The window joins the list only when addView succeeds; a failure is logged and
            // swallowed.
            windowManager.addView(
                    floatingWindow.getView(), floatingWindow.getLayoutParamsForWindowManager());
            windows.add(floatingWindow);
        } catch (Exception e) {
            Logger.e(e, "Cannot add to window service");
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, which simply hands back this service object to a caller in
        // the same process.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windows = new ArrayList<>();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    }

    public class LocalBinder extends Binder {
        public FloatingWindowService getService() {
            return FloatingWindowService.this;
        }
    }
}
