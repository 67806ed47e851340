/*
 * Moves one favorite font inside tabFavoriteFamilyFonts by the offset between the two positions,
 * then publishes the reordered list.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

internal class SortFavoriteJob(
    private val state: FontsManageViewState,
    private val subtitleFontsItem: SubtitleFontsItem,
    private val toPosition: Int,
    private val fromPosition: Int,
    private val viewModel: FontsManageViewModel
) {
    suspend operator fun invoke() {
        val fontList = state.tabFavoriteFamilyFonts.toMutableList()
        val fromIndex = fontList.indexOf(subtitleFontsItem)

        // If the item is not in the list, state stays unchanged.
        if(fromIndex < 0){
            return
        }

        val itemCache = fontList.removeAt(fromIndex)
        // The offset is applied to the item's actual index, e.g. fromIndex 2, fromPosition 3,
        // toPosition 1 gives 0.
        val toIndex = fromIndex + toPosition - fromPosition
        // After the removal the list is one shorter, so an index equal to size appends at the end.
        if (toIndex < 0 || toIndex > fontList.size) {
            return
        }
        fontList.add(toIndex, itemCache)
        viewModel.setState(SortFavoriteStateUpdate(fontList))
    }
}
