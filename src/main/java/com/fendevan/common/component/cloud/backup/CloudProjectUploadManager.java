/*
 * Queues cloud-project upload tasks and runs them on one background handler thread. It keeps
 * running and failed tasks, per-task Rx disposables and a progress map keyed by save directory.
 * submitTask and cancelTask both hop onto that thread, where a task is started with the
 * AwsMediaUploader and its Disposable is stored under the task id. One shared UploadListener turns
 * task callbacks into taskProgress entries and UploadCallback notifications, which carry the
 * (finished, total) counts from getTaskCounts. An account logout disposes and drops every task on
 * the work thread.
 */
package com.fendevan.common.component.cloud.backup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.CloudRepository;
import com.fendevan.common.component.upload.AwsMediaUploader;
import com.fendevan.common.component.upload.MediaUploadTask;
import com.fendevan.common.component.upload.MediaUploader;
import com.fendevan.common.component.upload.UploadListener;
import com.fendevan.vlog.base.BackgroundHandler;
import com.fendevan.vlog.base.BlockingTask;
import com.fendevan.vlog.base.ConcurrentSet;
import app.util.Result2;
import com.google.gson.Gson;

import app.analytics.AnalyticsTracker;
import app.backup.BackupProjectDao;
import app.logging.LogManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import logcore.Logger;

import okhttp3.OkHttpClient;

public class CloudProjectUploadManager {
  /**
   * Copy-on-write, so code iterating it from outside the work thread sees a snapshot instead of
   * failing on a concurrent change.
   */
  private final List<MediaUploadTask> runningTasks = new CopyOnWriteArrayList<>();
  /**
   * Holds tasks whose upload failed, so that cancelTask can still find and drop them. Unlike
   * runningTasks, this is a plain list.
   */
  private final List<MediaUploadTask> finishedTasks = new ArrayList<>();
  /**
   * Holds the Disposable returned by startUpload, keyed by task id. Disposing it is how a running
   * upload is stopped.
   */
  private final Map<String, Disposable> disposables = new HashMap<>();
  private final Map<String, String> taskPaths = new HashMap<>();

  private final AccountManager accountManager;

  /**
   * 核心线程，只能在此线程内操作
   */
  private final BackgroundHandler workThread;
  private final MediaUploader uploader;

  private final Logger logger = LogManager.getInstance().getLogger("CloudProjectUploadManager");

  /**
   * Maps each save-directory path to a pair of status code and percentage. Upload callbacks and
   * the cancel consumers write to it from threads other than the caller's, which is why the map is
   * synchronized.
   */
  public final Map<String, Pair<Integer, Integer>> taskProgress = Collections.synchronizedMap(new HashMap<>());

  public AtomicInteger pendingCount = new AtomicInteger();
  public AtomicInteger failedCount = new AtomicInteger();

  public ConcurrentSet<UploadCallback> listeners = new ConcurrentSet<>();

  Context context;
  AnalyticsTracker analyticsTracker;
  Gson gson;
  BackupProjectDao cloudApi;
  CloudRepository cloudRepository;


  public CloudProjectUploadManager(Context context,
                                   AccountManager accountManager,
                                   OkHttpClient httpClient) {
    this.context = context;
    this.accountManager = accountManager;
    // On logout, clearAllTasks is posted to the work thread.
    accountManager.addLogoutListener(new AccountManager.LogoutListener() {
      @Override
      public void onLogout() {
        onAccountLogout();
      }
    });
    workThread = new BackgroundHandler("CloudProjectUploadManager");
    uploader = new AwsMediaUploader(httpClient);
  }

  /**
   * Compares thread ids to tell whether the caller is running on the work thread's looper.
   */
  private boolean isOnHandlerThread() {
    return workThread.getLooper().getThread().getId() == Thread.currentThread().getId();
  }

  private void onAccountLogout() {
    workThread.runOnLooper(this::clearAllTasks);
  }

  /**
   * The map entry is removed after disposing, so a second cancel of the same task finds nothing to
   * dispose.
   */
  private void cancelDisposable(MediaUploadTask task) {
    String taskId = task.getTaskId();
    Disposable disposable = this.disposables.get(taskId);
    if (disposable != null) {
      disposable.dispose();
      disposables.remove(taskId);
    }
  }

  /**
   * Searches running tasks first and then failed ones. Returns null when neither list has the id.
   * TextUtils.equals also treats two null ids as equal.
   */
  private MediaUploadTask findTask(String taskId) {
    isOnHandlerThread();
    for (MediaUploadTask mTask : runningTasks) {
      if (TextUtils.equals(mTask.getTaskId(), taskId)) {
        return mTask;
      }
    }
    for (MediaUploadTask mTask : finishedTasks) {
      if (TextUtils.equals(mTask.getTaskId(), taskId)) {
        return mTask;
      }
    }
    return null;
  }

