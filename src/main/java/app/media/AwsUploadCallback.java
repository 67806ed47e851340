/*
 * Turns the upload engine's completion events into the outcome of the Rx Single created in
 * AwsMediaUploader. On success it first lets the callback record the result and then emits a
 * MediaUploadResult built from the stored AddMediaResponse. On failure it forwards the throwable
 * unchanged.
 */
package app.media;

import app.upload.UploadListener;

import com.fendevan.common.model.AddMediaParam;
import com.fendevan.common.model.AddMediaResponse;

import io.reactivex.SingleEmitter;

class AwsUploadCallback implements UploadListener {
    final AwsMediaUploader uploader;
    final MediaUploadCallback callback;
    final AddMediaResponse response;
    final String taskId;
    final AddMediaParam param;
    final SingleEmitter emitter;

    AwsUploadCallback(AwsMediaUploader uploader, MediaUploadCallback callback, AddMediaResponse response, String taskId, AddMediaParam param, SingleEmitter emitter) {
        this.uploader = uploader;
        this.callback = callback;
        this.response = response;
        this.taskId = taskId;
        this.param = param;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String key) {
        // The callback is told before the emitter fires, so task state is updated before
        // downstream subscribers see the result.
        callback.onUploadSucceeded(response, taskId, param);
        // The result uses the internal id and file key from the earlier add-media response, not
        // the key the engine reports.
        emitter.onSuccess(new MediaUploadResult(response.internal_id(), response.file_key( ), taskId));
    }

    @Override
    public void onError(Throwable throwable) {
        emitter.onError(throwable);
    }
}
