/*
 * Reducer that empties searchHistories in view state; clearSearchHistoryJob clears the stored
 * copy.
 */
package com.fendevan.editorwidget.subtitle.font.manage

class ClearSearchHistoryReducer : Function1<FontsManageViewState, FontsManageViewState> {
    override fun invoke(viewState: FontsManageViewState): FontsManageViewState {
        return viewState.copy(searchHistories = emptyList())
    }
}
