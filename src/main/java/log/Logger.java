package log;

public class Logger {
    /**
     * Volatile so the double-checked lazy init publishes a fully built delegate. Since only
     * getDelegate assigns it, it is always a NoOpLogDelegate.
     */
    private static volatile LogDelegate delegate = null;
    public static final LogSink NO_OP = new NoOpSink();

    private static final class NoOpSink implements LogSink {
    }

    public static void log(String msg) {
        getDelegate().log(msg);
    }

    public static void flush() {
        getDelegate().flush();
    }

    private static LogDelegate getDelegate() {
        if (delegate == null) {
            synchronized (Logger.class) {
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


    private Logger() {
    }
}
