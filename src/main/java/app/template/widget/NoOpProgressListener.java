/*
 * Implements every ProgressListener callback with an empty body, so any event passed to it is
 * ignored.
 */
package app.template.widget;

/**
 * 无操作的进度监听者
 */
public class NoOpProgressListener implements ProgressListener {
    /**
     * It holds no state, so one instance can be reused wherever a listener is needed.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onBuffering(boolean status, long playWhenReady, long playbackState) {
    }

    @Override
    public void onFrame(int decoderCounter, int width, int height, float pixelRatio) {

    }

    @Override
    public void onProgress(long current) {

    }
}
