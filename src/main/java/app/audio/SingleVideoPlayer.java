/*
 * Wraps one ExoPlayer for playing a single local video file, with optional looping and an optional
 * play range. setVideoPath resolves the file and prepares the player. play starts a main-thread
 * task that polls the position every 10 ms and reports it to the registered ProgressListeners.
 * When a range is set, that task also jumps back to the range start once the range end is reached.
 * A Player.Listener maps ExoPlayer's state onto a private playState code, which gates the polling
 * task, and rewinds when playback ends.
 */
package app.audio;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import app.log.Logger;
import app.template.widget.ProgressListener;
import app.util.AnimationHelper;

import com.fendevan.core.util.StoragePathUtils;

import java.util.LinkedList;
import java.util.List;

public class SingleVideoPlayer {

    /**
     * Private state codes, kept separately from ExoPlayer's own playback states; only PLAYING
     * keeps the progress task running.
     */
    private static final int EXO_PLAY_STATE_STATE_IDLE = 101;
    private static final int EXO_PLAY_STATE_STATE_PLAYING = 103;
    private static final int EXO_PLAY_STATE_STATE_PAUSED = 104;
    private static final int EXO_PLAY_STATE_STATE_ENDED = 105;
    private static final int EXO_PLAY_STATE_STATE_RELEASED = 106;

    private final List<ProgressListener> callbacks;
    private final Context context;
    private final ExoPlayer player;
    /**
     * Bound to the main looper, so the progress task and its callbacks run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String videoPath;
    private int playState = EXO_PLAY_STATE_STATE_IDLE;
    private Player.Listener listener;
    private long positionMs = 0; //毫秒
    /**
     * Reschedules itself every 10 ms while playState is PLAYING. play() starts the chain, and any
     * other state ends it at the next run.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (playState == EXO_PLAY_STATE_STATE_PLAYING && handler != null) {
                long nowMs = getCurrentPosition();
                // Keeps the reported position moving forward even when the player's position
                // stalls or goes back. Example: if the player reports 500 on two ticks in a row,
                // the second tick reports 510.
                if (nowMs <= positionMs) {
                    positionMs += 10;
                } else {
                    positionMs = nowMs;
                }
                for (ProgressListener callback : callbacks) {
                    if (positionMs >= 0) {
                        callback.onProgress(positionMs);
                    }
                }

                if (isRangeValid()) {
                    // startMs and endMs are divided by 1000 before being compared with the
                    // millisecond position, so they are held in a unit 1000 times finer. Example:
                    // an endMs of 5,000,000 triggers at position 5000. onBuffering still receives
                    // the undivided values.
                    long endMs1 = endMs / 1000;
                    if (positionMs >= endMs1) {
                        positionMs = startMs / 1000;
                        player.seekTo(0, startMs / 1000);
                        // Without looping, the player stays paused at the range start and the
                        // callbacks are told that looping is false.
                        player.setPlayWhenReady(looping);
                        if (!looping) {
                            pause();
                        }
                        for (ProgressListener callback : callbacks) {
                            callback.onBuffering(looping, startMs, endMs);
                        }
                    }
                }
                // Removing the task before posting it leaves at most one pending run, even when
                // play() has also posted it.
                handler.removeCallbacks(progressTask);
                handler.postDelayed(progressTask, 10);
            }
        }
    };
    private Object surface;
    private Surface createdSurface;
    private boolean seeking = false;
    private float volume = 1f;
    private boolean looping;
    private long startMs = -1;
    private long endMs = -1;

    public SingleVideoPlayer(Context context) {
        this.context = context;
        this.player = new ExoPlayer
                .Builder(context)
                .setRenderersFactory(new ExtensionRenderersFactory(context))
                .build();
        callbacks = new LinkedList<>();
        setupListener();
    }

    private void setupListener() {
        listener = new Player.Listener() {
            @Override
            public void onEvents(@NonNull Player player, @NonNull Player.Events events) {
                Player.Listener.super.onEvents(player, events);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
                Logger.d("playWhenReady:" + Boolean.valueOf(playWhenReady).toString()
                        + "  playbackState:" + Integer.valueOf(playbackState).toString());
                // Any playWhenReady of true counts as playing, even while the player is buffering,
                // unless playback has ended.
                if (playWhenReady && playbackState != Player.STATE_ENDED) {
                    playState = EXO_PLAY_STATE_STATE_PLAYING;
                } else if (playbackState == Player.STATE_ENDED) {
                    playState = EXO_PLAY_STATE_STATE_ENDED;
                    // At the end of playback, rewinds to the range start, or to 0 when there is no
                    // positive start, and resumes only when looping. The progress task is
                    // restarted because its chain stopped once playState left PLAYING.
                    long startMs1 = startMs / 1000;
                    positionMs = startMs1 <= 0 ? 0 : startMs1;
                    player.seekTo(0, startMs1 <= 0 ? 0 : startMs1);
                    player.setPlayWhenReady(looping);
                    if (looping) {
                        handler.removeCallbacks(progressTask);
                        handler.post(progressTask);
                    }
                } else {
                    playState = EXO_PLAY_STATE_STATE_PAUSED;
                }
            }

            @Override
            public void onTracksChanged(@NonNull Tracks tracks) {
                Player.Listener.super.onTracksChanged(tracks);
                if (callbacks != null) {
                    for (ProgressListener callback : callbacks) {
                        callback.onStop();
                    }
                }
            }

            @Override
            public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
                Player.Listener.super.onVideoSizeChanged(videoSize);
                if (callbacks != null) {
                    for (ProgressListener callback : callbacks) {
                        // The aspect ratio uses float division, so a height of 0 gives Infinity or
                        // NaN instead of throwing.
                        callback.onFrame(player.getCurrentWindowIndex(), videoSize.width, videoSize.height, videoSize.width / (float) videoSize.height);
                    }
                }
            }
        };
        player.addListener(listener);
    }


    private boolean isRangeValid() {
        return startMs >= 0 && endMs > 0;
    }

    public void addListener(Player.Listener listener) {
        player.addListener(listener);
    }

    public void addCallback(ProgressListener callback) {
        callbacks.add(callback);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /**
     * Stops a ready player before loading the new item. The resolved path replaces videoPath only
     * if that file exists; otherwise the path as given is used. Any exception is logged, not
     * rethrown.
     */
    public void prepareSource() {
        if (player.getPlaybackState() == Player.STATE_READY) {
            player.stop();
        }
        try {
            String path = AnimationHelper.resolvePath(context, videoPath, false);
            if (StoragePathUtils.fileExists(path)) {
                videoPath = path;
            }
            MediaItem item = new MediaItem.Builder()
                    .setUri(Uri.parse("file://" + videoPath))
                    .build();
            player.setMediaItem(item);
            player.prepare();
        } catch (Exception e) {
            Log.e("ExoSingleVideoPlayer", "handleVideoSlicesChanged exception: ", e);
        }
    }

