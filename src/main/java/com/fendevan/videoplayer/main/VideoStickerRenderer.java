/*
 * Keeps the bitmaps for the current and next video slice ready to draw, choosing by slice type.
 * Type 2 loads the slice's render image at the set size, type 6 picks the animated-sticker frame
 * for the playback time, and types 1 and -1 map to a shared transparent bitmap. Setting the size,
 * the current slice or the time refreshes both slots, and updateBitmap installs a delivered bitmap
 * when its key matches a slot. Moving forward in time also warms caches for upcoming sticker
 * frames and for image slices starting within two seconds.
 */
package com.fendevan.videoplayer.main;

import android.graphics.Bitmap;

import com.fendevan.data.bean.VideoSlice;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cache.BitmapLoader;
import app.cache.CacheBitmap;
import app.cache.CacheBitmapKey;
import app.media2.BitmapUtils;
import media.FileUtils;
import app.preview.cache.BitmapCache;
import app.videoslice.util.DalnoRelExtensionsKt;

public class VideoStickerRenderer {

    /**
     * Scanned by preloadStickers, which returns at the first slice starting more than two seconds
     * after the time, so slices after it are skipped.
     */
    private final CopyOnWriteArrayList<VideoSlice> slices = new CopyOnWriteArrayList<>();

    private int width;
    private int height;
    /**
     * The smaller of width and height; sticker frames are loaded and keyed by this one size.
     */
    private int minSize;

    private VideoSlice currentSlice;
    private VideoSlice nextSlice;

    /**
     * Time in microseconds from the last onTimeChanged, used to pick the current sticker frame.
     */
    private long lastTimeUs = 0;
    private boolean active = false;

    private CacheBitmap mainDrawable;
    private CacheBitmap nextDrawable;

    private final BitmapCache stickerLoader = BitmapCache.getInstance();

    /**
     * An 8x8 blank bitmap, wrapped under a fixed key, stands in for types 1 and -1 in both slots.
     */
    private final Bitmap blankBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    private final CacheBitmap transparentDrawable = new CacheBitmap(new CacheBitmapKey("Transparent", null, null, null, null), blankBitmap);

