/*
 * Plays one local video file through an ExoPlayer into a caller-supplied output, with optional
 * looping over a clip range, and relays progress, track and size events to registered
 * PlaybackListeners. While state is 103, a main-looper Handler reruns progressTick every 10 ms.
 * start posts it, and pause and stopAndRewind remove it. clipStartMs and clipEndMs hold the
 * microsecond values that setClip stores, so each comparison with player milliseconds divides them
 * by 1000. Media loads through setPath, which prefers an existing preview file over the given
 * path.
 */
package app.player;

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

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import media.FileUtils;
import app.playback.PlaybackListener;
import app.preview.PreviewPaths;

import java.util.LinkedList;
import java.util.List;

public class SingleVideoPlayer {

    private final Context context;
    private final ExoPlayer player;
    private final List<PlaybackListener> listeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // 101 idle, 103 playing, 104 paused, 105 completed, 106 released
    private int state = 101;
    /**
     * Last position reported to listeners, in milliseconds; progressTick never lets it move
     * backwards except on a clip loop.
     */
    private long positionMs = 0L;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (state != 103 || handler == null) {
                return;
            }
            long now = getPosition();
            // If the player has not advanced, the position still moves 10 ms so listeners see
            // steady progress. For example, from 500 with the player at 500 it becomes 510; with
            // the player at 530 next tick it becomes 530.
            if (now <= positionMs) {
                positionMs += 10L;
            } else {
                positionMs = now;
            }
            for (PlaybackListener cb : listeners) {
                if (positionMs >= 0) {
                    cb.onProgress(positionMs);
                }
            }

            // Loop back to the clip start once the clip end is reached.
            if (hasClip()) {
                // For a clip of 2,000,000 to 5,000,000 µs, the loop triggers once positionMs
                // reaches 5000 and jumps back to 2000 ms in window 0.
                if (positionMs >= clipEndMs / 1000L) {
                    positionMs = clipStartMs / 1000L;
                    player.seekTo(0, clipStartMs / 1000L);
                    player.setPlayWhenReady(playWhenReady);
                    // pause() sets state 104, so the repost below still happens, but the next run
                    // returns at the state check.
                    if (!playWhenReady) {
                        pause();
                    }
                    for (PlaybackListener cb : listeners) {
                        cb.onClipRestart(playWhenReady, clipStartMs, clipEndMs);
                    }
                }
            }

