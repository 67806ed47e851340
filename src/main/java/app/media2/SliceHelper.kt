/*
 * Creates and measures VideoSlice objects: slices from image and video paths, copying state into
 * an original slice, and crop rectangles for a target aspect ratio. A single PreviewVideoManager,
 * built on first use of this object, supplies the current video for new image slices and loads
 * video info for video paths. Crop rects hold fractions 0..1 of content width and height;
 * calcCropRect keeps one axis whole and places the other around a center, clamped inside the
 * content. cropRatio, contentRatio and backgroundScaleFactor derive ratios and scale factors from
 * crop sizes and rects.
 */
package app.media2

import media.FileUtils
import android.graphics.Color
import android.graphics.RectF
import android.util.Size
import app.core.MediaApplication
import app.videoslice.util.copyFrom
import com.fendevan.data.bean.FRVRectF
import com.fendevan.data.bean.VideoSlice
import log.Logger
import kotlin.math.max
import kotlin.math.min

object SliceHelper {
    /**
     * Built once on first access; selectCurrentVideo runs then, before createSlice reads
     * currentVideo.
     */
    private val previewManager = PreviewVideoManager(MediaApplication.getInstance2()).apply {
        selectCurrentVideo()
    }

    @JvmStatic
    fun setupOriginalSlice(original: VideoSlice, videoSlice: VideoSlice, toolboxRatio: Float) {
        // Read before the copy, so later branches reuse the original's earlier crop ratio;
        // original is the slice overwritten from videoSlice.
        val cropRatio = cropRatio(original)
        copySliceState(original, videoSlice)

        var duration = 3_000_000L
        if (original.isVideo) {
            // Videos are capped at 3,000,000 µs; a 2,000 ms video gives 2,000,000 µs. Other slices
            // always get 3,000,000 µs.
            duration = min(3_000_000L, original.videoInfo.durationMs * 1000)
            original.volume = 1.0f
        }

        original.setRange(0, duration)

        // Main-track slices crop to the toolbox ratio; locked-ratio slices outside representation
        // types 1 and 2 and sticker groups use their locked ratio; all others keep the earlier
        // crop ratio.
        if (original.isMainTrack) {
            updateCropRect(original, toolboxRatio)
        } else if (original.representationType != 1 &&
            original.representationType != 2 &&
            !original.isInStickerGroupContainer()
        ) {
            if (original.isLockRatio) {
                updateCropRect(original, original.lockedRatio.toFloat())
            } else {
                updateCropRect(original, cropRatio)
            }
        } else {
            updateCropRect(original, cropRatio)
        }

        original.notifyContentUpdated()
    }

    fun updateCropRect(slice: VideoSlice?, outSizeRatio: Float) {
        slice?.let {
            // A missing crop starts as the full content, centered at 0.5, 0.5.
            if (it.cropRectF == null) {
                it.cropRectF = FRVRectF(0f, 0f, 1f, 1f)
            }
            val centerX = it.cropRectF.centerX()
            val centerY = it.cropRectF.centerY()
            // Keeps the current center where calcCropRect's clamping allows, resizing for the new
            // ratio.
            it.cropRectF.set(calcCropRect(it.contentWidth, it.contentHeight, outSizeRatio, centerX, centerY))
        }
    }

