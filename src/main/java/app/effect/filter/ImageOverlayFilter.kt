/*
 * Draws one image over the frame through the single bitmap filter in this group, picking the image
 * on each call from the effect's "path" value: a still image file, or the GIF frame that matches
 * the current time. applyAdjust finds the path and builds a cache key from it, the output size and
 * any resize ranges. It then reuses, decodes or requests the bitmap and sets a transform matrix by
 * scale type. In async mode the ImageLoader callback fills cacheEntry in later, so both methods
 * lock on this instance.
 */
package app.effect.filter

import android.graphics.Bitmap
import android.opengl.Matrix
import app.bitmapcache.CacheBitmap
import app.bitmapcache.CacheBitmapKey
import app.bitmapcache.ImageLoader
import app.core.MediaApplication
import app.graphics.FlipMatrix
import app.video.buffers.FilterGroup2
import app.video.buffers.PingPongFrameBuffers
import com.fendevan.core.filter.BitmapGlFilter
import com.fendevan.core.util.BitmapUtils
import media.FileUtils
import com.fendevan.data.bean.EffectAdjust
import com.fendevan.data.bean.EffectGifValue
import com.fendevan.data.bean.ResizeAxisPropertyRange
import com.google.gson.Gson

/**
 * isSync picks a blocking decode on the calling thread over ImageLoader requests that are answered
 * through onImageLoaded.
 */
