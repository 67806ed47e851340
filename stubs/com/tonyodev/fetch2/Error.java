package com.tonyodev.fetch2;

/**
 * Stand-in for Fetch2's download error (Fetch2 is not served on Maven Central): what went wrong,
 * with the throwable behind it.
 */
public final class Error {
    private final Throwable throwable;

    public Error(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
