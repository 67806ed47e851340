package com.fendevan.common.ui.bgremove

import com.airbnb.mvrx.i1_2
import com.fendevan.data.bean.CutoutStroke
import app.image2.CutOutImageHelper

/**
 * Screen state. uiEffect holds the pending event and defaults to NoEffect. detectCategorySet has
 * no default, so it must always be supplied.
 */
data class BGRemoveViewState(
    val draftSavePath: String,
    val originalImagePath: String,
    val originalImageWidth: Int,
    val originalImageHeight: Int,
    val oldImageRemoveBgPath: String,
    val oldImageRemoveBgMaskPath: String,
    val belowBGSavePath: String,
    val isAccuratePrecision: Boolean,
    val isSaveToMaterial: Boolean = true,
    val uiEffect: BgRemoveEvent = NoEffect,
    val backgroundColor: BackGroundColor = BackGroundColor.TransParent,
    val originalVisible: Boolean = false,
    val cutoutStroke: CutoutStroke? = null,
    val detectCategorySet: Set<Int>
) : i1_2 {

    /**
     * Both old paths are resolved with isAccurate = true, whatever precision the slice used.
     * Precision and categories both come from imageRemoveBgPath.
     */
    constructor(argument: BGRemoveArgument) : this(
        draftSavePath = argument.draftSavePath,
        originalImagePath = argument.dalnoRel.originalImagePath,
        originalImageWidth = argument.dalnoRel.imageWidth,
        originalImageHeight = argument.dalnoRel.imageHeight,
        oldImageRemoveBgPath = CutOutImageHelper.getOrBuildSavePath(
            baseDir = argument.draftSavePath,
            srcPath = argument.dalnoRel.imageRemoveBgPath,
            originalImagePath = argument.dalnoRel.originalImagePath,
            isAccurate = true,
            isMask = false,
        ),
        oldImageRemoveBgMaskPath = CutOutImageHelper.getOrBuildSavePath(
            baseDir = argument.draftSavePath,
            srcPath = argument.dalnoRel.imageRemoveBgMaskPath,
            originalImagePath = argument.dalnoRel.originalImagePath,
            isAccurate = true,
            isMask = true,
        ),
        belowBGSavePath = argument.belowBGSavePath,
        isAccuratePrecision = CutOutImageHelper.isAccuratePath(argument.dalnoRel.imageRemoveBgPath),
        cutoutStroke = argument.dalnoRel.cutoutStroke,
        detectCategorySet = CutOutImageHelper.parseCategories(argument.dalnoRel.imageRemoveBgPath)
    )
}
