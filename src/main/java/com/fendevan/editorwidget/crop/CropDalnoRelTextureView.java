/*
 * Shows one editing slice inside a crop view, either by drawing an image slice's bitmap onto the
 * TextureView's canvas or by attaching a video player to it, and positions the texture so the
 * slice's saved crop fills the view. Callers set the slice, optional start time and listener
 * first; when the surface becomes available, onSurfaceTextureAvailable draws or attaches, then
 * layoutVideo scales, rotates, zooms and centres the texture in that order. Player events are
 * turned into an integer state and forwarded with position updates to the single
 * CropVideoSliceListener. release drops the player and listener, so a later setVideoSlice builds a
 * new player.
 */
package com.fendevan.editorwidget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.fendevan.data.bean.VideoInfo;
import com.fendevan.data.bean.VideoSlice;

import app.media2.BitmapUtils;
import media.FileUtils;

import app.permission.RectFUtils;

import logging.Logger;

import playback.PlaybackPositionListener;

import app.player.SingleVideoPlayer;

import app.videoslice.util.DalnoRelExtensionsKt;

public class CropDalnoRelTextureView extends CropTextureView implements TextureView.SurfaceTextureListener {

    /**
     * Receives player state codes and playback positions from this view; every callback is skipped
     * while no listener is set.
     */
    public interface CropVideoSliceListener {
        void onClick(View v);
        void onPositionChanged(long currentPositionMS);
        void onStateChanged(int state);
    }

    private SingleVideoPlayer player;
    private VideoSlice videoSlice;
    // 10 = playing, 11 = paused, 12 = ended
    private int state = 0;
    /**
     * Set only by pausePlayback and cleared by play and resumePlayback, so it can disagree with
     * state, which follows the player's own events.
     */
    private boolean paused = false;
    private CropVideoSliceListener sliceListener;
    /**
     * Kept in microseconds and applied once the surface is ready; seekTo expects milliseconds,
     * hence the division there.
     */
    private long startTimeUs;
    private Paint paint;

    public CropDalnoRelTextureView(Context context) {
        this(context, null);
    }

