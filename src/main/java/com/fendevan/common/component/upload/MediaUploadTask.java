/*
 * Base class for one upload job that can cover several files. It tracks its status, each file's
 * size and progress, and a list of UploadListeners that it notifies. A subclass supplies
 * startUpload. prepareParam fills in each file's MD5 and size and recomputes the total, while
 * onProgress reports feed a size-weighted percent to listeners. Status starts as WAITING and
 * changes through fail, markUploading and markSucceeded, each of which notifies listeners, and
 * addListener replays the current status to a new listener.
 */
package com.fendevan.common.component.upload;

import android.text.TextUtils;

import com.fendevan.common.model.AddMediaParam;
import com.fendevan.common.model.AddMediaResponse;
import com.fendevan.common.model.ImmutableAddMediaParam;

import app.permission.Md5Utils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import media.FileUtils;
import app.media2.NullableValues;

import log.Logger;

public abstract class MediaUploadTask implements MediaUploadHandler {
    private final String taskId;
    private final LinkedList<UploadListener<MediaUploadTask>> listeners;
    private MediaUploadTaskStatus status;
    private int progress;
    private long totalSize;
    private Throwable failure;
    private final int priority;
    /**
     * Bytes per file path, filled by prepareParam; its keys drive both the total size and the
     * progress sum.
     */
    private final Map<String, Long> sizeByFile = new HashMap<>();
    /**
     * Percent per key from onProgress; an entry counts only when its key equals a file path
     * already in sizeByFile.
     */
    private final Map<String, Integer> progressByFile = new HashMap<>();

    public MediaUploadTask(String taskId, int priority) {
        this.taskId = taskId;
        this.priority = priority;
        listeners = new LinkedList<>();
        status = MediaUploadTaskStatus.WAITING;
    }

    protected String getMediaId() {
        return null;
    }

    public String getTaskName() {
        return null;
    }

    public int getMediaType() {
        return 0;
    }

    public abstract Disposable startUpload(MediaUploader client);

    public void onPrepare() {}

    public MediaUploadTaskStatus getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Integer, size-weighted: files of 300 at 100% and 100 at 0% give 300 of 400, so 75. With no
     * sizes recorded the total is 0, nothing is sent, and the last progress value stays.
     */
    private void recalculateProgress() {
        long totalSize = 0;
        long uploadedSize = 0;
        for (Map.Entry<String, Long> size : sizeByFile.entrySet()) {
            totalSize += size.getValue();
            int fileProgress = NullableValues.unboxInt(progressByFile.get(size.getKey()));
            uploadedSize += size.getValue() * fileProgress / 100;
        }
        if (totalSize == 0) {
            return;
        }
        notifyProgress((int) ((uploadedSize * 100) / totalSize));
    }

    private void notifyProgress(int progress) {
        this.progress = progress;
        for (UploadListener<MediaUploadTask> listener : listeners) {
            listener.onUploadProgress(this, progress);
        }
    }

    private void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public void onProgress(int progress, String taskId) {
        // The taskId argument is used as the file key, so it must equal the filePath given to
        // prepareParam to change the percent.
        progressByFile.put(taskId, progress);
        recalculateProgress();
    }

    @Override
    public void onUploadComplete(AddMediaResponse response, String md5, AddMediaParam param) {

    }

    public int getPriority() {
        return priority;
    }

    public void fail(Throwable throwable) {
        Logger.e(throwable, "notifyFailed");
        failure = throwable;
        status = MediaUploadTaskStatus.FAILED;
        for (UploadListener<MediaUploadTask> listener: listeners) {
            listener.onUploadFailed(this, throwable);
        }
    }

    public void markUploading() {
        // Listeners are notified through onUploadCancel, the same callback that addListener
        // replays for an UPLOADING task.
        status = MediaUploadTaskStatus.UPLOADING;
        for (UploadListener<MediaUploadTask> listener: listeners) {
            listener.onUploadCancel(this);
        }
    }

    public void markSucceeded() {
        status = MediaUploadTaskStatus.SUCCESS;
        for (UploadListener<MediaUploadTask> listener: listeners) {
            listener.onSuccess(this);
        }
    }

    public AddMediaParam prepareParam(AddMediaParam param, String filePath) {
        // The MD5 and size are read from the file only when either one is missing, and a modified
        // copy is returned; a param with both set is returned unchanged.
        if (TextUtils.isEmpty(param.file_md5()) || param.file_size() == null) {
            long fileSize = FileUtils.getFileSize(filePath);
            String md5 = Md5Utils.md5OfFile(filePath);
            param = ImmutableAddMediaParam.copyOf(param)
                .withFile_md5(md5)
                .withFile_size(fileSize);
            Logger.d("checkParam, md5: %1$s, size: %2$d", md5, fileSize);
        }
        // Keyed by path, so preparing the same file again replaces its size instead of counting it
        // twice; the total is then rebuilt from all files.
        sizeByFile.put(filePath, NullableValues.unboxLong(param.file_size()));
        long totalSize = 0;
        for (Map.Entry<String, Long> size : sizeByFile.entrySet()) {
            totalSize += size.getValue();
        }
        setTotalSize(totalSize);
        return param;
    }

    public void addListener(UploadListener<MediaUploadTask> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        // A new listener always gets onUploadStart, then at most one callback for the current
        // status (none for WAITING), before it joins the list.
        listener.onUploadStart(this, getMediaId(), getTaskName());
        switch (status) {
            case UPLOADING:
                listener.onUploadCancel(this);
                break;
            case SUCCESS:
                listener.onSuccess(this);
                break;
            case FAILED:
                listener.onUploadFailed(this, failure);
                break;
            default:
                break;
        }
        listeners.add(listener);
    }

    public void removeListener(UploadListener<MediaUploadTask> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    public String getTaskId() {
        return taskId;
    }
}
