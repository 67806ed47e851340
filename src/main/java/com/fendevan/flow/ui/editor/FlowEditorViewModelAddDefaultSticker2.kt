/*
 * Adds a video slice to the draft, then sizes it to half the visible area while keeping its crop
 * aspect ratio, stored as fractions of the display area's origin rect.
 */
package com.fendevan.flow.ui.editor

import android.util.SizeF
import com.fendevan.core.draft.addVideoSlice
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice
import kotlin.math.roundToInt
import display.transform.DisplayAreaTransformInfo

internal suspend fun FlowEditorViewModel.addDefaultSticker2(
    draft: Draft,
    vs: VideoSlice,
    displayAreaTransformInfo: DisplayAreaTransformInfo?
) {
    draft.addVideoSlice(vs, mediaHelper, 0.5f)
    val dati = displayAreaTransformInfo ?: return
    updateDisplayArea(vs, dati)

    val originRect = dati.displayAreaOriginCoordinateTransformRectF
    val d1 = originRect.width().roundToInt()
    val d2 = originRect.height().roundToInt()
    val csf = SizeF(vs.cropWidth, vs.cropHeight)
    val sizeAspectRatio = csf.width * 1f / csf.height

    val f2: Float
    val f1: Float
    val visibleRect = dati.visibleRectF
    val visibleRectAspectRatio = visibleRect.width() / visibleRect.height()
    // E.g. visible 1000x500 (ratio 2) and crop ratio 1: height limits, so f1 = 250 and f2 = 250,
    // and the box fits both ways.
    if (visibleRectAspectRatio > sizeAspectRatio) {
        // 默认高度到达边界
        f1 = visibleRect.height() / 2f
        f2 = f1 * sizeAspectRatio
    } else {
        f2 = visibleRect.width() / 2f
        f1 = f2 / sizeAspectRatio
    }
    vs.updateComponentSize(f2 / d1, f1 / d2)
}
