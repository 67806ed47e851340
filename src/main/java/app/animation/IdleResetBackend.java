/*
 * Wraps a backend and fires an idle callback once frames stop being drawn. Each drawFrame stamps
 * lastFrameTime from the clock, draws through the delegate and calls scheduleReset. scheduleReset
 * queues resetTask on the scheduler only if no check is already pending. When resetTask runs, it
 * clears the pending flag. If more than resetDelayMs has passed since the last frame, it calls the
 * callback; otherwise it queues another check. After the callback fires, no further check is
 * queued until the next drawFrame.
 */
package app.animation;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.time.TimeSource;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A backend that notifies its callback when it doesn't receive drawing commands for some time.
 *
 * @param <T> the delegate backend type
 */
public class IdleResetBackend<T extends AnimationBackend> extends DelegatingBackend<T> {


    /** callback invoked when the backend becomes idle */
    public interface IdleCallback {
        void onIdle();
    }
    private IdleCallback idleCallback;

    private final ScheduledExecutorService scheduler;
    private final TimeSource clock;
    /**
     * Volatile because drawFrame writes it outside the lock while resetTask reads it on a
     * scheduler thread.
     */
    private volatile long lastFrameTime;

    private long resetDelayMs = 2000;
    private long checkDelayMs = 1000;
    /**
     * Guarded by the instance lock; it is true while a resetTask is queued, so a burst of frames
     * queues at most one check.
     */
    private boolean scheduled = false;

    private final Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            synchronized (IdleResetBackend.this) {
                scheduled = false;
                if(isIdle()){
                    if(idleCallback != null){
                        idleCallback.onIdle();
                    }
                }else{
                    scheduleReset();
                }

            }
        }
    };
    private IdleResetBackend(final T delegate  ,
                             final IdleCallback idleCallback,
                             final TimeSource clock,
                             final ScheduledExecutorService scheduler
                             ){
        super(delegate);
        this.idleCallback = idleCallback;
        this.clock = clock;
        this.scheduler = scheduler;
    }
    public static <T extends AnimationBackend> DelegatingBackend<T> create(
            T drawable,
            IdleCallback idleCallback,
            TimeSource clock,
            ScheduledExecutorService scheduler) {
        return new IdleResetBackend<T>(drawable,idleCallback, clock, scheduler);
    }

    /**
     * Like {@link #create}, but uses the drawable itself as the callback.
     */
    public static <T extends AnimationBackend & IdleCallback> DelegatingBackend<T> createFromCallback(
            final T backend, TimeSource clock, ScheduledExecutorService scheduler) {
        return create(backend, backend, clock, scheduler);
    }
    private boolean isIdle() {
        final long currentTime = clock.now();
        // The comparison is strict. Take a last frame at 5000 ms and checks every 1000 ms: the
        // checks at 6000 and 7000 (gaps of 1000 and 2000) reschedule, and the check at 8000 (gap
        // 3000) fires the callback.
        return currentTime - lastFrameTime > resetDelayMs;

    }

    /**
     * Schedules an idle check unless one is already pending.
     */
    private synchronized void scheduleReset() {
        if (!scheduled) {
            scheduled = true;
            scheduler.schedule(resetTask, checkDelayMs, TimeUnit.MILLISECONDS);
        }
    }

@Override
    public boolean drawFrame(Drawable parent, Canvas canvas, int frameNumber) {
        lastFrameTime = clock.now();
        boolean drawnSuccessful = super.drawFrame(parent, canvas, frameNumber);

        scheduleReset();
        return drawnSuccessful;
    }
}
