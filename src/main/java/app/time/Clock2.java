package app.time;

/**
 * An interface for getting system time.
 */
public interface Clock2 {

    /**
     * 对标{@link System#currentTimeMillis()}
     */
    long currentTimeMillis();

}
