package com.fendevan.flow.ui.editor

import com.fendevan.common.utils.draft.collectColorStatistics
import com.fendevan.data.bean.Draft
import kotlinx.coroutines.launch
import app.menu.ColorPair

/**
 * 触发颜色更换
 *
 * @param draft 草稿数据
 * @param svgColor 需要更换的颜色
 * @param isSubtitle 是否为字幕颜色更换
 */
internal fun FlowEditorViewModel.requestReplaceColor(draft: Draft, svgColor: ColorPair, isSubtitle: Boolean) {
    viewModelScope.launch {
        val sum = draft.collectColorStatistics(svgColor.colorValue, isSubtitle)
        // fetchLanreZo suspends, without blocking the main thread, until it finishes; the effect is posted after.
        val b = fetchLanreZo()
        val p = draft.pictureBeanList
        // The final flag is true only when sum.second exceeds 1: 2 gives true, 1 gives false.
        postUiEffect(ShowReplaceColorMenu(svgColor, sum.first.toMutableList(), b, p.toMutableList(), sum.second > 1))
    }
}
