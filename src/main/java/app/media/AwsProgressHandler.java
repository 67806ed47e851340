/*
 * Forwards the upload engine's progress to the MediaUploadCallback as a whole percentage keyed by
 * the task id.
 */
package app.media;

import com.qiniu.android.storage.UpProgressHandler;

class AwsProgressHandler implements UpProgressHandler {
    final AwsMediaUploader uploader;
    final MediaUploadCallback callback;
    final String taskId;

    AwsProgressHandler(AwsMediaUploader uploader, MediaUploadCallback callback, String taskId) {
        this.uploader = uploader;
        this.callback = callback;
        this.taskId = taskId;
    }

    @Override
    public void progress(String key, double percent) {
        // The engine reports a fraction and the cast truncates: 0.456 becomes 45. The engine's key
        // argument is ignored, and the taskId is passed as the callback's key.
        callback.updateProgress((int) (percent * 100), taskId);
    }
}
