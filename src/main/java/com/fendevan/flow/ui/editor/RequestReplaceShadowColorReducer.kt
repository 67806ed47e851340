/*
 * Returns no new state. In a coroutine on Dispatchers.IO it gathers the draft's statistics for
 * shadowsColor and the fetchLanreZo result, then posts ShowReplaceShadowsColorMenu with them and
 * the draft's pictures.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.common.utils.draft.collectColorStatistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 触发文字阴影颜色更换
 *
 * @param shadowsColor 需要更换的颜色
 */
class RequestReplaceShadowColorReducer(
    private val viewModel: FlowEditorViewModel,
    private val shadowsColor: Int
) : (FlowEditorState) -> Unit {

    override fun invoke(state: FlowEditorState) {
        // A null draft ends the call and posts no effect.
        val draft = state.draft ?: return
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val pair = draft.collectColorStatistics(shadowsColor, false)
            val b = viewModel.fetchLanreZo()
            val p = draft.pictureBeanList
            viewModel.postUiEffect(
                ShowReplaceShadowsColorMenu(
                    shadowsColor,
                    pair.first.toMutableList(), b, p
                )
            )
        }
    }
}
