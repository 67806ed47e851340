package com.tonyodev.fetch2core;

/**
 * Stand-in for Fetch2's result callback (Fetch2 is not served on Maven Central).
 */
public interface Func<R> {
    void call(R result);
}
