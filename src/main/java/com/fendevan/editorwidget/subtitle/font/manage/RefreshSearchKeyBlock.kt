/*
 * Records a search keyword by updating the history in the view state, then persisting the same
 * list.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import app.ext.toArrayList
import com.fendevan.editorwidget.subtitle.font.SubtitleFontManager

internal class RefreshSearchKeyBlock(
    private val state: FontsManageViewState,
    private val keyword: String,
    private val model: FontsManageViewModel,
) {
    suspend operator fun invoke() {
        // Move the keyword to the front of the history.
        val history = state.searchHistories.toArrayList().toMutableList().apply {
            // Removing first keeps a single copy, so history [b, a] with keyword a becomes [a, b].
            remove(keyword)
            add(0, keyword)
        }
        model.applyStateReducer { copy(searchHistories = history) }
        SubtitleFontManager.saveManageSearchKeywords(history)
    }
}