    /**
     * 将cropRect至少贴合outRect的或者width、或者height其中一边
     */
    fun fitCropRect(slice: VideoSlice?, outSizeRatio: Float) {
        slice?.let {
            if (it.cropRectF == null) {
                it.cropRectF = FRVRectF(0f, 0f, 1f, 1f)
            }
            val cx = it.cropRectF.centerX() * it.contentWidth
            val cy = it.cropRectF.centerY() * it.contentHeight
            // Zoom of the current crop: a crop 0.5 wide and 0.25 high gives min(2, 4) = 2.
            val scale = min(1f / it.cropRectF.width(), 1f / it.cropRectF.height())
            Logger.v("$slice scale 1 $scale")

            // boundRectF is content size divided by scale around the crop center, so it matches
            // the crop on the side giving the smaller zoom.
            val width = it.contentWidth / scale / 2f
            val height = it.contentHeight / scale / 2f
            val boundRectF = RectF(cx - width, cy - height, cx + width, cy + height)
            Logger.v("$slice boundRectF $boundRectF")
            Logger.v("$slice boundRectF scale width ${it.contentWidth / boundRectF.width()}")
            Logger.v("$slice boundRectF scale height ${it.contentHeight / boundRectF.height()}")
            val cropRectF = RectF(0f, 0f, 1f, 1f)
            // A target wider than the box keeps its width and sets height to width / ratio,
            // centered vertically; otherwise height is kept and width becomes height * ratio,
            // centered horizontally. The result is not clamped to 0..1.
            if (outSizeRatio > (boundRectF.width() / boundRectF.height())) {
                cropRectF.left = boundRectF.left / it.contentWidth
                cropRectF.right = boundRectF.right / it.contentWidth
                val w = boundRectF.width() / outSizeRatio
                cropRectF.top = (boundRectF.top + (boundRectF.height() - w) / 2) / it.contentHeight
                cropRectF.bottom = cropRectF.top + w / it.contentHeight
                it.cropRectF.set(cropRectF)
            } else {
                cropRectF.top = boundRectF.top / it.contentHeight
                cropRectF.bottom = boundRectF.bottom / it.contentHeight
                val w = boundRectF.height() * outSizeRatio
                cropRectF.left = (boundRectF.left + (boundRectF.width() - w) / 2) / it.contentWidth
                cropRectF.right = cropRectF.left + w / it.contentWidth
                it.cropRectF.set(cropRectF)
            }

            Logger.v("$slice cropRectF ${it.cropRectF}")
            val scale2 = min(1f / it.cropRectF.width(), 1f / it.cropRectF.height())
            Logger.v("$slice scale 2 $scale2")
        }
    }

    fun copySliceState(originalSlice: VideoSlice, slice: VideoSlice) {
        originalSlice.copyFrom(slice)
        // Set explicitly after copyFrom; chroma settings are then reset to fixed values instead of
        // copied.
        originalSlice.freezeTimeUs = slice.freezeTimeUs
        originalSlice.freezeTimeUsImagePath = slice.freezeTimeUsImagePath
        originalSlice.chromaIntensity = 0.25f
        originalSlice.chromaColor = Color.TRANSPARENT
    }

    fun calcCropRect(
        contentWidth: Float,
        contentHeight: Float,
        originRatio: Float,
        cropCenterX: Float = 0.5f,
        cropCenterY: Float = 0.5f,
    ): RectF {
        val area = RectF(0f, 0f, 1f, 1f)
        // Target wider than content: full width, partial height. Content 1000x500 with ratio 4
        // gives cropHeight 0.5; center 0.9 gives top min(0.65, 0.5) = 0.5, bottom 1.0.
        if (originRatio > contentWidth / contentHeight) {
            val cropHeight = contentWidth / originRatio / contentHeight
            // Clamped so the rect stays within the content top and bottom; the crop height is
            // unchanged.
            area.top = max(min(cropCenterY - cropHeight / 2f, 1f - cropHeight), 0f)
            area.bottom = area.top + cropHeight
        } else {
            // Otherwise full height; 1000x500 with ratio 1 gives width 0.5, and the default center
            // gives left 0.25.
            val cropWidth = contentHeight * originRatio / contentWidth
            area.left = max(min(cropCenterX - cropWidth / 2f, 1f - cropWidth), 0f)
            area.right = area.left + cropWidth
        }
        return area
    }

    //region Create Slice
    /**
     * NOTE:
     * setup slice original size
     */
    fun createImageSlice(imagePath: String, imageSize: BitmapUtils.ImageSize?): VideoSlice {
        return createSlice(imagePath, 2, imageSize)
    }

