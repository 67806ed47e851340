package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.prepend
import com.fendevan.editorwidget.subtitle.font.SubtitleFontManager
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

/**
 * 全部收藏，收藏和取消收藏
 *
 * @param state 当前状态
 * @param subtitleFontList 收藏列表
 * @param viewModel font VM
 * @param isFavorite 是否收藏
 */
internal suspend fun refreshFavoriteList(
    state: FontsManageViewState,
    subtitleFontList: List<SubtitleFontsItem>,
    viewModel: FontsManageViewModel,
    isFavorite: Boolean
) {
    // Works on a copy, so state.tabFavoriteFonts itself is never changed.
    var list: List<SubtitleFontsItem> = mutableListOf<SubtitleFontsItem>().apply {
        addAll(state.tabFavoriteFonts)
    }
    subtitleFontList.forEach {
        val fonts = SubtitleFontsItem(font = it.font, category = it.category)
        SubtitleFontManager.setFavorite(fonts.font, isFavorite)
        if (!isFavorite) {
            val current = list
            // Only the first entry matching by postScriptName is removed. A font that is not in
            // the list leaves it unchanged.
            list = current.firstOrNull { item ->
                item.postScriptName == it.postScriptName
            }?.let { found -> current - found } ?: current
        } else if (list.none { item -> item.postScriptName == it.postScriptName }) {
            // Each newly favorited font goes to the front, so favoriting A then B gives B, A first.
            list = list.toMutableList().prepend(fonts)
        }
    }

    // A single state update for the whole batch, after the manager has been told about every font.
    viewModel.setState(FavoriteListStateUpdater(isFavorite, subtitleFontList, list, viewModel))
}
