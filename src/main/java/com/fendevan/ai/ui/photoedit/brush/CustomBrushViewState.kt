/*
 * Holds the Mavericks state for the custom brush screen: image and mask paths and flags come from
 * a CustomBrushArgument, and two async results, one for resizing and one for the mask, start as
 * Uninitialized.
 */
package com.fendevan.ai.ui.photoedit.brush

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class CustomBrushViewState(
    val selectImageSavePath: String,
    val selectImageMaskSavePath: String,
    val selectImageMaskSaveFileName: String,
    val generateResizeBitmapRequest: Async<Boolean> = Uninitialized,
    val generateMaskBitmapRequest: Async<String> = Uninitialized,
    val isNextStep: Boolean = false,
    val isNeedHaveMask: Boolean = false,
) : MavericksState {

    /**
     * Mavericks can build initial state from a screen argument through a constructor like this
     * one, which copies each argument field across.
     */
    constructor(argument: CustomBrushArgument) : this(
        selectImageSavePath = argument.imageSavePath,
        selectImageMaskSavePath = argument.maskSavePath,
        selectImageMaskSaveFileName = argument.maskSaveFileName,
        generateResizeBitmapRequest = Uninitialized,
        generateMaskBitmapRequest = Uninitialized,
        isNextStep = argument.isNextStep,
        isNeedHaveMask = argument.needHaveMask
    )
}
