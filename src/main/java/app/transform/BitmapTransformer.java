/*
 * Contract for turning a Bitmap into a BitmapResource for a given download task, also exposing a
 * name and a cache key.
 */
package app.transform;

import android.graphics.Bitmap;

import app.download.HeaderDownloadTask;
import app.resource.BitmapResource;

import cachekey.CacheKey;

public interface BitmapTransformer {

    BitmapResource<Bitmap> transform(Bitmap bitmap, HeaderDownloadTask options);

    String getName();

    CacheKey getCacheKey();
}
