/*
 * Receives an upload's outcome: its key on success, or the error on failure.
 */
package app.upload;

public interface UploadListener {
    void onSuccess(String uploadKey);
    void onError(Throwable error);
}
