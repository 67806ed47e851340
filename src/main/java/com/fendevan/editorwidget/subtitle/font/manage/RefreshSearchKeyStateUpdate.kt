/*
 * Reducer that replaces searchHistories with the given list and keeps all other fields through
 * copy.
 */
package com.fendevan.editorwidget.subtitle.font.manage

internal class RefreshSearchKeyStateUpdate(private val histories: List<String>) :
    (FontsManageViewState) -> FontsManageViewState {
    override fun invoke(state: FontsManageViewState): FontsManageViewState {
        return state.copy(searchHistories = histories)
    }
}
