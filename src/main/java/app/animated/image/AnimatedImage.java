package app.animated.image;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;

/**
 * The interface for animated images
 */
public interface AnimatedImage {

    /**
     * Gets the width of the image.
     */
    int getWidth();

    /**
     * Gets the height of the image.
     */
    int getHeight();

    /**
     * Gets the number of frames available for the animation.
     */
    int getFrameCount();

    /**
     * Gets the frame duration.
     *
     * @param frameNumber the frame we want duration for
     * @return the duration of the frame in ms
     */
    int getFrameDurationMs(int frameNumber);

    /**
     * Render the specified frame.
     */
    void renderFrame(int frameNumber, Canvas canvas);

    /**
     * Gets the total duration of the animated image in ms.
     */
    int getDurationMs();

    /**
     * Gets the loop count for the animated image.
     */
    int getLoopCount();

    /**
     * Gets the frame info.
     */
    AnimatedDrawableFrameInfo getFrameInfo(int frameNumber);

    /**
     * Returns an image for the given region.
     */
    AnimatedImage cropTo(Rect region);

    /**
     * Returns the bitmap cache size.
     */
    int getBitmapCacheSize();

    /**
     * Returns the animated image result of this image.
     */
    AnimatedImageResult getResult();
}
