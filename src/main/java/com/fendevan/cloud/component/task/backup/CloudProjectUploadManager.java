/*
 * Uploads project media tasks and tracks each one in a running list, a failed-task list and a
 * per-project progress map. Every change is reported to BackupTaskListener observers together with
 * the current running and uploading counts. submitTask hands a task to the worker thread, which
 * attaches the shared callback, starts the upload and keeps its Disposable under the task id. The
 * callbacks later drop the task from the running list on success, or move it to the queued list on
 * failure, and record a stage and percent pair under the task's getSaveDirPath2 key. cancelTask
 * and logout both go through the worker thread to dispose subscriptions and drop tasks. Five
 * fields are set only after construction, by CloudProjectUploadManagerInjector.
 */
package com.fendevan.cloud.component.task.backup;

import app.media.AwsMediaUploader;
import app.media.MediaUploadTask;
import app.media.MediaUploadTaskListener;
import app.media.MediaUploader;

import log.Logger;

import app.cloud.CloudProjectRepository;

import app.util.BlockingTask;
import app.util.ObserverSet;
import app.util.Result2;
import app.util.ThreadDispatcher;

import com.fendevan.common.component.account.AccountManager;

import app.backup.BackupProjectDao;

import tracking.EventTracker;

import trace.DebugLog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;

import logging.LoggerFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * Runs media upload tasks on its own ThreadDispatcher and reports per-project progress to
 * BackupTaskListener observers. The queued list and disposables are unsynchronized collections.
 * Submit, cancel and clear reach them through handler.runOnThread.
 */
public class CloudProjectUploadManager {

    /**
     * A copy-on-write list lets getTaskCounts, updateProgress and hasTaskForPath iterate from any
     * thread while the upload callbacks remove tasks concurrently.
     */
    private final List<MediaUploadTask> runningTasks = new CopyOnWriteArrayList<>();
    /**
     * Holds tasks that reported failure. findTask also searches this list, so a failed task can
     * still be cancelled by id until cancelTask or a logout clears it.
     */
    private final List<MediaUploadTask> queuedTasks = new ArrayList<>();
    /**
     * Keeps the subscription of each started upload, keyed by task id. startTask writes it, and
     * disposeTask or clearAllTasks disposes it.
     */
    private final Map<String, Disposable> disposables = new HashMap<>();
    private final Map<String, String> taskNames = new HashMap<>();
    private final ThreadDispatcher handler;
    private final Logger logger = LoggerFactory.getInstance().getLogger(
            "CloudProjectUploadManager");

    private final MediaUploader apiClient;

    private final AccountManager lifecycleManager;

    /**
     * Keyed by getSaveDirPath2. The pair's first value is written as 1 on progress, 4 on success
     * and 5 on failure, and the second is a percent. The map is synchronized, but any iteration
     * must hold its lock, as getAverageProgress does.
     */
    public final Map<String, Pair<Integer, Integer>> progressMap = Collections.synchronizedMap(new HashMap<>());
    public AtomicInteger successCount = new AtomicInteger();
    public AtomicInteger failureCount = new AtomicInteger();
    @Inject
    EventTracker uploadRepository;

    @Inject
    BackupProjectDao authManager;

    @Inject
    CloudProjectRepository cloudService;

    @Inject
    Gson gson;

