package app.animation;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;

/**
 * Adds drawing, frame count and paint state (bounds, alpha, color filter) to the size and timing
 * info.
 */
public interface AnimationBackend extends AnimationInfo {
    /**
     * Gets the number of frames in this backend.
     *
     * @return the frame count
     */
    int frameCount();

    /**
     * Draws a frame into the given canvas.
     *
     * @param parent the parent drawable
     * @param canvas the canvas to draw the frame into
     * @param frameNumber the number of the frame to draw
     * @return {@code true} if the frame was drawn
     */
    boolean drawFrame(Drawable parent, Canvas canvas, int frameNumber);

    void setBounds(Rect bounds);
    /** Sets the alpha value, 0-255. */
    void setAlpha(@IntRange(from = 0, to = 255) int alpha) ;
    void setColorFilter(ColorFilter colorFilter);
    /**
     * What clearing releases or resets is left to implementations.
     */
    void clear();

    int loopCount();

}
