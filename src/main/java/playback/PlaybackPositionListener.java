package playback;

import app.playback.PlaybackListener;

/**
 * A PlaybackListener that only wants the position: each progress tick is handed on in
 * microseconds; the other events are ignored.
 */
public abstract class PlaybackPositionListener implements PlaybackListener {

    public abstract void onPositionChanged(long presentationTimeUs);

    @Override
    public void onProgress(long positionMs) {
        onPositionChanged(positionMs * 1000L);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onClipRestart(boolean playWhenReady, long clipStartUs, long clipEndUs) {
    }

    @Override
    public void onTracksChanged() {
    }

    @Override
    public void onVideoSizeChanged(int windowIndex, int width, int height, float aspectRatio) {
    }
}
