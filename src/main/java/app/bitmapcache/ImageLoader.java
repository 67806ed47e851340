/*
 * Serves bitmaps for a file path at a requested size and property set from one process-wide
 * in-memory cache. getImage returns whatever the cache holds at once and, on a miss, starts an
 * RxJava decode on a six-thread pool, tracked in pendingLoads so the same key is not loaded twice.
 * A finished load arrives on Schedulers.single(), is put in the cache, cleared from pendingLoads
 * and then forwarded to every registered Callback. fetchBitmap and getBitmap instead decode
 * synchronously on the caller's thread and only fill the cache. clearAll and onTrimMemory shrink
 * the cache, and clearAll also cancels in-flight loads.
 */
package app.bitmapcache;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.MediaApplication;
import log.Logger;
import app.util.ObserverSet;
import app.util.ObserverSet.ElementConsumer;

import com.fendevan.core.extensions.DalnoRelExtensionsKt;
import com.fendevan.core.util.BitmapUtils;
import com.fendevan.data.bean.VideoSlice;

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

public class ImageLoader {
    public static final RectF FULL_RECT = new RectF(0.0F, 0.0F, 1.0f, 1.0f);
    /**
     * In-flight asynchronous loads by key; an entry is removed when its bitmap arrives or by
     * clearAll, and getImage treats a disposed entry as no load.
     */
    private final ConcurrentHashMap<CacheBitmapKey, Disposable> pendingLoads = new ConcurrentHashMap<>();

    /**
     * Cache update comes before notification, so a listener that re-queries getImage for the same
     * key finds the bitmap; runs on the Rx single thread, not the caller's thread.
     */
    private final Callback listener = new Callback() {
        @Override
        public void onImageLoaded(final CacheBitmapKey key, final Bitmap bitmap) {
            // 图像加载完成(Callback接口调用)
            cache.put(key, bitmap);
            Disposable disposable = pendingLoads.remove(key);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            listeners.forEach(new ElementConsumer<Callback>() {
                @Override
                public void accept(Callback callback) {
                    callback.onImageLoaded(key, bitmap);
                }
            });
        }
    };

    private final ObserverSet<Callback> listeners = new ObserverSet<>();
    /**
     * Decode threads for getImage; up to six loads can be in flight at once, though
     * decodeBitmapInternal lets only one decode run at a time.
     */
    private final Scheduler scheduler = Schedulers.from(Executors.newFixedThreadPool(6));

    /**
     * The cache is sized when the instance is created, so MediaApplication.getInstance2() must
     * return a usable context by then.
     */
    private final BitmapLruCache<CacheBitmapKey> cache = new BitmapLruCache<>(MediaApplication.getInstance2());

    /**
     * static synchronized serialises every decode on the class lock across all pool threads and
     * synchronous callers. A non-null emitter is checked before and after decoding so cancelled
     * loads skip work or drop their result; null means no cancellation checks.
     */
    @Nullable
    private static synchronized Bitmap decodeBitmapInternal(String filePath,
                    int desiredWidth,
                    int desiredHeight,
                    Map<Integer, Object> basicProperties,
                    ObservableEmitter<Bitmap> emitter) {
        // Skips decoding entirely when the load was disposed while it waited for the lock.
        if (emitter != null && emitter.isDisposed()) {
            return null;
        }
        // 解码
        Bitmap bitmap = BitmapUtils.decodeCroppedBitmapCancellable(
                filePath,
                desiredWidth,
                desiredHeight,
                0,
                FULL_RECT,
                basicProperties,
                emitter
        );
        // Drop the result if the subscriber went away while decoding
        if (emitter != null && emitter.isDisposed()) {
            // The result is recycled here because nothing else will receive it once the subscriber
            // is gone.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return null;
        }
        return bitmap;
    }


    /**
     * Key for a slice's render image, combining its path, the size and the property map built from
     * the slice.
     */
    public static CacheBitmapKey keyOf(VideoSlice videoSlice, int width, int height) {
        return createKey(videoSlice.getRenderImagePath(), width, height,
                DalnoRelExtensionsKt.buildBasicPropertyMap(videoSlice));
    }

    @NonNull
    public static CacheBitmapKey createKey(@NonNull String filePath,
                                           int desiredWidth, int desiredHeight, Map<Integer, Object> basicProperties) {
        // Only the property map's hashCode enters the key, with 0 for a null map, so the map
        // itself is not kept.
        return new CacheBitmapKey(filePath, desiredWidth, desiredHeight, basicProperties != null ? basicProperties.hashCode() : 0, null);
    }

