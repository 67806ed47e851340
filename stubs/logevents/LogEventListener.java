/* Stand-in for the app's disk-logging library (not served by any registry): told when a log file fails. */
package logevents;

public class LogEventListener {
    public void onWriteFailed(String path, Throwable error) {
        android.util.Log.w("LogEventListener", "write failed: " + path, error);
    }
}
