/*
 * Extracts a zip on AsyncTask's shared thread pool and reports the result through ResultCallback:
 * onSuccess, or onRetry when the retrying flag is set, after extraction; onError with the zip path
 * if anything throws.
 */
package app.task;

import android.os.AsyncTask;

import app.permission.ZipUtils;

public class BackgroundRequestTask {
  private final String key;
  private final String value;
  private final ResultCallback callback;
  private volatile boolean retrying;

  public BackgroundRequestTask(String key, String value, ResultCallback callback) {
    this.key = key;
    this.value = value;
    this.callback = callback;
  }

  private void runTask() {
    try {
      // The flag is reset at the start of each run.
      retrying = false;
      process(key, value);
    } catch (Exception e) {
      e.printStackTrace();
      // Exceptions thrown by onSuccess or onRetry are caught here too, so they also end up in
      // onError.
      callback.onError(e, value);
    }
  }

  private void process(String key, String zipPath) throws Exception {
    ZipUtils.extractZipFile(key, zipPath);
    if (retrying) {
      callback.onRetry(zipPath);
    } else {
      callback.onSuccess(zipPath);
    }
  }

  public void execute() {
    // Every callback runs on a pool thread, not on the main thread.
    AsyncTask.THREAD_POOL_EXECUTOR.execute(this::runTask);
  }

  public interface ResultCallback {

    void onRetry(String result);

    void onSuccess(String result);

    void onError(Throwable throwable, String zipPath);
  }
}