    public CropDalnoRelTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropDalnoRelTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextureListener();
    }

    /**
     * The crop rect is normalised to the texture, so its reciprocals are the zooms that make each
     * side fill the view; the smaller one keeps the whole crop visible, e.g. a 0.5 by 0.25 crop
     * gives min(2, 4) = 2.
     */
    private float computeFitScale(@NonNull VideoSlice slice) {
        float scale = Math.min(1.0f / slice.getCropRectF().width(), 1.0f / slice.getCropRectF().height());
        return scale;
    }

    private void initTextureListener() {
        setSurfaceTextureListener(this);
    }

    private void loadVideo(VideoSlice slice) {
        Logger.d("initVideoPlayer");
        // The player and its two listeners are created only once; later calls only change the
        // source path and clip range.
        if (player == null) {
            player = new SingleVideoPlayer(getContext());
            player.addListener(new Player.Listener() {
                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    Player.Listener.super.onPlayerError(error);
                    Logger.Companion.e(error, "onPlayerError");
                    onPlayerFailed();
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Any other combination, such as buffering, keeps the previous state, but the
                    // listener is still told it again.
                    if (playWhenReady && playbackState == Player.STATE_READY) {
                        state = 10;
                    } else if (!playWhenReady && playbackState == Player.STATE_READY) {
                        state = 11;
                    } else if (playbackState == Player.STATE_ENDED) {
                        state = 12;
                    }
                    if (sliceListener != null) {
                        sliceListener.onStateChanged(state);
                    }
                }
            });
            player.addCallback(new PlaybackPositionListener() {
                @Override
                public void onPositionChanged(long presentationTimeUs) {
                    if (sliceListener != null) {
                        sliceListener.onPositionChanged(presentationTimeUs);
                    }
                }
            });
        }

        final VideoInfo videoInfo = slice.getVideoInfo();
        String path = videoInfo.getVideoPath();
        String previewPath = videoInfo.getPreviewVideoPath();
        // Source priority is the reverse file for reversed slices, then the preview file, then the
        // original, each used only if it exists on disk.
        if (FileUtils.fileExists(previewPath)) {
            path = previewPath;
        }
        if (slice.isReverse()) {
            String rp = slice.getVideoInfo().getReverseVideoPath();
            if (FileUtils.fileExists(rp)) {
                path = rp;
            }
        }
        player.setPath(path);
        player.setClip(slice.getBegin(), slice.getEnd());
    }

    private void onPlayerFailed() {
    }

    private RectF getVideoSliceCropF() {
        return videoSlice.getCropRectF();
    }

    private void drawImageSlice(String imagePath, int width, int height) {
        // Every successful lockCanvas must be paired with unlockCanvasAndPost, which is why the
        // null-bitmap branch posts the cleared canvas before returning.
        Canvas canvas = lockCanvas(new Rect(0, 0, width, height));
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Bitmap bitmap = BitmapUtils.loadSampledBitmap(imagePath, 1080, DalnoRelExtensionsKt.toPlainParams(videoSlice));
        if (bitmap == null) {
            unlockCanvasAndPost(canvas);
            return;
        }
        final int bw = bitmap.getWidth();
        final int bh = bitmap.getHeight();
        // The whole bitmap is stretched into the target size without keeping its aspect ratio;
        // layoutVideo's scaling is what corrects the shape on screen.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bw, bh), new Rect(0, 0, width, height), getPaint());
        unlockCanvasAndPost(canvas);
        // Recycled only after posting, because the canvas draw must finish before the pixels are
        // freed.
        bitmap.recycle();
    }

    /**
     * Expresses the crop rect relative to the bounding box of the texture's current corners and
     * rounds to four decimals, e.g. a box left of 100 with width 800 and a crop left of 300 gives
     * 0.25.
     */
    public void getNormalizedCropRect(RectF r) {
        final RectF trc = RectFUtils.boundingRect(getCurrentTextureCorners());
        float tw = trc.width();
        float th = trc.height();
        float l = Math.round((getCropRectF().left - trc.left) / tw * 10000.f) / 10000.f;
        float t = Math.round((getCropRectF().top - trc.top) / th * 10000.f) / 10000.f;
        float rr = Math.round((getCropRectF().right - trc.left) / tw * 10000.f) / 10000.f;
        float b = Math.round((getCropRectF().bottom - trc.top) / th * 10000.f) / 10000.f;
        r.set(l, t, rr, b);
    }

    public boolean isPlaying() {
        return state == 10;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Unlike pausePlayback, this leaves the paused flag unchanged.
     */
    public void stopPlayback() {
        if (player != null) {
            player.pause();
        }
    }

    public void release() {
        cancelPendingAnimations();
        if (player != null) {
            player.release();
            // Nulled so the next loadVideo builds a fresh player instead of reusing a released
            // one.
            player = null;
        }
        sliceListener = null;
    }

    public void play() {
        if (videoSlice == null) {
            return;
        }
        // Image slices are redrawn in full on every call, while video slices only reattach this
        // view as the player's surface.
        if (videoSlice.getType() == 2) {
            drawImageSlice(videoSlice.getImagePath(), getWidth(), getHeight());
        } else if (player != null) {
            player.setSurface(this);
        }
        paused = false;
    }

    /**
     * Created lazily and shared by every bitmap draw in this view.
     */
    public Paint getPaint() {
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        }
        return paint;
    }

    public int getState() {
        return this.state;
    }

    public void seekTo(long pos) {
        if (player != null) {
            // The argument is in milliseconds and the clip bounds in microseconds; the target is
            // clamped to stay at least 100 ms before the end, e.g. 5000 ms with an end of
            // 4,000,000 µs seeks to 3,900,000 µs, and an end under 100,000 µs clamps to 0.
            long posUs = pos * 1000;
            posUs = Math.max(0, Math.min(posUs, videoSlice.getEnd() - 100_000));
            player.seekTo(posUs, true);
        }
    }

    public void setPlaybackRange(long begin, long end) {
        if (player != null) {
            player.setClip(begin, end);
        }
    }

    public void resumePlayback() {
        if (player != null) {
            player.start();
        }
        paused = false;
    }

    public void pausePlayback() {
        if (player != null) {
            player.stopAndRewind();
        }
        paused = true;
    }

    /**
     * Flip and mirror toggle flags on the slice and redraw, relying on the slice's parameters
     * being passed to the bitmap loader.
     */
    public void flipImage() {
        videoSlice.setFlip(!videoSlice.isFlip());
        drawImageSlice(videoSlice.getImagePath(), getWidth(), getHeight());
    }

    public void mirrorImage() {
        videoSlice.setMirror(!videoSlice.isMirror());
        drawImageSlice(videoSlice.getImagePath(), getWidth(), getHeight());
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger.d("onSurfaceTextureAvailable "+videoSlice);
        if (videoSlice == null) {
            return;
        }
        // The source dimensions chosen here drive the aspect ratio and scaling in layoutVideo.
        float vw = 0, vh = 0;
        // type 2: image slice, type 6: sticker slice
        if (videoSlice.getType() == 2) {
            drawImageSlice(videoSlice.getImagePath(), width, height);
            vw = videoSlice.getImageWidth();
            vh = videoSlice.getImageHeight();
        } else if (videoSlice.getType() == 6) {
            // Sticker slices are drawn from their first sticker image only.
            drawImageSlice(videoSlice.getStickerImages().get(0), width, height);
            vw = videoSlice.getImageWidth();
            vh = videoSlice.getImageHeight();
        } else {
            if (videoSlice.isVideo()) {
                player.setSurface(this);
            }
            vw = videoSlice.getVideoInfo().getWidth();
            vh = videoSlice.getVideoInfo().getHeight();
        }
        layoutVideo(width, height, vw, vh, videoSlice.getRotation());
        // Posted so the seek runs after the current layout pass; sticker slices also pass this
        // check, not only videos.
        if (videoSlice.getType() != 2 && startTimeUs > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    seekTo(startTimeUs / 1000);
                }
            });
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * The order matters: the aspect and base scale are set first, rotation or reset next, then the
     * zoom, and the translation last, because it reads the texture size after zooming.
     */
    public void layoutVideo(float layoutWidth, float layoutHeight, float videoWidth, float videoHeight, float rotation) {
        setTargetAspectRatio(videoWidth, videoHeight);
        onTextureSizeChanged();

        float mc0 = 1.0F;
        // Ratio of the layout's aspect to the video's, e.g. a 1080 by 1920 layout and a 1920 by
        // 1080 video give 0.5625 / 1.778 ≈ 0.316, applied as the second scale factor about the
        // layout centre.
        float mc1 = (layoutWidth / layoutHeight) / (videoWidth / videoHeight);
        float px = layoutWidth/2.f;
        float py = layoutHeight/2.f;
        scaleTexture(mc0, mc1, px, py);

        if (rotation != 0) {
            rotateTexture(rotation);
        } else {
            resetTextureToWrapCrop();
        }

        RectF trc = getCurrentTextureRectF();
        zoomTexture(computeFitScale(videoSlice), trc.centerX(), trc.centerY());

        trc = getCurrentTextureRectF();
        RectF rect = getVideoSliceCropF();
        // align center
        float dx = 0.5f - rect.centerX(), dy = 0.5f - rect.centerY();
        // Normalised offsets are converted to pixels of the zoomed texture, e.g. a crop centred at
        // x = 0.7 shifts the texture left by 0.2 of its width.
        dx *= trc.width();
        dy *= trc.height();
        translateTexture(dx, dy);
        Logger.d("currentScale "+getCurrentScale());
    }

    public void setCropVideoSliceListener(CropVideoSliceListener sliceListener) {
        this.sliceListener = sliceListener;
    }

    public void setIsRepeatPlay(boolean repeatPlay) {
        if (player != null) {
            player.setPlayWhenReady(repeatPlay);
        }
    }

    public void setStartTimeUs(long startTimeUs) {
        this.startTimeUs = startTimeUs;
    }

    /**
     * Image slices are drawn at once, with whatever size the view has so far; video slices load
     * their player here so it exists before the surface arrives.
     */
    public void setVideoSlice(VideoSlice videoSlice) {
        this.videoSlice = videoSlice;
        if (videoSlice.getType() == 2) {
            drawImageSlice(videoSlice.getImagePath(), getWidth(), getHeight());
        } else if (videoSlice.isVideo()) {
            loadVideo(videoSlice);
        }
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume, true);
        }
    }

}
