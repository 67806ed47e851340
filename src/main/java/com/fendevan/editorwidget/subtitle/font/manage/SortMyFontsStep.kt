/*
 * Applies the same drag reorder to tabMyFamilyFonts, publishes the new list and sets
 * hasUpdateMyFontList.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

/**
 * 排序"我的"列表字体
 */
internal fun FontsManageViewModel.sortMyFonts(
    state: FontsManageViewState,
    subtitleFontsItem: SubtitleFontsItem,
    toPosition: Int,
    fromPosition: Int
) {
    val myFonts = state.tabMyFamilyFonts.toMutableList()
    val currentPosition = myFonts.indexOf(subtitleFontsItem)
    // If the item is not found, state stays unchanged.
    if (currentPosition < 0) return

    val movedItem = myFonts.removeAt(currentPosition)
    val targetPosition = currentPosition + (toPosition - fromPosition)

    // The list size is a valid target because it appends after removal; any other out-of-range
    // target drops the move without a state update.
    if (targetPosition in 0..myFonts.size) {
        myFonts.add(targetPosition, movedItem)
        applyStateReducer {
            copy(
                tabMyFamilyFonts = myFonts,
                showLoading = !update,
                hasUpdateMyFontList = true
            )
        }
    }
}
