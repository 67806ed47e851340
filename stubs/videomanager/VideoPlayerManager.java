/*
 * Stand-in for GSYVideoPlayer's video manager (renamed here; GSYVideoPlayer is not served). Own
 * code, written from its callers: as in the library, one player plays at a time; the manager holds
 * it, pauses, resumes and releases it, and mutes it when asked.
 */
package videomanager;

import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

public class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    private NormalGSYVideoPlayer current;
    private boolean needMute;

    public static VideoPlayerManager instance() {
        return INSTANCE;
    }

    /** A player that starts takes the place of the one playing before, which stops. */
    public void setCurrent(NormalGSYVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
        player.setMuted(needMute);
    }

    public NormalGSYVideoPlayer getCurrent() {
        return current;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (current != null) {
            current.setMuted(needMute);
        }
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public static void onPause() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoPause();
        }
    }

    public static void onResume() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoResume();
        }
    }

    public static void releaseAll() {
        if (INSTANCE.current != null) {
            INSTANCE.current.release();
            INSTANCE.current = null;
        }
    }
}
