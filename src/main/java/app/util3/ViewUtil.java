/*
 * Static helpers for pixel conversion, integer arithmetic and debug-only error logging.
 */
package app.util3;

import android.content.res.Resources;
import android.util.Log;

public class ViewUtil {
    /**
     * Both log methods print only while this flag is true.
     */
    private static boolean debugEnabled = false;
    public static int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10 dp at
        // density 2.625 gives 26.75, which truncates to 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    // Largest multiple of n that is not above 500.
    public static int roundDownTo500(int n) {
        // For n = 30, 500 % 30 is 20, which gives 480; an n of 0 throws ArithmeticException.
        return 500 - (500 % n);
    }

    public static int safeModulo(int i, int n) {
        if (n == 0) {
            return 0;
        }
        // Adding n first brings a value one step below zero into range: i = -1 with n = 5 gives 4.
        return (i + n) % n;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void logBvpError(String message) {
        if (isDebugEnabled()) {
            logError("BVP", message);
        }
    }

    public static void logError(String tag, String message) {
        if (isDebugEnabled()) {
            Log.e(tag, message);
        }
    }
}
