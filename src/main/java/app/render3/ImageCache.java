/*
 * Keeps decoded sticker and material bitmaps in a size-bounded LRU memory cache shared through a
 * single instance. Asynchronous requests return at once with whatever the cache holds, which may
 * be a null bitmap, and start at most one background decode per key, tracked in pendingLoads. When
 * a decode succeeds, cacheListener stores the bitmap, drops the pending entry and notifies every
 * registered ImageListener, so callers get the image on a later request or through the callback.
 * Synchronous requests decode on the calling thread and bypass both the cache and the listeners.
 */
package app.render3;

import app.bitmapcache.BitmapLruCache;
import app.bitmapcache.CacheBitmap;
import app.bitmapcache.CacheBitmapKey;
import app.bitmapcache.ImageLoader;
import app.log.Logger;
import app.util.ObserverSet;

import android.graphics.Bitmap;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.core.util.BitmapUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通过lru缓存减少加载次数
 */
public class ImageCache {

    /**
     * Registered observers, notified with each newly decoded bitmap after it has been stored in
     * memoryCache.
     */
    private final ObserverSet<ImageListener> listeners;
    private final BitmapLruCache<CacheBitmapKey> memoryCache;
    /**
     * Keys with a decode in flight; checking this map before starting a load stops duplicate
     * decodes of one key, and clear() disposes the stored subscriptions.
     */
    private final Map<CacheBitmapKey, Disposable> pendingLoads = new ConcurrentHashMap<>();
    private final CacheBitmap missingImage;
    private final CacheBitmap defaultImage;

    /**
     * Shared success path of every asynchronous load: the bitmap is cached before observers are
     * notified, so an observer that queries the cache from its callback finds it.
     */
    private final ImageListener cacheListener = new ImageListener() {

        @Override
        public void onImageLoaded(CacheBitmapKey key, final Bitmap bitmap) {
            memoryCache.put(key, bitmap);
            pendingLoads.remove(key);
            listeners.forEach(new ObserverSet.ElementConsumer<ImageListener>() {
                @Override
                public void accept(ImageListener imageListener) {
                    imageListener.onImageLoaded(key, bitmap);
                }
            });
        }
    };

    private ImageCache() {
        this.listeners = new ObserverSet<>();
        // 大概需要 24m 的缓存空间
        memoryCache = new BitmapLruCache<>(24_000_000);
        // The missing-image placeholder is an 8x8 fully opaque black bitmap.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000);
        missingImage = new CacheBitmap(new CacheBitmapKey("missMaterialDefault", null, null, null, null), bitmap);
        // The default placeholder is an 8x8 fully transparent bitmap.
        Bitmap b2 = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b2.eraseColor(0x00000000);
        defaultImage = new CacheBitmap(new CacheBitmapKey("default", null, null, null, null), b2);
    }

    public static ImageCache getInstance() {
        // The holder class is initialized on the first call, so the single instance is created
        // lazily and only once, without explicit locking.
        return InstanceHolder.instance;
    }

    public void addListener(ImageListener listener) {
        listeners.add(listener);
    }

