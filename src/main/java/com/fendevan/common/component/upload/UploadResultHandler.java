/*
 * Ends one upload's Single when the upload manager reports the outcome. Success notifies the
 * handler and emits an UploadResult built from the AddMediaResponse, and failure passes the
 * Throwable to the emitter.
 */
package com.fendevan.common.component.upload;

import app.upload.UrlCallback;

import com.fendevan.common.model.AddMediaParam;
import com.fendevan.common.model.AddMediaResponse;

import io.reactivex.SingleEmitter;

class UploadResultHandler implements UrlCallback {
    final AwsMediaUploader uploader;
    final MediaUploadHandler handler;
    final AddMediaResponse response;
    final String sourceId;
    final AddMediaParam param;
    final SingleEmitter emitter;

    UploadResultHandler(
            AwsMediaUploader uploader,
            MediaUploadHandler handler,
            AddMediaResponse response,
            String sourceId,
            AddMediaParam param,
            SingleEmitter emitter) {
        this.uploader = uploader;
        this.handler = handler;
        this.response = response;
        this.sourceId = sourceId;
        this.param = param;
        this.emitter = emitter;
    }

    @Override
    public void onUrl(String url) {
        // The handler is notified before onSuccess, so its completion work runs before subscribers
        // receive the result.
        handler.onUploadComplete(response, sourceId, param);
        emitter.onSuccess(new UploadResult(response.internal_id(), response.file_key(), sourceId));
    }

    @Override
    public void onError(Throwable throwable) {
        emitter.onError(throwable);
    }
}
