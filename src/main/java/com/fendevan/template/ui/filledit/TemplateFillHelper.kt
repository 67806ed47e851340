/*
 * Fills a template slot with user media by building a new slice from an image or video path and
 * folding it into the template's existing slice. The new slice takes the template slot's sliceId.
 * The path-based replaceSlice runs on the IO dispatcher, builds the fill slice and hands it to the
 * slice-based overload. That overload calls replaceTemplateVideoSlice, which may build new cutout
 * masks for an image fill and calls SliceHelper.copySliceState. It then resets the original's
 * range and recomputes its crop before signalling a content update. The original slice object is
 * changed in place and returned.
 */
package com.fendevan.template.ui.filledit

import android.graphics.BitmapFactory
import com.fendevan.common.ui.bgremove.transactor.ImageSegmentationTransactorFactory
import com.fendevan.data.bean.VideoSlice
import app.image2.CutOutImageHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.media2.BitmapUtils
import media.FileUtils
import app.media2.PreviewVideoManager
import app.media2.SliceHelper
import app.media2.VideoInfoUtils
import kotlin.math.min

/**
 * 替换原模板Slice
 */
suspend fun replaceSlice(
    originalSlice: VideoSlice?,
    videoSlice: VideoSlice?,
    fillCropMode: Int?,
    autoCutout: Boolean
): VideoSlice? {
    // Null or internal-clip originals give null, so internal clips are never replaced; the
    // duration is read first so the range can be reset to it afterwards.
    if (originalSlice == null || originalSlice.isInternalClip) return null
    val duration = originalSlice.getDurationUs()
    // A null replacement leaves the original untouched but still returns it.
    if (videoSlice != null) {
        replaceTemplateVideoSlice(originalSlice, videoSlice, duration, fillCropMode, autoCutout)
    }
    return originalSlice
}

/**
 * 替换原模板Slice
 */
suspend fun replaceSlice(
    originalSlice: VideoSlice?,
    isImage: Boolean,
    isVideo: Boolean,
    path: String?,
    videoInfoHolder: PreviewVideoManager,
    fillCropMode: Int?,
    autoCutout: Boolean = true
): VideoSlice? {
    return withContext(Dispatchers.IO) {
        // A null path or a missing file returns null before any slice is built.
        if (path == null || !FileUtils.fileExists(path)) return@withContext null
        if (originalSlice == null || originalSlice.isInternalClip) return@withContext null
        val duration = originalSlice.getDurationUs()
        var fillSlice: VideoSlice? = null
        if (isImage) {
            // The image fill length is the slot duration capped at 3600000000; for example, a
            // 5,000,000 us slot gives 5,000,000 us.
            fillSlice = VideoSlice(
                originalSlice.sliceId,
                2,
                VideoInfoUtils.createDefaultVideoInfo(),
                0,
                min(duration, 3600000000L),
                path,
                0,
                originalSlice.filter,
                1f
            )
            val dimension = BitmapUtils.getImageSize(path, null)
            // When the image size can't be read, width and height are not set here.
            if (dimension != null) {
                fillSlice.imageWidth = dimension.width
                fillSlice.imageHeight = dimension.height
                Logger.log("Replace slice with image, dimension: $dimension")
            }
        } else if (isVideo) {
            // When video info can't be read, or the path is neither image nor video, fillSlice
            // stays null and the original comes back unchanged.
            val videoInfo = VideoInfoUtils.getVideoInfo(path)
            if (videoInfo != null) {
                videoInfoHolder.addVideoIfAbsent(videoInfo)
                // The video fill length is the shorter of slot and clip; for example, a 5,000,000
                // us slot and a 3,000 ms clip give 3,000,000 us.
                fillSlice = VideoSlice(
                    originalSlice.sliceId,
                    0,
                    videoInfo,
                    0,
                    min(
                        duration,
                        videoInfo.durationMs * 1000L
                    ),
                    null,
                    0,
                    originalSlice.filter,
                    1f
                )
            }
        }
        return@withContext replaceSlice(originalSlice, fillSlice, fillCropMode, autoCutout)
    }
}

