/*
 * Reducer that clears searchKey and empties the search results list.
 */
package com.fendevan.editorwidget.subtitle.font.manage

internal object SearchEmptyStateUpdate : (FontsManageViewState) -> FontsManageViewState {
    override fun invoke(state: FontsManageViewState): FontsManageViewState {
        return state.copy(searchKey = "", searchSubtitleFonts = emptyList())
    }
}
