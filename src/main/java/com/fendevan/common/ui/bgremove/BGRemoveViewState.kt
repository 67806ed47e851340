/*
 * Mavericks state for the background-removal screen, built from a BGRemoveArgument by the
 * secondary constructor. That constructor copies the draft, original-image and below-background
 * paths and the image size straight from the argument. It derives the earlier cut-out and mask
 * paths through CutOutImageHelper. It also reads the slice's imageRemoveBgPath once to decide
 * isAccuratePrecision and once to fill detectCategorySet. Everything else starts at its declared
 * default.
 */
package com.fendevan.common.ui.bgremove

import com.airbnb.mvrx.MavericksState
import com.fendevan.data.bean.CutoutStroke
import app.image2.CutOutImageHelper

/**
 * Screen state. uiEffect holds the pending event and defaults to NoEffect. detectCategorySet has
 * no default, so it must always be supplied. currentSavePath is the cut-out shown now (a step file
 * or the earlier result); canUndo/canRedo follow the step history.
 */
data class BgRemoveViewState(
    val draftSavePath: String,
    val originalImagePath: String,
    val originalImageWidth: Int,
    val originalImageHeight: Int,
    val oldImageRemoveBgPath: String?,
    val oldImageRemoveBgMaskPath: String,
    val belowBGSavePath: String,
    val isAccuratePrecision: Boolean,
    val isSaveToMaterial: Boolean = true,
    val uiEffect: BgRemoveEvent = NoEffect,
    val backgroundColor: BackGroundColor = BackGroundColor.TransParent,
    val isOriginalVisible: Boolean = false,
    val cutoutStroke: CutoutStroke? = null,
    val detectCategorySet: Set<Int>,
    val currentSavePath: String? = null,
    val canUndo: Boolean = false,
    val canRedo: Boolean = false,
    val isSmartRemoving: Boolean = false,
    val isBreakIngAsync: Boolean = false,
) : MavericksState {

    /**
     * Mavericks can build the initial state from a constructor whose single parameter is the
     * screen argument, so this signature must keep taking BGRemoveArgument alone.
     */
    constructor(argument: BGRemoveArgument) : this(
        draftSavePath = argument.draftSavePath,
        originalImagePath = argument.videoSlice.originalImagePath,
        originalImageWidth = argument.videoSlice.imageWidth,
        originalImageHeight = argument.videoSlice.imageHeight,
        oldImageRemoveBgPath = CutOutImageHelper.getOrBuildSavePath(
            draftSavePath = argument.draftSavePath,
            oldSavePath = argument.videoSlice.imageRemoveBgPath,
            originalImagePath = argument.videoSlice.originalImagePath,
            isAccuratePrecision = true,
            isMask = false,
        ),
        oldImageRemoveBgMaskPath = CutOutImageHelper.getOrBuildSavePath(
            draftSavePath = argument.draftSavePath,
            oldSavePath = argument.videoSlice.imageRemoveBgMaskPath,
            originalImagePath = argument.videoSlice.originalImagePath,
            isAccuratePrecision = true,
            isMask = true,
        ),
        belowBGSavePath = argument.belowBGSavePath,
        isAccuratePrecision = CutOutImageHelper.isAccuratePath(argument.videoSlice.imageRemoveBgPath),
        cutoutStroke = argument.videoSlice.cutoutStroke,
        detectCategorySet = CutOutImageHelper.parseCategories(argument.videoSlice.imageRemoveBgPath)
    )
}
