/*
 * Builds VideoSlice objects for image and video paths and derives crop rectangles and scale
 * factors from their sizes. Every rectangle uses the 0..1 range of the slice's content, not
 * pixels. Slice creation shares one MediaInfoProber, built on first access to the object, which
 * supplies the current video for image slices and loads video info by path. computeCropRect is the
 * core crop math, and applyCropRatio and applyTrackSettings feed it the slice's current crop
 * center. applyTrackSettings copies one slice into another, resets its range, picks a crop or
 * background-scale path by track kind, and notifies the slice last.
 */
package com.fendevan.core.util

import android.graphics.RectF
import android.util.Size
import app.core.MediaApplication
import com.fendevan.core.extensions.copyFrom
import com.fendevan.data.bean.FRVRectF
import com.fendevan.data.bean.VideoSlice
import kotlin.math.min
import logging.Logger

/**
 * Creates VideoSlice instances and computes their crop and scale geometry.
 */
object SliceGeometry {
    /**
     * selectCurrentVideo runs once, before any create method reads prober.currentVideo.
     */
    private val prober = MediaInfoProber(MediaApplication.getApplication()).apply {
        selectCurrentVideo()
    }

    fun createImageSlice(imagePath: String, imageSize: Size? = null): VideoSlice {
        // Passes type 2, the same type createVideoSliceWithRange uses; createSlice then sets the
        // fixed 0..3000000 µs range.
        return createSlice(imagePath, 2, imageSize)
    }

    fun createVideoSliceWithRange(
        sliceId: Int,
        path: String,
        beginUs: Long,
        endUs: Long
    ): VideoSlice {
        // Only the span length is kept and the slice starts at 0, so begin 2000000 and end 7000000
        // give 0 and 5000000; a span of zero or less falls back to 3000000 µs.
        val durationUs = endUs - beginUs
        val videoSlice = VideoSlice(
            sliceId,
            2, prober.currentVideo,
            0, if (durationUs <= 0) 3000000L else durationUs
        )
        videoSlice.setImagePath(path)
        // If the size can't be read, the image width and height stay at their defaults.
        val imageSize = BitmapUtils.getImageSize(path, null)
        imageSize?.let {
            videoSlice.imageWidth = it.width
            videoSlice.imageHeight = it.height
        }
        return videoSlice
    }

    fun createVideoSlice(
        sliceId: Int,
        path: String,
        beginUs: Long,
        endUs: Long
    ): VideoSlice? {
        // Returns null when the prober can't load the video; durationMs is scaled by 1000 to µs.
        val videoInfo = prober.getOrLoadVideo(path) ?: return null
        val durationUs = videoInfo.durationMs * 1000L
        // Negative begin times start at the beginning of the video
        val startUs = if (beginUs < 0) 0L else beginUs
        // An endUs of 0 or less means the full length, so endUs -1 on a 4000 ms video gives
        // 4000000.
        return VideoSlice(sliceId, 0, videoInfo, startUs, if (endUs > 0) endUs else durationUs)
    }

    fun createSlice(imagePath: String?, type: Int, imageSize: Size?): VideoSlice {
        val videoSlice = VideoSlice(0, type, prober.currentVideo)
        videoSlice.setImagePath(imagePath)
        // The range is set before refreshDurationUsWithSpeed runs at the end.
        videoSlice.setRange(0, 3000000L)

        // An explicit imageSize wins over reading the file; if both are null the size fields are
        // left alone.
        val size = imageSize ?: BitmapUtils.getImageSize(imagePath, null)
        size?.let {
            videoSlice.imageWidth = it.width
            videoSlice.imageHeight = it.height
        }
        videoSlice.refreshDurationUsWithSpeed()
        return videoSlice
    }

    fun createSliceFromPath(path: String?): VideoSlice? =
        createSliceFromFile(path, null)

    fun createSliceFromFile(path: String?, imageSize: Size?): VideoSlice? {
        if (path == null) return null

        // Image and SVG checks come first, so a path matching them is never probed as video; an
        // unknown type or a failed probe gives null.
        return when {
            StoragePathUtils.isImageFile(path) || StoragePathUtils.isSvgFile(path) ->
                createImageSlice(path, imageSize)

            StoragePathUtils.isVideoFile(path) -> {
                val videoInfo = prober.getOrLoadVideo(path)
                videoInfo?.let {
                    VideoSlice(0, 0, it, 0, it.durationMs * 1000L)
                }
            }

            else -> null
        }
    }

