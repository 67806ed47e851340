/*
 * Toggles favorite for one tapped font. It writes the flag to the font manager, computes the new
 * favorite tab list and then posts a state updater that applies it. Favoriting a font whose name
 * is already among the favorites returns early and changes nothing.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.prepend
import com.fendevan.editorwidget.subtitle.font.SubtitleFontManager
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

/**
 * 单个收藏或取消收藏
 *
 * @param subtitleFont 点击的字体
 * @param isFavorite 是否收藏
 * @param state
 * @param viewModel
 */
internal suspend fun refreshFontFavorite(
    subtitleFont: SubtitleFontsItem,
    isFavorite: Boolean,
    state: FontsManageViewState,
    viewModel: FontsManageViewModel
) {
    val it = SubtitleFontsItem(font = subtitleFont.font, category = subtitleFont.category)
    if (isFavorite) {
        if (!state.fontFavorites.contains(it.postScriptName)) {
            SubtitleFontManager.setFavorite(it.font, isFavorite)
        } else {
            return // 避免重复
        }
    } else {
        SubtitleFontManager.setFavorite(it.font, isFavorite)
    }

    // Unfavoriting removes only the first tab entry with a matching name, while favoriting puts
    // the rebuilt item at the front.
    val newTabFavoriteFonts = if (!isFavorite) {
        state.tabFavoriteFonts.firstOrNull { item -> item.postScriptName == subtitleFont.postScriptName }
            ?.let { found -> state.tabFavoriteFonts - found } ?: state.tabFavoriteFonts
    } else {
        state.tabFavoriteFonts.toMutableList().prepend(it)
    }
    viewModel.setState(
        FontFavoriteStateUpdater(isFavorite, it, viewModel, newTabFavoriteFonts)
    )
}
