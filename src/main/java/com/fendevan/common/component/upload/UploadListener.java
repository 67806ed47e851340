/*
 * Callbacks for an upload's start, cancellation, progress, failure and success; each one receives
 * the uploader object of type T.
 */
package com.fendevan.common.component.upload;

public interface UploadListener<T> {
    void onUploadStart(T uploader, String sizeStr, String path);
    void onUploadCancel(T uploader);
    void onUploadProgress(T uploader, int progress);
    void onUploadFailed(T uploader, Throwable throwable);
    void onSuccess(T uploader);
}
