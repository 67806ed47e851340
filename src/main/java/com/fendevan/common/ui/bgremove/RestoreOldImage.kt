/*
 * Restores a saved removal result if its path is valid, or else reruns segmentation on the source
 * bitmap. The restored result is cached under the foreground key, and the mask built from it is
 * cached under the mask key. It then becomes the current foreground before RedoEvent is emitted.
 */
package com.fendevan.common.ui.bgremove

import android.graphics.Bitmap
import app.image2.BitmapProcessor
import app.image2.CutOutImageHelper

suspend fun BGRemoveViewModel.restoreOldImage(state: BgRemoveViewState, srcBitmap: Bitmap) {
    val fgImagePath = state.oldImageRemoveBgPath
    if (isOldImageValid(fgImagePath)) {
        val foreground = BitmapProcessor.instance.decodeBitmap(fgImagePath)
        val mask = removeBackground(foreground)
        // Foreground and mask caches both key on originalImagePath, with different prefixes.
        CutOutImageHelper.instance.cacheBitmap(
            "FOREGROUND_IMAGE_PREFIX_" + state.originalImagePath,
            mask,
        )
        // The mask is built from the removeBackground result, so this step must follow it.
        val maskBg = createMaskBitmap(mask)
        CutOutImageHelper.instance.cacheBitmap(
            "MASK_IMAGE_PREFIX_" + state.originalImagePath,
            maskBg
        )
        updateForeground(mask)
        setState(RestoreRedoEffectUpdate)
    } else {
        runSegmentation(srcBitmap, true)
    }
}
