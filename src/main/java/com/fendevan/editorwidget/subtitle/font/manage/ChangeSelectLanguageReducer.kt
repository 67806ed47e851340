/*
 * Replaces the tab's font list in view state and rebuilds its family grouping from that same list.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

class ChangeSelectLanguageReducer(
    private val tabFonts: List<SubtitleFontsItem>,
    private val model: FontsManageViewModel
) : Function1<FontsManageViewState, FontsManageViewState> {
    override fun invoke(state: FontsManageViewState): FontsManageViewState {
        return state.copy(
            tabFonts = tabFonts,
            tabFamilyFonts = model.familyFonts(tabFonts)
        )
    }

}
