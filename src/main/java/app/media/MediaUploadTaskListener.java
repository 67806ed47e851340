/*
 * Callbacks a MediaUploadTask sends to its listeners for progress, status changes and the task's
 * file key and internal id.
 */
package app.media;

public interface MediaUploadTaskListener<T> {
    void onProgress(T task, int progress);

    void onFailed(T task, Throwable throwable);

    void onUploading(T task);

    void onSuccess(T task);

    /**
     * 用户获取到生成的fileKey
     */
    void onTaskInfo(T task, String fileKey, String internalId);
}