open class ImageOverlayFilter(private val isSync: Boolean, proxyFrameBuffers: PingPongFrameBuffers) :
    FilterGroup2(proxyFrameBuffers),
    ImageLoader.Callback {

    companion object

    /**
     * Key and bitmap last chosen by applyAdjust; null after a call with no usable path, or after
     * onDestroy.
     */
    private var cacheEntry: CacheBitmap? = null
    private val imageFilter = BitmapGlFilter(true)
    /**
     * Placeholder given to the image filter when no bitmap is ready; it is erased to colour 0,
     * fully transparent, in init.
     */
    private var dummyBitmap: Bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
    private val gson: Gson = MediaApplication.getApplication().lazyNumberGson

    init {
        addFilter(imageFilter)
        FlipMatrix.flipMatrix(imageFilter.orthographicMatrix, false, true)

        if (isSync.not()) {
            // Only listen to callbacks when running in async mode
            ImageLoader.getInstance().addListener(this)
        }

        dummyBitmap.eraseColor(0)
    }

    @Synchronized
    override fun onImageLoaded(key: CacheBitmapKey?, bitmap: Bitmap?) {
        // Fill in the pending cache entry once its image has been loaded
        val cacheBitmap = cacheEntry ?: return
        // Fills only the pending entry. A load for another key, a null or invalid bitmap, or an
        // entry that already holds a valid bitmap are all left alone, so late results for older
        // paths are dropped.
        if (
            cacheBitmap.key == key && cacheBitmap.hasValidBitmap().not() &&
            BitmapUtils.isBitmapValid(bitmap)
        ) {
            cacheBitmap.bitmap = bitmap
        }
    }

    @Synchronized
    fun applyAdjust(relativeTime: Float, sourceRatio: Float, effectAdjust: EffectAdjust) {
        val value = effectAdjust.valueMap?.get("path")?.firstOrNull()?.value
        val adjustPath = when {
            // Progress into the layer is relativeTime over layerLength, e.g. 1.5 of 3 gives 0.5;
            // layerLength must be non-null here or this throws.
            value is EffectGifValue -> effectAdjust.layerLength!!.let {
                findGifFrameIndex(value, relativeTime / it)?.let { index ->
                    val image = value.images?.getOrNull(index)
                    preloadGifFrames(index, value.images)
                    image
                }
            }

            value is String -> if (FileUtils.isImageFile(value)) value else null
            else -> null
        }
        // With no usable path the entry is cleared, so the next path is always looked up afresh.
        if (adjustPath == null) {
            cacheEntry = null
            isEnable = true
            return
        }

        val extraMap = HashMap<Int, Any>()
        val resizeX =
            effectAdjust.valueMap?.get("resizeX")?.firstOrNull()?.value as? String
        val resizeAxisHorizontal =
            gson.fromJson(resizeX, ResizeAxisPropertyRange::class.java)
        val resizeY =
            effectAdjust.valueMap?.get("resizeY")?.firstOrNull()?.value as? String
        val resizeAxisVertical =
            gson.fromJson(resizeY, ResizeAxisPropertyRange::class.java)
        // Ranges are added only when both axes parse; a missing string parses to null and leaves
        // extraMap empty.
        if (resizeAxisHorizontal != null && resizeAxisVertical != null) {
            BitmapUtils.putHorizontalRange(resizeAxisHorizontal, extraMap)
            BitmapUtils.putVerticalRange(resizeAxisVertical, extraMap)
        }

        isEnable = false
        // The key includes the output size and extras, so a resize or a new range gives a new key
        // and a new load.
        val cacheKey = buildCacheKey(adjustPath, extraMap)
        val cached = cacheEntry
        val bitmap = if (cached != null && cached.hasValidBitmap() && cached.key == cacheKey) {
            // Reuse cached bitmap if it has the same key
            cached.bitmap
        } else {
            val loaded = if (isSync) {
                // Load bitmap synchronously, this blocks the calling thread
                loadBitmap(adjustPath, extraMap)
            } else {
                // Load bitmap asynchronously
                // May return no bitmap when the image is not loaded yet
                ImageLoader.getInstance()
                    .getImage(
                        adjustPath,
                        outputWidth,
                        outputHeight,
                        extraMap,
                    )?.takeIf {
                        it.hasValidBitmap()
                    }
                    ?.bitmap
            }

            // The new entry may still lack its bitmap; the load callback fills it in
            cacheEntry = CacheBitmap(cacheKey, loaded)
            loaded
        }

        // Fall back to an empty bitmap when none is available
        val displayBitmap = bitmap ?: dummyBitmap
        // The filter always gets a bitmap, but the matrix helpers return early on null, so without
        // a real bitmap the previous transform stays.
        imageFilter.setBitmap(displayBitmap)
        val scaleType =
            effectAdjust.valueMap?.get("scaleType")?.firstOrNull()?.value

        when (scaleType) {
            "fitCenter" -> {
                applyAspectFillMatrix(bitmap, sourceRatio)
            }

            "leftRightCrop" -> {
                // Uses displayBitmap, so with the 8x8 placeholder the bitmap ratio is 1; a source
                // wider than the bitmap takes the fill matrix, otherwise fit.
                if (sourceRatio > displayBitmap.width.toFloat() / displayBitmap.height) {
                    applyAspectFillMatrix(bitmap, sourceRatio)
                } else {
                    applyAspectFitMatrix(bitmap, sourceRatio)
                }
            }

            "fitXY" -> {
                Matrix.setIdentityM(imageFilter.transformMatrix, 0)
            }

            else -> {
                // Unknown or missing scale types fall back to the fit matrix.
                applyAspectFitMatrix(bitmap, sourceRatio)
            }
        }
    }

    private fun loadBitmap(adjustPath: String, extraMap: HashMap<Int, Any>): Bitmap? {
        return BitmapUtils.decodeCroppedBitmapCancellable(
            adjustPath,
            outputWidth,
            outputHeight,
            0,
            ImageLoader.FULL_RECT,
            extraMap,
            null
        )
    }

    private fun buildCacheKey(path: String, extraMap: HashMap<Int, Any>): CacheBitmapKey {
        return ImageLoader.getImageCacheKey(path, outputWidth, outputHeight, extraMap)
    }

    /**
     * Finds the first frame whose cumulative end time reaches progress times durationMs. Example:
     * durations 100, 100, 100 with durationMs 300 at progress 0.5 give 150; 100 falls short and
     * 200 reaches it, so index 1. Returns null with no durations; a time past the summed durations
     * leaves index 0.
     */
    private fun findGifFrameIndex(valueGif: EffectGifValue, progress: Float): Int? {
        val gifImageFrameCount = valueGif.frameDurationMsList
            ?.takeIf { it.isNotEmpty() }
            ?: return null
        val animationTime = progress * valueGif.durationMs
        var index = 0
        var currentTime = 0L
        run {
            repeat(gifImageFrameCount.size) { frameIndex ->
                currentTime += gifImageFrameCount[frameIndex]
                if (animationTime <= currentTime) {
                    index = frameIndex
                    return@run
                }
            }
        }
        return index
    }

    /**
     * Requests up to four frames after currentIndex, stopping at the list end. Example: index 2 of
     * 10 asks for 3 to 6; index 7 of 10 gives nums 12, so only 8 and 9.
     */
    private fun preloadGifFrames(currentIndex: Int?, images: List<String>?) {
        currentIndex ?: return
        val gifImages = images?.takeIf { it.isNotEmpty() } ?: return
        if (currentIndex >= gifImages.size - 1) return

        val nums = currentIndex + 5
        if (nums < gifImages.size) {
            for (index in currentIndex + 1 until nums) {
                val frame = gifImages.getOrNull(index) ?: continue
                ImageLoader.getInstance().getImage(
                    frame,
                    outputWidth,
                    outputHeight,
                    null
                )
            }
        } else {
            for (index in currentIndex + 1 until gifImages.size) {
                val frame = gifImages.getOrNull(index) ?: continue
                ImageLoader.getInstance().getImage(
                    frame,
                    outputWidth,
                    outputHeight,
                    null
                )
            }
        }
    }

    /**
     * Scales about the centre (0.5, 0.5). A bitmap at least as wide as ratio scales x by ratio /
     * bitmapRatio, e.g. 2.0 against 1.0 gives 0.5; otherwise y scales by bitmapRatio / ratio.
     */
    private fun applyAspectFitMatrix(bitmap: Bitmap?, ratio: Float) {
        bitmap ?: return
        val bitmapRatio = bitmap.width.toFloat() / bitmap.height
        Matrix.setIdentityM(imageFilter.transformMatrix, 0)
        Matrix.translateM(imageFilter.transformMatrix, 0, 0.5f, 0.5f, 0f)
        if (bitmapRatio >= ratio) {
            Matrix.scaleM(imageFilter.transformMatrix, 0, ratio / bitmapRatio, 1f, 1f)
        } else {
            Matrix.scaleM(imageFilter.transformMatrix, 0, 1f, bitmapRatio / ratio, 1f)
        }
        Matrix.translateM(imageFilter.transformMatrix, 0, -0.5f, -0.5f, 0f)
    }

    /**
     * Same centred scaling, but both branches scale y by bitmapRatio / ratio and leave x at 1: a
     * bitmap ratio of 2.0 against 1.0 gives y 2.0, and 0.5 gives 0.5.
     */
    private fun applyAspectFillMatrix(bitmap: Bitmap?, ratio: Float) {
        bitmap ?: return
        val bitmapRatio = bitmap.width.toFloat() / bitmap.height
        Matrix.setIdentityM(imageFilter.transformMatrix, 0)
        Matrix.translateM(imageFilter.transformMatrix, 0, 0.5f, 0.5f, 0f)
        if (bitmapRatio >= ratio) {
            val newBitmapRatio = bitmapRatio / ratio
            Matrix.scaleM(
                imageFilter.transformMatrix,
                0,
                1f,
                newBitmapRatio,
                1f
            )
        } else {
            val newBitmapRatio = bitmapRatio / ratio
            Matrix.scaleM(
                imageFilter.transformMatrix,
                0,
                1f,
                newBitmapRatio,
                1f
            )
        }
        Matrix.translateM(imageFilter.transformMatrix, 0, -0.5f, -0.5f, 0f)
    }

    /**
     * Removes the listener only in async mode, matching the registration in init.
     */
    override fun onDestroy() {
        super.onDestroy()
        cacheEntry = null
        if (isSync.not()) {
            // Only stop listening to callbacks when running in async mode
            ImageLoader.getInstance().removeListener(this)
        }
    }
}
