/* Stand-in for Twitter Kit (a sign-in service, not served, not rebuilt): nothing ever signs in. */
package com.twitter.sdk.android.core;

import android.content.Context;
import android.util.Log;

/** Start-up entry: keeps the application context and writes SDK messages to logcat. */
public final class Twitter {
    private static Context context;

    private Twitter() {
    }

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Logger getLogger() {
        return (tag, msg) -> Log.e(tag, String.valueOf(msg));
    }

    /** The SDK's logger, of which the callers use the error level. */
    public interface Logger {
        void e(String tag, String msg);
    }
}
