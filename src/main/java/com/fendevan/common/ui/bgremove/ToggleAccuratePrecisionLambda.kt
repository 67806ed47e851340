/*
 * Switches precision mode by rewriting both saved cut-out paths with
 * CutOutImageHelper.switchPrecision, storing the flag and emitting DoneEvent.
 */
package com.fendevan.common.ui.bgremove

import app.image2.CutOutImageHelper

internal class ToggleAccuratePrecisionLambda(
    val isAccurate: Boolean
) : (BgRemoveViewState) -> BgRemoveViewState {
    override fun invoke(viewState: BgRemoveViewState): BgRemoveViewState {
        // Image and mask paths are converted together, so both keep matching the precision flag
        // stored in isAccuratePrecision.
        val hasNeedAccurateBgRemovePath = CutOutImageHelper.switchPrecision(
            viewState.oldImageRemoveBgPath,
            isAccurate
        )
        val hasNeedAccurateBgRemoveMaskPath = CutOutImageHelper.switchPrecision(
            viewState.oldImageRemoveBgMaskPath,
            isAccurate
        )
        val newViewState = viewState.copy(
            oldImageRemoveBgPath = hasNeedAccurateBgRemovePath,
            oldImageRemoveBgMaskPath = hasNeedAccurateBgRemoveMaskPath,
            isAccuratePrecision = isAccurate,
            uiEffect = DoneEvent
        )
        return newViewState
    }
}
