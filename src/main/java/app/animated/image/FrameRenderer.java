/*
 * Renders a numbered frame into a given Bitmap at a sample size, and reports size and counts.
 */
package app.animated.image;

import android.graphics.Bitmap;

public interface FrameRenderer {
    void renderFrame(int frameNumber, int sampleSize, Bitmap bitmap);

    int getFrameCount();

    int getLoopCount();

    void dispose();

    int getHeight();

    int getWidth();
}
