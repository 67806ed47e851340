/*
 * Chooses the bitmap to show for one current VideoSlice, given the current time and output size.
 * start, setSize, seekTo and onBitmapLoaded all pass through the synchronized updateFrame.
 * updateFrame adopts a delivered bitmap when its key matches, keeps a still-valid result, or
 * requests a new one. Type 6 slices show an animated frame, picked from sticker images by their
 * per-frame durations and loaded at half size through BitmapCache. Other handled types load their
 * render image through BitmapLoader. preload warms frames of upcoming slices from the list given
 * to setSlices. A missing file yields a black 8x8 bitmap, and some cases fall back to a
 * transparent one.
 */
package app.preview.cache;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.Nullable;

import com.fendevan.data.bean.VideoSlice;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import cache.BitmapLoader;
import app.cache.CacheBitmap;
import app.cache.CacheBitmapKey;
import log.Logger;
import app.media2.BitmapUtils;
import media.FileUtils;
import app.videoslice.util.DalnoRelExtensionsKt;

public class SliceFrameProvider {
    /**
     * Only type 2 and type 6 slices are kept here. setSlices and preload both lock on this object,
     * so a replacement never overlaps a walk over the list.
     */
    private final List<VideoSlice> slices = new ArrayList<>();
    private final BitmapCache defaultCache;
    private VideoSlice slice;
    /**
     * Read by getCurrentBitmap without the lock, so a reader may see the previous result while
     * updateFrame replaces it.
     */
    private CacheBitmap currentResult;
    /**
     * Time in microseconds, as passed to seekTo.
     */
    private long time = 0;
    private boolean active = false;
    /**
     * Width and height stay 0 until setSize; updateSlice reloads only when both are positive.
     */
    private int width;
    private int height;
    private final CacheBitmap missResult;
    private final CacheBitmap defaultResult;

    /**
     * Reads the time field when it runs, not when the task is created.
     */
    private final Runnable preloadTask = new Runnable() {
        @Override
        public void run() {
            preload(time);
        }
    };

    /**
     * Both placeholders are 8x8 ARGB_8888, 256 bytes each, built once per provider. Black marks a
     * missing file and transparent marks that nothing is loaded.
     */
    public SliceFrameProvider() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        missResult = new CacheBitmap(new CacheBitmapKey("missMaterialDefault", null, null, null, null), bitmap);

        Bitmap defaultBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        defaultBitmap.eraseColor(Color.TRANSPARENT);
        this.defaultResult = new CacheBitmap(new CacheBitmapKey("default", null, null, null, null), defaultBitmap);

