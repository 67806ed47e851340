/*
 * Segments the source bitmap and applies the result. ResetEvent is emitted first, then a new
 * transactor segments the image. The foreground and grayscale are applied and the foreground is
 * updated before RedoEvent is emitted. Any exception emits ConfirmEvent instead.
 */
package com.fendevan.common.ui.bgremove

import android.graphics.Bitmap
import com.fendevan.common.ui.bgremove.transactor.ImageSegmentationTransactorFactory
import log.Logger

suspend fun BGRemoveViewModel.segmentAndApply(
    state: BgRemoveViewState,
    isSmartRemove: Boolean,
    srcBitmap: Bitmap
) {
    // With no detected categories and no smart-remove request, the previous result is cleared and
    // no segmentation runs.
    if (state.detectCategorySet.isEmpty() && !isSmartRemove) {
        clearRemoveBgResult()
        return
    }
    Logger.instance.info("Current isAccuratePrecision: ${state.isAccuratePrecision}")
    setState(ResetEffectUpdate)
    try {
        transactor = ImageSegmentationTransactorFactory.create()
        val imageTriple = transactor!!.segment(srcBitmap)
        applyResult(state, imageTriple.foreground, imageTriple.grayscale)
        updateForeground(imageTriple.foreground)
        setState(RedoEffectUpdate)
    } catch (e: Exception) {
        Logger.instance.error("imageTransactor?.process(srcBitmap) error: ${e.message}")
        setState(ConfirmEffectUpdate)
    }
}