            // Removing first keeps a single tick chain even if start posted another one meanwhile.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 10L);
        }
    };

    public SingleVideoPlayer(Context context) {
        this.context = context;
        this.player = new ExoPlayer.Builder(context)
                .setRenderersFactory(new EditorRenderersFactory(context))
                .build();
        listeners = new LinkedList<>();
        installListener();
    }

    private Player.Listener playerListener;

    private void installListener() {
        playerListener = new Player.Listener() {
            @Override
            public void onEvents(Player player, Player.Events events) {
                Player.Listener.super.onEvents(player, events);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
                Player.Listener.super.onPlayerStateChanged(playWhenReady, state);
                // At the end of media, playback rewinds to the clip start. With no clip, -1 µs
                // divided by 1000 truncates to 0, so it rewinds to 0. Ticks restart only if
                // playWhenReady is set.
                if (state == Player.STATE_ENDED) {
                    SingleVideoPlayer.this.state = 105;
                    long clipStartMs = SingleVideoPlayer.this.clipStartMs / 1000L;
                    SingleVideoPlayer.this.positionMs = clipStartMs <= 0 ? 0 : clipStartMs;
                    player.seekTo(0, clipStartMs <= 0 ? 0 : clipStartMs);
                    player.setPlayWhenReady(SingleVideoPlayer.this.playWhenReady);
                    if (SingleVideoPlayer.this.playWhenReady) {
                        handler.removeCallbacks(progressTick);
                        handler.post(progressTick);
                    }
                } else if (playWhenReady) {
                    SingleVideoPlayer.this.state = 103;
                } else {
                    SingleVideoPlayer.this.state = 104;
                }
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
                Player.Listener.super.onTracksChanged(tracks);
                if (listeners != null) {
                    for (PlaybackListener listener : listeners) {
                        listener.onTracksChanged();
                    }
                }
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                Player.Listener.super.onVideoSizeChanged(videoSize);
                if (listeners != null) {
                    for (PlaybackListener listener : listeners) {
                        // Float division means a height of 0 yields Infinity or NaN for the ratio
                        // instead of throwing.
                        listener.onVideoSizeChanged(player.getCurrentWindowIndex(), videoSize.width, videoSize.height, (float) videoSize.width / videoSize.height);
                    }
                }
            }
        };
        player.addListener(playerListener);
    }

    private float volume = 1;
    public void setVolume(float volume, boolean force) {
        // Changes under 0.0001 are ignored unless force is set, which avoids repeated calls for
        // the same volume.
        if (force || Math.abs(volume - this.volume) > 0.0001f) {
            this.volume = volume;
            player.setVolume(volume);
        }

    }

    private boolean hasClip() {
        // The defaults of -1/-1 mean no clip; only a start of at least 0 with a positive end
        // enables looping in progressTick.
        return 0 <= clipStartMs && clipEndMs > 0;
    }

    public void start() {
        player.setPlayWhenReady(true);
        state = 103;

        if (handler != null) {
            handler.removeCallbacks(progressTick);
            handler.post(progressTick);
        }

        for (PlaybackListener cb : listeners) {
            cb.onStart();
        }
    }

    /**
     * Unlike pause, this notifies no PlaybackListener and records state 105, as at the end of
     * media.
     */
    public void stopAndRewind() {
        positionMs = 0L;
        state = 105;
        player.seekTo(0, 0L);
        player.setPlayWhenReady(false);

        if (handler != null) {
            handler.removeCallbacks(progressTick);
        }
    }

    private Object surface;

    public void addListener(Player.Listener listener) {
        player.addListener(listener);
    }

    public void addCallback(PlaybackListener callback) {
        listeners.add(callback);
    }

    public long getPosition() {
        return player.getCurrentPosition();
    }

    private String path;

    public void prepareMedia() {
        // Only a READY player is stopped before the item is replaced; other states go straight to
        // setMediaItem.
        if (player.getPlaybackState() == Player.STATE_READY) {
            player.stop();
        }
        try {
            final String previewVideoPath = PreviewPaths.getPreviewVideoPath(context, path, false);
            if (FileUtils.fileExists(previewVideoPath)) {
                // Overwriting path means later prepareMedia calls start from the preview path.
                path = previewVideoPath;
            }
            final MediaItem mediaItem = new MediaItem.Builder()
                    .setUri(Uri.parse("file://" + path))
                    .build();
            player.setMediaItem(mediaItem);
            player.prepare();

        } catch (Exception e) {
            Log.e("ExoSingleVideoPlayer", "handleVideoSlicesChanged exception: ", e);
        }
    }

    public void pause() {
        state = 104;
        player.setPlayWhenReady(false);

        if (handler != null) {
            handler.removeCallbacks(progressTick);
        }

        for (PlaybackListener cb : listeners) {
            cb.onPause();
        }
    }

    public void release() {
        state = 106;
        player.removeListener(playerListener);
        // Once released, the ExoPlayer cannot be reused, and any later call on this object that
        // reaches it will fail.
        player.release();
        if (createdSurface != null) {
            createdSurface.release();
            createdSurface = null;
        }
        listeners.clear();
    }

    private boolean seekLocked = false;

    public void seekTo(long timeUs, boolean ensureUiSeek) {
        if (seekLocked) {
            return;
        }
        // timeUs is in microseconds; the player and positionMs take milliseconds, so 2,500,000 µs
        // seeks to 2500 ms.
        positionMs = timeUs/1000L;
        player.seekTo(timeUs/1000L);
    }





    private boolean playWhenReady = false;

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    private long clipStartMs = -1, clipEndMs = -1;

    public void setClip(long clipStartUs, long clipEndUs) {
        // Microsecond values go into the Ms fields; hasClip and progressTick depend on this scale.
        this.clipStartMs = clipStartUs;
        this.clipEndMs = clipEndUs;
        seekTo(clipStartUs, true);
    }


    private Surface createdSurface;

    /**
     * Dispatches on the runtime type to the matching ExoPlayer output setter; an unknown type sets
     * no output but is still stored.
     */
    public void setSurface(Object surface) {
        if (surface instanceof TextureView) {
            player.setVideoTextureView((TextureView) surface);
        } else if (surface instanceof Surface) {
            player.setVideoSurface((Surface) surface);
        } else if (surface instanceof SurfaceHolder) {
            player.setVideoSurfaceHolder((SurfaceHolder) surface);
        } else if (surface instanceof SurfaceView) {
            player.setVideoSurfaceView((SurfaceView) surface);
        } else if (surface instanceof SurfaceTexture) {
            // Only a Surface made here from a SurfaceTexture is owned by this class. The previous
            // one is released after the player moves to the new one, and release() frees the last.
            Surface created = new Surface((SurfaceTexture) surface);
            player.setVideoSurface(created);
            if (createdSurface != null) {
                createdSurface.release();
            }
            createdSurface = created;
        }
        this.surface = surface;

    }


    public void setPath(String path) {
        this.path = path;
        prepareMedia();
    }
}
