package com.fendevan.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Checks network connectivity.
 */
public class NetworkUtils2 {
    /**
     * context must be non-null. Reports false when the connectivity service is missing or there is
     * no active network.
     */
    @SuppressWarnings("ConstantConditions")
    public static boolean isNetworkConnected(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) (context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True where ConnectivityManager can list every network (getAllNetworks, API 21 and later).
     */
    public static boolean supportsAllNetworks() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** True where drawing over other apps needs the user's overlay permission (API 23 and later). */
    public static boolean supportsOverlayPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** True where activity content transitions exist (API 21 and later). */
    public static boolean supportsContentTransitions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
