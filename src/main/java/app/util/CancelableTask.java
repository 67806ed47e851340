/*
 * Task whose finish step runs once. finish flips started with compareAndSet, so only the first
 * call clears the callbacks, resets endCallback and calls the onFinished hook.
 */
package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

public class CancelableTask {
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final AtomicBoolean finished = new AtomicBoolean(false);

    private final ObserverSet<FontListArgs> endCallbacks = new ObserverSet<>();
    private final FontListArgs noopCallback = new FontListArgs() {};

    FontListArgs endCallback;

    public void clearEndCallbacks() {
        endCallbacks.clear();
    }

    /**
     * Subclass hook, called once from finish.
     */
    protected void onFinished() {}

    public final void finish() {
        if (started.compareAndSet(false, true)) {
            clearEndCallbacks();
            setEndCallback(null);
            onFinished();
        }
    }

    /**
     * True once finish has run.
     */
    public boolean isStarted() {
        return started.get();
    }

    public void setEndCallback(FontListArgs cb) {
        if (cb != null && endCallback == noopCallback) {
            throw new RuntimeException("already addEndCallback");
        }
        endCallback = cb;
    }
}