    /**
     * The loop length in ms is summed once and cached on the slice. For frames of 100, 100 and 100
     * ms the total is 300, so 450000 us becomes position 150, and the first running sum of at
     * least 150 is 200, at index 1. A zero total gives index 0.
     */
    private int findFrameIndex(VideoSlice slice, long absoluteTimeUs) {
        if (slice.getGifDuration() == 0) {
            long gifDurationMs = 0;
            for (int duration : slice.getFramesDuration()) {
                gifDurationMs += duration;
            }
            slice.setGifDuration(gifDurationMs);
        }
        long position = slice.getGifDuration() == 0 ? 0 : (int) (absoluteTimeUs / 1000) % slice.getGifDuration();
        long itemDuration = 0;
        for (int i = 0, size = slice.getFramesDuration().size(); i < size; i++) {
            itemDuration += slice.getFramesDuration().get(i);
            if (position <= itemDuration) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same lookup as findFrameIndex, but it returns that frame's image path and falls back to the
     * first image. It needs an image entry for every frame duration.
     */
    private String findStickerImage(VideoSlice slice, long absoluteTimeUs) {
        if (slice.getGifDuration() == 0) {
            long gifDurationMs = 0;
            for (int duration : slice.getFramesDuration()) {
                gifDurationMs += duration;
            }
            slice.setGifDuration(gifDurationMs);
        }
        long position = slice.getGifDuration() == 0 ? 0 : (int) (absoluteTimeUs / 1000) % slice.getGifDuration();
        long itemDuration = 0;
        for (int i = 0, size = slice.getFramesDuration().size(); i < size; i++) {
            itemDuration += slice.getFramesDuration().get(i);
            if (position <= itemDuration) {
                return slice.getStickerImages().get(i);
            }
        }
        return slice.getStickerImages().get(0);
    }

    /**
     * Loads through the shared loader at the renderer's width and height, with the slice's plain
     * parameters.
     */
    private CacheBitmap createDrawable(VideoSlice slice) {
        return BitmapLoader.getInstance().load(slice.getRenderImagePath(), width, height,
                DalnoRelExtensionsKt.toPlainParams(slice));
    }

    private void preloadStickers(long timeTimeUs) {
        int length = 0;
        for (VideoSlice slice : slices) {
            // preload the next frames of an animated sticker that is showing now
            if (slice.getStartTimeUs() <= timeTimeUs && slice.getEndTimeUs() >= timeTimeUs
                    && slice.getStickerImages() != null && !slice.getStickerImages().isEmpty()) {
                int index = findFrameIndex(slice, timeTimeUs);
                // Preloads at most the two following frames. For example, index 3 of 10 images
                // preloads images 4 and 5, and the last frame preloads nothing.
                if (index < slice.getStickerImages().size() - 1) {
                    stickerLoader.preload(slice.getStickerImages().subList(index + 1,
                            Math.min(index + 3, slice.getStickerImages().size())), width, height,
                            DalnoRelExtensionsKt.toPlainParams(slice));
                }
            }
            // Returns instead of skipping once a slice starts more than 2,000,000 us ahead.
            if (slice.getStartTimeUs() - timeTimeUs > 2_000_000) {
                return;
            }
            // Only warms the loader's cache for type 2 image slices not yet started; the returned
            // bitmap is discarded.
            if (slice.getStartTimeUs() > timeTimeUs && slice.getType() == 2
                    && FileUtils.isImageFile(slice.getRenderImagePath())) {
                createDrawable(slice);
                length++;
            }
            // Checked after the increment, so the loop stops after five such loads.
            if (length > 4) {
                break;
            }
        }
    }

    private void refreshDrawables() {
        updateDrawables(null, null);
    }

    /**
     * With a null key and bitmap, a slot is reloaded only when it is empty, invalid or keyed for
     * another slice. A matching key with a usable bitmap installs that bitmap directly.
     */
    private void updateDrawables(CacheBitmapKey key, Bitmap bitmap) {
        updateCurrentDrawable(key, bitmap);
        updateNextDrawable(key, bitmap);
    }

    private void updateCurrentDrawable(CacheBitmapKey key, Bitmap bitmap) {
        // The type 2 key comes from the slice plus width and height, so a size change alone forces
        // a reload.
        if (currentSlice != null && currentSlice.getType() == 2) {
            CacheBitmapKey currentKey = BitmapLoader.createKey(currentSlice, width, height);
            if (Objects.equals(key, currentKey) && BitmapUtils.isUsable(bitmap)) {
                mainDrawable = new CacheBitmap(key, bitmap);
            } else if (mainDrawable == null
                    || !mainDrawable.isBitmapValid() || !Objects.equals(mainDrawable.getKey(), currentKey)) {
                mainDrawable = createDrawable(currentSlice);
            }
        } else if (currentSlice != null && currentSlice.getType() == 6) {
            // The frame is recomputed for lastTimeUs on every refresh, so the bitmap is reloaded
            // when the time crosses into another frame.
            String image = findStickerImage(currentSlice, lastTimeUs);
            CacheBitmapKey stickerKey = BitmapCache.buildKey(image, minSize);
            if (Objects.equals(key, stickerKey) && BitmapUtils.isUsable(bitmap)) {
                mainDrawable = new CacheBitmap(key, bitmap);
            } else if (mainDrawable == null
                    || !mainDrawable.isBitmapValid() || !Objects.equals(mainDrawable.getKey(), stickerKey)) {
                mainDrawable = stickerLoader.loadWithoutSize(image, minSize, false,
                        DalnoRelExtensionsKt.toPlainParams(currentSlice));
            }
        } else if (currentSlice != null && (currentSlice.getType() == 1 || currentSlice.getType() == -1)) {
            // A null slice or any other type keeps whatever bitmap was there before.
            mainDrawable = transparentDrawable;
        }
    }

    private void updateNextDrawable(CacheBitmapKey key, Bitmap bitmap) {
        // The next slot handles only type 2 slices whose path is an image file, plus types 1 and
        // -1; sticker frames are not prepared ahead.
        if (nextSlice != null && nextSlice.getType() == 2
                && FileUtils.isImageFile(nextSlice.getRenderImagePath())) {
            if (nextSlice != null) {
                CacheBitmapKey nextKey = BitmapLoader.createKey(nextSlice, width, height);
                if (Objects.equals(key, nextKey) && BitmapUtils.isUsable(bitmap)) {
                    nextDrawable = new CacheBitmap(key, bitmap);
                } else if (nextDrawable == null || !nextDrawable.isBitmapValid() || !Objects.equals(nextDrawable.getKey(), nextKey)) {
                    nextDrawable = createDrawable(nextSlice);
                }
            }
        } else if (nextSlice != null && (nextSlice.getType() == 1 || nextSlice.getType() == -1)) {
            nextDrawable = transparentDrawable;
        }
    }

    public void release() {
        // Only the blank bitmap is recycled, so the transparent entry cannot be drawn afterwards.
        blankBitmap.recycle();
    }

    public void setCurrentSlice(VideoSlice slice) {
        this.active = true;
        this.currentSlice = slice;
        refreshDrawables();
    }

    public void stop() {
        active = false;
    }

    public Bitmap getCurrentBitmap() {
        return mainDrawable == null ? null : mainDrawable.getBitmap();
    }

    public Bitmap getNextBitmap() {
        return nextDrawable == null ? null : nextDrawable.getBitmap();
    }

    /**
     * Takes effect only where the key equals the expected key of the current or next slice.
     */
    public void updateBitmap(CacheBitmapKey key, Bitmap bitmap) {
        updateDrawables(key, bitmap);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Sticker keys use this value, so resizing also reloads sticker frames.
        this.minSize = Math.min(width, height);
        refreshDrawables();
    }

    public void onTimeChanged(long timeUs) {
        long previousTimeUs = lastTimeUs;
        lastTimeUs = timeUs;
        refreshDrawables();
        // A backward seek only refreshes the slots and skips preloading.
        if (timeUs >= previousTimeUs) {
            preloadStickers(timeUs);
        }
    }

    /**
     * Unlike the refresh path, this reloads type 2 bitmaps unconditionally and leaves type 6
     * alone. Nothing is loaded until setSize has given a positive width and height.
     */
    public void setSlices(VideoSlice current, VideoSlice next) {
        this.currentSlice = current;
        this.nextSlice = next;

        if (width > 0 && height > 0) {
            if (current != null && current.getType() == 2) {
                mainDrawable = createDrawable(current);
            } else if (current != null && (current.getType() == 1 || current.getType() == -1)) {
                mainDrawable = transparentDrawable;
            }
            if (next != null && next.getType() == 2) {
                nextDrawable = createDrawable(next);
            } else if (next != null && (next.getType() == 1 || next.getType() == -1)) {
                nextDrawable = transparentDrawable;
            }
        }
    }
}
