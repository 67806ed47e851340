/*
 * Bridges an image-load callback to an RxJava emitter: each outcome emits one Boolean, true on
 * success and false on failure, then completes.
 */
package app.sharecard;

import imageloader.ImageLoaderCallback;

import io.reactivex.ObservableEmitter;

class EmitterCallback implements ImageLoaderCallback {
    final ObservableEmitter emitter;

    EmitterCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFailure() {
        emitter.onNext(false);
        emitter.onComplete();
    }

    @Override
    public void onSuccess() {
        emitter.onNext(true);
        emitter.onComplete();
    }
}
