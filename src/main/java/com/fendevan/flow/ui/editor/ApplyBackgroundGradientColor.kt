/*
 * Builds a gradient SVG at the draft's render size and wraps it in an image slice of the same
 * size. It then passes the draft's first video slice, the new slice and the draft's originalRatio
 * to handleSliceChange.
 */
package com.fendevan.flow.ui.editor

import android.util.Size
import com.fendevan.videogenerator.constant.VideoSliceConstants
import com.fendevan.core.draft.getRenderSize
import com.fendevan.core.util.SvgFiles
import com.fendevan.core.util.SliceGeometry
import com.fendevan.data.bean.BackgroundGradientColor

internal suspend fun FlowEditorViewModel.applyBackgroundGradientColor(
    state: FlowEditorState,
    backgroundColor: BackgroundGradientColor
) {
    val draft = state.draft ?: return
    val videoSlice = draft.getVideoSliceAt(0) ?: return
    val renderSize = draft.getRenderSize()
    val width = renderSize.width
    val height = renderSize.height

    val backgroundGradientSvg = SvgFiles.createGradientSvg(backgroundColor, width, height)
    val backgroundVideoSlice = SliceGeometry.createImageSlice(
        backgroundGradientSvg,
        Size(width, height)
    )

    // remove background video slice price
    backgroundVideoSlice.price = 0.0
    backgroundVideoSlice.builtingSubType = VideoSliceConstants.BuiltingSubType.NONE.value

    // The !! relies on the early return at the top of the function when the draft is null.
    handleSliceChange(videoSlice, backgroundVideoSlice, state.draft!!.originalRatio)
}
