/*
 * Moves one font item within the tabMyFamilyFonts list by the drag offset and publishes the
 * reordered list through the view model, working asynchronously on the view model's scope.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import kotlinx.coroutines.launch

/**
 * 更新我的 列表排序
 */
class SortMyFontListAction(
    private val subtitleFontsItem: SubtitleFontsItem?,
    private val viewModel: FontsManageViewModel,
    private val toPosition: Int,
    private val fromPosition: Int
) : Function1<FontsManageViewState, Unit> {
    override fun invoke(state: FontsManageViewState) {
        subtitleFontsItem ?: return
        viewModel.scope.launch {
            val list = state.tabMyFamilyFonts.toMutableList()
            val index = list.indexOf(subtitleFontsItem)
            if (index < 0) {
                return@launch
            }
            val indexItem = list.removeAt(index)
            // The item moves by the drag offset from its real index, so index 3 with fromPosition
            // 3 and toPosition 1 gives 1.
            val changePosition = index + (toPosition - fromPosition)
            // The check runs after removal, so list.size is a valid slot that appends at the end,
            // and any other target leaves the state unchanged.
            if (changePosition in 0..list.size) {
                list.add(changePosition, indexItem)
                viewModel.setState(SortMyFontListStateUpdate(list))
            }
        }
    }
}