suspend fun replaceTemplateVideoSlice(
    originalSlice: VideoSlice,
    slice: VideoSlice,
    oldDurationUs: Long,
    fillCropMode: Int?,
    autoCutout: Boolean = true
) {
    withContext(Dispatchers.IO) {
        // The crop ratio is read before any of the changes below touch the original.
        val scaleRatio = SliceHelper.cropRatio(originalSlice)
        originalSlice.referenceDraft = slice.referenceDraft
        // 如果是图片模板素材，处理模板素材抠图
        if (!originalSlice.imageRemoveBgMaskPath.isNullOrEmpty() && autoCutout) {
            try {
                // 如果替换的不是图片，只把模板图片的抖音描边、模板黑白色块抠图效果等设置应用到新素材上
                if (!slice.isImage) {
                    slice.imageRemoveBgMaskPath = originalSlice.imageRemoveBgMaskPath
                    slice.cutoutStroke = originalSlice.cutoutStroke
                } else {
                    val oldType = CutOutImageHelper.isAccuratePath(
                        originalSlice.imageRemoveBgMaskPath
                    )
                    val categoryList = CutOutImageHelper.parseCategories(
                        originalSlice.imageRemoveBgMaskPath
                    )
                    val bitmapTransactor =
                        ImageSegmentationTransactorFactory.create()
                    // This is the mask path up to the first "/Asset", or the whole path when that
                    // text is absent.
                    val fileName =
                        originalSlice.imageRemoveBgMaskPath.substringBefore("/Asset")

                    //将抠图前的图片解码为bitmap
                    val imageOriginBitmap =
                        BitmapFactory.decodeFile(slice.originalImagePath)
                    //抠图
                    val cutoutResult = bitmapTransactor.segment(imageOriginBitmap)
                    //编辑区Path
                    val cutoutEditMaskPath: String = CutOutImageHelper.buildSavePath(
                        fileName,
                        slice.imagePath,
                        oldType,
                        true,
                        categoryList
                    )
                    //底片Path
                    val cutoutMaskPath: String = CutOutImageHelper.buildSavePath(
                        fileName,
                        slice.imagePath,
                        oldType,
                        false,
                        categoryList
                    )
                    //保存Bitmap
                    CutOutImageHelper.saveBitmap(
                        cutoutResult.foreground,
                        1f,
                        cutoutMaskPath
                    )
                    // The foreground goes to the base path and the grayscale goes to the edit-area
                    // path; the slice then points at both.
                    CutOutImageHelper.saveBitmap(
                        cutoutResult.grayscale,
                        1f,
                        cutoutEditMaskPath
                    )
                    slice.imageRemoveBgMaskPath = cutoutEditMaskPath
                    slice.imageRemoveBgPath = cutoutMaskPath
                    slice.cutoutStroke = originalSlice.cutoutStroke
                }
            } catch (e: Exception) {
                // Any failure in decoding, segmenting or saving falls back to the template's mask
                // path and stroke.
                e.printStackTrace()
                // 生成失败使用原媒体
                slice.imageRemoveBgMaskPath = originalSlice.imageRemoveBgMaskPath
                slice.cutoutStroke = originalSlice.cutoutStroke
            }
        }
        SliceHelper.copySliceState(originalSlice, slice)

        // The original starts at 0 and keeps the slot's old duration, whatever length the fill
        // slice had.
        originalSlice.setRange(0, oldDurationUs)

        // 重置背景变换属性
        if (originalSlice.isMainTrack && fillCropMode == 1) {
            // Main-track slots with crop mode 1 reset the background scale instead of recomputing
            // the crop.
            originalSlice.backgroundScale = 1f
            originalSlice.backgroundScaleMode = 0
        } else if (originalSlice.representationType == 1 || originalSlice.representationType == 2 || originalSlice.isInStickerGroupContainer()) {
            SliceHelper.updateCropRect(originalSlice, scaleRatio)
        } else {

            // 已有锁需要适配锁比例
            if (originalSlice.isLockRatio) {
                SliceHelper
                    .updateCropRect(originalSlice, originalSlice.lockedRatio.toFloat())
            } else {
                SliceHelper.updateCropRect(originalSlice, scaleRatio)
            }
        }
        originalSlice.notifyContentUpdated()
    }
}
