/*
 * Replaces the whole search history in state with the given list, and nothing else changes.
 */
package com.fendevan.editorwidget.subtitle.font.manage

internal class SearchHistoryStateUpdater(private val searchHistories: List<String>) :
    (FontsManageViewState) -> FontsManageViewState {
    override fun invoke(state: FontsManageViewState): FontsManageViewState = state.copy(
        searchHistories = searchHistories
    )
}
