/*
 * Logging delegate that drops events, ignores flushes and reports logging as disabled.
 */
package log;

public class NoOpLogDelegate implements Logger.LogDelegate {
    @Override
    public void log(String event) {
    }

    @Override
    public void flush() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
