/*
 * Keeps decoded bitmaps in memory up to a byte budget and evicts the least recently accessed
 * entries first. A LinkedHashMap in access order holds each key with an Entry that records the
 * bitmap and its byte count. size is the running total of those counts, and put, remove and
 * trimToSize keep map and total in step under the instance lock. get refreshes an entry's recency.
 * getNearest only scans for a same-source key, so its hits leave the eviction order unchanged. The
 * Context constructor takes its budget from CacheSizeCalculator.
 */
package app.bitmapcache;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BitmapLruCache<K> {
    /**
     * Budget in bytes, the same unit Bitmap.getByteCount reports; fixed at construction and always
     * positive.
     */
    private final int maxSize;
    private final LinkedHashMap<K, Entry> map;
    /**
     * Sum of byteCount over every entry in map; trimToSize throws if it goes negative or stays
     * nonzero once the map is empty.
     */
    private int size;
    /**
     * Orders hits by ascending key area, so areas 100 and 400 compare as -1 and a sorted list
     * starts with the smallest.
     */
    private final Comparator<Hit> sizeComparator = new Comparator<Hit>() {
        @Override
        public int compare(Hit o1, Hit o2) {
            int s1 = o1.key.getArea();
            int s2 = o2.key.getArea();
            return (s1 == s2) ? 0 : s1 > s2 ? 1 : -1;
        }
    };

    public BitmapLruCache(Context context) {
        this(CacheSizeCalculator.computeCacheSize(context));
    }

    /**
     * Walks every entry and matches with equals instead of a hashed lookup; since map keys are
     * unique at most one entry is removed, and an absent key leaves size unchanged.
     */
    public final synchronized void remove(K key) {
        Iterator<Map.Entry<K, Entry>> it = this.map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<K, Entry> entry = it.next();
            K k = entry.getKey();
            final Entry x = entry.getValue();
            if (k.equals(key)) {
                it.remove();
                this.size = (int) (this.size - x.byteCount);
            }
        }
    }

    public final synchronized boolean containsKey(K key) {
        return this.map.containsKey(key);
    }

    /**
     * -1 is below any reachable size, so trimToSize only stops when the map becomes empty.
     */
    public final void evictAll() {
        trimToSize(-1);
    }

    /**
     * A null key returns null without taking the lock; map.get in access-order mode moves a found
     * entry to the most-recent end.
     */
    public Bitmap get(@Nullable K key) {
        if (key == null) {
            return null;
        }
        synchronized (this) {
            Entry mapValue = this.map.get(key);
            if (mapValue != null) {
                return mapValue.bitmap;
            }
            return null;
        }
    }

    /**
     * Returns the first entry in iteration order (least recently accessed first) whose key
     * isSameSource as the request and whose area is at least the requested area, flagged
     * exact=false. When checkLargeBitmap is true, smaller same-source entries are gathered as
     * exact=true hits and one of them is returned if no large-enough entry exists; otherwise the
     * result is null.
     */
    public Hit getNearest(@Nullable CacheBitmapKey cacheBitmapKey, boolean checkLargeBitmap) {
        if (cacheBitmapKey == null) {
            return null;
        }
        synchronized (this) {
            List<Hit> list = null;
            int area = cacheBitmapKey.getArea();
            for (Map.Entry<K, Entry> entry : this.map.entrySet()) {
                Entry value = entry.getValue();
                if (value == null) continue;
                // Assumes every K stored here is a CacheBitmapKey; any other key type makes this
                // cast throw ClassCastException.
                CacheBitmapKey key = (CacheBitmapKey) entry.getKey();
                if (key.isSameSource(cacheBitmapKey)) {
                    // The first qualifying entry wins even if a later one is closer in size, so
                    // with areas 400 then 200 in iteration order and 150 requested, 400 is
                    // returned.
                    if (key.getArea() >= area) {
                        return new Hit(false, key, value.bitmap);
                    }
                    if (checkLargeBitmap) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(new Hit(true, key, value.bitmap));
                    }
                }
            }
            if (checkLargeBitmap && list != null) {
                if (list.isEmpty()) {
                    return null;
                }
                // Ascending order means get(0) is the collected hit with the smallest area.
                list.sort(sizeComparator);
                return list.get(0);
            }
            return null;
        }
    }

    public final synchronized int maxSize() {
        return maxSize;
    }

    /**
     * Stores or replaces the bitmap for key, then trims back to maxSize, which can evict the entry
     * just added only if older ones cannot free enough.
     */
    public void put(@NonNull K key, @NonNull Bitmap bitmap) {
        if (key == null || bitmap == null) {
            throw new NullPointerException("key == null || bitmap == null");
        }
        int byteCount = bitmap.getByteCount();
        // A bitmap larger than the whole budget is not cached and no error is raised.
        if (((long) byteCount) > maxSize) {
            return;
        }
        synchronized (this) {
            // Adding first and subtracting any replaced entry afterwards keeps the total right:
            // size 100 with an old 30-byte entry replaced by 50 bytes goes 150, then 120.
            this.size += byteCount;
            Entry previous = this.map.put(key, new Entry(bitmap, (long) byteCount));
            if (previous != null) {
                this.size = (int) ((long) (this.size - previous.byteCount));
            }
        }
        // Runs after the lock is released; trimToSize retakes it for each eviction, so other
        // threads can interleave between steps.
        trimToSize(maxSize);
    }

    /**
     * Evicts one least-recently-accessed entry per locked step until size is at most trimSize or
     * the map is empty; the consistency check runs before each step.
     */
    public void trimToSize(int trimSize) {
        while (true) {
            K key;
            Entry value;
            synchronized (this) {
                if (this.size < 0 || (this.map.isEmpty() && this.size != 0)) {
                    throw new IllegalStateException(getClass().getName() + ".sizeOf() is reporting inconsistent results!");
                } else if (this.size <= trimSize || this.map.isEmpty()) {
                    break;
                } else {
                    // In an access-ordered LinkedHashMap the first iterated entry is the least
                    // recently accessed.
                    Map.Entry<K, Entry> toEvict = this.map.entrySet().iterator().next();
                    key = toEvict.getKey();
                    value = toEvict.getValue();
                    this.map.remove(key);
                    this.size = (int) ((long) (this.size - value.byteCount));
                }
            }
        }
    }

    public BitmapLruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive.");
        }
        this.maxSize = maxSize;
        // accessOrder true makes get and put reorder entries, which is what gives trimToSize its
        // LRU order.
        this.map = new LinkedHashMap<>(0, 0.75f, true);
    }

    /**
     * Pairs a cached bitmap with the byte count taken when it was put, so later subtraction uses
     * the same number that was added.
     */
    static final class Entry {
        final Bitmap bitmap;
        final long byteCount;

        Entry(Bitmap bitmap, long byteCount) {
            this.bitmap = bitmap;
            this.byteCount = byteCount;
        }
    }

    /**
     * Result of getNearest; exact is false for a same-source entry at least as large as requested
     * and true for a smaller one collected under checkLargeBitmap.
     */
    public static class Hit {
        public boolean exact;
        public CacheBitmapKey key;
        public Bitmap bitmap;

        public Hit(boolean exact, CacheBitmapKey key, Bitmap bitmap) {
            this.exact = exact;
            this.key = key;
            this.bitmap = bitmap;
        }
    }
}
