/*
 * Holds decoded bitmaps in three separate LRU caches, one each for video frames, images and
 * stickers. Each entry is weighed by Bitmap.getByteCount(), so the three constructor sizes are
 * byte budgets, not entry counts. The transition frame is stored in the image cache under a fixed
 * key, so it competes with images for space and can be evicted like any of them. The image and
 * sticker getters return null for a null key instead of querying the cache.
 */
package app.timeline.preview;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

/**
 * bitmap缓存
 */

public class BitmapCache {
    private final LruCache<String, Bitmap> frameCache;
    private final LruCache<String, Bitmap> imageCache;
    private final LruCache<String, Bitmap> stickerCache;

    private final int frameCacheSize;
    private final int imageCacheSize;
    private final int stickerCacheSize;

    public BitmapCache(Context context, int frameCacheSize, int imageCacheSize, int stickerCacheSize) {
        this.frameCacheSize = frameCacheSize;
        this.imageCacheSize = imageCacheSize;
        this.stickerCacheSize = stickerCacheSize;
        frameCache = new LruCache<String, Bitmap>(frameCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        imageCache = new LruCache<String, Bitmap>(imageCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        stickerCache = new LruCache<String, Bitmap>(stickerCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    @Nullable
    public Bitmap getImage(String key) {
        if(key == null){
            return null;
        }
        return imageCache.get(key);
    }

    @Nullable
    public Bitmap getSticker(String key) {
        if(key == null){
            return null;
        }
        return stickerCache.get(key);
    }

    public Bitmap getTransitionImage() {
        return imageCache.get("key_of_image_transition");
    }

    @Nullable
    public Bitmap getFrame(String key) {
        return frameCache.get(key);
    }

    public void putImage(@NonNull String key, @NonNull Bitmap decoded) {
        imageCache.put(key, decoded);
    }

    public void putSticker(@NonNull String key, @NonNull Bitmap decoded) {
        stickerCache.put(key, decoded);
    }

    public void putTransitionImage(@NonNull Bitmap video) {
        imageCache.put("key_of_image_transition", video);
    }

    public void putFrame(String frameKey, @NonNull Bitmap decoded) {
        frameCache.put(frameKey, decoded);
    }

    /**
     * Evicts least recently used entries until each cache holds at most its configured size times
     * ratio; for example, a 0.5 ratio on an 8 MB frame cache trims it to 4 MB. The limits
     * themselves stay unchanged, so the caches can fill up to their full size again afterwards.
     */
    public void trimToRatio(float ratio) {
        frameCache.trimToSize((int) (frameCacheSize * ratio));
        imageCache.trimToSize((int) (imageCacheSize * ratio));
        stickerCache.trimToSize((int) (stickerCacheSize * ratio));
    }
}
