/*
 * Holds the log tag and a debug flag, and offers the static debug and warning entry points that
 * the helper passes its messages to.
 */
package com.google.ads.mediation.galrovo.customevent;

import androidx.annotation.Keep;

@Keep
public class GalroVoLog {
    private static final String TAG = "AdMob.GalroVo";

    private static boolean sDebug = true;

    public static void debug(boolean debug) {
        sDebug = debug;
    }


    public static void logD(String msg) {
    }


    public static void logW(String msg) {
    }
}
