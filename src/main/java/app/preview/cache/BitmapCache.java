/*
 * Keeps decoded bitmaps in one process-wide LRU memory cache, bounded by total bytes, and decodes
 * missing ones off the calling thread. load and loadWithoutSize return whatever memory holds right
 * away and start a background decode on a miss, unless one is already pending for that key.
 * preload starts the same decodes for a list of paths. A finished decode goes through the shared
 * listener, which stores it, clears the pending entry and tells every registered listener, so a
 * later load with the same key finds it. With sync set, both load methods decode on the calling
 * thread and store nothing.
 */
package app.preview.cache;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import cache.BitmapLoader;
import app.cache.CacheBitmap;
import app.cache.CacheBitmapKey;
import app.media2.BitmapUtils;
import media.FileUtils;

import com.fendevan.vlog.base.ConcurrentSet;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BitmapCache {

    /**
     * A byte budget, because sizeOf counts getByteCount. Two 1920x1080 ARGB_8888 bitmaps of
     * 8,294,400 bytes each fit. A third brings the total to 24,883,200, so the least recently used
     * one is evicted.
     */
    private final int maxSize = 24000_000;

    /**
     * Keys from buildSizedKey (load, preload) and from buildKey (loadWithoutSize) share this one
     * cache.
     */
    private final LruCache<CacheBitmapKey, Bitmap> memory;
    /**
     * Listeners added through addListener. Each one hears of every finished decode, whatever its
     * key, and must filter by key itself.
     */
    private final ConcurrentSet<OnBitmapLoadedListener> listeners = new ConcurrentSet<>();

    /**
     * Holds one in-flight decode per key to stop duplicate work. A key stays here when decoding
     * yields null, so later loads of it start nothing until clear().
     */
    private final Map<CacheBitmapKey, Disposable> pending = new ConcurrentHashMap<>();

    private BitmapCache() {
        // Overriding sizeOf makes maxSize a limit on total bytes rather than on the number of
        // entries.
        memory = new LruCache<CacheBitmapKey, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(@NonNull CacheBitmapKey key, @NonNull Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
        // The bitmap is stored before the pending entry is removed. If the order were reversed, a
        // load running in between would see neither memory nor pending and would start a second
        // decode. Listeners are told last, so a load they make finds the bitmap.
        listener = (key, bitmap) -> {
            memory.put(key, bitmap);
            pending.remove(key);
            listeners.forEachItem(callback -> callback.onBitmapLoaded(key, bitmap));
        };
    }

    /**
     * The holder class creates the single instance on the first getInstance call, and JVM class
     * initialisation makes that creation happen only once.
     */
    private static class InstanceHolder {
        static BitmapCache instance = new BitmapCache();
    }

    public static BitmapCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Static and synchronized, so only one BitmapLoader decode from load or preload runs at a time
     * across the whole process.
     */
    private static synchronized Bitmap decode(String path, int width, int height, Map<Integer, Object> extra) {
        Bitmap bitmap = BitmapLoader.getInstance().getBitmap(path, width, height, extra);
        return bitmap;
    }

    /**
     * Not synchronized, so decodes for loadWithoutSize can run alongside each other and alongside
     * decode.
     */
    @Nullable
    private static Bitmap decodeImage(String path, int size, Map<Integer, Object> extra) {
        return BitmapUtils.loadSampledBitmap(path, size, extra);
    }

    // stores a finished bitmap and notifies the registered listeners
    private final OnBitmapLoadedListener listener;

    /**
     * Key for loadWithoutSize, made from the path and the sample size only; the three middle slots
     * are null.
     */
    @NonNull
    public static CacheBitmapKey buildKey(String path, int size) {
        return new CacheBitmapKey(path, null, null, null, size);
    }

    /**
     * SliceFrameProvider builds this same key to recognise a delivered type 6 sticker frame, so
     * both sides must pass identical width, height and extra.
     */
    @NonNull
    public static CacheBitmapKey buildSizedKey(String path, int width, int height, Map<Integer, Object> extra) {
        return BitmapLoader.imageKey(path, width, height, extra);
    }

    public void addListener(OnBitmapLoadedListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnBitmapLoadedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Disposing the pending decodes stops their results reaching the listener, so nothing is
     * re-added after the eviction. Clearing pending lets keys left there be requested again.
     */
    public void clear() {
        memory.evictAll();
        // A decode finishing at the same moment may remove its own key, so get can return null
        // here; that is why the check guards it.
        for (CacheBitmapKey key : pending.keySet()) {
            Disposable disposable = pending.get(key);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        pending.clear();
    }

    /**
     * Returns null only when the file is missing. Otherwise it always returns a CacheBitmap for
     * the sized key, whose bitmap is null or recycled until a background decode lands and a
     * listener is told.
     */
    @Nullable
    public CacheBitmap load(String path, int width, int height, boolean sync, Map<Integer, Object> extra) {
        if (!FileUtils.fileExists(path)) {
            return null;
        }
        CacheBitmapKey key = buildSizedKey(path, width, height, extra);
        if (sync) {
            Bitmap bitmap = decode(path, width, height, extra);
            return new CacheBitmap(key, bitmap);
        }

        Bitmap bitmap = memory.get(key);
        // A recycled bitmap counts as a miss and is decoded again. The pending check keeps
        // repeated calls for one key down to one decode.
        if ((bitmap == null || bitmap.isRecycled()) && !pending.containsKey(key)) {
            Disposable disposable = Single.create(new SingleOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(SingleEmitter<Bitmap> emitter) throws Exception {
                    emitter.onSuccess(decode(path, width, height, extra));
                }
            }).A(Schedulers.c())
                    .v(Schedulers.f())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            if (bitmap != null && listener != null) {
                                listener.onBitmapLoaded(key, bitmap);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Removing the key on failure lets a later load of the same key try
                            // again.
                            pending.remove(key);
                        }
                    });

            pending.put(key, disposable);
        }
        // Memory is read again here so that a bitmap stored by another thread since the first read
        // is returned. On a fresh miss the bitmap is usually still null.
        bitmap = memory.get(key);
        return new CacheBitmap(key, bitmap);
    }

    @Nullable
    public CacheBitmap loadWithoutSize(String path, int size, boolean sync, Map<Integer, Object> extra) {
        CacheBitmapKey key = buildKey(path, size);
        if (sync) {
            Bitmap bitmap = decodeImage(path, size, extra);
            return new CacheBitmap(key, bitmap);
        }

        Bitmap bitmap = memory.get(key);
        if ((bitmap == null || bitmap.isRecycled()) && !pending.containsKey(key)) {
            Disposable disposable = Single.create(new SingleOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(SingleEmitter<Bitmap> emitter) throws Exception {
                    emitter.onSuccess(decodeImage(path, size, extra));
                }
            }).A(Schedulers.c())
                    .v(Schedulers.f())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            if (bitmap != null && listener != null) {
                                listener.onBitmapLoaded(key, bitmap);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            pending.remove(key);
                        }
                    });
            pending.put(key, disposable);
        }
        bitmap = memory.get(key);
        return new CacheBitmap(key, bitmap);
    }

    /**
     * Starts a background decode for each path that is neither cached with a usable bitmap nor
     * already pending, and returns without waiting. It uses the same sized key as load, so a later
     * load with equal width, height and extra finds the result. An empty list does nothing.
     */
    public void preload(final List<String> paths, final int width, final int height, final Map<Integer, Object> extra) {
        for (final String path : paths) {
            CacheBitmapKey key = buildSizedKey(path, width, height, extra);
            Bitmap bitmap = memory.get(key);
            if (bitmap != null && !bitmap.isRecycled()) {
                // already in memory
                continue;
            }
            if (pending.containsKey(key)) {
                // already pending
                continue;
            }

            Disposable disposable = Single.create(new SingleOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(SingleEmitter<Bitmap> emitter) throws Exception {
                    emitter.onSuccess(decode(path, width, height, extra));
                }
            }).A(Schedulers.c())
                    .v(Schedulers.f())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            if (bitmap != null && listener != null) {
                                listener.onBitmapLoaded(key, bitmap);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            pending.remove(key);
                        }
                    });
            pending.put(key, disposable);
        }
    }

    /**
     * Receives each finished bitmap with the key it was stored under; compare that key to tell
     * which request completed.
     */
    public interface OnBitmapLoadedListener {
        void onBitmapLoaded(CacheBitmapKey key, Bitmap bitmap);
    }
}