    /**
     * Empties the memory cache and disposes every in-flight decode, so no disposed load writes its
     * result back or notifies listeners after the clear.
     */
    public void clear() {
        memoryCache.evictAll();
        for (CacheBitmapKey key : pendingLoads.keySet()) {
            Disposable disposable = pendingLoads.get(key);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        pendingLoads.clear();
    }

    /**
     * True only for a key currently held in memoryCache; a key whose decode is still pending
     * reports false.
     */
    public boolean isCached(CacheBitmapKey key) {
        return memoryCache.containsKey(key);
    }

    public CacheBitmap getDefaultImage() {
        return defaultImage;
    }

    public CacheBitmap getMissingImage() {
        return missingImage;
    }

    /**
     * @param path 魔法表情渲染的path
     * @return 不会null
     */
    @Nullable
    public CacheBitmap getStickerImage(final String path, final int width, final int height, boolean sync, final Map<Integer, Object> params) {
        // Built from path, size and params exactly as preload builds its keys, so a finished
        // preload with the same arguments is found here.
        final CacheBitmapKey key = stickerKey(path, width, height, params);
        // The synchronous path returns a fresh decode without reading or filling memoryCache, and
        // wraps whatever the loader returned, including null.
        if (sync) {
            Bitmap bitmap = decodeStickerSync(path, width, height, params);
            return new CacheBitmap(key, bitmap);
        } else {
            final long uptimeMillis = SystemClock.uptimeMillis();
            Logger.debug("getStickerImage key: " + key + " started ");
            Bitmap bitmap = memoryCache.get(key);
            // A new decode starts only when there is no usable cached bitmap (absent or recycled)
            // and none is already pending for this key.
            if ((bitmap == null || bitmap.isRecycled()) &&
                    !pendingLoads.containsKey(key)) {
                Disposable disposable = Single.create(
                        new SingleOnSubscribe<Bitmap>() {
                            @Override
                            public void subscribe(SingleEmitter<Bitmap> emitter) throws Exception {
                                emitter.onSuccess(decodeStickerSync(path, width, height, params));
                            }
                        }
                ).z(Schedulers.c())
                        .u(Schedulers.f())
                        .subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                Logger.debug("getStickerImage key: " + key + " completed " + (SystemClock.uptimeMillis() - uptimeMillis));
                                if (bitmap != null && cacheListener != null) {
                                    cacheListener.onImageLoaded(key, bitmap);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure the pending entry is removed so a later request for
                                // the same key can retry; nothing is cached and no listener is
                                // told.
                                pendingLoads.remove(key);
                            }
                        });
                pendingLoads.put(key, disposable);
            }
            // Read again after scheduling: on a miss this may still be null, so the caller gets a
            // CacheBitmap without a bitmap and the real image arrives through the listener.
            bitmap = memoryCache.get(key);
            return new CacheBitmap(key, bitmap);
        }
    }

    @Nullable
    private static synchronized Bitmap decodeStickerSync(String path, int width, int height, Map<Integer, Object> params) {
        return ImageLoader.getInstance().getBitmap(path, width, height, params);
    }

    /**
     * 素材不用指定背景图大小
     *
     * @return 不会null
     */
    @Nullable
    public CacheBitmap getMaterialImage(final String path, final int maxSize, boolean sync, final Map<Integer, Object> params) {
        // Keyed by path and maxSize only; params do not enter the key, so requests that differ
        // only in params share one cache entry.
        final CacheBitmapKey key = materialKey(path, maxSize);
        if (sync) {
            Bitmap bitmap = decodeMaterialSync(path, maxSize, params);
            return new CacheBitmap(key, bitmap);
        } else {
            Bitmap bitmap = memoryCache.get(key);
            // Same load-once pattern as getStickerImage, but decoding through decodeMaterialSync,
            // which is not synchronized, so material decodes may run concurrently.
            if ((bitmap == null || bitmap.isRecycled()) && !pendingLoads.containsKey(key)) {
                Disposable disposable = Single.create(
                        new SingleOnSubscribe<Bitmap>() {
                            @Override
                            public void subscribe(SingleEmitter<Bitmap> emitter) throws Exception {
                                emitter.onSuccess(decodeMaterialSync(path, maxSize, params));
                            }
                        }
                ).z(Schedulers.c())
                        .u(Schedulers.f())
                        .subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                if (bitmap != null && cacheListener != null) {
                                    cacheListener.onImageLoaded(key, bitmap);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                pendingLoads.remove(key);
                            }
                        });
                pendingLoads.put(key, disposable);
            }
            bitmap = memoryCache.get(key);
            return new CacheBitmap(key, bitmap);
        }
    }

    @Nullable
    private static Bitmap decodeMaterialSync(String path, int maxSize, Map<Integer, Object> params) {
        //把素材的原始背景图解码成合适大小的bitmap
        return BitmapUtils.decodeScaledBitmap(path, maxSize, params);
    }

    /**
     * Starts background sticker decodes for every path at one size and params, skipping paths
     * already cached or pending; results reach memoryCache and listeners through cacheListener.
     */
    public void preload(List<String> paths, final int width, final int height, final Map<Integer, Object> params) {
        for (final String path : paths) {
            final CacheBitmapKey key = stickerKey(path, width, height, params);
            Bitmap bitmap = memoryCache.get(key);
            if ((bitmap == null || bitmap.isRecycled()) &&
                    !pendingLoads.containsKey(key)) {
                Disposable disposable = Single.create(new SingleOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(SingleEmitter<Bitmap> emitter) throws Exception {
                        emitter.onSuccess(decodeStickerSync(path, width, height, params));
                    }
                }).z(Schedulers.c())
                        .u(Schedulers.f())
                        .subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                if (bitmap != null && cacheListener != null) {
                                    cacheListener.onImageLoaded(key, bitmap);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                pendingLoads.remove(key);
                            }
                        });
                pendingLoads.put(key, disposable);
            }
        }
    }

    public void removeListener(ImageListener listener) {
        listeners.remove(listener);
    }

    @NonNull
    public static CacheBitmapKey materialKey(String path, int maxSize) {
        return new CacheBitmapKey(path, null, null, null, maxSize);
    }

    @NonNull
    public static CacheBitmapKey stickerKey(String path, int width, int height, Map<Integer, Object> propertyMap) {
        return ImageLoader.createKey(path, width, height, propertyMap);
    }

    /**
     * Called only for non-null decoded bitmaps; failed loads produce no callback.
     */
    public interface ImageListener {

        void onImageLoaded(CacheBitmapKey key, Bitmap bitmap);
    }


    private static class InstanceHolder {

        static ImageCache instance = new ImageCache();
    }

}
