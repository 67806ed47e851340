/*
 * Replaces the center in the edited VideoSlice's blurInfo by copying it inside updateComponent; a
 * null blurInfo stays null.
 */
package com.fendevan.flow.ui.editor

import android.graphics.PointF
import com.fendevan.data.bean.VideoSlice

internal suspend fun FlowEditorViewModel.applyBlurCenter(blurCenter: PointF) {
    updateComponent({
        it as VideoSlice
        val oldBlurInfo = it.blurInfo
        val newBlurInfo =
            oldBlurInfo?.copy(centerX = blurCenter.x, centerY = blurCenter.y)
        it.blurInfo = newBlurInfo
    }, false)
}