        defaultCache = BitmapCache.getInstance();
    }

    public void release() {
    }

    /**
     * A type 2 slice gets its frame requested at once. Every other type starts with no result, and
     * refresh then decides what to show.
     */
    public void start(VideoSlice slice) {
        active = true;
        this.slice = slice;
        if (slice.getType() == 2) {
            // pre-load as normal frame
            this.currentResult = loadSliceFrame(this.slice);
        } else {
            // sticker
            this.currentResult = null;
        }
        refresh();
    }

    /**
     * While inactive, updateFrame ignores delivered bitmaps and only fills an empty result.
     */
    public void stop() {
        active = false;
    }

    /**
     * Null before any start, or while a sticker slice has no result yet.
     */
    public Bitmap getCurrentBitmap() {
        return this.currentResult == null ? null : this.currentResult.getBitmap();
    }

    /**
     * Passes an asynchronously decoded bitmap to updateFrame, which keeps it only if its key
     * equals the key the current slice needs.
     */
    public void onBitmapLoaded(CacheBitmapKey key, Bitmap bitmap) {
        updateFrame(key, bitmap);
    }

    /**
     * Copies only types 2 and 6 from the given list; an empty list leaves nothing to preload.
     */
    public synchronized void setSlices(List<VideoSlice> slices) {
        this.slices.clear();
        for (VideoSlice sl : slices) {
            if (sl.getType() == 2 || sl.getType() == 6) {
                this.slices.add(sl);
            }
        }
    }

    /**
     * Does not call refresh. For type 2 it goes through loadSliceFrame, which returns the current
     * result unchanged when the key is the same.
     */
    public void updateSlice(VideoSlice slice) {
        this.slice = slice;
        if (width > 0 && height > 0 && this.slice.getType() == 2) {
            this.currentResult = loadSliceFrame(this.slice);
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        refresh();
    }

    public void seekTo(long timeUs) {
        // time is updated before refresh(), so a type 6 frame is picked from the new time.
        // Preloading only happens when moving forward.
        long previousTime = time;
        time = timeUs;
        refresh();
        // An equal time also preloads, for example when the same position is sought twice.
        if (timeUs >= previousTime) {
            preload(timeUs);
        }
    }

    /**
     * With a null key, no delivered bitmap can match, so updateFrame only reuses the current
     * result or requests a new one.
     */
    public void refresh() {
        updateFrame(null, null);
    }

    /**
     * Walks slices in list order and counts the work it starts. A slice starting at or after time
     * with sticker images adds one for its sticker frames, then one more for loadSliceFrame. So
     * two such slices reach a count of 4. A third reaches 5 after its sticker preload and returns
     * before its frame load.
     */
    private synchronized void preload(long time) {
        int count = 0;
        for (VideoSlice slice : slices) {
            if (slice.getStartTimeUs() >= time && slice.getStickerImages() != null && !slice.getStickerImages().isEmpty()) {
                int i = findFrameIndex(slice, time);
                if (i < slice.getStickerImages().size() - 1) {
                    // Preloads at most the next two frames, for example indices 1 and 2 for i=0
                    // with 10 images. When i is size-2 only the last frame is preloaded.
                    defaultCache.preload(slice.getStickerImages().subList(i + 1, Math.min(i + 3, slice.getStickerImages().size())), width, height, DalnoRelExtensionsKt.toPlainParams(slice));
                }
                count++;
            }
            // Stops past a 2,000,000 microsecond (2 second) window. This check comes after the
            // sticker preload, so the first slice beyond the window still has its sticker frames
            // preloaded.
            if (slice.getStartTimeUs() - time > 1000_000 * 2) {
                Logger.log("preload time");
                return;
            }
            if (count > 4) {
                Logger.log("preload num 1");
                return;
            }
            if (slice.getStartTimeUs() >= time) {
                // Called for the BitmapLoader.load request it makes; the returned CacheBitmap is
                // dropped.
                loadSliceFrame(slice);
                count++;
            }
            if (count > 4) {
                Logger.log("preload num 2");
                return;
            }
        }
    }

    /**
     * Maps time to the sticker image shown then, looping over the summed frame durations. The
     * total is computed once and cached on the slice. Example: durations 100,100,100 give a total
     * of 300. A time of 450,000 microseconds is 450 ms, and 450 % 300 = 150. The first running sum
     * of at least 150 is 200, so index 1 is chosen. Null or empty images give null.
     */
    @Nullable
    private String findStickerImage(VideoSlice slice, long time) {
        ArrayList<String> images = slice.getStickerImages();
        if (images == null || images.size() == 0) {
            return null;
        }
        ArrayList<Integer> durations = slice.getFramesDuration();
        if (slice.getGifDuration() == 0) {
            long duration = 0;
            for (Integer i : durations) {
                duration += i;
            }
            slice.setGifDuration(duration);
        }
        long timeMs = slice.getGifDuration() == 0 ? 0 : ((int) (time / 1000)) % slice.getGifDuration();
        long sum = 0;
        int size = Math.min(images.size(), durations.size());
        for (int i = 0; i < size; i++) {
            sum += (long) durations.get(i);
            // Uses <= so a time exactly on a boundary keeps the earlier frame: 100 ms picks index
            // 0. A zero total makes timeMs 0, so the first frame is chosen.
            if (timeMs <= sum) {
                return images.get(i);
            }
        }
        // Reached when timeMs goes past the summed durations of the frames checked, for example
        // when there are fewer images than durations.
        return images.get(0);
    }

    /**
     * Returns the current result when it is still valid and already has this slice's key, so
     * repeated refreshes do not reload the same frame.
     */
    private CacheBitmap loadSliceFrame(VideoSlice slice) {
        CacheBitmapKey key = BitmapLoader.sliceKey(slice, width, height);
        if (this.currentResult != null && this.currentResult.isBitmapValid() && Objects.equals(this.currentResult.getKey(), key)) {
            return this.currentResult;
        }
        return BitmapLoader.getInstance().load(slice.getRenderImagePath(), width, height, DalnoRelExtensionsKt.toPlainParams(slice));
    }

    /**
     * Same walk as findStickerImage, but it returns the index, with 0 as the fallback. preload
     * uses it to choose which frames come next.
     */
    private int findFrameIndex(VideoSlice slice, long time) {
        int size = slice.getStickerImages().size();
        ArrayList<Integer> durations = slice.getFramesDuration();
        if (slice.getGifDuration() == 0) {
            long duration = 0;
            for (Integer i : durations) {
                duration += i;
            }
            slice.setGifDuration(duration);
        }
        long timeMs = slice.getGifDuration() == 0 ? 0 : ((int) (time / 1000)) % slice.getGifDuration();
        long sum = 0;
        int resultSize = Math.min(size, slice.getFramesDuration().size());
        for (int i = 0; i < resultSize; i++) {
            sum += (long) slice.getFramesDuration().get(i);
            if (timeMs <= sum) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Each path either keeps the current result or replaces it; a slice-less provider does
     * nothing.
     */
    private synchronized void updateFrame(CacheBitmapKey key, Bitmap bitmap) {
        if (slice == null) {
            return;
        }
        // The flag is read once, so the whole call follows one state even if stop runs at the same
        // time.
        boolean active = this.active;
        // While stopped, the incoming key and bitmap are ignored. A result is loaded only if none
        // is present.
        if (!active) {
            if (this.currentResult == null || this.currentResult.getBitmap() == null) {
                this.currentResult = loadSliceFrame(this.slice);
            }
            return;
        }

        // Types other than 2, 6, 2001 and 3001 return here and keep their current result, unless
        // the slice has a freeze time or is a function type.
        boolean isPropertySticker = slice.isFunctionType();
        if (this.slice.getType() != 2 && this.slice.getType() != 6 && this.slice.getType() != 2001 && this.slice.getType() != 3001 && !this.slice.isFreezeTimeUsAvailable() && !isPropertySticker) {
            return;
        }
        String path = this.slice.getRenderImagePath();
        // The render image path is tested for type 6 too, before its sticker path is ever looked
        // at.
        if (!FileUtils.fileExists(path)) {
            this.currentResult = missResult;
            return;
        }
        // This branch first adopts a delivered bitmap whose key matches and is usable. Failing
        // that it keeps a valid result with the same key, and failing that it requests the frame.
        if (this.slice.getType() == 2 || this.slice.getType() == 2001 || this.slice.getType() == 3001 || this.slice.isFreezeTimeUsAvailable() || isPropertySticker) {
            CacheBitmapKey testKey = BitmapLoader.sliceKey(this.slice, width, height);
            if (Objects.equals(key, testKey) && BitmapUtils.isUsable(bitmap)) {
                this.currentResult = new CacheBitmap(key, bitmap);
                return;
            }

            if (this.currentResult != null && this.currentResult.isBitmapValid() && Objects.equals(this.currentResult.getKey(), testKey)) {
                return;
            }
            this.currentResult = loadSliceFrame(this.slice);
            // An SVG with a colour map returns here, skipping the transparent fallback, so the
            // result stays whatever loadSliceFrame gave.
            if (FileUtils.isSvgFile(path) && this.slice.getSvgColorMap() != null && this.slice.getSvgColorMap().size() > 0) {
                return;
            }
        } else if (this.slice.getType() == 6) {
            String stickerPath = findStickerImage(this.slice, this.time);
            // Half the output size, for example 1080x1920 becomes 540x960. It uses the same
            // arguments as the load below, so the key of a delivered bitmap can match.
            CacheBitmapKey testKey = BitmapCache.buildSizedKey(stickerPath, width / 2, height / 2, DalnoRelExtensionsKt.toPlainParams(this.slice));
            if (Objects.equals(key, testKey) && BitmapUtils.isUsable(bitmap)) {
                this.currentResult = new CacheBitmap(key, bitmap);
                return;
            }
            if (this.currentResult != null && this.currentResult.isBitmapValid() && Objects.equals(this.currentResult.getKey(), testKey)) {
                return;
            }
            // An asynchronous load whose bitmap may still be null. The decoded bitmap arrives
            // later through onBitmapLoaded. A missing sticker file makes load return null, which
            // leaves no result.
            this.currentResult = defaultCache.load(stickerPath, width / 2, height / 2, false, DalnoRelExtensionsKt.toPlainParams(this.slice));
            return;
        }
        // Reached only from the first branch: a result that is absent or invalid is replaced by
        // the transparent placeholder.
        if (this.currentResult == null || !this.currentResult.isBitmapValid()) {
            this.currentResult = defaultResult;
        }
    }
}
