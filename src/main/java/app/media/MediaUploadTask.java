/*
 * Base class for one upload task tracked by the manager. It keeps a status that starts as WAITING,
 * a failure cause, and per-file sizes and percentages keyed by file key. prepareParam records each
 * file's size and the task total, and updateProgress turns the per-file percentages into a
 * size-weighted task percentage. Listeners are told of status changes and progress, and a late
 * listener first receives a replay of the current state. Subclasses start the actual transfer
 * through startUpload.
 */
package app.media;

import android.text.TextUtils;

import com.fendevan.common.component.upload.MediaUploadTaskStatus;
import com.fendevan.common.model.AddMediaParam;
import com.fendevan.common.model.AddMediaResponse;
import com.fendevan.common.model.ImmutableAddMediaParam;
import com.fendevan.core.util.StoragePathUtils;
import com.fendevan.core.util.UnboxUtils;

import app.anim.FileNameUtils;
import app.trace.DebugLog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Base abstract class for media upload in manager
 */
public abstract class MediaUploadTask implements MediaUploadCallback {
    private final String taskId;
    private final LinkedList<MediaUploadTaskListener<MediaUploadTask>> listeners;

    /**
     * Sizes from prepareParam; the key set of this map decides which files count toward progress.
     */
    private final Map<String, Long> fileSizes = new HashMap<>();
    /**
     * Latest percentage per key from updateProgress; a key with no recorded size is ignored when
     * progress is computed.
     */
    private final Map<String, Integer> fileProgresses = new HashMap<>();
    private long totalSize;
    private int progress;
    private MediaUploadTaskStatus status;
    /**
     * Kept so a listener added after a failure can still be told the cause.
     */
    private Throwable failure;

    private final int type;

    public MediaUploadTaskStatus getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getType() {
        return type;
    }

    public int getPriority() {
        // Every task reports priority 0 unless a subclass overrides this.
        return 0;
    }

    @Override
    public void onUploadSucceeded(AddMediaResponse addMediaResponse, String fileKey, AddMediaParam param) {

    }

    public void cancel() {

    }

    public MediaUploadTask(String taskId, int type) {
        this.taskId = taskId;
        this.type = type;
        this.listeners = new LinkedList<>( );
        this.status = MediaUploadTaskStatus.WAITING;
    }

    public void addListener(MediaUploadTaskListener<MediaUploadTask> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        // Replay happens before the listener is added to the list, so it sees the current state
        // once before receiving live updates. A task still WAITING gets only onTaskInfo.
        listener.onTaskInfo(this, this.getFileKey( ), this.getInternalId( ));

        switch (status) {
            case FAILED:
                listener.onFailed(this, failure);
                break;
            case SUCCESS:
                listener.onSuccess(this);
                break;
            case UPLOADING:
                listener.onUploading(this);
                break;
        }

        // Adding the same listener twice keeps both entries, so it would receive each event twice.
        listeners.add(listener);
    }

    public void removeListener(MediaUploadTaskListener<MediaUploadTask> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear( );
    }

    private void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public abstract Disposable startUpload(MediaUploader uploader);


    // Mark methods

    protected String getFileKey() {
        return null;
    }

    public String getInternalId() {
        return null;
    }

    public void markUploading() {
        this.status = MediaUploadTaskStatus.UPLOADING;
        for (MediaUploadTaskListener listener : listeners) {
            listener.onUploading(this);
        }
    }

    public void markSuccess() {
        this.status = MediaUploadTaskStatus.SUCCESS;
        for (MediaUploadTaskListener listener : listeners) {
            listener.onSuccess(this);
        }
    }

    /**
     * The failure is stored before listeners run, so addListener can replay it later with the same
     * throwable.
     */
    public void notifyFailed(Throwable throwable) {
        DebugLog.error(throwable, "notifyFailed");
        this.failure = throwable;
        this.status = MediaUploadTaskStatus.FAILED;
        for (MediaUploadTaskListener listener : listeners) {
            listener.onFailed(this, throwable);
        }
    }

    public AddMediaParam prepareParam(AddMediaParam addMediaParam, String fileKey) {
        AddMediaParam mutableParam = addMediaParam;
        // The MD5 and size are computed from the file only when the MD5 is empty or the size is
        // missing; otherwise the given param is returned as is.
        if (TextUtils.isEmpty(addMediaParam.file_md5( )) ||
                addMediaParam.file_size( ) == null) {
            long fileSize = StoragePathUtils.getFileLength(fileKey);
            String fileMd5 = FileNameUtils.getFileMd5(fileKey);
            mutableParam = ImmutableAddMediaParam.copyOf(addMediaParam)
                    .withFile_md5(fileMd5)
                    .withFile_size(fileSize);
            DebugLog.debug("checkParam, md5: %1$s, size: %2$d", fileMd5, fileSize);
        }

        // A missing size counts as 0. Using put means a repeated file key replaces its old size
        // instead of adding it twice to the total.
        fileSizes.put(fileKey, UnboxUtils.unboxLongOrZero(mutableParam.file_size( )));
        long totalSize = 0;
        // The total is summed again from all recorded files on each call, so it stays the sum of
        // the latest size for each key.
        for (Map.Entry<String, Long> entry : fileSizes.entrySet()) {
            totalSize += entry.getValue( );
        }
        setTotalSize(totalSize);

        return mutableParam;
    }


    // Listener callback

    private void setProgress(int progress) {
        this.progress = progress;
        // Every progress update is sent to all listeners, even when the value has not changed.
        for (MediaUploadTaskListener<MediaUploadTask> listener : listeners) {
            listener.onProgress(this, progress);
        }
    }

    @Override
    public void updateProgress(int fileProgress, String fileKey) {
        fileProgresses.put(fileKey, fileProgress);
        recalculateProgress( );
    }

    private void recalculateProgress() {
        long totalBytes = 0;
        long progressBytes = 0;
        for (Map.Entry<String, Long> entry : fileSizes.entrySet()) {
            totalBytes += entry.getValue( );
            Integer progress = fileProgresses.get(entry.getKey( ));
            progress = UnboxUtils.unboxIntOrZero(progress);

            // Each file's share is rounded down before the files are summed: 333 bytes at 50%
            // contribute 166 bytes.
            progressBytes += entry.getValue( ) * progress / 100;
        }

        // The byte total is scaled by 100 before the division below, so the result comes out as a
        // whole percentage.
        progressBytes *= 100L;
        // Example: files of 100 and 300 bytes at 100% and 50% give 250 * 100 / 400 = 62. Until a
        // non-zero size is recorded through prepareParam, no progress is set.
        if (totalBytes == 0) {
            return;
        }
        setProgress((int)(progressBytes / totalBytes));
    }
}
