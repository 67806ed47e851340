/*
 * Passes a single Result2 from a producer to a waiting thread. The producer calls offer, the
 * consumer calls blockGet with a timeout, and either side may call cancel. Every failure comes
 * back as a Result2 error rather than as a thrown exception.
 */
package app.util;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import logging.Logger;
import tasks.CancelSource;
import tasks.PendingResult;
import tasks.ResultSource;

public class BlockingTask<T> {
    private final ResultSource<Result2<T>> resultHolder = new ResultSource<>();
    private final PendingResult<Result2<T>> resultReader = resultHolder.getPending();
    private final CancelSource cancelSignal = new CancelSource();
    private boolean cancelled;
    private Runnable onCancelCallback;

    /**
     * Runs the cancel callback at most once per task, guarded by cancelled.
     */
    private void runCancelCallback() {
        if (!cancelled) {
            cancelled = true;
            if (onCancelCallback != null) {
                onCancelCallback.run();
            }
        }
    }

    /**
     * Passes on the boolean from trySetResult.
     */
    public boolean offer(Result2<T> value) {
        return resultHolder.trySetResult(value);
    }

    /**
     * Returns the offered result, or one of these errors: a TimeoutException after timeoutMs,
     * which also cancels; a CancellationException if the task was cancelled; an error with the
     * message NullPointerException when a null result was offered; or, on interrupt, a cancel
     * followed by an interrupted error.
     */
    public Result2<T> blockGet(long timeoutMs) {
        try {
            boolean received = resultReader.await(timeoutMs, TimeUnit.MILLISECONDS);
            runCancelCallback();
            if (!received) {
                Logger.info("blockGet: timeout, cancel it.");
                cancel();
                return Result2.ofError(new TimeoutException("timeout"));
            }
            if (!resultReader.isCancelled()) {
                Result2<T> ret = resultReader.getResult();
                if (ret != null) {
                    return ret;
                } else {
                    return Result2.ofError(new Exception("NullPointerException"));
                }
            }
            Logger.info("blockGet: task is canceled.");
            return Result2.ofError(new CancellationException("canceled"));
        } catch (InterruptedException e) {
            Logger.error("blockGet: interrupt, cancel it.");
            runCancelCallback();
            cancel();
            return Result2.ofError(new Exception("interrupted"));
        }
    }

    /**
     * Only the call that moves the result into the cancelled state signals cancelSignal.
     */
    public void cancel() {
        if (resultHolder.trySetCancelled()) {
            Logger.debug("cancel: ");
            cancelSignal.cancel();
        }
    }
}
