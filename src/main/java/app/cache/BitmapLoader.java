/*
 * Keeps decoded bitmaps in a memory LRU cache keyed by path, target size and a hash of the decode
 * parameters, and decodes misses on a background pool. load returns at once with whatever is
 * cached. When nothing is cached or in flight, it starts an Rx decode and stores its Disposable in
 * pendingRequests. On success the internal listener caches the bitmap, drops the pending entry and
 * notifies registered listeners with the same key. getOrDecode and getBitmap instead decode on the
 * calling thread, and all decodes go through one static synchronized method, so they run one at a
 * time.
 */
package app.cache;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.MediaApplication;
import log.Logger;
import app.bitmapcache.BitmapLruCache;
import app.media2.BitmapUtils;
import app.videoslice.util.DalnoRelExtensionsKt;

import com.fendevan.data.bean.VideoSlice;
import com.fendevan.vlog.base.ConcurrentSet;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * 处理各种场景图像加载的缓存
 * 缩略图，预览图。渲染图
 */
public class BitmapLoader {

    /**
     * Receives a decoded bitmap with the key it was requested under; listeners registered through
     * addListener are called on the Rx single scheduler thread, not the main thread.
     */
    public interface LoadCallback {
        void onLoaded(CacheBitmapKey key, Bitmap bitmap);
    }

    public static final RectF fullRect = new RectF(0, 0, 1, 1);
    private final BitmapLruCache<CacheBitmapKey> memoryCache = new BitmapLruCache<>(MediaApplication.getInstance2());
    /**
     * One entry per key whose asynchronous decode was started by load; an entry is removed when
     * its bitmap arrives or by clearAll, and an entry that reports disposed counts as no request
     * in flight.
     */
    private final ConcurrentHashMap<CacheBitmapKey, Disposable> pendingRequests = new ConcurrentHashMap<>();

    /**
     * Held strongly by this field, so the WeakReference handed to each decode stays resolvable for
     * the loader's lifetime. The bitmap is cached before listeners run, so a listener that calls
     * load or isCached for the same key sees it.
     */
    private final LoadCallback internalListener = new LoadCallback() {
        @Override
        public void onLoaded(final CacheBitmapKey key, final Bitmap bitmap) {
            memoryCache.put(key, bitmap);
            // Removing the entry lets a later load for this key start a new decode if the cached
            // bitmap is evicted or recycled.
            Disposable dp = pendingRequests.remove(key);
            if (dp != null && !dp.isDisposed()) {
                dp.dispose();
            }
            listeners.forEachItem(new ConcurrentSet.ElementConsumer<LoadCallback>() {
                @Override
                public void accept(LoadCallback callback) {
                    callback.onLoaded(key, bitmap);
                }
            });
        }
    };
    private final ConcurrentSet<LoadCallback> listeners = new ConcurrentSet<>();

