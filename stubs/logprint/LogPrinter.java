/* Stand-in for the app's disk-logging library (not served by any registry): console output. */
package logprint;

import android.util.Log;

public class LogPrinter {
    public void print(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
