/*
 * Declares six callbacks with no default bodies, so each implementation, such as
 * NoOpProgressListener, must supply all of them.
 */
package app.template.widget;

/**
 * 进度监听
 */
public interface ProgressListener {

    void onStart();

    void onPause();

    void onStop();

    void onBuffering(boolean status, long playWhenReady, long playbackState);

    void onFrame(int decoderCounter, int width, int height, float pixelRatio);

    /**
     * 进度
     */
    void onProgress(long current);
}
