package reporting;

import android.util.Log;

/**
 * Reports an exception that the caller caught and goes on from, with a note of what was being done.
 */
public final class ExceptionReporter {
    private static final String TAG = "ExceptionReporter";

    private ExceptionReporter() {
    }

    public static void report(Throwable throwable, String message) {
        Log.w(TAG, message, throwable);
    }
}
