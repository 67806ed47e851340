package app.playback;

/**
 * Events of app.player.SingleVideoPlayer: progress ticks in milliseconds while playing, start and
 * pause, the loop back to the clip start, and track and video-size changes.
 */
public interface PlaybackListener {

    void onProgress(long positionMs);

    void onStart();

    void onPause();

    void onClipRestart(boolean playWhenReady, long clipStartUs, long clipEndUs);

    void onTracksChanged();

    void onVideoSizeChanged(int windowIndex, int width, int height, float aspectRatio);
}