    public void addListener(LoadCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(LoadCallback listener) {
        listeners.remove(listener);
    }

    /**
     * Six threads can take decode jobs, but decodeBitmap is static synchronized, so only one
     * decode runs at a time across them.
     */
    private final Scheduler decodeScheduler = Schedulers.from(Executors.newFixedThreadPool(6));

    /**
     * Empties the cache and cancels every pending decode; a decode cancelled while running has its
     * result recycled by decodeBitmap instead of being delivered.
     */
    public void clearAll(){
        Logger.d("clearAll");
        memoryCache.evictAll();
        for (Disposable dp: pendingRequests.values()){
            if(!dp.isDisposed()){
                dp.dispose();
            }
        }
        pendingRequests.clear();
    }

    public boolean isCached(CacheBitmapKey key) {
        return memoryCache.containsKey(key);
    }

    /**
     * Returns at once: the CacheBitmap holds the cached bitmap or null, and in the null case the
     * image arrives later through the listeners. A recycled cached bitmap is still placed in the
     * result while a new decode is started for it. Returns null when path is null.
     */
    @MainThread
    public CacheBitmap load(String path, final int width, final int height, Map<Integer, Object> params) {
        if (path == null)
            return null;

        final CacheBitmapKey key = imageKey(path, width, height, params);

        Bitmap bitmap = memoryCache.get(key);
        Disposable pendingDisposable = pendingRequests.get(key);

        //只有当没有缓存图片且没有进行中的加载时去loadImage
        if ((bitmap == null || bitmap.isRecycled())
                && (pendingDisposable == null || pendingDisposable.isDisposed())) {
            // Reached only when the cache has no usable bitmap and no live request exists, so
            // repeated calls while a decode runs do not queue duplicates.
            Logger.d("getImage " + key + " start ");
            Disposable pending = subscribeLoad(path, key, width, height, new WeakReference<>(internalListener), params);
            pendingRequests.put(key, pending);
        }

        return new CacheBitmap(key, bitmap);
    }

    /**
     * 异步
     */
    private Disposable subscribeLoad(final String path, final CacheBitmapKey key, final int width, final int height, final WeakReference<LoadCallback> callback, final Map<Integer, Object> params) {
        // Decoding runs on decodeScheduler and delivery moves to the single scheduler; an empty
        // result completes without onNext, so no listener is called and the entry remains in
        // pendingRequests until load replaces it once it reports disposed, or clearAll removes it.
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = decodeBitmap(path, width, height, params, e);
                if (bitmap != null) {
                    e.onNext(bitmap);
                }
                e.onComplete();
            }
        }).subscribeOn(decodeScheduler)
                .observeOn(Schedulers.single())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        Logger.d("loadImageWithRx dispose " + key);
                    }
                })
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // The WeakReference may have been cleared, in which case the bitmap is
                        // dropped without caching.
                        LoadCallback listener = callback.get();
                        Logger.d("getImage " + key + " completed ");
                        if (bitmap != null && listener != null) {
                            listener.onLoaded(key, bitmap);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d("loadImageWithRx error " + key +" " + throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        Logger.d("loadImageWithRx complete " + key);
                    }
                });
    }

    /**
     * Passing the emitter lets the loader skip work and discard results for cancelled requests;
     * getOrDecode passes null, so its decodes are never cut short. Because the method is static
     * synchronized, a main-thread getOrDecode waits for any decode already running on the pool.
     */
    @Nullable
    private static synchronized Bitmap decodeBitmap(String path, int width, int height, Map<Integer, Object> params, ObservableEmitter<Bitmap> e) {
        if (e != null && e.isDisposed())
            return null;

        Bitmap bitmap = BitmapUtils.loadCroppedBitmap(path, width, height, 0, fullRect, params, e);

        // Cancelled while decoding: the bitmap is recycled here because no subscriber will receive
        // it.
        if (e != null && e.isDisposed()) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Synchronous counterpart of load: decodes on the calling thread when the cache misses or
     * holds a recycled bitmap, caches a successful result and returns it, or returns null if
     * decoding fails. It neither checks nor fills pendingRequests and does not notify listeners.
     */
    @MainThread
    public Bitmap getOrDecode(CacheBitmapKey key, String path, int width, int height,
                              Map<Integer, Object> params) {
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = decodeBitmap(path, width, height, params, null);
            if (bitmap != null && !bitmap.isRecycled()) {
                memoryCache.put(key, bitmap);
            }
        }
        return bitmap;
    }

    @MainThread
    public Bitmap getBitmap(String path, int width, int height,
                            Map<Integer, Object> params) {
        CacheBitmapKey key = imageKey(path, width, height, params);
        return getOrDecode(key, path, width, height, params);
    }

    /**
     * Builds the same key load would build for the slice's render image path and plain parameters,
     * so callers can test a slice's bitmap with isCached.
     */
    public static CacheBitmapKey sliceKey(VideoSlice slice, int width, int height) {
        return imageKey(slice.getRenderImagePath(), width, height,
                DalnoRelExtensionsKt.toPlainParams(slice));
    }

    @NonNull
    public static CacheBitmapKey imageKey(@NonNull String renderFile, int width, int height,
                                          @Nullable Map<Integer, Object> params) {
        // Parameters enter the key only through their hashCode, so maps with equal contents give
        // equal keys, a null map and an empty map both give 0 and share a key, and different maps
        // with colliding hashes would share one too.
        int renderKey = params == null ? 0 : params.hashCode();
        return new CacheBitmapKey(renderFile, width, height, renderKey, null);
    }

    /**
     * Levels follow ComponentCallbacks2: background (40) and higher empties the cache; UI hidden
     * (20) up to 39, or running critical (15) exactly, evicts entries until they fit in half the
     * maximum size; running moderate and running low leave the cache unchanged.
     */
    public void trimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            memoryCache.evictAll();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {

            memoryCache.trimToSize(memoryCache.maxSize() / 2);
        }
    }

    // 单例
    private static class InstanceHolder {
        /**
         * Holder idiom: the instance is created on the first getInstance call, and class
         * initialization ensures it is created once even with concurrent first calls.
         */
        static BitmapLoader INSTANCE = new BitmapLoader();
    }

    private BitmapLoader() {
    }

    public static BitmapLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
