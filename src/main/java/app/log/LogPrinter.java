package app.log;

/**
 * Where Logger's messages are printed, by level; isLoggable tells which levels are printed.
 */
public interface LogPrinter {
    void error(String tag, String msg);

    void errorWithThrowable(String tag, String msg, Throwable throwable);

    boolean isLoggable(int level);

    void debug(String tag, String msg);

    void logError(String tag, String msg);

    void verbose(String tag, String msg);

    void warn(String tag, String msg);

    void debugWithThrowable(String tag, String msg, Throwable tr);

    void logErrorWithThrowable(String tag, String msg, Throwable tr);

    void warnWithThrowable(String tag, String msg, Throwable tr);
}