    fun createSlice(imagePath: String?, type: Int, imageSize: BitmapUtils.ImageSize?): VideoSlice {
        // Every new slice starts with a 3,000,000 µs range; when neither imageSize nor
        // getImageSize gives a size, the image dimensions keep their defaults.
        return VideoSlice(0, type, previewManager.currentVideo).apply {
            this.imagePath = imagePath
            setRange(0, 3_000_000)
            val size = imageSize ?: BitmapUtils.getImageSize(imagePath, null)
            size?.let {
                imageWidth = it.width
                imageHeight = it.height
            }
            refreshDurationUsWithSpeed()
        }
    }

    fun cropRatio(videoSlice: VideoSlice?): Float {
        // A null slice returns -1; otherwise cropWidth divided by cropHeight.
        val size = cropSize(videoSlice)
        if (videoSlice == null) {
            return -1f
        }
        return size[0] / size[1]
    }

    fun contentRatio(videoSlice: VideoSlice?, shouldFixBounds: Boolean): Float {
        if (videoSlice == null) {
            return -1f
        }
        var w = videoSlice.contentWidth
        var h = videoSlice.contentHeight
        // With shouldFixBounds and an out-of-bounds crop the whole content ratio is used;
        // otherwise the cropped region's.
        if (!shouldFixBounds || !videoSlice.isCropOutOfBounds) {
            w *= videoSlice.cropRectF.width()
            h *= videoSlice.cropRectF.height()
        }
        return w / h
    }

    fun backgroundScaleFactor(videoSlice: VideoSlice, outSizeRatio: Float): Float {
        val cropRatio = cropRatio(videoSlice)
        val backgroundScale = videoSlice.backgroundScale
        // Only a backgroundScale of exactly 1 gives a ratio; other values give 1. Mode 0 divides
        // the larger of outSizeRatio and cropRatio by the smaller, other modes the smaller by the
        // larger: out 1.0 and crop 2.0 give 2.0 in mode 0, 0.5 otherwise.
        return if (videoSlice.backgroundScaleMode == 0) {
            if (backgroundScale == 1f) {
                if (outSizeRatio > cropRatio) {
                    outSizeRatio / cropRatio
                } else {
                    cropRatio / outSizeRatio
                }
            } else {
                1f
            }
        } else {
            if (backgroundScale == 1f) {
                if (outSizeRatio < cropRatio) {
                    outSizeRatio / cropRatio
                } else {
                    cropRatio / outSizeRatio
                }
            } else {
                1f
            }
        }
    }

    /**
     * NOTE:
     * setup slice original size
     */
    @JvmOverloads
    fun sliceFromPath(path: String, imageSize: BitmapUtils.ImageSize? = null): VideoSlice? {
        var slice: VideoSlice? = null
        // Videos span their full duration; other paths, or a video whose info is not found, give
        // null.
        if (FileUtils.isImageFile(path) || FileUtils.isSvgFile(path)) {
            slice = createImageSlice(path, imageSize)
        } else if (FileUtils.isVideoFile(path)) {
            val info = previewManager.findOrLoadVideo(path)
            info?.let {
                slice = VideoSlice(0, 0, it)
                slice?.setRange(0, it.durationMs * 1000)
            }
        }
        return slice
    }

    @Suppress("LocalVariableName")
    fun cropSize(videoSlice: VideoSlice?): FloatArray {
        if (videoSlice == null) {
            return floatArrayOf(-1f, -1f)
        }
        val crop_Size = floatArrayOf(videoSlice.cropWidth, videoSlice.cropHeight)
        return crop_Size
    }

    fun displaySize(videoSlice: VideoSlice): Size {
        // Image and function-type slices use their stored size when either side is positive; all
        // others use the video info size.
        return if ((videoSlice.isImage || videoSlice.isFunctionType) && (videoSlice.imageWidth > 0 || videoSlice.imageHeight > 0)) {
            Size(videoSlice.imageWidth, videoSlice.imageHeight)
        } else {
            Size(videoSlice.videoInfo.width, videoSlice.videoInfo.height)
        }
    }
}
