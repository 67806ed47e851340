package app.animated.image;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;

/**
 * Backing source of an animated image: size, frame timing, loop count, bitmap config and per-frame
 * renderers. Each frame renderer comes from getFrame.
 */
public interface AnimatedImageSource {
    /**
     * Returns whether the bitmaps might have alpha channel.
     */
    public boolean hasAlpha();

    /**
     * Gets the width of the image.
     *
     * @return the width
     */
    int getWidth();

    /**
     * Gets the height of the image.
     *
     * @return the height
     */
    int getHeight();

    /**
     * Gets the count of frames.
     *
     * @return the count of frames
     */
    int  getFrameCount();

    /**
     * Gets the durations of the frames.
     *
     * @return the durations of the frames in ms
     */
    int[] getFrameDurationsMs();

    /**
     * Gets the total duration of the animated image in ms.
     *
     * @return the total duration in ms
     */
    int getDurationMs();

    /**
     * Gets the loop count for the animated image.
     *
     * @return the loop count of the animated image
     */
    int getLoopCount();

    /**
     * Gets bitmap configuration.
     */
    public Bitmap.Config getBitmapConfig();

    /**
     * Returns the renderer for the frame at index.
     */
    FrameRenderer getFrame(int index);

    /**
     * Releases this source; do not use it after this call.
     */
    void dispose();

    AnimatedDrawableFrameInfo getFrameInfo(int frameNumber);
}
