/*
 * Puts the keyword at the front of the search history and publishes that list to state, then saves
 * it through SubtitleFontManager; a null history counts as empty.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontManager
import com.fendevan.vlog.base.extensions.orEmptyList

internal class RefreshSearchKeyJob(
    private val state: FontsManageViewState,
    private val keyword: String,
    private val viewModel: FontsManageViewModel
) {
    suspend operator fun invoke() {
        // Move the keyword to the front of the history
        val histories = state.searchHistories.orEmptyList().toMutableList().also { list ->
            list.remove(keyword)
            // The earlier remove keeps one copy of the keyword at index 0, e.g. [b, a] with
            // keyword a becomes [a, b].
            list.add(0, keyword)
        }
        viewModel.setState(RefreshSearchKeyStateUpdate(histories))
        SubtitleFontManager.saveSearchHistories(histories)
    }
}