    /**
     * Every progress, success, failure and cancel for a NewProjectUploadTask is sent to each
     * listener here.
     */
    public ObserverSet<BackupTaskListener> listeners = new ObserverSet<>();
    /**
     * Attached to every task in submitTask. It is called from wherever the task reports from,
     * which is why the callbacks only touch runningTasks, which is copy-on-write, and the
     * synchronized progressMap.
     */
    private final MediaUploadTaskListener<MediaUploadTask> taskCallback = new MediaUploadTaskListener<MediaUploadTask>() {

        @Override
        public void onUploading(MediaUploadTask task) {

        }

        @Override
        public void onProgress(MediaUploadTask task, final int progress) {
            updateProgress();
            if (task instanceof NewProjectUploadTask){
                String projectId = ((NewProjectUploadTask)task).getSaveDirPath2();
                Pair<Integer, Integer> processPair = new Pair<Integer, Integer>(1, progress);
                progressMap.put(projectId,processPair);
                listeners.forEach(it -> notifyProgress(projectId, progress, it));
            }
        }

        @Override
        public void onSuccess(MediaUploadTask task) {
            // The task is removed before listeners are notified, so the counts they receive
            // already leave out the finished task.
            runningTasks.remove(task);
            if (task instanceof NewProjectUploadTask){
                String projectId = ((NewProjectUploadTask)task).getSaveDirPath2();
                Pair<Integer, Integer> processPair = new Pair<Integer, Integer>(4, 100);
                progressMap.put(projectId, processPair);
                listeners.forEach(it -> notifyCompleted(projectId, it));
            }
        }

        @Override
        public void onTaskInfo(MediaUploadTask task, String typeKey, String value) {
        }

        @Override
        public void onFailed(MediaUploadTask task, Throwable throwable) {
            // The failed task moves from running to queued. This also lowers the running count
            // reported to listeners.
            runningTasks.remove(task);
            queuedTasks.add(task);
            updateProgress();
            if (task instanceof NewProjectUploadTask){
                String projectId = ((NewProjectUploadTask)task).getSaveDirPath2();
                Pair<Integer, Integer> processPair = new Pair<Integer, Integer>(5, 0);
                progressMap.put(projectId, processPair);
                listeners.forEach(it -> notifyFailed(projectId, it));
            }
        }
    };

    Context appContext;

    /**
     * Compares the id of the looper thread behind handler with the id of the calling thread.
     */
    private boolean isHandlerThread() {
        return handler.getLooper().getThread().getId() == Thread.currentThread().getId();
    }

    /**
     * Computes a byte-weighted percent across running tasks, used only for the debug log. For
     * sizes 200 and 100 at progress 50 and 100, sum is 100+100=200 and sumSize is 300, giving 66.
     */
    private void updateProgress() {
        long sum = 0;
        long sumSize = 0;
        for (MediaUploadTask runningTask : runningTasks) {
            long size = runningTask.getTotalSize();
            sum += (size * runningTask.getProgress())/100;
            sumSize += size;
        }
        // With no running tasks this is 0f/0, which gives NaN, and the int cast turns that into 0.
        int percent = (int)((float)sum / sumSize * 100f);
        DebugLog.d("updateProgress: %1$d",percent);
    }

    /**
     * Only running NewProjectUploadTasks are checked, matched on getParam().getSaveDirPath()
     * rather than the progress-map key. Failed tasks sitting in queuedTasks return false.
     */
    public boolean hasTaskForPath(String path){
        for (MediaUploadTask runningTask : runningTasks) {
            if (runningTask instanceof NewProjectUploadTask){
                NewProjectUploadTask up_task = (NewProjectUploadTask) runningTask;
                if (up_task.getParam().getSaveDirPath().equals(path)){
                    return true;
                }
            }

        }
        return false;
    }

    private void disposeTask(MediaUploadTask task) {
        String taskId = task.getTaskId();
        Disposable disposable = disposables.get(taskId);
        if (disposable != null) {
            disposable.dispose();
            disposables.remove(taskId);
        }
    }

    /**
     * Averages the percents of projects whose stage code is 1. For example, entries at 40 and 70
     * give (40+70)/2 = 55. Entries at 4 or 5 are ignored.
     */
    public int getAverageProgress(){
        float avg = 0;
        int count = 0;
        synchronized (progressMap) {
            for (Map.Entry<String, Pair<Integer, Integer>> Info : progressMap.entrySet()) {
                if (Info.getValue().first.intValue() == 1){
                    avg += Info.getValue().second.intValue();
                    count += 1;
                }
            }
        }
        // When no entry has code 1, 0f/0 is NaN, and intValue turns NaN into 0.
        return Float.valueOf(avg/count).intValue();
    }

