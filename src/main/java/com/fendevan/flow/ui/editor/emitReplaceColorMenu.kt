/*
 * Builds and posts the replace-color menu effect from precomputed color statistics, the fetched
 * LanreZo colors and the draft's pictures.
 */
package com.fendevan.flow.ui.editor

import app.menu.ColorPair
import com.fendevan.data.bean.Draft

internal suspend fun emitReplaceColorMenu(
    viewModel: FlowEditorViewModel,
    args: ColorPair,
    result: Pair<List<Int>, Int>,
    draft: Draft
) {
    val list = viewModel.fetchLanreZoColors()
    // The last flag is true only when result.second exceeds 1.
    viewModel.postUiEffect(
        ShowReplaceColorMenu(
            args,
            result.first.toMutableList(),
            list,
            draft.pictureBeanList,
            result.second > 1
        )
    )
}
