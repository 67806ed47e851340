/*
 * Picks the font pool for the current font type, keeps the fonts that match the keyword, and
 * stores the matches as the search result.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontManager

internal class SearchResultJob(
    private val state: FontsManageViewState,
    private val keyword: String,
    private val viewModel: FontsManageViewModel
) {
    suspend operator fun invoke() {
        val searchFonts = when (state.currentFontType) {
            // Type 0 searches the fonts of every category from SubtitleFontManager and skips fonts
            // that were imported locally.
            0 -> {
                SubtitleFontManager.loadCategoryMap()
                    .values.flatten()
                    .filter { !it.isImportLocal }
                    .filter { it.matchesSearchKey(keyword) }
            }
            // Type 1 searches only favorites. Any value other than 0 or 1 falls through to
            // tabMyFonts.
            1 -> {
                // 收藏
                state.tabFavoriteFonts.filter { it.matchesSearchKey(keyword) }
            }
            else -> {
                // 自定义
                state.tabMyFonts.filter { it.matchesSearchKey(keyword) }
            }
        }
        // The new results replace the previous ones, even when no font matches.
        viewModel.setState(SearchResultStateUpdate(searchFonts))
    }
}
