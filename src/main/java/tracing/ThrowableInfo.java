package tracing;

/**
 * The throwable that Traces.format renders, with its causes.
 */
public class ThrowableInfo {
    private final Throwable throwable;

    public ThrowableInfo(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
