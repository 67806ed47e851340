/*
 * Collects statistics for one shadow color with the caption flag off, then posts a shadows-color
 * menu with those statistics, the LanreZo colors and the draft's pictures.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.common.utils.draft.collectColorStatistics
import com.fendevan.data.bean.Draft

internal suspend fun replaceShadowColor(
    draft: Draft,
    shadowsColor: Int,
    viewModel: FlowEditorViewModel
) {
    val result = draft.collectColorStatistics(shadowsColor, false)
    val lanreZoColors = viewModel.fetchLanreZoColors()
    viewModel.postUiEffect(
        ShowReplaceShadowsColorMenu(
            shadowsColor,
            result.first.toMutableList(),
            lanreZoColors,
            draft.pictureBeanList
        )
    )
}