  public void addListener(UploadCallback listener) {
    this.listeners.add(listener);
  }

  /**
   * 添加task，分发到handler 线程
   *
   * @return 返回 Id
   */
  public Result2<String> submitTask(MediaUploadTask uploadTask) {
    // Posts the task to the work thread, then waits on the BlockingTask, with 1000L passed to
    // blockGet, for the id that enqueueTask offers.
    BlockingTask<String> transer = new BlockingTask<>();
    workThread.runOnLooper(() -> enqueueTask(transer, uploadTask));
    return transer.blockGet(1000L);
  }

  /**
   * 添加task，在handler 线程执行
   */
  private void enqueueTask(BlockingTask<String> blockingTask, MediaUploadTask uploadTask) {
    // The id is offered before the task is started, so the waiting caller is released as soon as
    // the task is queued.
    blockingTask.offer(Result2.ofValue(uploadTask.getTaskId()));
    this.runningTasks.add(uploadTask);
    // The listener is attached before startUpload so that early callbacks reach it.
    uploadTask.addListener(taskListener);
    startNewTaskIfPossible(uploadTask);
  }

  /**
   * One listener is shared by every task. It publishes progress only for NewProjectUploadTask
   * instances, keyed by getSaveDirPath2.
   */
  private final UploadListener<MediaUploadTask> taskListener = new UploadListener<MediaUploadTask>() {
    @Override
    public void onUploadStart(MediaUploadTask task, String uploadId, String key) {

    }

    @Override
    public void onUploadProgress(MediaUploadTask task, int progress) {
      updateProgress();
      if (task instanceof NewProjectUploadTask) {
        String saveDirPath = ((NewProjectUploadTask) task).getSaveDirPath2();
        taskProgress.put(saveDirPath, new Pair<>(1, progress));
        listeners.forEachItem(listener -> notifyProgress(saveDirPath, progress, listener));
      }
    }

    @Override
    public void onSuccess(MediaUploadTask task) {
      // Successful tasks leave runningTasks but are not added to finishedTasks, so findTask no
      // longer sees them.
      runningTasks.remove(task);
      if (task instanceof NewProjectUploadTask) {
        String saveDirPath = ((NewProjectUploadTask) task).getSaveDirPath2();
        taskProgress.put(saveDirPath, new Pair<>(4, 100));
        listeners.forEachItem(listener -> notifyStart(saveDirPath, listener));
      }
    }

    @Override
    public void onUploadFailed(MediaUploadTask task, Throwable exception) {
      // Failed tasks move to finishedTasks, so a later cancel can still remove them along with
      // their cloud project.
      runningTasks.remove(task);
      finishedTasks.add(task);
      updateProgress();
      if (task instanceof NewProjectUploadTask) {
        String saveDirPath = ((NewProjectUploadTask) task).getSaveDirPath2();
        taskProgress.put(saveDirPath, new Pair<>(5, 0));
        listeners.forEachItem(listener -> notifyFinish(saveDirPath, listener));
      }
    }

    @Override
    public void onUploadCancel(MediaUploadTask task) {

    }

    // Counts are recomputed from runningTasks for each listener at the moment it is called.
    private void notifyProgress(String saveDirPath, int progress, UploadCallback listener) {
      Pair<Integer, Integer> taskCounts = getTaskCounts();
      listener.onUploadProgress(taskCounts.first, taskCounts.second, saveDirPath, progress);
    }

    private void notifyStart(String saveDirPath, UploadCallback listener) {
      Pair<Integer, Integer> taskCounts = getTaskCounts();
      listener.onUploadStart(taskCounts.first, taskCounts.second, saveDirPath);
    }

    private void notifyFinish(String saveDirPath, UploadCallback listener) {
      Pair<Integer, Integer> taskCounts = getTaskCounts();
      listener.onUploadFinish(taskCounts.first, taskCounts.second, saveDirPath);
    }
  };

  /**
   * Logs on the caller's thread, then posts the real cancel to the work thread.
   */
  public void cancelTask(String taskId) {
    //上报日志
    logger.log("cancel Task " + taskId);
    //需要在handlerThread
    workThread.runOnLooper(() -> {
      cancelTaskOnThread(taskId);
    });
  }

