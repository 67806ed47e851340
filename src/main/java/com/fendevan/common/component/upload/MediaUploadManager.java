/*
 * Runs media upload tasks on one background handler thread, keeping them in a running list and a
 * pending list and storing each started upload's Disposable by task id. Public methods post their
 * work to that thread with runOnLooper; addTask and addTaskListener then wait until the posted
 * work offers a result. Every added task gets the shared taskListener, which moves failed tasks to
 * pending, drops finished ones and recomputes the combined progress for registered
 * MediaUploadListeners. A logout from the AccountManager disposes every subscription and empties
 * both lists.
 */
package com.fendevan.common.component.upload;

import app.logging.LogManager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.vlog.base.BackgroundHandler;
import com.fendevan.vlog.base.BlockingTask;
import com.fendevan.vlog.base.ConcurrentSet;
import app.util.Result2;
import com.google.gson.Gson;

import log.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import app.analytics.AnalyticsTracker;

public class MediaUploadManager {
    /**
     * Added and removed on the caller's thread but iterated from the handler thread and from task
     * callbacks.
     */
    private final ConcurrentSet<MediaUploadListener> listeners = new ConcurrentSet<>();
    private final List<MediaUploadTask> runningTasks = new ArrayList<>();
    /**
     * Filled only by upload failures; these tasks appear in snapshots and findTask but not in the
     * combined progress until resumeTask moves them back.
     */
    private final List<MediaUploadTask> pendingTasks = new ArrayList<>();
    /**
     * Holds the Disposable returned by startUpload for each task id; cancel, logout and success
     * remove entries from it.
     */
    private final Map<String, Disposable> subscriptions = new HashMap<>();
    private final BackgroundHandler handler;
    private final MediaUploader uploadClient;
    private final Map<String, String> resultUrls = new HashMap<>();
    AnalyticsTracker uploadService;
    Gson gson;
    private final AccountManager accountManager;
    private final logcore.Logger logger = LogManager.getInstance().getLogger("MultiMediaUploadManager");
    /**
     * Attached to every added task; its callbacks run on whichever thread the task reports from,
     * and only the subscription removal is posted to the handler.
     */
    private final UploadListener<MediaUploadTask> taskListener = new UploadListener<MediaUploadTask>() {
        @Override
        public void onUploadStart(final MediaUploadTask task, String mediaId, String taskName) {
        }

        @Override
        public void onUploadCancel(final MediaUploadTask task) {
        }

        @Override
        public void onUploadFailed(final MediaUploadTask task, Throwable failure) {
            // A failed task leaves the progress sum and waits in pending for resumeTask; its
            // Disposable stays in subscriptions until cancel, logout or a restart replaces it.
            runningTasks.remove(task);
            pendingTasks.add(task);
            updateProgress();
        }

        @Override
        public void onSuccess(final MediaUploadTask task) {
            runningTasks.remove(task);
            handler.runOnLooper(() -> subscriptions.remove(task.getTaskId()));
            listeners.forEachItem(listener -> listener.onTaskFinished(task));
        }

        @Override
        public void onUploadProgress(final MediaUploadTask task, int progress) {
            updateProgress();
        }
    };
    private final AccountManager.LogoutListener accountListener = new AccountManager.LogoutListener() {
            @Override
            public void onLogout() {
                onAccountChanged();
            }
    };
    Context context;

    public MediaUploadManager(
        Context context,
        AccountManager accountManager,
        okhttp3.OkHttpClient okHttpClient) {
        this.context = context;
        this.accountManager = accountManager;
        accountManager.addLogoutListener(accountListener);
        handler = new BackgroundHandler("MultiMediaUploadManager");
        uploadClient = new AwsMediaUploader(okHttpClient);
    }

    /**
     * Runs on the handler thread after logout; listeners get no onTaskFinished for the tasks it
     * drops, and resultUrls keeps its entries.
     */
    private void clearAll() {
        for (Map.Entry<String, Disposable> cancel : subscriptions.entrySet()) {
            cancel.getValue().dispose();
        }
        subscriptions.clear();
        runningTasks.clear();
        pendingTasks.clear();
    }

    /**
     * Running tasks come first, then pending ones, with null entries skipped, in a new list rather
     * than a view of the internal ones.
     */
    private List<MediaUploadTask> getAllTasks() {
        List<MediaUploadTask> list = new ArrayList<>();
        for (MediaUploadTask t : runningTasks) {
            if (t != null) {
                list.add(t);
            }
        }
        for (MediaUploadTask t : pendingTasks) {
            if (t != null) {
                list.add(t);
            }
        }
        return list;
    }

    /**
     * The caller blocked in addTask is released as soon as the id is offered, before the task
     * joins runningTasks; the task listener is attached before the upload starts, so the first
     * progress and result callbacks reach the manager.
     */
    private void addTaskInternal(MediaUploadTask task, BlockingTask<String> blockingTask) {
        listeners.forEachItem(listener -> listener.onTaskAdded(task));
        blockingTask.offer(Result2.ofValue(task.getTaskId()));
        runningTasks.add(task);
        task.addListener(taskListener);
        startNewTaskIfPossible(task);
    }

    public String getResultUrl(String id) {
        return resultUrls.get(id);
    }

    /**
     * Returns the task id, or whatever blockGet gives if the handler thread has not offered a
     * result within the 1000 limit passed to it.
     */
    public Result2<String> addTask(MediaUploadTask task) {
        final BlockingTask<String> blockingTask = new BlockingTask<>();
        handler.runOnLooper(() -> addTaskInternal(task, blockingTask));
        return blockingTask.blockGet(1000);
    }

