/*
 * Reorders one font in the favorite family list by its drag offset, then publishes the reordered
 * copy to state and sets hasUpdateFavoriteFontList.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

/**
 * 排序"我喜欢"列表字体
 */
internal fun FontsManageViewModel.sortFavoriteFonts(
    state: FontsManageViewState,
    subtitleFontsItem: SubtitleFontsItem,
    toPosition: Int,
    fromPosition: Int
) {
    val favoriteFonts = state.tabFavoriteFamilyFonts.toMutableList()
    val currentPosition = favoriteFonts.indexOf(subtitleFontsItem)
    if (currentPosition < 0) return

    val movedItem = favoriteFonts.removeAt(currentPosition)
    // Only the offset toPosition - fromPosition is used, applied to the item's actual index; for
    // example, index 2 dragged from 5 to 3 gives 2 + (3 - 5) = 0.
    val targetPosition = currentPosition + (toPosition - fromPosition)

    if (targetPosition in 0..favoriteFonts.size) {
        favoriteFonts.add(targetPosition, movedItem)
        applyStateReducer {
            copy(
                tabFavoriteFamilyFonts = favoriteFonts,
                showLoading = !update,
                hasUpdateFavoriteFontList = true
            )
        }
    }
}
