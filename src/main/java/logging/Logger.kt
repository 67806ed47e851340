package logging

import android.util.Log

/**
 * The app's log front: messages go to Logcat under the tag; a throwable is written beneath its
 * message by ExceptionLogger.
 */
class Logger(private val tag: String) {

    fun log(message: String) {
        Log.d(tag, message)
    }

    fun verbose(message: String) {
        Log.v(tag, message)
    }

    fun debug(message: String) {
        Log.d(tag, message)
    }

    fun info(message: String) {
        Log.i(tag, message)
    }

    fun warn(message: String) {
        warn(null, message)
    }

    fun warn(t: Throwable?, message: String) {
        Log.w(tag, withTrace(message, t))
    }

    fun error(t: Throwable?, message: String) {
        Log.e(tag, withTrace(message, t))
    }

    fun error(message: String, t: Throwable?) {
        error(t, message)
    }

    fun e(t: Throwable?, message: String) {
        error(t, message)
    }

    companion object {
        const val TAG = "App"

        @JvmStatic
        val instance = Logger(TAG)

        @JvmStatic
        fun getLogger(): Logger = instance

        /** A logger writing under [tag]. */
        @JvmStatic
        fun tag(tag: String): Logger = Logger(tag)

        /** The app-wide logger, as `Logger.appLogger`. */
        @JvmStatic
        val appLogger: Logger get() = instance

        fun log(message: String) {
            instance.log(message)
        }

        /** With arguments the message is a format string, as in [d]. */
        @JvmStatic
        fun info(message: String, vararg args: Any?) {
            instance.info(if (args.isEmpty()) message else String.format(null as java.util.Locale?, message, *args))
        }

        @JvmStatic
        fun error(message: String) {
            instance.error(null, message)
        }

        fun error(message: String, t: Throwable?) {
            instance.error(t, message)
        }

        fun error(t: Throwable?, message: String) {
            instance.error(t, message)
        }

        @JvmStatic
        fun e(message: String) {
            instance.error(null, message)
        }

        fun e(t: Throwable?, message: String) {
            instance.error(t, message)
        }

        fun debug(message: String) {
            instance.debug(message)
        }

        fun warn(message: String) {
            instance.warn(message)
        }

        /** With arguments the message is a format string (null locale, as log.Logger formats). */
        @JvmStatic
        fun d(message: String, vararg args: Any?) {
            instance.debug(if (args.isEmpty()) message else String.format(null as java.util.Locale?, message, *args))
        }

        private fun withTrace(message: String, t: Throwable?): String =
            if (t == null) message else message + "\n" + ExceptionLogger.format(t)
    }
}
