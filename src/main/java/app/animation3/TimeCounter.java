/*
 * Reads the current time, compares two times and adjusts a millisecond value.
 */
package app.animation3;

public interface TimeCounter {
    long current();

    int compare(long t1, long t2);

    long adjust(long timeMillis);
}
