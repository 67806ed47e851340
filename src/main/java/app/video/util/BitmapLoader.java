/*
 * Decodes image files into Bitmaps asynchronously with RxJava and keeps them in an LRU cache
 * behind one shared instance. getBitmap and preload consult the cache and, on a miss with no load
 * recorded in pendingTasks, start one through startLoading. A finished decode reaches the private
 * listener, which caches the bitmap, clears its pending entry and forwards it to every entry in
 * listeners.
 */
package app.video.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import app.bitmapcache.BitmapLruCache;

import com.bumptech.glide.load.resource.bitmap.n;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class BitmapLoader {

    private final BitmapLruCache<String> cache;
    private final List<Listener> listeners;

    /**
     * Pending-load limit; reaching it makes the next new load cancel every pending one.
     */
    private final int maxSize = 6;

    /**
     * Maps a path to the handle of its running load; the entry is removed when the bitmap arrives
     * and is checked to avoid starting a second load for the same path.
     */
    private final ConcurrentHashMap<String, Disposable> pendingTasks = new ConcurrentHashMap<>();

    public interface Listener {
        void onBitmapLoaded(String filePath, Bitmap bitmap);
    }

    private static class InstanceHolder {
        static BitmapLoader instance = new BitmapLoader();
    }

    /**
     * Caches before forwarding, so a listener that calls getBitmap for the same path gets a hit
     * instead of starting a new load.
     */
    private final Listener listener = new Listener() {
        @Override
        public void onBitmapLoaded(String filePath, Bitmap bitmap) {
            cache.put(filePath, bitmap);
            pendingTasks.remove(filePath);
            for (Listener l : listeners) {
                l.onBitmapLoaded(filePath, bitmap);
            }
        }
    };

    /**
     * Static synchronized, so decodes run one at a time across the class. A null emitter skips the
     * cancellation checks; a load cancelled during decoding recycles its bitmap and returns null.
     */
    @Nullable
    private static synchronized Bitmap decodeBitmapFile(String filePath, ObservableEmitter observableEmitter) {
        if (observableEmitter != null && observableEmitter.isDisposed()) {
            return null;
        }
        // Decode the file
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (Build.VERSION.SDK_INT >= 26) {
            n.a(options, Bitmap.Config.RGB_565);
        }
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (observableEmitter != null && observableEmitter.isDisposed()) {
             if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
             }
            return null;
        }
        return bitmap;
    }

    /**
     * The holder class is initialized on the first call, which creates the instance once.
     */
    public static BitmapLoader getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * A null decode completes without emitting, so the listener only sees real bitmaps; errors are
     * swallowed. The returned Disposable is what pendingTasks keeps for cancellation.
     */
    private Disposable startLoading(String filePath, final WeakReference<Listener> listenerRef) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = decodeBitmapFile(filePath, e);
                if (bitmap != null) {
                    e.onNext(bitmap);
                    e.onComplete();
                } else {
                    e.onComplete();
                }
            }
        }).i0(Schedulers.d())
                .Y(Schedulers.f())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        Listener listener = listenerRef.get();
                        if (bitmap != null && listener != null) {
                            listener.onBitmapLoaded(filePath, bitmap);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // NOP
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // NOP
                    }
                });
    }

    /**
     * Example: with six loads pending, a seventh path disposes all six and clears the map before
     * its own load is added.
     */
    private void trimPendingTasks() {
        if (pendingTasks.size() >= maxSize) {
            for (Disposable d : pendingTasks.values()) {
                if (!d.isDisposed()) {
                    d.dispose();
                }
            }
            pendingTasks.clear();
        }
    }

    /**
     * Returns null on a miss; the bitmap then arrives through listeners, not from this call.
     */
    @MainThread
    public Bitmap getBitmap(String filePath) {
        if (filePath == null) {
            return null;
        }
        Bitmap bitmap = cache.get(filePath);
        if (bitmap == null && !pendingTasks.containsKey(filePath)) {
            trimPendingTasks();
            Disposable disposable = startLoading(filePath, new WeakReference<>(listener));
            pendingTasks.put(filePath, disposable);
        }
        return bitmap;
    }

    @MainThread
    public void preload(String filePath) {
        if (filePath == null) {
            return;
        }
        Bitmap bitmap = cache.get(filePath);
        if (bitmap == null && !pendingTasks.containsKey(filePath)) {
            trimPendingTasks();
            Disposable disposable = startLoading(filePath, new WeakReference<>(listener));
            pendingTasks.put(filePath, disposable);
        }
    }

    /**
     * Each preload may trim, so with eight uncached paths and none finished, the seventh cancels
     * the first six, leaving seven and eight pending.
     */
    @MainThread
    public void preloadAll(@Nullable List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        for (String path : paths) {
            preload(path);
        }
    }

    private BitmapLoader() {
        listeners = new ArrayList<>();
        cache = new BitmapLruCache<>(64000000);
    }
}
