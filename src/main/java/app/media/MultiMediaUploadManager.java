/*
 * Runs a set of MediaUploadTasks on one worker thread. Public calls post their work to that
 * thread, and the two ...AndWait calls block the caller for the result. A submitted task goes into
 * the running list, gets the shared task listener and starts at once through the AwsMediaUploader.
 * Its Disposable is stored by task id so cancel, or clearing all tasks on logout, can stop it. The
 * shared listener moves failed tasks to the pending list, from which resumeTask restarts them, and
 * removes succeeded tasks. Overall progress is a size-weighted average of the running tasks.
 */
package app.media;

import app.account.UserSession;
import app.analytics.EventTracker;
import app.logging.Logger;
import app.logs.LoggerFactory;
import app.trace.DebugLog;
import app.util.BlockingTask;
import app.util.ObserverSet;
import app.util.Result2;
import app.util.ThreadDispatcher;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiMediaUploadManager {
    /**
     * Set twice: by the constructor and again by the members injector after construction.
     */
    Context context;
    EventTracker uploadStore;
    Gson gson;
    /**
     * Manager-level listeners; they are notified from whichever thread runs the change, usually
     * the worker thread.
     */
    private final ObserverSet<MultiMediaUploadListener> listeners = new ObserverSet<>();

    /**
     * Tasks started and not yet finished or failed. Only these count toward total progress.
     */
    private final List<MediaUploadTask> runningTasks = new ArrayList<>();
    /**
     * Failed tasks waiting for resumeTask; cancelTask also removes tasks from here.
     */
    private final List<MediaUploadTask> pendingTasks = new ArrayList<>();
    /**
     * Keyed by taskId. An entry goes when its task succeeds or is cancelled, or every task is cleared.
     */
    private final Map<String, Disposable> disposables = new HashMap<>();
    /**
     * getFileUrl reads from this map, and no method here adds entries, so lookups return null
     * unless another class fills it.
     */
    private final Map<String, String> fileUrls = new HashMap<>();

    private final ThreadDispatcher workerThread;
    private final Logger logger = LoggerFactory.getInstance().getLogger("MultiMediaUploadManager");
    private final UserSession networkMonitor;
    private final MediaUploader uploader;

    public MultiMediaUploadManager(Context context, UserSession networkMonitor, OkHttpClient okHttpClient) {
        this.context = context;
        this.networkMonitor = networkMonitor;
        // Logging out clears every task through the worker thread.
        networkMonitor.addLogoutListener(new UserSession.LogoutListener( ) {
            @Override
            public void onLogout() {
                cancelAllTasks( );
            }
        });
        workerThread = new ThreadDispatcher("MultiMediaUploadManager");
        // Every task started by this manager uses this single uploader and its upload engine.
        uploader = new AwsMediaUploader(okHttpClient);
    }

    public void addListener(final MultiMediaUploadListener listener) {
        DebugLog.debug("addListener " + listener);
        listeners.add(listener);
        // A new listener gets the current task list, built on the worker thread.
        workerThread.runOnThread(() -> listener.onTasksLoaded(getAllTasks( )));
    }

    public void removeListener(final MultiMediaUploadListener listener) {
        DebugLog.debug("removeListener " + listener);
        listeners.remove(listener);
    }

    public void removeTaskListener(final String taskId,
                                   final MediaUploadTaskListener listener) {
        workerThread.runOnThread(() -> removeTaskListenerInternal(taskId, listener));
    }

    public Result2<Boolean> addTaskListenerAndWait(final String taskId,
                                                   final MediaUploadTaskListener listener) {
        // The worker thread sets the result; the calling thread waits for it with 1000 passed as
        // the wait limit.
        final BlockingTask<Boolean> blockingTask = new BlockingTask<>( );
        workerThread.runOnThread(() -> addTaskListener(taskId, listener, blockingTask));
        return blockingTask.blockGet(1000);
    }


    /**
     * 新增一个上传任务并立刻开始上传. 返回taskId字符串
     */
    public Result2<String> submitTaskAndWait(final MediaUploadTask task) {
        final BlockingTask<String> blockingTask = new BlockingTask<>( );
        // The task id is set as the result before the upload starts, so the caller is released
        // without waiting for the transfer to begin.
        workerThread.runOnThread(() -> submitTask(task, blockingTask));
        return blockingTask.blockGet(1000);
    }

    /**
     * 取消一个上传任务
     *
     * @param taskId 1. 直接取消任务，彻底删除，不可以恢复
     *               2. 如果已经完成上传，则不能取消
     */
    public void cancelTask(final String taskId) {
        logger.info("cancel Task " + taskId);
        workerThread.runOnThread(() -> cancelTaskInternal(taskId));
    }

    /**
     * 重新上传失败的任务
     *
     * @param taskId 重新发起上传：
     *               1. 将任务从等待队列插入至任务队列
     *               2. 调用upload
     */
    public void resumeTask(final String taskId) {
        workerThread.runOnThread(() -> resumeTaskInternal(taskId));
    }

    public String getFileUrl(String fileKey) {
        // Read directly on the calling thread, without posting to the worker thread.
        return fileUrls.get(fileKey);
    }

    private void addTaskListener(String taskId,
                                 MediaUploadTaskListener listener,
                                 BlockingTask<Boolean> blockingTask) {
        // Only tasks still in the running or pending list can be found; a succeeded task is
        // already gone and yields the error result.
        final MediaUploadTask existedTask = findTask(taskId);
        if (existedTask != null) {
            existedTask.addListener(listener);
            blockingTask.setResult(Result2.ofValue(true));
        } else {
            Log.e("MultiMediaUploadManager", "Cannot find task for id: " + taskId);
            blockingTask.setResult(Result2.ofError(new Exception("Cannot find task for id: " + taskId)));
        }
    }

    private void removeTaskListenerInternal(String taskId,
                                            MediaUploadTaskListener listener) {
        final MediaUploadTask existedTask = findTask(taskId);
        if (existedTask != null) {
            existedTask.removeListener(listener);
        }
    }

    private void resumeTaskInternal(String taskId) {
        final MediaUploadTask existedTask = findTask(taskId);

        // Only pending tasks, which are the failed ones, can be resumed; running and unknown ids
        // are ignored.
        if (existedTask != null && pendingTasks.contains(existedTask)) {
            pendingTasks.remove(existedTask);
            runningTasks.add(existedTask);


            // The task is marked uploading here and again in startNewTaskIfPossible, so its
            // listeners are told twice.
            existedTask.markUploading();
            startNewTaskIfPossible(existedTask);
        }
    }

    private void cancelTaskInternal(String taskId) {
        MediaUploadTask task = findTask(taskId);
        if (task != null) {
            // Disposing first makes the task's cancellation signal report cancelled before the
            // task's own cancel hook runs.
            disposeTask(task);
            task.cancel();
            // Listeners hear onTaskRemoved only when the task was in one of the two lists;
            // findTask only returns tasks from those lists.
            if (runningTasks.contains(task)) {
                runningTasks.remove(task);

                listeners.forEach(new ObserverSet.ElementConsumer<MultiMediaUploadListener>( ) {
                    @Override
                    public void accept(MultiMediaUploadListener listener) {
                        listener.onTaskRemoved(task);
                    }
                });
            } else if (pendingTasks.contains(task)) {
                pendingTasks.remove(task);
                listeners.forEach(new ObserverSet.ElementConsumer<MultiMediaUploadListener>( ) {
                    @Override
                    public void accept(MultiMediaUploadListener listener) {
                        listener.onTaskRemoved(task);
                    }
                });
            }
        }
    }

    private void submitTask(MediaUploadTask task, BlockingTask<String> blockingTask) {
        // Listeners hear of the submission before the task is added to the running list and
        // started.
        listeners.forEach(new ObserverSet.ElementConsumer<MultiMediaUploadListener>( ) {
            @Override
            public void accept(MultiMediaUploadListener listener) {
                listener.onTaskSubmitted(task);
            }
        });
        blockingTask.setResult(Result2.ofValue(task.getTaskId()));


        runningTasks.add(task);
        // Adding the shared listener replays the task's current state right away; a new task is
        // still WAITING, so only onTaskInfo fires, and the shared listener ignores that.
        task.addListener(taskListener);
        startNewTaskIfPossible(task);
    }

    private void cancelAllTasks() {
        workerThread.runOnThread(this::clearAllTasks);
    }

    private void clearAllTasks() {
        // Every stored upload is disposed and the lists are emptied without telling any listener
        // that tasks were removed.
        for (Map.Entry<String, Disposable> disposableEntry : disposables.entrySet()) {
            disposableEntry.getValue( ).dispose( );
        }
        disposables.clear( );
        runningTasks.clear( );
        pendingTasks.clear( );
    }

    private void disposeTask(MediaUploadTask task) {
        String taskId = task.getTaskId( );
        // A missing entry is skipped, which happens for a task that already succeeded or was never
        // started.
        Disposable disposable = disposables.get(taskId);
        if (disposable != null) {
            disposable.dispose();
            disposables.remove(taskId);
        }
    }

    private List<MediaUploadTask> getAllTasks() {
        // Running tasks are listed first, then pending ones; null entries are skipped.
        List<MediaUploadTask> result = new ArrayList<>();
        for (MediaUploadTask mediaUploadTask : runningTasks) {
            if (mediaUploadTask != null) {
                result.add(mediaUploadTask);
            }
        }
        for (MediaUploadTask mediaUploadTask : pendingTasks) {
            if (mediaUploadTask != null) {
                result.add(mediaUploadTask);
            }
        }
        return result;
    }

    private MediaUploadTask findTask(final String taskId) {
        isOnWorkerThread( );
        // Running tasks are searched first; TextUtils.equals also matches when both ids are null.
        for (MediaUploadTask mediaUploadTask : runningTasks) {
            if (TextUtils.equals(mediaUploadTask.getTaskId( ), taskId)) {
                return mediaUploadTask;
            }
        }
        for (MediaUploadTask mediaUploadTask : pendingTasks) {
            if (TextUtils.equals(mediaUploadTask.getTaskId( ), taskId)) {
                return mediaUploadTask;
            }
        }
        return null;
    }

    private boolean isOnWorkerThread() {
        // Compares thread ids of the worker looper's thread and the current thread.
        return workerThread.getLooper().getThread().getId() == Thread.currentThread().getId();
    }

    /**
     * Starts uploading the task; must be called on the worker thread.
     */
    private void startNewTaskIfPossible(MediaUploadTask task) {
        DebugLog.debug("startNewTaskIfPossible: " + task);
        listeners.forEach(new ObserverSet.ElementConsumer<MultiMediaUploadListener>( ) {
            @Override
            public void accept(MultiMediaUploadListener listener) {
                DebugLog.debug("startNewTaskIfPossible: " + listener);
            }
        });

        // The thread check comes after the debug logging, so a wrong-thread call still logs before
        // it throws.
        if (!isOnWorkerThread()) {
            throw new RuntimeException("Can only call this method in the handler thread");
        }

        // Total progress is sent before the task is marked uploading and started.
        updateTotalProgress();
        task.markUploading();
        listeners.forEach(new ObserverSet.ElementConsumer<MultiMediaUploadListener>( ) {
            @Override
            public void accept(MultiMediaUploadListener listener) {
                listener.onTaskStarted(task);
            }
        });

        // The Disposable returned by startUpload is stored under the task id, replacing any
        // earlier entry for the same id.
        disposables.put(task.getTaskId(), task.startUpload(uploader));
    }

    private final MediaUploadTaskListener<MediaUploadTask> taskListener = new MediaUploadTaskListener<MediaUploadTask>( ) {
        @Override
        public void onProgress(MediaUploadTask task, int progress) {
            updateTotalProgress( );
        }

        @Override
        public void onFailed(MediaUploadTask task, Throwable throwable) {
            // A failed task leaves the running list, so it no longer counts toward total progress,
            // and waits in pending for resumeTask.
            runningTasks.remove(task);
            pendingTasks.add(task);
            updateTotalProgress();
        }

        @Override
        public void onUploading(MediaUploadTask task) {

        }

        @Override
        public void onSuccess(MediaUploadTask task) {
            runningTasks.remove(task);
            // Only the disposable map update is posted to the worker thread; the list change and
            // the notifications run on the thread that reported success.
            workerThread.runOnThread(() -> disposables.remove(task.getTaskId( )));
            listeners.forEach(new ObserverSet.ElementConsumer<MultiMediaUploadListener>( ) {
                @Override
                public void accept(MultiMediaUploadListener listener) {
                    listener.onTaskRemoved(task);
                }
            });
        }

        @Override
        public void onTaskInfo(MediaUploadTask task, String fileKey, String internalId) {
        }
    };

    private void updateTotalProgress() {
        long totalSize = 0;
        long totalProgress = 0;
        for (MediaUploadTask task : runningTasks) {
            long taskSize = task.getTotalSize( );
            totalSize += taskSize;
            // Each task's share is rounded down: 200 bytes at 50% give 100. With a second task of
            // 600 bytes at 100%, the total is 700 of 800, so the overall progress is 87.
            totalProgress += taskSize * task.getProgress( ) / 100;
        }

        // When no task is running, or all sizes are 0, the division is 0f/0, which is NaN, and the
        // int cast turns it into 0.
        final int progress = (int) ((float) totalProgress / totalSize * 100f);
        listeners.forEach(new ObserverSet.ElementConsumer<MultiMediaUploadListener>( ) {
            @Override
            public void accept(MultiMediaUploadListener listener) {
                listener.onTotalProgress(progress);
            }
        });
    }
}