  /**
   * 判断有没有同一 directory 的upload task
   */
  public boolean hasTaskForDir(String dir) {
    // Compares getDraftBrief().getSaveDirPath(), not getSaveDirPath2, with dir. Only running
    // NewProjectUploadTask entries count, and a null dir never matches.
    for (MediaUploadTask task : this.runningTasks) {
      if (task instanceof NewProjectUploadTask) {
        if (((NewProjectUploadTask) task).getDraftBrief().getSaveDirPath().equals(dir)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 需要在 work thread
   */
  private void startNewTaskIfPossible(MediaUploadTask task) {
    log.Logger.d("startNewTaskIfPossible: %1$s", task);
    // Throws a RuntimeException when called off the work thread. markUploading runs before
    // startUpload, and the returned Disposable is stored so that cancelDisposable can stop the
    // upload.
    if (isOnHandlerThread()) {
      updateProgress();
      task.markUploading();
      disposables.put(task.getTaskId(), task.startUpload(uploader));
    } else {
      throw new RuntimeException("Can only call this method in the handler thread");
    }
  }

  /**
   * The cancel runs in this order: stop the Rx upload, call onPrepare, remove the task from
   * whichever list holds it, then, for a NewProjectUploadTask, delete its DAO row, notify
   * listeners and cancel the cloud project remotely. An unknown id does nothing.
   */
  private void cancelTaskOnThread(String taskId) {
    MediaUploadTask uploadTask = findTask(taskId);
    if (uploadTask != null) {
      cancelDisposable(uploadTask);
      uploadTask.onPrepare();
      if (runningTasks.contains(uploadTask)) {
        runningTasks.remove(uploadTask);
      } else if (finishedTasks.contains(uploadTask)) {
        finishedTasks.remove(uploadTask);
      }
      if (uploadTask instanceof NewProjectUploadTask) {
        cloudApi.deleteByProjectId(uploadTask.getTaskId());
        listeners.forEachItem(listener -> notifyTaskAdded(uploadTask, listener));
        // The remote cancel runs on the io scheduler. Both of its outcomes remove the save
        // directory's taskProgress entry.
        cloudRepository.cancelCloudProject(uploadTask.getTaskId())
          .subscribeOn(Schedulers.io())
          .subscribe(new CancelTaskSuccessConsumer(this, uploadTask), new CancelTaskErrorConsumer(this, uploadTask));
      }
    }
  }

  /**
   * Reports the cancellation through onUploadStart, using counts taken after the task has left
   * runningTasks.
   */
  private void notifyTaskAdded(MediaUploadTask uploadTask, UploadCallback listener) {
    Pair<Integer, Integer> tc = getTaskCounts();
    listener.onUploadStart(tc.first, tc.second, ((NewProjectUploadTask) uploadTask).getSaveDirPath2());
  }

  /**
   * Disposes each stored upload, then empties the disposables map and both task lists.
   * taskProgress, pendingCount and failedCount are left untouched.
   */
  private void clearAllTasks() {
    for (Map.Entry<String, Disposable> entry : disposables.entrySet()) {
      entry.getValue().dispose();
    }
    disposables.clear();
    runningTasks.clear();
    finishedTasks.clear();
  }


  /**
   * Only logs a size-weighted overall percentage. Example: tasks of 200 and 100 bytes at 50% and
   * 10% give 110 of 300, logged as 36. With no running tasks, 0/0 gives NaN and the int cast logs
   * 0.
   */
  private void updateProgress() {
    long total = 0;
    long finished = 0;
    for (MediaUploadTask task : runningTasks) {
      long size = task.getTotalSize();
      total += size;
      finished += size * task.getProgress() / 100;
    }
    log.Logger.d("updateProgress: %1$d", (int) ((((float) finished) / total) * 100));
  }

  /**
   * Averages only entries with status 1. Example: 40 and 71 sum to 111 over 2, which truncates to
   * 55. With no such entry, 0/0 gives NaN and intValue turns it into 0.
   */
  public int getAverageProgress() {
    //上传中任务的平均进度
    float totalProgress = 0;
    int totalCount = 0;
    // Iterating a synchronized map requires holding its lock, hence this explicit block.
    synchronized (taskProgress) {
      for (Map.Entry<String, Pair<Integer, Integer>> entry : taskProgress.entrySet()) {
        if (entry.getValue().first == 1) {
          //status = 1，进度
          totalProgress += entry.getValue().second;
          totalCount += 1;
        }
      }
    }
    return Float.valueOf(totalProgress / totalCount).intValue();
  }

  /**
   * Returns the live list itself, so callers see later changes and any change they make affects
   * the manager.
   */
  public List<MediaUploadTask> getTasks() {
    return runningTasks;
  }

  /**
   * Returns (finished, total). total counts running NewProjectUploadTask instances, and finished
   * counts those among them with progress above 0. Other task types are ignored.
   */
  public Pair<Integer, Integer> getTaskCounts() {
    int total = 0;
    int finished = 0;
    for (MediaUploadTask task : runningTasks) {
      if (task instanceof NewProjectUploadTask) {
        total += 1;
      }
      if (task instanceof NewProjectUploadTask && task.getProgress() > 0) {
        finished += 1;
      }
    }
    return new Pair<>(finished, total);
  }

  public void removeListener(UploadCallback listener) {
    listeners.remove(listener);
  }
}
