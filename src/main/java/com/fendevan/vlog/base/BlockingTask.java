/*
 * Passes one Result2 value from a producer to a thread that waits for it with a timeout, built on
 * a Bolts TaskCompletionSource whose task can complete only once. offer completes it with a value
 * and cancel completes it as cancelled. blockGet waits, then turns a timeout, cancellation, a null
 * result or thread interruption into an error Result2 rather than throwing.
 */
package com.fendevan.vlog.base;

import app.util.Result2;
import bolts.CancellationTokenSource;
import bolts.Task;
import bolts.TaskCompletionSource;
import log.Logger;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BlockingTask<T> {

    private final TaskCompletionSource<Result2<T>> queue;

    private final Task<Result2<T>> reader;

    public BlockingTask() {
        queue = new TaskCompletionSource<>();
        reader = queue.getTask();
        cancelSignal = new CancellationTokenSource();
    }

    /**
     * Returns false once the task has completed through an earlier offer or cancel, so only the
     * first value is kept.
     */
    public boolean offer(Result2<T> result2) {
        return queue.trySetResult(result2);
    }

    private boolean cancelRequested;

    private final CancellationTokenSource cancelSignal;

    private Runnable cancelCallback;

    /**
     * The flag means the callback runs at most once, even though blockGet calls this on each exit
     * path.
     */
    private void markCancelled() {
        if (cancelRequested) return;
        cancelRequested = true;
        if (cancelCallback != null) {
            cancelCallback.run();
        }
    }

    public Result2<T> blockGet(long timeoutMills) {
        boolean hasResult;
        try {
            hasResult = reader.waitForCompletion(timeoutMills, TimeUnit.MILLISECONDS);
            markCancelled();
            // A timeout cancels the task, so a later offer from the producer returns false.
            if (!hasResult) {
                Logger.warn("blockGet: timeout, cancel it.");
                cancel();
                return Result2.ofError(new TimeoutException("timeout"));
            }
            if (reader.isCancelled()) {
                Logger.warn("blockGet: task is canceled.");
                return Result2.ofError(new CancellationException("canceled"));
            }
            Result2<T> result = reader.getResult();
            if(result==null) return Result2.ofError(new Exception("NullPointerException"));
            return result;
        } catch (InterruptedException error) {
            Logger.error("blockGet: interrupt, cancel it.");
            markCancelled();
            cancel();
            return Result2.ofError(new Exception("interrupted"));
        }
    }

    public void cancel() {
        // trySetCancelled succeeds only while the task is still pending, so the log line and the
        // token cancellation happen at most once.
        if (queue.trySetCancelled()) {
            Logger.info("cancel: ");
            cancelSignal.cancel();
        }
    }

}
