/*
 * Store of frame bitmaps by frame number, returned as CloseableReference for the exact frame, a
 * frame scaled to a size, or a fallback frame, plus presence checks, clearing, storing and render
 * notices.
 */
package frames;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

public interface FrameCache {
    // get frame from frameCache.
    public CloseableReference<Bitmap> getFrame(int index);

    public CloseableReference<Bitmap> getScaledFrame(int index, int width, int height);

    public CloseableReference<Bitmap> getFallbackFrame(int index);

    public boolean hasFrame(int frameNum);

    public void clear();

    public void putFrame(int frameNumber, CloseableReference<Bitmap> frameBuffer, int strategy);

    /**
     * FrameRenderer calls this after drawing a frame, with strategy 0, 1 or 2 but never 3.
     */
    public void onFrameRendered(int frameNumber, CloseableReference<Bitmap> frameBuffer, int strategy);
}
