/*
 * Picks the bitmaps a preview draws for a current and a next video slice, and preloads images of
 * slices the playhead is about to reach. Callers set the view size, the slice list and the slice
 * pair, then move time with seek and pass newly loaded bitmaps to updateFrame. Each of these calls
 * reruns render, which keeps a slice's bitmap while its cache key still matches and reloads it
 * otherwise. Type 2 slices load through ImageLoader and type 6 frames through ImageCache at the
 * shorter view side; types 1 and -1 get a small transparent bitmap.
 */
package app.preview2;

import android.graphics.Bitmap;

import app.bitmapcache.CacheBitmap;
import app.bitmapcache.CacheBitmapKey;
import app.bitmapcache.ImageLoader;
import app.render3.ImageCache;

import com.fendevan.core.extensions.DalnoRelExtensionsKt;
import com.fendevan.core.util.BitmapUtils;
import com.fendevan.core.util.StoragePathUtils;
import com.fendevan.data.bean.VideoSlice;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSliceRenderer {
    private int viewWidth, viewHeight;
    private int minViewSize;
    /**
     * Holds only type 2 slices, copied in by setSlices. The copy-on-write list lets
     * prefetchStickers iterate a snapshot while setSlices replaces the contents.
     */
    private final CopyOnWriteArrayList<VideoSlice> slices = new CopyOnWriteArrayList<>();

    private VideoSlice currentSlice;
    private VideoSlice nextSlice;
    /**
     * Playhead in microseconds. renderCurrent picks a type 6 slice's frame from it, and seek
     * compares against it to detect forward moves.
     */
    private long lastTimeUs = 0;
    private boolean playing = false;
    private CacheBitmap currentRendered;
    private CacheBitmap nextRendered;

    private final ImageCache frameCache = ImageCache.getInstance();

    /**
     * 8x8 ARGB bitmap that every type 1 or -1 slice shares through transparentFrame; release
     * recycles it.
     */
    private final Bitmap transparentBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    private final CacheBitmap transparentFrame = new CacheBitmap(new CacheBitmapKey("Transparent", null, null, null, null), transparentBitmap);

    private CacheBitmap renderSlice(VideoSlice slice) {
        return ImageLoader.getInstance().getImage(slice.getRenderImagePath(), viewWidth, viewHeight, DalnoRelExtensionsKt.buildBasicPropertyMap(slice));
    }

    private void prefetchStickers(long currentTimeUs) {
        // Walks the slices in list order, so the 2s cut-off below assumes they are sorted by start
        // time. Image slices starting after currentTimeUs are loaded ahead and the result is
        // dropped; the loop stops after the fifth such load.
        int loadCount = 0;
        for (VideoSlice slice : this.slices) {
            if (slice.getStartTimeUs() <= currentTimeUs && slice.getEndTimeUs() >= currentTimeUs && slice.getStickerImages() != null && !slice.getStickerImages().isEmpty()) {
                int frameIndex = slice.getCurrentFrame(currentTimeUs);
                // This guard keeps the subList bounds ordered. With 10 frames and frameIndex 4,
                // frames 5 and 6 are preloaded. At frameIndex 8 only frame 9 is preloaded.
                if (frameIndex < slice.getStickerImages().size() - 1) {
                    this.frameCache.preload(
                            slice.getStickerImages().subList(frameIndex + 1, Math.min(frameIndex + 3, slice.getStickerImages().size())),
                            viewWidth, viewHeight, DalnoRelExtensionsKt.buildBasicPropertyMap(slice)
                    );
                }
            }
            // 2s前置
            if ((slice.getStartTimeUs() - currentTimeUs) > 2000000L) {
                break;
            }
            if (slice.getStartTimeUs() > currentTimeUs && slice.getType() == 2 && StoragePathUtils.isImageFile(slice.getRenderImagePath())) {
                renderSlice(slice);
                loadCount++;
            }
            if (loadCount > 4) {
                break;
            }
        }
    }

    private void refresh() {
        // A null key means no delivered bitmap is adopted, so each side keeps its cached bitmap or
        // reloads it.
        render(null, null);
    }

    private void render(CacheBitmapKey key, Bitmap bitmap) {
        renderCurrent(key, bitmap);
        renderNext(key, bitmap);
    }

    private void renderCurrent(CacheBitmapKey key, Bitmap bitmap) {
        if (currentSlice != null && currentSlice.getType() == 2) {
            CacheBitmapKey renderKey = ImageLoader.keyOf(currentSlice, viewWidth, viewHeight);
            // A bitmap from updateFrame is adopted only when its key is the one this slice needs
            // at the current view size. Otherwise the held bitmap stays, unless it is missing,
            // invalid or keyed for another slice or size.
            if (Objects.equals(key, renderKey) && BitmapUtils.isBitmapValid(bitmap)) {
                currentRendered = new CacheBitmap(key, bitmap);
            } else {
                if (currentRendered == null || !currentRendered.hasValidBitmap() || !Objects.equals(currentRendered.getKey(), renderKey)) {
                    currentRendered = renderSlice(currentSlice);
                }
            }
        } else if (currentSlice != null && currentSlice.getType() == 6) {
            // The frame is chosen by lastTimeUs, so a seek into another frame changes the key and
            // loads that frame at minViewSize.
            String framePath = currentSlice.getCurrentFramePath(lastTimeUs);
            CacheBitmapKey renderKey = ImageCache.materialKey(framePath, minViewSize);
            if (Objects.equals(key, renderKey) && BitmapUtils.isBitmapValid(bitmap)) {
                currentRendered = new CacheBitmap(key, bitmap);
            } else {
                if (currentRendered == null || !currentRendered.hasValidBitmap() || !Objects.equals(currentRendered.getKey(), renderKey)) {
                    currentRendered = this.frameCache.getMaterialImage(
                            framePath, minViewSize, false, DalnoRelExtensionsKt.buildBasicPropertyMap(currentSlice)
                    );
                }
            }
        } else if (currentSlice != null && (currentSlice.getType() == 1 || currentSlice.getType() == -1)) {
            // For a null slice or any type not handled above, currentRendered is left as it was.
            currentRendered = transparentFrame;
        }
    }

    private void renderNext(CacheBitmapKey key, Bitmap bitmap) {
        // Unlike the current side, the next slice needs an image file path and type 6 is not
        // handled, so a type 6 next slice keeps the previous nextRendered.
        if (nextSlice != null && nextSlice.getType() == 2 && StoragePathUtils.isImageFile(nextSlice.getRenderImagePath())) {
            if (nextSlice != null) {
                CacheBitmapKey renderKey = ImageLoader.keyOf(nextSlice, viewWidth, viewHeight);
                if (Objects.equals(key, renderKey) && BitmapUtils.isBitmapValid(bitmap)) {
                    nextRendered = new CacheBitmap(key, bitmap);
                } else {
                    if (nextRendered == null || !nextRendered.hasValidBitmap() || !Objects.equals(nextRendered.getKey(), renderKey)) {
                        nextRendered = renderSlice(nextSlice);
                    }
                }
            }
        } else if (nextSlice != null && (nextSlice.getType() == 1 || nextSlice.getType() == -1)) {
            nextRendered = transparentFrame;
        }
    }

    public void release() {
        // transparentFrame still points at this bitmap afterwards, so this must be the last call
        // on the renderer.
        transparentBitmap.recycle();
    }

    public void start(VideoSlice currentSlice) {
        playing = true;
        this.currentSlice = currentSlice;
        refresh();
    }

    public void stop() {
        playing = false;
    }

    public Bitmap getCurrentBitmap() {
        return currentRendered == null ? null : currentRendered.getBitmap();
    }

    public Bitmap getNextBitmap() {
        return nextRendered == null ? null : nextRendered.getBitmap();
    }

    public void updateFrame(CacheBitmapKey key, Bitmap bitmap) {
        render(key, bitmap);
    }

    public void setSlices(List<VideoSlice> slices) {
        this.slices.clear();
        for (VideoSlice slice : slices) {
            // Slices of other types are dropped, so they are never preloaded.
            if (slice.getType() == 2) {
                this.slices.add(slice);
            }
        }
    }

    public void setSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        // Key size for type 6 frames: 1080 by 1920 gives 1080.
        this.minViewSize = Math.min(width, height);
        refresh();
    }

    public void seek(long timeUs) {
        long previousTimeUs = lastTimeUs;
        lastTimeUs = timeUs;
        refresh();
        // Moving forward or staying put preloads; a jump back, say from 5,000,000 to 3,000,000 µs,
        // only re-renders.
        if (timeUs >= previousTimeUs) {
            // 播放过程中预加载
            prefetchStickers(timeUs);
        }
    }

    public void setSlicePair(VideoSlice current, VideoSlice next) {
        this.currentSlice = current;
        this.nextSlice = next;
        // Renders directly, skipping the key check, but only once setSize has given a positive
        // size. Before that the pair is only stored, and the refresh in setSize renders it. Type 6
        // slices are left to the next refresh.
        if (this.viewWidth > 0 && this.viewHeight > 0) {
            if (current != null && current.getType() == 2) {
                currentRendered = renderSlice(current);
            } else if (current != null && (current.getType() == 1 || current.getType() == -1)) {
                currentRendered = transparentFrame;
            }
            if (next != null && next.getType() == 2) {
                nextRendered = renderSlice(next);
            } else if (next != null && (next.getType() == 1 || next.getType() == -1)) {
                nextRendered = transparentFrame;
            }
        }
    }
}
