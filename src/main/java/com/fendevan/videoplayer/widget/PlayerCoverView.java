/*
 * A view over the player that, when showing is on, fills with black and draws a trailer drawable.
 * The drawable's container size follows the view: it is set when the drawable is assigned after
 * layout, and again on each size change. Setting either the drawable or the flag triggers a
 * redraw. For generating output, a duplicate with size recomputation turned off is handed out,
 * leaving the on-screen instance unchanged.
 */
package com.fendevan.videoplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.videocanvas.drawable.NewTrailerDrawable;

/**
 * 片尾
 */
public class PlayerCoverView extends View {
    public PlayerCoverView(Context context) {
        super(context);
    }

    private VideoSubtitleDrawable trailerDrawable;
    private boolean showTrailer;

    public PlayerCoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerCoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @MainThread
    public void setTrailerDrawable(VideoSubtitleDrawable drawable) {
        trailerDrawable = drawable;
        // Before layout the size is zero, and onSizeChanged sizes the drawable later.
        if (drawable != null && getWidth() > 0 && getHeight() > 0) {
            drawable.setContainerSize(getWidth(), getHeight());
        }
        invalidate();
    }

    /**
     * @return a copy of the trailer drawable that keeps its size when the container size changes
     */
    public VideoSubtitleDrawable getTrailerDrawableForGenerating() {
        // The duplicate must be a NewTrailerDrawable, or the cast throws ClassCastException.
        NewTrailerDrawable drawable = trailerDrawable != null ? (NewTrailerDrawable) trailerDrawable.duplicate() : null;
        if (drawable != null) {
            drawable.setReComputeSizeWhenContainerSizeChanged(false);
        }
        return drawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showTrailer && trailerDrawable != null) {
            // The black fill hides what is beneath before the trailer is drawn.
            canvas.drawColor(Color.BLACK);
            trailerDrawable.draw(canvas, 0, -1);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (trailerDrawable != null) {
            // Keeps the drawable's container at the view size. A drawable set after the last size
            // change is sized when it is set.
            trailerDrawable.setContainerSize(w, h);
        }
    }

    @MainThread
    public void setShowTrailer(boolean showTrailer) {
        this.showTrailer = showTrailer;
        invalidate();
    }
}
