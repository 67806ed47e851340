/*
 * Reports whether the app runs as an instant app. The answer is cached in static fields and tied
 * to the application context that produced it, and the synchronized method keeps that cache
 * consistent across threads.
 */
package app.permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppChecker {
    /**
     * cached check status, null means not set
     */
    @Nullable private static Boolean cachedResult;
    private static Context appContext;

    /**
     * 判断应用是否为即时应用
     * 由于判断结果不可能发生改变，直接复用结果
     *
     * @param context 待判断Context
     * @return the result of isInstantApp
     */
    synchronized public static boolean isInstantApp2(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        // The cache is reused only when the caller's application context is the same object as
        // last time. Any other context clears the cache and recomputes it.
        if (InstantAppChecker.appContext != null && cachedResult != null && InstantAppChecker.appContext == appContext) {
            return cachedResult;
        }

        cachedResult = null;
        if (PlatformVersion.isAtLeastO()) {
            cachedResult = appContext.getPackageManager().isInstantApp();
        } else {
            try {
                // Before O there is no PackageManager query for this, so the instant-apps runtime
                // class being loadable from the caller's class loader counts as a yes.
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedResult = true;
            } catch (ClassNotFoundException e) {
                cachedResult = false;
            }
        }
        InstantAppChecker.appContext = appContext;
        return cachedResult;
    }
}
