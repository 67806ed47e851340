/*
 * Process-wide singleton clock whose now() returns System.currentTimeMillis(), the wall-clock time
 * in milliseconds since the epoch.
 */
package clock;

public class SystemClock2 implements MillisClock {

    private static final SystemClock2 INSTANCE = new SystemClock2();

    public static SystemClock2 getInstance() {
        return INSTANCE;
    }

    private SystemClock2() {
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
