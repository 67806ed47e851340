/*
 * Tells the upload manager to stop once the Single's subscriber has disposed; with a null emitter
 * it never reports cancellation.
 */
package com.fendevan.common.component.upload;

import com.qiniu.android.storage.UpCancellationSignal;

import io.reactivex.SingleEmitter;

class CancellationChecker implements UpCancellationSignal {
    final AwsMediaUploader uploader;
    final SingleEmitter emitter;

    CancellationChecker(AwsMediaUploader uploader, SingleEmitter emitter) {
        this.uploader = uploader;
        this.emitter = emitter;
    }

    @Override
    public boolean isCancelled() {
        return (emitter != null && emitter.isDisposed());
    }
}