    /**
     * Returns a rectangle whose aspect in content pixels equals originRatio and which spans the
     * full width or full height, centered on the given point. For 1920x1080 content and
     * originRatio 1 the width is 1080/1920 = 0.5625, so with center 0.5 the left is 0.21875 and
     * the right is 0.78125.
     */
    fun computeCropRect(
        contentWidth: Float,
        contentHeight: Float,
        originRatio: Float,
        cropCenterX: Float = 0.5f,
        cropCenterY: Float = 0.5f
    ): RectF {
        val rect = RectF(0f, 0f, 1f, 1f)
        // A target wider than the content keeps the full width and shrinks the height; otherwise
        // it keeps the full height and shrinks the width.
        if (originRatio > contentWidth / contentHeight) {
            val height = contentWidth / originRatio / contentHeight
            // Only the start edge is held at 0 or above; the far edge is start plus span.
            rect.top = Math.max(cropCenterY - height / 2, 0f)
            rect.bottom = rect.top + height
        } else {
            val width = contentHeight * originRatio / contentWidth
            rect.left = Math.max(cropCenterX - width / 2, 0f)
            rect.right = rect.left + width
        }
        return rect
    }

    fun getContentAspectRatio(videoSlice: VideoSlice?, shouldFixBounds: Boolean): Float {
        // -1 marks a null slice, here and in the two getters below.
        if (videoSlice == null) return -1f

        val dataWidth = videoSlice.contentWidth
        val dataHeight = videoSlice.contentHeight

        // With an out-of-bounds crop and shouldFixBounds set, the raw content ratio is used.
        // Otherwise the crop proportions scale it: 1920x1080 with crop width 0.5 and height 1
        // gives 960/1080 ≈ 0.889.
        return if (shouldFixBounds && videoSlice.isCropOutOfBounds) {
            dataWidth.toFloat() / dataHeight
        } else {
            dataWidth * videoSlice.cropRectF.width() / (dataHeight * videoSlice.cropRectF.height())
        }
    }

    fun getCropAspectRatio(videoSlice: VideoSlice?): Float {
        if (videoSlice == null) return -1f

        val cropSize = getCropSize(videoSlice)
        return cropSize[0] / cropSize[1]
    }

    fun getCropSize(videoSlice: VideoSlice?): FloatArray {
        if (videoSlice == null) return floatArrayOf(-1f, -1f)
        return floatArrayOf(videoSlice.cropWidth, videoSlice.cropHeight)
    }

    /**
     * Only a backgroundScale of exactly 1 yields a computed factor. Mode 0 divides the larger
     * ratio by the smaller, giving at least 1; other modes give at most 1. For output 1.78 and
     * crop 1, mode 0 gives 1.78 and other modes give 0.5625.
     */
    fun getBackgroundScaleFactor(videoSlice: VideoSlice, outSizeRatio: Float): Float {
        val cropAspectRatio = getCropAspectRatio(videoSlice)
        val backgroundScale = videoSlice.backgroundScale
        if (videoSlice.getBackgroundScaleMode() == 0) {
            if (backgroundScale == 1F){
                return  if (outSizeRatio > cropAspectRatio) outSizeRatio / cropAspectRatio else cropAspectRatio / outSizeRatio
            }
        } else {
            if (backgroundScale == 1F){
                return  if (outSizeRatio < cropAspectRatio) outSizeRatio / cropAspectRatio else cropAspectRatio / outSizeRatio
            }
        }
        return 1F
    }

    fun getMediaSize(videoSlice: VideoSlice): Size {
        // Image or function-type slices use their stored image size when either side is positive;
        // all other cases use the video info size.
        return if ((videoSlice.isImage || videoSlice.isFunctionType) &&
            (videoSlice.imageWidth > 0 || videoSlice.imageHeight > 0)) {
            Size(videoSlice.imageWidth, videoSlice.imageHeight)
        } else {
            Size(videoSlice.videoInfo.width, videoSlice.videoInfo.height)
        }
    }

    fun applyCropRatio(videoSlice: VideoSlice?, originRatio: Float) {
        videoSlice?.let {
            // A missing cropRectF is made full-frame first so that its center can be read.
            if (videoSlice.cropRectF == null) {
                videoSlice.cropRectF = FRVRectF(0f, 0f, 1f, 1f)
            }
            videoSlice.cropRect = computeCropRect(videoSlice.contentWidth.toFloat(), videoSlice.contentHeight.toFloat(), originRatio, videoSlice.cropRectF.centerX(), videoSlice.cropRectF.centerY())
        }
    }

