/*
 * Filters fonts by keyword within the tab picked by state.currentFontType and publishes the
 * matches through the state reducer.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.airbnb.mvrx.Success
import com.fendevan.editorwidget.subtitle.font.SubtitleFontManager
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

/**
 * 搜索字体
 */
internal suspend fun FontsManageViewModel.searchFonts(
    state: FontsManageViewState,
    keyword: String
) {
    val fonts = when (state.currentFontType) {
        0 -> {
            // 搜索全部字体
            val fullList = mutableListOf<SubtitleFontsItem>()
            SubtitleFontManager.loadFontCategoryMap().values.forEach { categoryFonts ->
                fullList.addAll(categoryFonts)
            }
            // Imported local fonts are excluded only in the all-fonts search; the favorite and
            // my-fonts tabs are filtered by keyword alone.
            fullList.filter {
                !it.isImportLocalType() && it.matchesSearchKey(keyword)
            }
        }
        1 -> {
            // 搜索收藏字体
            state.tabFavoriteFonts.filter { it.matchesSearchKey(keyword) }
        }
        else -> {
            // 搜索我的字体
            state.tabMyFonts.filter { it.matchesSearchKey(keyword) }
        }
    }
    // The matches are stored in searchHistories, and searchRequest is set to a Success carrying an
    // empty string.
    applyStateReducer {
        copy(searchRequest = Success(""), searchHistories = fonts)
    }
}
