/*
 * Owns a dedicated HandlerThread, named RxHandler# plus the given name, and runs work on it.
 * finish quits the thread, and after that runOnThread drops all work.
 */
package app.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadDispatcher extends CancelableTask {

    private final HandlerThread thread;
    private final Handler handler;

    public ThreadDispatcher(String name) {
        super();
        thread = new HandlerThread("RxHandler#" + name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    protected void onFinished() {
        super.onFinished();
        thread.quit();
    }

    public Handler getHandler() {
        return handler;
    }

    public Looper getLooper() {
        return thread.getLooper();
    }

    /**
     * Runs r at once when called on the dispatcher thread. Otherwise it posts a retry that checks
     * isStarted again on that thread, so work queued before finish is still dropped if finish runs
     * first.
     */
    public void runOnThread(final Runnable r) {
        if (isStarted()) {
            return;
        }
        if (Looper.myLooper() == getLooper()) {
            r.run();
        } else {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    runOnThread(r);
                }
            });
        }
    }
}
