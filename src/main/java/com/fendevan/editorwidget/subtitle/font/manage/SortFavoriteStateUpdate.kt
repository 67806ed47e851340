/*
 * Reducer that stores the reordered favorites, flips the update flag so the new state differs, and
 * sets hasUpdateFavoriteFontList.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

internal class SortFavoriteStateUpdate(private val sortFavoriteFontList: List<SubtitleFontsItem>) :
    (FontsManageViewState) -> FontsManageViewState {
    override fun invoke(state: FontsManageViewState): FontsManageViewState {
        return state.copy(
            tabFavoriteFamilyFonts = sortFavoriteFontList,
            update = !state.update,
            hasUpdateFavoriteFontList = true
        )
    }
}
