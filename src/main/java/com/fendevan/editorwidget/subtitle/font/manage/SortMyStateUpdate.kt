/*
 * Reducer that stores the reordered custom font list, flips the update toggle, and sets
 * hasUpdateMyFontList to record the change.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

internal class SortMyStateUpdate(private val sortMyFontList: List<SubtitleFontsItem>) :
    (FontsManageViewState) -> FontsManageViewState {
    override fun invoke(state: FontsManageViewState): FontsManageViewState {
        return state.copy(
            tabMyFamilyFonts = sortMyFontList,
            update = !state.update,
            hasUpdateMyFontList = true
        )
    }
}