    /**
     * Searches running tasks first, then queued ones. TextUtils.equals treats two nulls as equal
     * and a single null as unequal.
     */
    private MediaUploadTask findTask(String taskId) {
        // thread check, result not enforced
        isHandlerThread();
        for (MediaUploadTask task : runningTasks) {
            if (TextUtils.equals(task.getTaskId(), taskId)) return task;
        }
        for (MediaUploadTask task : queuedTasks) {
            if (TextUtils.equals(task.getTaskId(), taskId)) return task;
        }
        return null;
    }


    public CloudProjectUploadManager(Context context,
                                     AccountManager lifecycleManager,
                                     OkHttpClient okHttpClient) {
        this.appContext = context;
        this.lifecycleManager = lifecycleManager;
        // On logout every task is dropped on the worker thread, without blocking the caller.
        lifecycleManager.addLogoutListener(new AccountManager.LogoutListener() {
            @Override
            public void onLogout() {
                clearAllTasksAsync();
            }
        });
        this.handler = new ThreadDispatcher("CloudProjectUploadManager");


        // Every upload started by this manager goes through this one uploader, which wraps the
        // given OkHttpClient.
        this.apiClient = new AwsMediaUploader(okHttpClient);
    }

    private void clearAllTasksAsync() {
        handler.runOnThread(this::clearAllTasks);
    }

    /**
     * Disposes every subscription, then empties both task lists. It does not call cancel on the
     * tasks, notify listeners or clear progressMap.
     */
    private void clearAllTasks() {
        for (Map.Entry<String, Disposable> entry : disposables.entrySet()) {
            entry.getValue().dispose();
        }
        disposables.clear();
        runningTasks.clear();
        queuedTasks.clear();
    }


    /**
     * Runs on the worker thread because startTask throws anywhere else. The caller waits in
     * blockGet for the task id that the worker sets.
     */
    public Result2<String> submitTask(MediaUploadTask task) {
        BlockingTask<String> blockingTask = new BlockingTask<>();

        handler.runOnThread(() -> {
            // The result is set before the task is registered and started, so the caller can
            // resume while startTask is still running.
            blockingTask.setResult(Result2.ofValue(task.getTaskId()));
            runningTasks.add(task);
            task.addListener(taskCallback);
            startTask(task);
        });
        return blockingTask.blockGet(1000);

    }

    public void addListener(BackupTaskListener listener){
        listeners.add(listener);
    }
    public void removeListener(BackupTaskListener listener){
        listeners.remove(listener);
    }
    /**
     * Returns at once. The actual removal happens later on the worker thread.
     */
    public void cancelTask(String taskId) {
        logger.info("cancel Task " + taskId);
        handler.runOnThread(() -> {
            removeTask(taskId);
        });
    }

    /**
     * Cancels the task's subscription and the task itself, then drops the task from whichever list
     * holds it. For project tasks it also deletes the stored record, tells listeners and sends a
     * cancel request to the cloud service.
     */
    private void removeTask(String taskId) {
        MediaUploadTask mediaUploadTask = findTask(taskId);
        if (mediaUploadTask != null) {
            disposeTask(mediaUploadTask);
            mediaUploadTask.cancel();
            if (runningTasks.contains(mediaUploadTask))
                runningTasks.remove(mediaUploadTask);
            else if (queuedTasks.contains(mediaUploadTask))
                queuedTasks.remove(mediaUploadTask);
            if (mediaUploadTask instanceof NewProjectUploadTask){
                // delete project data
                authManager.deleteByProjectId(mediaUploadTask.getTaskId());
                // Cancellation reaches listeners as onTaskCompleted. The counts already leave out
                // this task.
                listeners.forEach(it -> notifyTaskCancelled(mediaUploadTask, it));
                // Both consumers remove the project's progressMap entry, so the entry remains
                // until this request succeeds or fails.
                cloudService.cancelCloudProject(mediaUploadTask.getTaskId())
                        .z(Schedulers.c())
                        .subscribe(new CancelSuccessConsumer(this, mediaUploadTask),
                                new CancelFailureConsumer(this,mediaUploadTask));
            }
        }
    }
    /**
     * Returns the live list, not a copy, so any change made by a caller alters the manager's own
     * state.
     */
    public  List<MediaUploadTask> getRunningTasks(){
        return this.runningTasks;
    }

