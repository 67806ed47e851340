/*
 * Keeps the background bitmaps for the current and next video slice, sized to the view, and warms
 * up backgrounds of slices that start soon. setSlices and setSize decide what to resolve. setSize,
 * onTimeChanged and onBitmapLoaded rebuild both entries through buildCache, which prefers a
 * just-loaded bitmap, then a still-valid held one, and only then asks BitmapLoader. Keys combine
 * the path, view width, view height and slice params, so a size change invalidates both entries.
 */
package com.fendevan.videoplayer.main

import android.graphics.Bitmap
import android.text.TextUtils
import app.cache.BitmapLoader
import app.cache.CacheBitmap
import app.cache.CacheBitmapKey
import app.videoslice.util.getBackgroundImagePath
import app.videoslice.util.toPlainParams
import com.fendevan.data.bean.VideoSlice
import app.media2.AssetPathHelper
import app.media2.BitmapUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min
import watermark.WatermarkManager

class BackgroundBitmapCache(private val watermarkRenderManager: WatermarkManager) {
    private val slices = CopyOnWriteArrayList<VideoSlice>()
    private var currentSlice: VideoSlice? = null
    private var nextSlice: VideoSlice? = null
    private var currentBitmapKey: CacheBitmap? = null
    private var nextBitmapKey: CacheBitmap? = null
    private var lastTimeUs = 0L
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var minSize: Int = 0

    // Limits how many background images are loaded in advance
    private val maxPrefetch = 4

    // Set the time window 2 seconds in advance
    private val prefetchWindowUs = 2_000_000L

    /**
     * Starts from the slice's own background image path. When isOutput is set, the slice
     * background is transparent and the manager allows transparent colour, it swaps in a bundled
     * preview asset instead.
     */
    private fun getBackgroundPath(videoSlice: VideoSlice): String? {
        var backgroundPath = videoSlice.getBackgroundImagePath()
        if (watermarkRenderManager.isOutput && videoSlice.background.isBackgroundColorTransparent
            && watermarkRenderManager.useBackgroundColorTransparent()
        ) {
            backgroundPath = AssetPathHelper
                .getAssetPath("asset_tag_background_color_transparent_preview.png")
        }
        return backgroundPath
    }

    /**
     * Returns null for a null or empty path. Otherwise it asks BitmapLoader for the image at the
     * current view width and height.
     */
    private fun loadCache(videoSlice: VideoSlice): CacheBitmap? {
        val backgroundPath = getBackgroundPath(videoSlice)
        if (TextUtils.isEmpty(backgroundPath)) return null
        val bitmapWrapper = BitmapLoader.getInstance().load(
            backgroundPath, viewWidth, viewHeight, videoSlice.toPlainParams()
        )
        return bitmapWrapper
    }

    /**
     * Walks slices in list order and stops at the first one starting more than prefetchWindowUs
     * after timeUs, so the list must be sorted by start time. For example, at timeUs 1,000,000 a
     * slice starting at 3,500,000 is 2,500,000 ahead and ends the loop. Only slices starting
     * strictly after timeUs with a non-empty imagePath are loaded. The count check runs after the
     * increment with greater-than, so the loop ends once count reaches maxPrefetch + 1.
     */
    private fun prefetchAhead(timeUs: Long) {
        var count = 0
        for (slice in slices) {
            if (slice.startTimeUs - timeUs > prefetchWindowUs) break
            if (slice.startTimeUs > timeUs && !TextUtils.isEmpty(slice.background.imagePath)) {
                loadCache(slice)
                count++
            }
            if (count > maxPrefetch) break
        }
    }

    private fun reloadCaches() {
        updateCaches(null, null)
    }

    /**
     * Both entries get the same loaded key and bitmap, so a single load can fill current and next
     * when they share a key.
     */
    private fun updateCaches(loadKey: CacheBitmapKey?, loadBitmap: Bitmap?) {
        currentBitmapKey = buildCache(currentSlice, currentBitmapKey, loadKey, loadBitmap)
        nextBitmapKey = buildCache(nextSlice, nextBitmapKey, loadKey, loadBitmap)
    }

    /**
     * Returns null for a missing slice or empty path. It reuses the loaded bitmap only if its key
     * matches and it is usable. Otherwise it keeps the held entry if it is valid with the same
     * key, and only falls back to a fresh load.
     */
    private fun buildCache(
        targetSlice: VideoSlice?,
        targetBitmap: CacheBitmap?,
        loadKey: CacheBitmapKey?,
        loadBitmap: Bitmap?
    ): CacheBitmap? {
        targetSlice ?: return null
        val backgroundPath = getBackgroundPath(targetSlice)
        if (backgroundPath.isNullOrEmpty()) return null
        val targetKey = BitmapLoader.imageKey(
            backgroundPath, viewWidth, viewHeight, targetSlice.toPlainParams()
        )
        if (loadKey == targetKey && BitmapUtils.isUsable(loadBitmap)) return CacheBitmap(loadKey, loadBitmap)
        if (targetBitmap != null && targetBitmap.isBitmapValid && targetBitmap.key == targetKey) {
            return targetBitmap
        }
        return loadCache(targetSlice)
    }

    fun reset() {}

    fun getCurrentBitmap(): Bitmap? {
        return currentBitmapKey?.bitmap
    }

    fun getNextBitmap(): Bitmap? {
        return nextBitmapKey?.bitmap
    }

    fun onBitmapLoaded(key: CacheBitmapKey?, bitmap: Bitmap?) {
        updateCaches(key, bitmap)
    }

    /**
     * Entries are reloaded because their keys include the width and height.
     */
    fun setSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
        minSize = min(width, height)
        reloadCaches()
    }

    fun onTimeChanged(timeUs: Long) {
        reloadCaches()
        // Prefetch runs only when time does not move backwards. lastTimeUs is updated after the
        // comparison, so a backward seek skips one prefetch.
        if (timeUs >= lastTimeUs) {
            prefetchAhead(timeUs)
        }
        lastTimeUs = timeUs
    }

    /**
     * Loads directly rather than through buildCache, and only once a size is known. Before that,
     * the held entries stay as they were until setSize. A null slice clears its entry.
     */
    fun setSlices(current: VideoSlice?, next: VideoSlice?) {
        currentSlice = current
        nextSlice = next

        if (viewWidth > 0 && viewHeight > 0) {
            currentBitmapKey = current?.let { loadCache(current) }
            nextBitmapKey = next?.let { loadCache(next) }
        }
    }
}
