/*
 * Static logging switch for the ValtaDex tag: logError writes through android.util.Log.e only
 * while debugEnabled is true, and getPageSpeed returns a fixed 60.0f.
 */
package app.valtadex;

import android.util.Log;

public class ValtaDexLogger {

    /**
     * Configuration values.
     */
    private static float pageSpeed = 60 * 1f;
    /**
     * Starts false, the Java default for an unassigned static boolean.
     */
    private static boolean debugEnabled;

    //-----------------------------------------
    //Logger Implementation
    //-----------------------------------------
    public static void logError(String string) {
        if (!isDebugEnabled()) {
            return;
        }
        Log.e("ValtaDex", string);
    }

    public static void logTrace(String string) {
        if (!isDebugEnabled()) {
            return;
        }
    }

    /**
     * Configurable values.
     */
    public static float getPageSpeed() {
        return pageSpeed;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