    /**
     * Returns (uploading, running) counts for project tasks only. Tasks at progress 0, 20 and 60
     * give (2, 3).
     */
    public  Pair<Integer, Integer> getTaskCounts(){
        int countRun = 0;
        int countUploading = 0;
        for (MediaUploadTask runningTask : runningTasks) {
            if (runningTask instanceof NewProjectUploadTask){
                countRun += 1;
                if (runningTask.getProgress() > 0 ){
                    countUploading +=1;
                }
            }
        }
        Pair<Integer, Integer> result = new Pair<Integer,Integer>(countUploading,countRun);
        return result;
    }
    /**
     * Throws if called off the worker thread. A second task with the same id replaces the stored
     * Disposable of the first.
     */
    private void startTask(MediaUploadTask task) {
        DebugLog.d("startNewTaskIfPossible: %1$s", task);
        if (!isHandlerThread()) throw new RuntimeException(
                "Can only call this method in the handler thread");
        updateProgress();
        task.markUploading();
        Disposable disposable = task.startUpload(apiClient);
        disposables.put(task.getTaskId(), disposable);
    }


    /**
     * The cast in accept holds because removeTask creates these consumers only for
     * NewProjectUploadTask.
     */
    private class CancelSuccessConsumer implements Consumer<Boolean> {
        private final CloudProjectUploadManager manager;
        private final MediaUploadTask task;

        private CancelSuccessConsumer(CloudProjectUploadManager manager, MediaUploadTask task) {
            this.manager = manager;
            this.task = task;
        }

        public void accept(Boolean result) throws Exception {
            DebugLog.d("cancel Backup Task success");
            String projectId = ((NewProjectUploadTask)task).getSaveDirPath2();
            manager.progressMap.remove(projectId);
        }
    }
    private class CancelFailureConsumer implements Consumer<Throwable> {
        private final CloudProjectUploadManager manager;
        private final MediaUploadTask task;

        private CancelFailureConsumer(CloudProjectUploadManager manager, MediaUploadTask task) {
            this.manager = manager;
            this.task = task;
        }

        public void accept(Throwable t) throws Exception {
            DebugLog.d("%s cancel Backup Task fail", t);
            String projectId = ((NewProjectUploadTask)task).getSaveDirPath2();
            manager.progressMap.remove(projectId);
        }
    }

    /**
     * The counts are recomputed for each listener, so listeners notified later may see different
     * values if tasks change in between.
     */
    private void notifyProgress(String projectId, int progress, BackupTaskListener listener) {
        Pair<Integer, Integer> countPair = getTaskCounts();
        listener.onTaskProgress(countPair.first.intValue(),
                countPair.second.intValue(), projectId, progress);
    }
    private void notifyFailed(String projectId, BackupTaskListener listener) {
        Pair<Integer, Integer> countPair = getTaskCounts();
        listener.onTaskFailed(countPair.first.intValue(),
                countPair.second.intValue(), projectId);
    }

    private void notifyCompleted(String projectId, BackupTaskListener listener) {
        Pair<Integer, Integer> countPair = getTaskCounts();
        listener.onTaskCompleted(countPair.first.intValue(),
                countPair.second.intValue(), projectId);
    }
    private void notifyTaskCancelled(MediaUploadTask mediaUploadTask, BackupTaskListener listener) {
        Pair<Integer, Integer> countPair = getTaskCounts();
        listener.onTaskCompleted(countPair.first.intValue(),
                countPair.second.intValue(), ((NewProjectUploadTask)mediaUploadTask).getSaveDirPath2());
    }

}