    /**
     * The holder class is initialised on first call, so the loader and its cache are created
     * lazily and once.
     */
    public static ImageLoader getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        static ImageLoader instance = new ImageLoader();
    }

    private ImageLoader() {
    }

    /**
     * Builds and immediately subscribes the load pipeline: decode on the pool scheduler, deliver
     * on Schedulers.single(), then hand the bitmap to the weakly held callback. The returned
     * Disposable cancels it and, through the emitter, lets the decode stop early.
     */
    private Disposable loadWithRx(final String filePath, final CacheBitmapKey key, final int width, final int height,
                                  final WeakReference<Callback> reference, final Map<Integer, Object> extraMap) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = decodeBitmap(filePath, width, height, extraMap, e);
                if (bitmap != null) {
                    e.onNext(bitmap);
                }
                e.onComplete();
            }
        })
                .subscribeOn(scheduler)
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
                        // The callback is held weakly; if it has been collected, the decoded
                        // bitmap is dropped without being cached.
                        Callback callback = reference.get();
                        Logger.d("getImage " + key + " completed ");
                        if (bitmap != null && callback != null) {
                            callback.onImageLoaded(key, bitmap);
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d("loadImageWithRx error " + key + " " + throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        Logger.d("loadImageWithRx complete " + key);
                    }
                });
    }

    public void addListener(Callback callback) {
        this.listeners.add(callback);
    }

    /**
     * Empties the cache and cancels every pending load, so their decodes return null at the next
     * emitter check and no callbacks fire for them.
     */
    public void clearAll() {
        Logger.d("clearAll");
        cache.evictAll();
        for (Disposable value : pendingLoads.values()) {
            if (!value.isDisposed()) {
                value.dispose();
            }
        }
        pendingLoads.clear();
    }

    public boolean contains(CacheBitmapKey key) {
        return this.cache.containsKey(key);
    }

    /**
     * Never blocks on decoding; a miss returns a CacheBitmap with null content while a background
     * load runs, and the caller learns of the result through a registered Callback.
     */
    @MainThread
    public CacheBitmap getImage(String filePath, int width, int height,
                                                         Map<Integer, Object> basicProperties) {
        if (filePath == null) {
            return null;
        }
        CacheBitmapKey key = createKey(filePath, width, height, basicProperties);
        Bitmap content = null;
        // With checkLargeBitmap false, only a same-source cached bitmap at least as large as the
        // request counts; smaller ones are treated as a miss.
        BitmapLruCache.Hit hit = this.cache.getNearest(key, false);
        if (hit != null) {
            content = hit.bitmap;
        }
        // 查询正在加载的队列
        Disposable disposable = this.pendingLoads.get(key);
        // 如果memory没有命中，或者缓存是回收状态，并且pendingLoads里面不存在
        if (content == null || content.isRecycled()) {
            // A new load starts only when none is recorded or the recorded one reports disposed,
            // so repeated calls for one key while it loads start nothing.
            if (disposable == null || disposable.isDisposed()) {
                Logger.d("getImage " + key + " start ");
                // The internal listener is a field of this loader, so the weak reference stays
                // reachable as long as the loader does.
                Disposable d = loadWithRx(filePath, key, width, height, new WeakReference<>(this.listener), basicProperties);
                pendingLoads.put(key, d);
            }
        }
        return new CacheBitmap(key, content);
    }

    /**
     * Returns a usable cached bitmap or decodes one synchronously on the calling thread, waiting
     * for any decode holding the class lock. The result is cached but not reported to listeners,
     * and pendingLoads is not touched.
     */
    @MainThread
    public Bitmap fetchBitmap(CacheBitmapKey key, String filePath, int desiredWidth, int desiredHeight,
                                        Map<Integer, Object> basicProperties) {
        Bitmap cacheBitmap = null;
        BitmapLruCache.Hit nearest = this.cache.getNearest(key, false);
        if (nearest != null) {
            cacheBitmap = nearest.bitmap;
        }
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            return cacheBitmap;
        }
        // A null emitter means this decode cannot be cancelled.
        cacheBitmap = decodeBitmapInternal(filePath, desiredWidth, desiredHeight, basicProperties, null);
        // A null or recycled result is returned as is and not cached.
        if (cacheBitmap == null || cacheBitmap.isRecycled()) {
            return cacheBitmap;
        }
        cache.put(key, cacheBitmap);
        return cacheBitmap;
    }

    /**
     * Same as fetchBitmap with the key derived from the same arguments through createKey.
     */
    @MainThread
    public Bitmap getBitmap(String filePath, int desiredWidth, int desiredHeight,
                                         Map<Integer, Object> basicProperties) {
        CacheBitmapKey key = createKey(filePath, desiredWidth, desiredHeight, basicProperties);
        return fetchBitmap(key, filePath, desiredWidth, desiredHeight, basicProperties
        );
    }

    /**
     * Levels at or above TRIM_MEMORY_BACKGROUND clear the cache; levels from 0x14 up to that
     * point, or exactly TRIM_MEMORY_RUNNING_CRITICAL, trim to half the budget; all other levels
     * keep everything.
     */
    public void onTrimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            //同步删除
            this.cache.evictAll();
        } else if (level >= 0x14 || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            // For a 50331648-byte budget this evicts least recently used entries until at most
            // 25165824 bytes remain.
            this.cache.trimToSize(this.cache.maxSize() / 2);
        }
    }

    public void removeListener(Callback callback) {
        this.listeners.remove(callback);
    }

    /**
     * Package-level entry to the serialised decode, used by the load pipeline.
     */
    static Bitmap decodeBitmap(String filePath, int desiredWidth, int desiredHeight, Map<Integer, Object> basicProperties, ObservableEmitter<Bitmap> emitter) {
        return ImageLoader.decodeBitmapInternal(filePath, desiredWidth, desiredHeight, basicProperties, emitter);
    }

    /**
     * Receives each bitmap finished by a background load, on the Rx single thread.
     */
    public interface Callback {
        void onImageLoaded(CacheBitmapKey key, Bitmap bitmap);
    }

}