    /**
     * playState is set at once rather than waiting for the listener, so the task posted next sees
     * PLAYING and keeps running.
     */
    public void play() {
        player.setPlayWhenReady(true);
        playState = EXO_PLAY_STATE_STATE_PLAYING;
        if (handler != null) {
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }

        for (ProgressListener callback : callbacks) {
            callback.onStart();
        }
    }

    public void pause() {
        playState = EXO_PLAY_STATE_STATE_PAUSED;
        player.setPlayWhenReady(false);
        if (handler != null) {
            handler.removeCallbacks(progressTask);
        }

        for (ProgressListener callback : callbacks) {
            callback.onPause();
        }
    }

    /**
     * Rewinds to 0 and marks the player ENDED without notifying any ProgressListener, unlike
     * pause().
     */
    public void stop() {
        positionMs = 0;
        playState = EXO_PLAY_STATE_STATE_ENDED;
        player.seekTo(0, 0);
        player.setPlayWhenReady(false);
        if (handler != null) {
            handler.removeCallbacks(progressTask);
        }
    }

    /**
     * The listener is removed before release so that no state callbacks run on a released player.
     * A Surface made from a SurfaceTexture is released here because this class created it.
     */
    public void release() {
        playState = EXO_PLAY_STATE_STATE_RELEASED;
        player.removeListener(listener);
        player.release();
        if (createdSurface != null) {
            createdSurface.release();
            createdSurface = null;
        }
        callbacks.clear();
    }

    /**
     * Divides the argument by 1000 before seeking; for example, 2,500,000 seeks to 2500 ms.
     * fromSeekBar has no effect, and the call is ignored while seeking is true.
     */
    public void seekTo2(long newPositionMs, boolean fromSeekBar) {
        if (seeking) {
            return;
        }
        positionMs = newPositionMs / 1000;
        player.seekTo(positionMs);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setRange(long startTimeMs, long endTimeMs) {
        startMs = startTimeMs;
        endMs = endTimeMs;
        seekTo2(startMs, true);
    }

    /**
     * A recognized target replaces the previous one on the player, and any Surface this class
     * created earlier is then released. An object of any other type is only stored in surface, and
     * the player's output stays as it was.
     */
    public void setVideoTarget(Object o) {
        Surface previous = createdSurface;
        if (o instanceof TextureView) {
            player.setVideoTextureView((TextureView) o);
        } else if (o instanceof Surface) {
            player.setVideoSurface((Surface) o);
        } else if (o instanceof SurfaceHolder) {
            player.setVideoSurfaceHolder((SurfaceHolder) o);
        } else if (o instanceof SurfaceView) {
            player.setVideoSurfaceView((SurfaceView) o);
        } else if (o instanceof SurfaceTexture) {
            createdSurface = new Surface((SurfaceTexture) o);
            player.setVideoSurface(createdSurface);
        }
        if (previous != null && (o instanceof TextureView || o instanceof Surface
                || o instanceof SurfaceHolder || o instanceof SurfaceView || o instanceof SurfaceTexture)) {
            // If the new target did not produce a fresh Surface, the field still points at the one
            // about to be released, so it is cleared to avoid keeping a released reference.
            if (previous == createdSurface) {
                createdSurface = null;
            }
            previous.release();
        }
        this.surface = o;
    }

    public void setVideoPath(String tempPath) {
        this.videoPath = tempPath;
        prepareSource();
    }

    public void setVolume(float volume2, boolean normalize) {
        // Changes of 0.0001 or less are ignored unless normalize forces the value through.
        if (normalize || (Math.abs(volume2 - volume) > 0.0001F)) {
            volume = volume2;
            player.setVolume(volume);
        }
    }
}