    /**
     * Scales the current crop up to fill the content, then fits originRatio inside that area. For
     * 1000x1000 content with crop 0.25..0.75 on both axes and originRatio 2: scale is 2, the bound
     * is 250..750, and the result is 0.25..0.75 by 0.375..0.625.
     */
    fun fitCropToRatio(videoSlice: VideoSlice?, originRatio: Float) {
        videoSlice?.let {
            if (videoSlice.cropRectF == null) {
                videoSlice.cropRectF = FRVRectF(0f, 0f, 1f, 1f)
            }
            val dataWidth = videoSlice.contentWidth.toFloat()
            val dataHeight = videoSlice.contentHeight.toFloat()
            // 展示的中心点
            val showWidthCenter = videoSlice.cropRectF.centerX() * dataWidth
            val showHeightCenter = videoSlice.cropRectF.centerY() * dataHeight
            // 第一步先根据裁剪的缩放比，计算出缩放后的宽高 scale = realWidth / showWidth = realHeight / showHeight
            val scale = min(1/videoSlice.cropRectF.width(),1/videoSlice.cropRectF.height())
            Logger.log("$videoSlice scale 1 $scale")
            val showWidthHalf = (dataWidth / scale) / 2F
            val showHeightHalf = (dataHeight / scale) / 2F
            val boundRectF = RectF(showWidthCenter - showWidthHalf, showHeightCenter - showHeightHalf,
                showWidthCenter + showWidthHalf, showHeightCenter + showHeightHalf)
            Logger.log("$videoSlice boundRectF $boundRectF")
            // 第二步计算 crop 缩放后，填满剩余区域后的再次缩放比例
            val scaleWidth = dataWidth / boundRectF.width()
            Logger.log("$videoSlice boundRectF scale width $scaleWidth")
            val scaleHeight = dataHeight / boundRectF.height()
            Logger.log("$videoSlice boundRectF scale height $scaleHeight")
            // 第三步计算新的crop rect
            val cropRectF = RectF(0f,0f,1f,1f)
            if (originRatio > (boundRectF.width() / boundRectF.height())) {
                cropRectF.left = boundRectF.left / dataWidth
                cropRectF.right = boundRectF.right / dataWidth
                val width = boundRectF.width() / originRatio
                cropRectF.top = (boundRectF.top + (boundRectF.height() - width) / 2) / dataHeight
                cropRectF.bottom = cropRectF.top + (width / dataHeight)
                videoSlice.cropRect = cropRectF
            } else {
                cropRectF.top = boundRectF.top / dataHeight
                cropRectF.bottom = boundRectF.bottom / dataHeight
                val width = boundRectF.height() * originRatio
                cropRectF.left = (boundRectF.left + (boundRectF.width() - width) / 2) / dataWidth
                cropRectF.right = cropRectF.left + (width / dataWidth)
                videoSlice.cropRect = cropRectF
            }
            // Re-read after cropRect is assigned, for logging only.
            val scale2 = min(1/videoSlice.cropRectF.width(),1/videoSlice.cropRectF.height())
            Logger.log("$videoSlice cropRectF ${videoSlice.cropRectF}")
            Logger.log("$videoSlice scale 2 $scale2")
        }
    }

    @JvmStatic
    fun applyTrackSettings(original: VideoSlice, videoSlice: VideoSlice, keepRatio: Float) {
        // Read before copyFreezeSettings, so it is measured on original's state prior to the copy.
        val originRatio = getCropAspectRatio(original)
        copyFreezeSettings(original, videoSlice)
        // 设置 Original 保存的 ai 信息
        original.aiResultInfo = videoSlice.aiResultInfo
        var duration = 3000000L
        if (original.isVideo) {
            // A video keeps at most 3 s, so a 1500 ms video gets a range of 0..1500000.
            duration = duration.coerceAtMost(original.videoInfo.durationMs * 1000)
            original.volume = 1f
        }
        original.setRange(0, duration)
        // The main track uses the caller's keepRatio; representation types 1, 2 and 4 keep the
        // ratio measured before the copy.
        if (original.isMainTrack) {
            applyCropRatio(original, keepRatio)
        } else if (original.representationType == 1 ||
            original.representationType == 2 ||
            original.representationType == 4) {
            applyCropRatio(original, originRatio)
        } else {
            if (original.isLockRatio) {
                applyCropRatio(original, original.lockedRatio)
            } else {
                original.setCropRectF(0f, 0f, 1f, 1f)
                if (!original.isMainTrack) {
                    // The media size comes from videoSlice, not original. The scale is half the
                    // fit ratio: a 1080x1920 container (0.5625) with 1920x1080 media (1.78) gives
                    // 0.5625*0.5/1.78 ≈ 0.158.
                    val contentAspectRatio = original.containerWidth.toFloat() / original.containerHeight
                    val size = getMediaSize(videoSlice)
                    val sliceAspectRatio: Float = size.width * 1.0F / size.height
                    if (contentAspectRatio > sliceAspectRatio) {
                        original.backgroundScale = sliceAspectRatio * 0.5f / contentAspectRatio
                    } else {
                        original.backgroundScale = contentAspectRatio * 0.5f / sliceAspectRatio
                    }
                    original.scaleX = 1f
                    original.scaleY = 1f
                }
            }
        }
        // Runs after every branch, so each path ends with a notification.
        original.notifyContentUpdated()
    }

    fun copyFreezeSettings(originalSlice: VideoSlice, slice: VideoSlice) {
        // After copyFrom, the freeze fields are set from slice, and the chroma intensity and color
        // are reset to 0.25 and 0x000000 whatever the source holds.
        originalSlice.copyFrom(slice)
        originalSlice.freezeTimeUs = slice.freezeTimeUs
        originalSlice.freezeTimeUsImagePath = slice.freezeTimeUsImagePath
        originalSlice.chromaIntensity = 0.25f
        originalSlice.chromaColor = 0x000000
    }
}
