/*
 * Reducer that marks a search as in progress: searchRequest becomes Loading and searchKey holds
 * the keyword being searched.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.airbnb.mvrx.Loading

internal class SearchKeywordStateUpdate(private val keyword: String) :
    (FontsManageViewState) -> FontsManageViewState {
    override fun invoke(state: FontsManageViewState): FontsManageViewState {
        return state.copy(
            searchRequest = Loading(),
            searchKey = keyword
        )
    }
}
