/*
 * Stand-in for GSYVideoPlayer's sample callback (renamed here; GSYVideoPlayer is not served): every
 * event is a no-op that a caller overrides. The stand-in player reports onPrepared and onPlayError.
 */
package videocallback;

public class SimpleVideoCallback {

    public void onPrepared(String url, Object... objects) {
    }

    public void onPlayError(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }
}
