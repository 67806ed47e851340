/*
 * Draws one still image, or one frame of an image sequence chosen by time, through a BitmapHolder
 * in its chain. updateAdjust resolves the image path and gets a bitmap, either decoded
 * synchronously or from the shared BitmapLoader. It then sets the bitmap on the holder with a
 * texture matrix that crops to the output aspect. In async mode a bitmap that is not ready leaves
 * a keyed, empty CacheBitmap, which onImageLoaded fills and a later updateAdjust picks up. Until
 * then a transparent placeholder is drawn.
 */
package effect

import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.Matrix
import app.cache.BitmapLoader
import app.cache.CacheBitmap
import app.cache.CacheBitmapKey
import app.gpu.FilterChain
import app.gpu.FrameBufferManagerImpl
import transform.TransformUtil
import com.fendevan.data.bean.EffectAdjust
import com.fendevan.data.bean.EffectGifValue
import com.fendevan.videogenerator.filter.BitmapHolder
import app.media2.BitmapUtils
import media.FileUtils
import kotlin.math.min

/**
 * 绘制单帧图像Filter
 */
open class ImageFilter(
    private val isSync: Boolean,
    proxyFrameBuffers: FrameBufferManagerImpl,
) :
    FilterChain(proxyFrameBuffers),
    BitmapLoader.LoadCallback {

    companion object {
        private const val MAX_LOAD_NUM = 4
        const val MAX_WIDTH = 720
        const val MAX_HEIGHT = 720
    }

    private val filter = BitmapHolder(true)
    private var cachedEntry: CacheBitmap? = null
    /**
     * This transparent 8×8 bitmap is drawn whenever no bitmap is available, so the holder is never
     * given null.
     */
    private var placeholderBitmap: Bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)

    init {
        addFilter(filter)
        // The vertex matrix is flipped vertically once, here. Later updates touch only the texture
        // matrix.
        TransformUtil.applyMirrorFlip(filter.getVertexMatrix(), horizontal = false, vertical = true)
        if (!isSync) {
            val loader = BitmapLoader.getInstance()
            loader.addListener(this)
        }
        // 如果图片没有被Load下来，给一个Transparent(0,0,0,0)的占位Bitmap
        placeholderBitmap.eraseColor(Color.TRANSPARENT)
    }

    private fun loadBitmap(path: String): Bitmap {
        return BitmapUtils.getBitmapFromFile(
            path,
            MAX_WIDTH,
            MAX_HEIGHT,
            0,
            BitmapLoader.fullRect,
            null,
            null,
        )
    }

    private fun buildCacheKey(path: String): CacheBitmapKey {
        return BitmapLoader.getImageCacheKey(path, MAX_WIDTH, MAX_HEIGHT, null)
    }

    /**
     * Adds up frame durations in ms until the sum reaches the time. With [100, 100, 100] at 0.15
     * s, 100 < 150 and then 200 ≥ 150, giving index 1. At 0.4 s all 300 ms have passed, so it
     * returns 0 and the first frame shows. A missing or empty list gives null.
     */
    private fun findFrameIndex(effectGifValue: EffectGifValue, time: Float): Int? {
        val frameDurationMsList = effectGifValue.frameDurationMsList
        if (frameDurationMsList.isNullOrEmpty()) {
            return null
        }
        val timeMs = time * 1000
        var currentLength = 0L
        for ((index, frameDuration) in frameDurationMsList.withIndex()) {
            currentLength += frameDuration
            if (timeMs <= currentLength.toFloat()) {
                return index
            }
        }
        return 0
    }

    /**
     * Requests up to MAX_LOAD_NUM frames after the current one. With 10 images, index 2 loads 3 to
     * 6 and index 8 loads only 9. The last index loads nothing, and there is no wrap to the start.
     */
    private fun preloadFrames(gifImageIndex: Int?, images: List<String>?) {
        if (gifImageIndex == null) {
            return
        }
        if (images.isNullOrEmpty()) {
            return
        }
        if (gifImageIndex >= images.size - 1) {
            return
        }
        //预加载后面四个
        val maxImageIndex = min(gifImageIndex + MAX_LOAD_NUM + 1, images.size)
        for (i in gifImageIndex + 1 until maxImageIndex) {
            images.getOrNull(i)?.let { preloadImage ->
                BitmapLoader.getInstance().load(preloadImage, MAX_WIDTH, MAX_HEIGHT, null)
            }
        }
    }

    /**
     * Scales texture coordinates about the centre, using the output aspect as the target ratio.
     * With an image ratio of 2.0 and a target of 1.0, x scales by 0.5 and only the middle half of
     * the width is sampled. A null bitmap leaves the matrix unchanged.
     */
    private fun updateMatrix(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }
        val imageRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
        val screenRatio = outputWidth.toFloat() / outputHeight
        Matrix.setIdentityM(filter.getTextureMatrix(), 0)
        // Translating, scaling and then translating back makes the scale act around the texture
        // centre (0.5, 0.5) instead of the origin.
        Matrix.translateM(filter.getTextureMatrix(), 0, 0.5f, 0.5f, 0.0f)
        if (imageRatio >= screenRatio) {
            val ratio = screenRatio / imageRatio
            Matrix.scaleM(filter.getTextureMatrix(), 0, ratio, 1f, 1f)
        } else {
            val ratio = imageRatio / screenRatio
            Matrix.scaleM(filter.getTextureMatrix(), 0, 1f, ratio, 1f)
        }

        Matrix.translateM(filter.getTextureMatrix(), 0, -0.5f, -0.5f, 0.0f)
    }

    /**
     * This shares the instance lock with updateAdjust. It fills the entry only while it still
     * holds this key and is still empty, so a late callback for an image no longer shown is
     * dropped.
     */
    @Synchronized
    override fun onImageLoaded(key: CacheBitmapKey?, bitmap: Bitmap?) {
        val holder = cachedEntry ?: return
        if (holder.key == key && !holder.isBitmapValid && BitmapUtils.isUsable(bitmap)) {
            holder.setBitmap(bitmap)
        }
    }

    @Synchronized
    fun updateAdjust(relativeTime: Float, duration: Float, effectAdjust: EffectAdjust) {
        // The first "path" value is either an EffectGifValue, whose frame is picked by time, or a
        // String image-file path. Anything else, or an unresolved frame, drops the cached entry
        // and marks this filter ignored.
        val path = effectAdjust.valueMap?.get("path")?.firstOrNull()?.value
        var imagePath: String? = null
        val existingHolder = cachedEntry
        if (path is EffectGifValue) {
            val gifImageIndex = findFrameIndex(path, relativeTime)
            if (gifImageIndex != null) {
                imagePath = path.images?.getOrNull(gifImageIndex)
                preloadFrames(gifImageIndex, path.images)
            }
        } else if (path is String && FileUtils.isImageFile(path)) {
            imagePath = path
        }
        if (imagePath == null) {
            cachedEntry = null
            setIgnored(true)
            return
        }
        setIgnored(false)

        // 如果当前CacheHolder不为空，并且contentReady为true，并且key没有发生变化
        // 则使用holder中的bitmap
        // 否则加载新的ResourceHolder
        val newKey = buildCacheKey(imagePath)
        val bitmap: Bitmap? =
            if (existingHolder != null && existingHolder.isBitmapValid && existingHolder.key == newKey) {
                existingHolder.bitmap
            } else {
                var newBitmap: Bitmap? = null
                if (isSync) {
                    newBitmap = loadBitmap(imagePath)
                } else {
                    val holder = BitmapLoader.getInstance().load(imagePath, MAX_WIDTH, MAX_HEIGHT, null)
                    if (holder != null && holder.isBitmapValid) {
                        newBitmap = holder.bitmap
                    }
                }
                // The key is recorded even when the bitmap is still null, so onImageLoaded can
                // fill this entry and the next call can reuse it.
                cachedEntry = CacheBitmap(newKey, newBitmap)
                newBitmap
            }
        filter.setBitmap(bitmap ?: placeholderBitmap)
        val scaleType = effectAdjust.valueMap?.get("scaleType")?.firstOrNull()?.value
        // fitXY resets the texture matrix to identity, which stretches the whole image over the
        // output. Any other value crops to the output aspect.
        if (scaleType == "fitXY") {
            Matrix.setIdentityM(filter.getTextureMatrix(), 0)
        } else {
            updateMatrix(bitmap)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cachedEntry = null
        if (!isSync) {
            BitmapLoader.getInstance().removeListener(this)
        }
    }
}
