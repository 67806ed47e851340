package frames;

import android.graphics.Bitmap;

/**
 * Source of frame bitmaps for FrameRenderer. Strategy ids are 0 cached, 1 scaled, 2 new bitmap, 3
 * fallback.
 */
public interface FrameCache {
    // get frame from frameCache.
    public j3.a_2<Bitmap> getFrame(int index);

    public j3.a_2<Bitmap> getScaledFrame(int index, int width, int height);

    public j3.a_2<Bitmap> getFallbackFrame(int index);

    public boolean hasFrame(int frameNum);

    public void clear();

    public void putFrame(int frameNumber, j3.a_2<Bitmap> frameBuffer, int strategy);

    /**
     * Called after each successful draw, except for strategy 3.
     */
    public void onFrameRendered(int frameNumber, j3.a_2<Bitmap> frameBuffer, int strategy);
}
