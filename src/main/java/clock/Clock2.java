package clock;

import java.util.concurrent.TimeUnit;

/**
 * Only nowNanos is abstract, so implementing it alone gives a working clock.
 */
public interface Clock2 {

    /**
     * Returns the current time in milliseconds, derived from {@link #nowNanos()} unless overridden.
     * <p>
     * The absolute time value is implementation dependent and can be different
     * from {@link java.lang.System#currentTimeMillis()}.
     */
    @timing.TimeReading
    default long now() {
        // Truncates toward zero: a reading of 1,999,999 ns gives 1 ms.
        return TimeUnit.NANOSECONDS.toMillis(nowNanos());
    }

    /**
     * Returns the current time in nanoseconds.
     * <p>
     * The time source is implementation dependent and may differ from
     * {@link java.lang.System#nanoTime()}.
     */
    @timing.TimeReading
    long nowNanos();
}
