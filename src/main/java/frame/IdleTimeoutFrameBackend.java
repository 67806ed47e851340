/*
 * Wraps a frame backend and reports when drawing stops. Each drawFrame records the clock time and
 * makes sure one check is queued on the executor. A check runs after checkDelayMs (1000 ms). If
 * more than idleTimeoutMs (2000 ms) have passed since the last draw, it calls the IdleListener;
 * otherwise it queues itself again. The scheduled flag, read and written under the instance lock,
 * keeps at most one check pending.
 */
package frame;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import clock.Clock2;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class IdleTimeoutFrameBackend<T extends FrameBackend> extends ForwardingFrameBackend<T> {
	private IdleListener listener;
	private boolean scheduled = false;
	private long lastDrawTime;
	private long idleTimeoutMs = 2000;
	private long checkDelayMs = 1000;
	private final Clock2 clock;
	private final ScheduledExecutorService executor;

	public static <T extends FrameBackend & IdleListener> ForwardingFrameBackend<T>
	createWithSelfListener(T delegate, Clock2 clock, ScheduledExecutorService executor) {
		return create(delegate, delegate, clock, executor);
	}

	public static <T extends FrameBackend> ForwardingFrameBackend<T>
	create(T delegate, IdleListener listener, Clock2 clock, ScheduledExecutorService executor) {
		return new IdleTimeoutFrameBackend<>(delegate, listener, clock, executor);
	}

	private IdleTimeoutFrameBackend(T delegateFrameBackend, IdleListener listener, Clock2 clock, ScheduledExecutorService executor) {
		super(delegateFrameBackend);
		this.listener = listener;
		this.clock = clock;
		this.executor = executor;
	}

	@Override
	public boolean drawFrame(Drawable parent, Canvas canvas, int index) {
		lastDrawTime = clock.now();
		boolean res = super.drawFrame(parent, canvas, index);
		scheduleCheck();
		return res;
	}

	private boolean isIdleTimedOut() {
		// Strictly greater: with the last draw at 10000 and now at 12500, 2500 > 2000 counts as
		// idle, while exactly 2000 ms does not.
		return clock.now() - lastDrawTime > idleTimeoutMs;
	}

	private final Runnable checkTask = new Runnable() {
		@Override
		public void run() {
			synchronized (IdleTimeoutFrameBackend.this) {
				// Cleared before deciding, so that the reschedule below, or a later drawFrame
				// after a timeout, can queue a new check.
				scheduled = false;
				if (isIdleTimedOut()) {
					if (listener != null) {
						listener.onIdleTimeout();
					}
				} else {
					scheduleCheck();
				}
			}
		}
	};

	private synchronized void scheduleCheck() {
		if (scheduled) {
			return;
		}
		scheduled = true;
		executor.schedule(checkTask, checkDelayMs, TimeUnit.MILLISECONDS);
	}

	public interface IdleListener {
		void onIdleTimeout();
	}
}
