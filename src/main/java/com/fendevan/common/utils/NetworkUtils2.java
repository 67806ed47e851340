package com.fendevan.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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
}
