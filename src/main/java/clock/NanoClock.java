package clock;

/**
 * Adds no members and only redeclares nowNanos, so now() still derives from it.
 */
public interface NanoClock extends Clock2 {

    /**
     * Returns the current time in nanoseconds.
     * <p>
     * The time source is implementation dependent and may differ from
     * {@link java.lang.System#nanoTime()}.
     */
    @Override
    @timing.TimeReading
    long nowNanos();
}
