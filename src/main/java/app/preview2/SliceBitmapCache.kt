/*
 * Keeps the background bitmaps for the current and next video slices, loaded through ImageLoader
 * with keys built from the image path, canvas size and the slice's property map. setCurrentAndNext
 * loads both slots, while setCanvasSize and seekTo rebuild them and keep any slot whose key still
 * matches. updateWithBitmap fills a slot when a delivered bitmap's key matches it. Forward seeks
 * also start loads for upcoming slices in the slice list.
 */
package app.preview2

import android.graphics.Bitmap
import android.text.TextUtils
import app.bitmapcache.CacheBitmap
import app.bitmapcache.CacheBitmapKey
import app.bitmapcache.ImageLoader
import app.video.watermark.WatermarkFilter
import com.fendevan.core.extensions.buildBasicPropertyMap
import com.fendevan.core.extensions.resolveBackgroundImagePath
import com.fendevan.core.util.BitmapUtils
import com.fendevan.core.util.BuiltinPathResolver
import com.fendevan.data.bean.VideoSlice
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.collections.T_2
import kotlin.math.min

class SliceBitmapCache(private val watermarkRenderManager: WatermarkFilter) {

    /**
     * Time of the previous seek, used to tell forward seeks from backward ones.
     */
    private var lastTimeUs = 0L
    /**
     * Checked after each prefetch, so up to five images start loading per seek.
     */
    private val prefetchLimit = 4
    /**
     * 2,000,000 microseconds, so prefetch looks two seconds past the seek time.
     */
    private val prefetchWindowUs = 2000000L

    // 缓存的背景图
    private var currentCache: CacheBitmap? = null
    /**
     * Holds the bitmap for nextSlice and is rebuilt together with currentCache.
     */
    private var nextCache: CacheBitmap? = null

    // 关联的切片
    private var currentSlice: VideoSlice? = null
    /**
     * Set only by setCurrentAndNext, together with currentSlice.
     */
    private var nextSlice: VideoSlice? = null

    // 所有的切片列表
    private val slices = CopyOnWriteArrayList<VideoSlice>()

    private var canvasWidth = 0
    private var canvasHeight = 0
    private var minCanvasSide = 0

    /**
     * When the watermark is both shown and enabled, and the slice's background color is
     * transparent, a built-in preview asset replaces the slice's own background path.
     */
    private fun resolveImagePath(slice: VideoSlice): String? {
        val imagePath = slice.resolveBackgroundImagePath()
        if (watermarkRenderManager.getShowWatermark()
            && slice.background.isBackgroundColorTransparent()
            && watermarkRenderManager.getEnabled()) {
            return BuiltinPathResolver.resolve("asset_tag_background_color_transparent_preview.png")
        }
        return imagePath
    }

    /**
     * Returns null for an empty path. Otherwise the loader is asked for the image at the current
     * canvas size with the slice's properties.
     */
    private fun createCache(slice: VideoSlice): CacheBitmap? {
        val imagePath = resolveImagePath(slice)

        if (TextUtils.isEmpty(imagePath)) {
            return null
        }

        val loader: ImageLoader = ImageLoader.getInstance()
        val cache: CacheBitmap? = loader.getImage(
            imagePath,
            canvasWidth,
            canvasHeight,
            slice.buildBasicPropertyMap()
        )

        return cache
    }

    /**
     * Walks slices in list order. The walk stops at the first slice starting more than two seconds
     * after timeUs, so entries after it are never looked at.
     */
    private fun prefetchAhead(timeUs: Long) {
        var count = 0
        for (slice in slices) {
            // With timeUs 1,000,000, a slice at 3,500,000 differs by 2,500,000, which exceeds the
            // window and ends the walk.
            if (slice.startTimeUs - timeUs > this.prefetchWindowUs) {
                return
            }

            // Slices starting at or before timeUs are skipped, since they are not ahead of the
            // playhead.
            if (slice.startTimeUs > timeUs) {
                val path = slice.background.imagePath
                if (!TextUtils.isEmpty(path)) {
                    // The returned cache is not kept here. This test reads the raw background
                    // path, while createCache loads from the resolved one.
                    createCache(slice)
                    count++
                }
                // The count rises before this check, so the walk ends after the fifth load (5 >
                // 4).
                if (count > this.prefetchLimit) {
                    return
                }
            }
        }
    }

