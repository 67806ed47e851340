/*
 * Static logging front with two routes. Level calls (v, d, w, e, error, warn, info) format the
 * message and pass it to one shared logging.Logger instance. log, flush and isEnabled go to a
 * LogDelegate built lazily on first use. NoOpLogDelegate is the only value ever assigned to it, so
 * those three calls do nothing and isEnabled returns false.
 */
package log;

public class Logger {
    /**
     * Volatile so a delegate created inside the lock in getDelegate is seen fully built by threads
     * that read it without the lock.
     */
    private static volatile LogDelegate delegate = null;
    public static final LogSink NO_OP = new NoOpSink();
    /**
     * Level logging (debug to error) goes to the app's log front; log() and flush() go to the delegate.
     */
    public static final logging.Logger logger = logging.Logger.getInstance();

    private static final class NoOpSink implements LogSink {
    }

    public static void log(String msg) {
        getDelegate().log(msg);
    }

    public static void v(String msg, Object... args) {
        logger.verbose(format(msg, args));
    }

    public static void d(String msg, Object... args) {
        logger.debug(format(msg, args));
    }

    public static void w(String msg, Object... args) {
        // No throwable is passed, so only the formatted text is logged at warn level.
        logger.warn(null, format(msg, args));
    }

    /**
     * Arguments fill the message's %1$s-style slots (no locale, so numbers print alike everywhere);
     * without arguments the message stays as is.
     */
    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : String.format(null, msg, args);
    }

    public static void e(Throwable t, String msg) {
        logger.error(t, msg);
    }

    public static void error(String msg) {
        logger.error(null, msg);
    }

    public static void warn(String msg) {
        logger.warn(null, msg);
    }

    public static void info(String msg) {
        logger.info(msg);
    }

    public static void flush() {
        getDelegate().flush();
    }

    private static LogDelegate getDelegate() {
        if (delegate == null) {
            synchronized (Logger.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a delegate.
                if (delegate == null) {
                    delegate = new NoOpLogDelegate();
                }
            }
        }
        return delegate;
    }

    public static boolean isEnabled() {
        return getDelegate().isEnabled();
    }

    public interface LogSink {
    }

    public interface LogDelegate {

        void log(String event);

        void flush();

        boolean isEnabled();
    }


    /**
     * Only static members are used, so no instance is ever created.
     */
    private Logger() {
    }
}
