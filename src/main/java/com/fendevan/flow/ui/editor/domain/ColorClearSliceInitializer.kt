package com.fendevan.flow.ui.editor.domain

import com.fendevan.videogenerator.constant.VideoSliceConstants.BuiltingSubType
import com.fendevan.core.util.BitmapUtils
import com.fendevan.core.util.BuiltinPathResolver
import com.fendevan.core.util.SliceGeometry
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice

/**
 * Initializes a VideoSlice with the COLOR_CLEAR built-in background.
 */
class ColorClearSliceInitializer {

    /**
     * Applies the COLOR_CLEAR built-in background to a video slice.
     *
     * @param videoSlice The video slice to initialize
     * @param draft The draft for context (e.g., originalRatio)
     */
    fun applyClearColorBackground(videoSlice: VideoSlice, draft: Draft) {
        val imagePath = BuiltinPathResolver.getBuiltinPath(BuiltingSubType.COLOR_CLEAR)
        videoSlice.imagePath = imagePath
        // The real image size must be set before applyCropRatio, which works from the slice's
        // image dimensions.
        val imageSize = BitmapUtils.getImageSize(imagePath, null)
        videoSlice.imageWidth = imageSize.width
        videoSlice.imageHeight = imageSize.height
        SliceGeometry.applyCropRatio(videoSlice, draft.originalRatio)
        // Centered after cropping, so the crop ratio does not shift the placement.
        videoSlice.updateComponentNormalizedCenter(0.5f, 0.5f)
        videoSlice.type = -1
        videoSlice.builtingSubType = BuiltingSubType.COLOR_CLEAR.value
        videoSlice.backgroundScale = 1f
        videoSlice.renderRotation = 0f
        videoSlice.price = 0.0
    }
}
