/*
 * Lets the upload engine poll for cancellation by reporting whether the Rx emitter of the current
 * upload has been disposed. Cancellation happens when the subscriber disposes the Single.
 */
package app.media;

import com.qiniu.android.storage.UpCancellationSignal;

import io.reactivex.SingleEmitter;

class AwsCancellationSignal implements UpCancellationSignal {
    final AwsMediaUploader uploader;
    final SingleEmitter emitter;

    AwsCancellationSignal(AwsMediaUploader uploader, SingleEmitter emitter) {
        this.uploader = uploader;
        this.emitter = emitter;
    }

    @Override
    public boolean isCancelled() {
        // A null emitter never reports cancelled; otherwise disposal of the subscription, such as
        // when the manager disposes a task, makes this return true.
        return emitter != null && emitter.isDisposed();
    }
}