    /**
     * Null key and bitmap mean nothing new is offered, so each slot is only kept or reloaded.
     */
    private fun refresh() {
        updateCaches(null, null)
    }

    /**
     * Both slots are checked against the same delivered key and bitmap.
     */
    private fun updateCaches(newKey: CacheBitmapKey?, bitmap: Bitmap?) {
        currentCache = updateCache(currentSlice, currentCache, newKey, bitmap)
        nextCache = updateCache(nextSlice, nextCache, newKey, bitmap)
    }

    /**
     * Checks run in order: no slice or empty path gives null; a matching delivered valid bitmap
     * wins; a valid cache with the same key is kept; otherwise the image is loaded again.
     */
    private fun updateCache(
        slice: VideoSlice?,
        cache: CacheBitmap?,
        newKey: CacheBitmapKey?,
        bitmap: Bitmap?
    ): CacheBitmap? {
        if (slice == null) {
            return null
        }

        val path = resolveImagePath(slice)

        if (path == null || path.isEmpty()) {
            return null
        }

        val key: CacheBitmapKey =
            ImageLoader.createKey(path, canvasWidth, canvasHeight, slice.buildBasicPropertyMap())

        // The key includes the canvas size, so a bitmap loaded for 720 by 720 does not match after
        // a change to 1080 by 1080.
        if (newKey == key && BitmapUtils.isBitmapValid(bitmap)) {
            return CacheBitmap(newKey, bitmap)
        }

        // After a canvas resize the key differs, so the old cache is dropped and the slot reloads.
        return if (cache != null && cache.hasValidBitmap() && cache.key == key) {
            cache
        } else {
            createCache(slice)
        }
    }

    /**
     * Null when the current slot is empty or its image path was empty.
     */
    fun getCurrentBitmap(): Bitmap? {
        if (currentCache != null) {
            return currentCache!!.bitmap
        }
        return null
    }

    fun getNextBitmap(): Bitmap? {
        if (nextCache != null) {
            return nextCache!!.bitmap
        }
        return null
    }

    /**
     * Lets a bitmap delivered later be placed into whichever slot has the same key.
     */
    fun updateWithBitmap(key: CacheBitmapKey?, bitmap: Bitmap?) {
        updateCaches(key, bitmap)
    }

    /**
     * Replaces the whole list. The copy-on-write list lets a running prefetch walk finish over its
     * snapshot.
     */
    fun setSlices(videoSlices: List<VideoSlice>) {
        this.slices.clear()
        for (slice in videoSlices) {
            this.slices.add(slice)
        }
    }

    /**
     * Rebuilds both slots right away, so keys made for the old size are replaced.
     */
    fun setCanvasSize(width: Int, height: Int) {
        canvasWidth = width
        canvasHeight = height
        minCanvasSide = min(width, height)
        refresh()
    }

    fun reset() {
    }

    /**
     * Refresh runs on every seek. Prefetch runs only if time did not move backwards: after a seek
     * at 5 s, a seek to 3 s skips prefetch, then stores 3 s.
     */
    fun seekTo(timeUs: Long) {
        refresh()

        if (timeUs >= lastTimeUs) {
            prefetchAhead(timeUs)
        }

        lastTimeUs = timeUs
    }

    /**
     * Both slots are reloaded without key reuse.
     */
    fun setCurrentAndNext(currentVideoSlice: VideoSlice?, nextVideoSlice: VideoSlice?) {
        currentSlice = currentVideoSlice
        nextSlice = nextVideoSlice

        // Before a canvas size is set, only the slices are stored. Their caches are built by the
        // refresh in setCanvasSize.
        if (canvasWidth > 0 && canvasHeight > 0) {
            currentCache = if (currentVideoSlice != null) createCache(currentVideoSlice) else null
            nextCache = if (nextVideoSlice != null) createCache(nextVideoSlice) else null
        }
    }

}
