/*
 * Creates mosaic video slices and resizes existing ones. When the new image is wider than the
 * project, it rescales the slice so the displayed size stays consistent.
 */
package com.fendevan.editorwidget.mosaic

import com.fendevan.data.bean.Mosaic
import com.fendevan.data.bean.VideoSlice
import app.media2.BitmapUtils
import app.media2.SliceHelper

class MosaicSliceHelper {

    fun createMosaicSlice(defaultMosaicConfig: DefaultMosaicConfig): VideoSlice {
        val slice = SliceHelper.createSlice(
            null, 4002,
            BitmapUtils.ImageSize(defaultMosaicConfig.width, defaultMosaicConfig.height)
        )
        slice.mosaic = defaultMosaicConfig.mosaic
        return slice
    }

    fun updateSliceSize(
        videoSlice: VideoSlice,
        newMosaic: Mosaic,
        width: Int,
        height: Int,
        projectRatio: Float
    ) {
        videoSlice.mosaic = newMosaic
        // Captured before the width and height are overwritten below, because the scale correction
        // compares the old and new aspect ratios.
        val oldRatio = videoSlice.imageWidth.toFloat() / videoSlice.imageHeight
        videoSlice.imageWidth = width
        videoSlice.imageHeight = height
        videoSlice.scaleX = 1f
        videoSlice.scaleY = 1f

        val imageRatio = width.toFloat() / height
        // Rescales only when the new image is wider than the project and its ratio changed. For
        // example, an old ratio of 1.0 and a new ratio of 2.0 give adjust 0.5, which halves
        // backgroundScale and every keyframe scale.
        if (imageRatio > projectRatio && imageRatio != oldRatio) {
            val adjust = oldRatio / imageRatio
            videoSlice.backgroundScale *= adjust
            videoSlice.keyframes.forEach { keyframe ->
                keyframe.scale *= adjust
            }
        }
        videoSlice.notifyContentSizeChanged()
    }
}
