/*
 * Starts a font search. A blank keyword clears the search; any other keyword is marked as loading,
 * can be added to the history, and is searched by SearchResultJob in viewModelScope.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import kotlinx.coroutines.launch
import log.Logger

internal class SearchAction(
    private val keyword: String,
    private val viewModel: FontsManageViewModel,
    private val refreshSearchHistory: Boolean
) : (FontsManageViewState) -> Unit {
    override fun invoke(state: FontsManageViewState) {
        Logger.log("search $keyword")
        // Blank includes whitespace-only input such as "  ", which clears the search instead of
        // running one.
        if (keyword.isBlank()) {
            viewModel.setState(SearchEmptyStateUpdate)
            return
        }
        viewModel.setState(SearchKeywordStateUpdate(keyword))
        if (refreshSearchHistory) {
            viewModel.addSearchHistory(keyword)
        }
        viewModel.viewModelScope.launch {
            // The job receives the state passed into invoke, read before SearchKeywordStateUpdate
            // is applied.
            SearchResultJob(state, keyword, viewModel).invoke()
        }
    }
}
