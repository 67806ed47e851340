/*
 * Stand-in for GSYVideoPlayer's sample callback (renamed here; GSYVideoPlayer is not served): every
 * event is a no-op that a caller overrides. The stand-in player reports onPrepared, onStarted,
 * onPlayError, onAutoComplete and onEnterFullscreen.
 */
package videocallback;

public class SimpleVideoCallback {

    public void onPrepared(String url, Object... objects) {
    }

    public void onPlayError(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onStarted(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }

    /** The player's own sound button asked for sound (the stand-in player has none). */
    public void onUnmuteRequested(String url, Object... objects) {
    }
}