    private void addTaskListenerInternal(
        String id,
        UploadListener<MediaUploadTask> listener,
        BlockingTask<Boolean> blockingTaskDone) {
        MediaUploadTask task = findTask(id);
        if (task != null) {
            task.addListener(listener);
            blockingTaskDone.offer(Result2.ofValue(true));
        } else {
            Log.e("MultiMediaUploadManager", "Cannot find task for id: " + id);
            blockingTaskDone.offer(Result2.ofError(new Exception("Cannot find task for id: " + id)));
        }
    }

    private void cancelTaskInternal(String id) {
        MediaUploadTask task = findTask(id);
        if (task != null) {
            // The upload is disposed first and the task's onPrepare runs; the task then leaves
            // whichever list holds it, and listeners get onTaskFinished in both cases.
            disposeSubscription(task);
            task.onPrepare();
            if (runningTasks.contains(task)) {
                runningTasks.remove(task);
                listeners.forEachItem(listener -> listener.onTaskFinished(task));
            } else if (pendingTasks.contains(task)) {
                pendingTasks.remove(task);
                listeners.forEachItem(listener -> listener.onTaskFinished(task));
            }
        }
    }

    private void removeTaskListenerInternal(String id, UploadListener<MediaUploadTask> listener) {
        MediaUploadTask task = findTask(id);
        if (task != null) {
            task.removeListener(listener);
        } else {
            // the message is built but not logged
            new StringBuilder().append("Cannot find task for id: ").append(id);
        }
    }

    /**
     * Only a task in pending can be resumed, and pending is filled only by failures; a running or
     * unknown id is ignored.
     */
    private void resumeTaskInternal(String id) {
        MediaUploadTask task = findTask(id);
        if (task != null && pendingTasks.contains(task)) {
            pendingTasks.remove(task);
            runningTasks.add(task);
            task.markUploading();
            startNewTaskIfPossible(task);
        }
    }

    public void addListener(MediaUploadListener listener) {
        Logger.d("addListener " + listener);
        listeners.add(listener);
        // A new listener gets a snapshot of the running tasks and then the pending ones, built on
        // the handler thread.
        handler.runOnLooper(() -> listener.onTasksLoaded(getAllTasks()));
    }

    public void removeListener(MediaUploadListener listener) {
        Logger.d("removeListener " + listener);
        listeners.remove(listener);
    }

    /**
     * Throws unless called on the handler thread. Progress is recomputed with the task already in
     * runningTasks, and the new Disposable replaces any earlier one stored under the same id.
     */
    private void startNewTaskIfPossible(MediaUploadTask task) {
        Logger.d("startNewTaskIfPossible: " + task);
        listeners.forEachItem(listener -> Logger.d("startNewTaskIfPossible: " + listener));
        if (!isOnHandlerThread()) {
            throw new RuntimeException("Can only call this method in the handler thread");
        }
        updateProgress();
        task.markUploading();
        listeners.forEachItem(listener -> listener.onTaskStarted(task));
        subscriptions.put(task.getTaskId(), task.startUpload(uploadClient));
    }

    /**
     * Each running task is weighted by its size using integer math: sizes 200 at 50% and 100 at 0%
     * give 100 uploaded of 300, so 33. With no running tasks both sums are 0, 0f/0 is NaN, and the
     * int cast yields 0.
     */
    private void updateProgress() {
        long totalSize = 0;
        long uploadedSize = 0;

        for (MediaUploadTask task : runningTasks) {
            long taskSize = task.getTotalSize();
            totalSize += taskSize;
            uploadedSize += taskSize * task.getProgress() / 100;
        }
        final int currentProgress = (int) (1.0f * uploadedSize / totalSize * 100);
        listeners.forEachItem(listener -> listener.onProgress(currentProgress));
    }

    private boolean isOnHandlerThread() {
        return handler.getLooper().getThread().getId() == Thread.currentThread().getId();
    }

    private void onAccountChanged() {
        handler.runOnLooper(this::clearAll);
    }

    private void disposeSubscription(MediaUploadTask task) {
        // A missing key means the task was never started or its entry was already removed, and
        // nothing is done.
        String key = task.getTaskId();
        Disposable disposable = subscriptions.get(key);
        if (disposable != null) {
            disposable.dispose();
            subscriptions.remove(key);
        }
    }

    private MediaUploadTask findTask(String id) {
        isOnHandlerThread();

        // Running tasks are searched before pending ones; TextUtils.equals also treats two null
        // ids as equal.
        for (MediaUploadTask task: runningTasks) {
            if (TextUtils.equals(task.getTaskId(), id)) {
                return task;
            }
        }

        for (MediaUploadTask task: pendingTasks) {
            if (TextUtils.equals(task.getTaskId(), id)) {
                return task;
            }
        }

        return null;
    }

    /**
     * Unlike addTask, the caller gets no result, and an unknown id is silently ignored.
     */
    public void cancelTask(String id) {
        logger.debug("cancel Task " + id);
        handler.runOnLooper(() -> cancelTaskInternal(id));
    }

    /**
     * Returns true once the listener is attached, an error result for an unknown id, or whatever
     * blockGet gives if nothing is offered within its limit.
     */
    public Result2<Boolean> addTaskListener(String id, UploadListener<MediaUploadTask> listener) {
        BlockingTask<Boolean> blockingTaskDone = new BlockingTask<>();
        handler.runOnLooper(() -> addTaskListenerInternal(id, listener, blockingTaskDone));
        return blockingTaskDone.blockGet(1000);
    }

    public void removeTaskListener(String id, UploadListener<MediaUploadTask> listener) {
        handler.runOnLooper(() -> removeTaskListenerInternal(id, listener));
    }

    public void resumeTask(String id) {
        handler.runOnLooper(() -> resumeTaskInternal(id));
    }
}
