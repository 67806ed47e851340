/*
 * Static logging entry points that first ask the shared printer whether a level is enabled, then
 * build the text and hand it over. Tags come from a string or from a class's simple name.
 * Formatting runs only after the level check passes, so disabled levels skip String.format
 * entirely. Several differently named methods reach the same printer call, for example error,
 * errorForClass and errorFormatted all use logError. Because the printer is AndroidLogger with a
 * WARN minimum, debug and verbose calls print nothing.
 */
package app.log;

import android.util.Log;

public class Logger {

    /**
     * Set once at class load; every method and the level check go through this printer.
     */
    private static LogPrinter logger = AndroidLogger.getInstance();

    /**
     * warnFormat("Net", "retry %d", 3) prints "retry 3" at WARN under tag "Net".
     */
    public static void warnFormat(String tag, String format, Object... params) {
        if (isLoggable(Log.WARN)) {
            logger.warn(tag, format(format, params));
        }
    }

    public static void warnFormatWithThrowable(String tag, Throwable throwable, String format, Object... params) {
        if (isLoggable(Log.WARN)) {
            logger.warnWithThrowable(tag, format(format, params), throwable);
        }
    }

    /**
     * The format string is logged as given; no arguments are applied to it.
     */
    public static void errorWithClassThrowable(Class<?> clz, String format, Throwable e) {
        if (isLoggable(Log.ERROR)) {
            logger.errorWithThrowable(classTag(clz), format, e);
        }
    }

    public static void errorFormat(String tag, String format, Object... params) {
        if (isLoggable(Log.ERROR)) {
            logger.error(tag, format(format, params));
        }
    }

    /**
     * Takes exactly one argument for the format string.
     */
    public static void debugForClassFormat(Class<?> clz,
                                           String format,
                                           Object arg) {
        if (isLoggable(Log.DEBUG)) {
            logger.debug(classTag(clz), format(format, arg));
        }
    }

    public static void debug(String tag, String msg) {
        if (isLoggable(Log.DEBUG)) {
            logger.debug(tag, msg);
        }
    }

    public static void debugWithThrowable(String tag, String msg, Throwable throwable) {
        if (isLoggable(Log.DEBUG)) {
            logger.debugWithThrowable(tag, msg, throwable);
        }
    }

    public static void errorForClass(Class<?> clazz, String msg) {
        if (isLoggable(Log.ERROR)) {
            logger.logError(classTag(clazz), msg);
        }
    }

    public static void errorForClassWithThrowable(Class<?> clazz, String msg, Throwable e) {
        if (isLoggable(Log.ERROR)) {
            logger.logErrorWithThrowable(classTag(clazz), msg, e);
        }
    }

    public static void errorForClassFormat(Class<?> clazz, String format, Object... params) {
        if (isLoggable(Log.ERROR)) {
            logger.logError(classTag(clazz), format(format, params));
        }
    }

    public static void errorForClassThrowableFormat(Class<?> clazz, Throwable e, String format, Object... params) {
        if (isLoggable(Log.ERROR)) {
            logger.logErrorWithThrowable(classTag(clazz), format(format, params), e);
        }
    }

    public static void error(String tag, String msg) {
        if (isLoggable(Log.ERROR)) {
            logger.logError(tag, msg);
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable e) {
        if (isLoggable(Log.ERROR)) {
            logger.logErrorWithThrowable(tag, msg, e);
        }
    }

    public static void errorFormatted(String tag, String format, Object... params) {
        if (isLoggable(Log.ERROR)) {
            logger.logError(tag, format(format, params));
        }
    }

    /**
     * A null Locale means no localization is applied; a pattern that does not match its arguments
     * throws IllegalFormatException back to the caller.
     */
    private static String format(String format, Object... args) {
        return String.format(null, format, args);
    }

    /**
     * Anonymous classes have an empty simple name, giving an empty tag.
     */
    private static String classTag(Class<?> clz) {
        return clz.getSimpleName();
    }



    /**
     * Any caller can use this to skip expensive work when a level is disabled.
     */
    public static boolean isLoggable(int level) {
        return Logger.logger.isLoggable(level);
    }

    public static void verboseForClass(Class<?> clz, String msg) {
        if (isLoggable(Log.VERBOSE)) {
            logger.verbose(classTag(clz), msg);
        }
    }

    public static void verboseForClassFormat(Class<?> clz, String format, Object param0) {
        if (isLoggable(Log.VERBOSE)) {
            logger.verbose(classTag(clz), format(format, param0));
        }
    }

    public static void verboseForClassFormat2(Class<?> clz, String format, Object param0, Object param1) {
        if (isLoggable(Log.VERBOSE)) {
            logger.verbose(classTag(clz), format(format, param0, param1));
        }
    }

    /**
     * Goes through verboseForClass, so the level is checked a second time with the same result.
     */
    public static void verboseForClassFormat3(Class<?> clz, String format, Object param0, Object param1, Object param2) {
        if (isLoggable(Log.VERBOSE)) {
            verboseForClass(clz, format(format, param0, param1, param2));
        }
    }

    public static void verboseForClassFormat4(Class<?> clz, String format, Object param0, Object param1, Object param2, Object param3) {
        if (isLoggable(Log.VERBOSE)) {
            logger.verbose(classTag(clz), format(format, param0, param1, param2, param3));
        }
    }

    public static void verboseForClassFormatVarargs(Class<?> clz, String format, Object... params) {
        if (isLoggable(Log.VERBOSE)) {
            logger.verbose(classTag(clz), format(format, params));
        }
    }

    public static void verboseFormat3(String tag, String format, Object param0, Object param1, Object param2) {
        if (isLoggable(Log.VERBOSE)) {
            logger.verbose(tag, format(format, param0, param1, param2));
        }
    }

    public static void verboseFormat4(String tag, String format, Object param0, Object param1, Object param2, Object param3) {
        if (isLoggable(Log.VERBOSE)) {
            logger.verbose(tag, format(format, param0, param1, param2, param3));
        }
    }

    public static void verboseFormat(String tag, String format, Object... params) {
        if (isLoggable(Log.VERBOSE)) {
            logger.verbose(tag, format(format, params));
        }
    }

    public static void warnForClass(Class<?> clz, String msg) {
        if (isLoggable(Log.WARN)) {
            logger.warn(classTag(clz), msg);
        }
    }

    public static void warnForClassWithThrowable(Class<?> clz, String msg, Throwable e) {
        if (isLoggable(Log.WARN)) {
            logger.warnWithThrowable(classTag(clz), msg, e);
        }
    }

    public static void warnForClassFormat(Class<?> clz, String format, Object... params) {
        if (isLoggable(Log.WARN)) {
            logger.warn(classTag(clz), format(format, params));
        }
    }

    /**
     * Routes through warnForClassWithThrowable, which checks WARN again before printing.
     */
    public static void warnForClassThrowableFormat(Class<?> clz, Throwable e, String format, Object... params) {
        if (isLoggable(Log.WARN)) {
            warnForClassWithThrowable(clz, format(format, params), e);
        }
    }

}
