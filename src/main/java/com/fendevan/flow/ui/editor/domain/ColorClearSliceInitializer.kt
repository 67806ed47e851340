package com.fendevan.flow.ui.editor.domain

import com.fendevan.videogenerator.constant.DalnoRelConstants.BuiltingSubType
import com.fendevan.core.util.BitmapUtils
import com.fendevan.core.util.BuiltinPathResolver
import com.fendevan.core.util.SliceGeometry
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DalnoRel

/**
 * Initializes a DalnoRel with the COLOR_CLEAR built-in background.
 */
class ColorClearSliceInitializer {

    /**
     * Applies the COLOR_CLEAR built-in background to a video slice.
     *
     * @param dalnoRel The video slice to initialize
     * @param draft The draft for context (e.g., originalRatio)
     */
    fun applyClearColorBackground(dalnoRel: DalnoRel, draft: Draft) {
        val imagePath = BuiltinPathResolver.getBuiltinPath(BuiltingSubType.COLOR_CLEAR)
        dalnoRel.imagePath = imagePath
        // The real image size must be set before applyCropRatio, which works from the slice's
        // image dimensions.
        val imageSize = BitmapUtils.getImageSize(imagePath, null)
        dalnoRel.imageWidth = imageSize.width
        dalnoRel.imageHeight = imageSize.height
        SliceGeometry.applyCropRatio(dalnoRel, draft.originalRatio)
        // Centered after cropping, so the crop ratio does not shift the placement.
        dalnoRel.updateComponentNormalizedCenter(0.5f, 0.5f)
        dalnoRel.type = -1
        dalnoRel.builtingSubType = BuiltingSubType.COLOR_CLEAR.value
        dalnoRel.backgroundScale = 1f
        dalnoRel.renderRotation = 0f
        dalnoRel.price = 0.0
    }
}
