/*
 * Holds the bitmap to draw for one video slice at the current width and height in result,
 * recomputed by updateResult whenever the size or frame time changes or a decoded image is
 * reported through onImageLoaded. Image-backed slice types load through ImageLoader, type 6 loads
 * the frame for frameTimeUs through ImageCache, a missing file yields the missing-image
 * placeholder, and an empty result falls back to the default placeholder. Size should be set
 * first, since every key includes width and height.
 */
package app.render3;

import android.graphics.Bitmap;

import com.fendevan.core.extensions.DalnoRelExtensionsKt;
import com.fendevan.core.util.BitmapUtils;
import com.fendevan.core.util.StoragePathUtils;
import com.fendevan.data.bean.VideoSlice;

import app.bitmapcache.CacheBitmap;
import app.bitmapcache.CacheBitmapKey;
import app.bitmapcache.ImageLoader;

import java.util.Objects;

/**
 * 用于渲染一个slice
 * <p>
 * 并预先加载背景图
 */
public class SliceRenderer {

    private final ImageCache cache;
    private final CacheBitmap emptyBitmap;
    private final CacheBitmap defaultBitmap;
    private VideoSlice slice;
    private int width;
    private int height;
    /**
     * Current output; it may hold a CacheBitmap whose bitmap is still null while a load is
     * pending.
     */
    private CacheBitmap result;

    private long frameTimeUs = 0;
    private boolean frozen = false;

    public SliceRenderer() {
        this.cache = ImageCache.getInstance();
        emptyBitmap = cache.getMissingImage();
        defaultBitmap = cache.getDefaultImage();
    }

    public void release() {
    }

    public Bitmap getBitmap() {
        if (result == null) {
            return null;
        }
        return result.getBitmap();
    }

    private CacheBitmap loadSliceBitmap(VideoSlice slice) {
        CacheBitmapKey key = ImageLoader.keyOf(slice, width, height);
        // Reuses the current result when it already covers the key, so an image already held is
        // not requested again.
        if (result != null && result.covers(key)) {
            return result;
        }
        return ImageLoader.getInstance().getImage(slice.getRenderImagePath(), width, height, DalnoRelExtensionsKt.buildBasicPropertyMap(slice));
    }

    public void onImageLoaded(CacheBitmapKey key, Bitmap bitmap) {
        updateResult(key, bitmap);
    }

    /**
     * frozen的时候,没设置默认背景图,frozen的优先级高于hasFreeze的.
     */
    private synchronized void updateResult(final CacheBitmapKey key, final Bitmap bitmap) {
        // Key and bitmap are null when called from refresh(), so the hit checks below never match
        // and only reuse or loading can change result.
        if (slice == null) {
            return;
        }
        // While frozen, result is only filled when empty; the type rules and the frame time are
        // ignored.
        if (frozen) {
            if (result == null || result.getBitmap() == null) {
                result = loadSliceBitmap(slice);
            }
            return;
        }

        boolean isFunctionType = slice.isFunctionType();
        // slice types 2, 6, 2001 and 3001 are rendered from an image
        if (slice.getType() == 2 ||
                slice.getType() == 6 ||
                slice.getType() == 2001 ||
                slice.getType() == 3001 ||
                slice.isFreezeTimeUsAvailable()
                || isFunctionType
        ) {
            String path = slice.getRenderImagePath();
            // A missing file sets the opaque missing-image placeholder and stops before any load
            // is attempted.
            if (!StoragePathUtils.fileExists(path)) {
                this.result = emptyBitmap;
                return;
            }
            if (slice.getType() == 2 ||
                    slice.getType() == 2001 || slice.getType() == 3001 ||
                    slice.isFreezeTimeUsAvailable() || isFunctionType) {
                CacheBitmapKey sliceKey = ImageLoader.keyOf(slice, width, height);
                if (Objects.equals(key, sliceKey)) {
                    //命中了
                    if (BitmapUtils.isBitmapValid(bitmap)) {
                        this.result = new CacheBitmap(key, bitmap);
                        return;
                    }
                }

                // Without a hit, a result that already covers this slice's key is kept, so
                // repeated refreshes do not re-request it.
                if (this.result != null && this.result.covers(sliceKey)) {
                    return;
                }
                this.result = loadSliceBitmap(this.slice);
                // An SVG with a color map keeps the loaded result as it is; any other result
                // without a valid bitmap falls through to the default placeholder below.
                if (StoragePathUtils.isSvgFile(path) && slice.getSvgColorMap() != null && slice.getSvgColorMap().size() > 0) {
                    return;
                }
            } else {
                // 魔法表情无背景图时，保持默认状态为空
                if (slice.getType() == 6) {
                    // Only type 6 reaches this branch, and the frame path depends on frameTimeUs,
                    // so setFrameTime changes the requested key.
                    long timeUs = frameTimeUs;
                    String framePath = slice.getCurrentFramePath(timeUs);
                    CacheBitmapKey stickerKey = ImageCache.stickerKey(framePath, width, height, DalnoRelExtensionsKt.buildBasicPropertyMap(slice));
                    if (Objects.equals(key, stickerKey)) {
                        //命中了
                        if (BitmapUtils.isBitmapValid(bitmap)) {
                            this.result = new CacheBitmap(key, bitmap);
                            return;
                        }
                    }

                    if (this.result != null && this.result.covers(stickerKey)) {
                        return;
                    }

                    // Non-blocking request: the result may hold no bitmap until a matching key
                    // arrives through onImageLoaded.
                    this.result = cache.getStickerImage(framePath, width, height, false, DalnoRelExtensionsKt.buildBasicPropertyMap(slice));
                    return;
                }
            }
            // 设置一个标识默认的背景图
            if (this.result == null || !this.result.hasValidBitmap()) {
                this.result = defaultBitmap;
            }
        }
    }

    public void setSlice(VideoSlice slice) {
        this.slice = slice;
        if (this.width > 0 && this.height > 0) {
            // Only type 2 loads here, and only once a positive size is known; other types wait for
            // the next refresh, size or frame-time change.
            if (slice.getType() == 2) {
                this.result = loadSliceBitmap(this.slice);
            }
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        refresh();
    }

    public void setFrameTime(long frameTimeUs) {
        this.frameTimeUs = frameTimeUs;
        refresh();
    }

    public void refresh() {
        updateResult(null, null);
    }

}
