/*
 * Abstract source of bitmap references. Both get and getWithHint end in createBitmap, so a
 * subclass only has to implement createBitmap.
 */
package app.bitmappool;

import android.graphics.Bitmap;

import core.reference.CloseableReference;

public abstract class BitmapPool {

    public CloseableReference<Bitmap> get(int width, int height, Bitmap.Config config) {
        return getWithHint(width, height, config, null /* hint */);
    }

    public abstract CloseableReference<Bitmap> createBitmap(int width, int height, Bitmap.Config config);

    /**
     * Passes width, height and config on to createBitmap, so this path yields the same kind of
     * reference as get.
     */
    public CloseableReference<Bitmap> getWithHint(
            int width, int height, Bitmap.Config config, Object hint) {
        return createBitmap(width, height, config);
    }
}
