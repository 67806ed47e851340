/*
 * Starts reordering a favorite font. A null item does nothing; otherwise SortFavoriteJob runs in
 * viewModelScope with the drag positions.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import kotlinx.coroutines.launch

internal class SortFavoriteAction(
    private val subtitleFontsItem: SubtitleFontsItem?,
    private val viewModel: FontsManageViewModel,
    private val toPosition: Int,
    private val fromPosition: Int,
) : (FontsManageViewState) -> Unit {
    override fun invoke(state: FontsManageViewState) {
        subtitleFontsItem ?: return
        viewModel.viewModelScope.launch {
            // The job takes toPosition before fromPosition, which matches its constructor order.
            SortFavoriteJob(state, subtitleFontsItem, toPosition, fromPosition, viewModel).invoke()
        }
    }
}
