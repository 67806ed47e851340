/*
 * Transforms a source bitmap into a closeable reference to a result bitmap drawn from a bitmap
 * pool, and identifies itself by a cache key and a name.
 */
package app.image;

import android.graphics.Bitmap;

import app.bitmappool.BitmapPool;
import app.cache.CacheKey;
import core.reference.CloseableReference;

public interface ImageTransformer {
    /** Gets the cache key. */
    CacheKey cacheKey();

    CloseableReference<Bitmap> transform(final Bitmap sourceBitmap, final BitmapPool destBitmapPool);

    String getName();
}
