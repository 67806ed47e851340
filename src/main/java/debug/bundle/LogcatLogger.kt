package debug.bundle

import android.util.Log

/**
 * Writes each message to logcat at the given priority and tag.
 */
class LogcatLogger(private val priority: Int, private val tag: String) : Logger {
    override fun log(msg: String) {
        Log.println(priority, tag, msg)
    }

    override fun logException(e: Exception) {
        // The message is read but the exception is not reported.
        e.message
    }

}
