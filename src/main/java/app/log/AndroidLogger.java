/*
 * Sends log lines to Android's Log.println, prefixing each tag and appending a stack trace when a
 * throwable is given. Every public print method funnels into printLog, which builds the prefixed
 * tag; the throwable variants first join message and stack trace with a newline. isLoggable
 * compares a level against a fixed minimum of WARN, but the print methods never consult it, so
 * callers must check first. One shared instance is reachable through INSTANCE or getInstance.
 */
package app.log;

import android.util.Log;

/**
 * AndroidLogger implementation for android.
 */
public class AndroidLogger implements LogPrinter {

    public static final AndroidLogger INSTANCE = new AndroidLogger();

    /**
     * Tag "Net" is printed as "unknown:Net"; a null prefix would leave the tag untouched.
     */
    private String tagPrefix = "unknown";

    /**
     * Android levels rise VERBOSE, DEBUG, INFO, WARN, ERROR, so only WARN and above pass
     * isLoggable.
     */
    private int minLevel = Log.WARN;

    private AndroidLogger() {
        // intentional default constructor, make it private
    }

    public static AndroidLogger getInstance() {
        return INSTANCE;
    }

    private static String messageWithStackTrace(String message, Throwable throwable) {
        return message + "\n" + stackTraceOf(throwable);
    }

    private static String stackTraceOf(Throwable e) {
        // A null throwable gives an empty trace, so the message still ends with a newline.
        return e == null ? "" : Log.getStackTraceString(e);
    }

    private String prefixTag(String tag) {
        return tagPrefix == null ? tag : (tagPrefix + ":" + tag);
    }

    private void printLog(int level, String tag, String msg) {
        Log.println(level, prefixTag(tag), msg);
    }

    private void printLogWithThrowable(int level, String tag, String message, Throwable throwable) {
        printLog(level, tag, messageWithStackTrace(message, throwable));
    }


    @Override
    public void error(String tag, String msg) {
        printLog(Log.ERROR, tag, msg);
    }

    @Override
    public void errorWithThrowable(String tag, String msg, Throwable throwable) {
        printLogWithThrowable(Log.ERROR, tag, msg, throwable);
    }

    @Override
    public boolean isLoggable(int level) {
        // With minLevel WARN, isLoggable(Log.ERROR) is true and isLoggable(Log.DEBUG) is false.
        return minLevel <= level;
    }



    @Override
    public void debug(String tag, String msg) {
        printLog(Log.DEBUG, tag, msg);
    }

    @Override
    public void logError(String tag, String msg) {
        printLog(Log.ERROR, tag, msg);
    }

    @Override
    public void verbose(String tag, String msg) {
        printLog(Log.VERBOSE, tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        printLog(Log.WARN, tag, msg);
    }

    @Override
    public void debugWithThrowable(String tag, String msg, Throwable tr) {
        printLogWithThrowable(Log.DEBUG, tag, msg, tr);
    }

    @Override
    public void logErrorWithThrowable(String tag, String msg, Throwable tr) {
        printLogWithThrowable(Log.ERROR, tag, msg, tr);
    }

    @Override
    public void warnWithThrowable(String tag, String msg, Throwable tr) {
        printLogWithThrowable(Log.WARN, tag, msg, tr);
    }
}
