/*
 * Applies a single favorite toggle to the view state. The caller computes the new favorite tab
 * list, and this copy stores it and regroups it into family fonts through the view model. It then
 * adds or removes that one font's PostScript name from the favorite names and flips the update
 * flag, leaving other fields unchanged.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

/**
 * 单个收藏或取消收藏
 *
 * @property isFavorite 是否收藏
 * @property subtitleFontsItem 当前 item 状态
 * @property viewModel
 * @property newTabFavoriteFonts
 */
internal class FontFavoriteStateUpdater(
    private val isFavorite: Boolean,
    private val subtitleFontsItem: SubtitleFontsItem,
    private val viewModel: FontsManageViewModel,
    private val newTabFavoriteFonts: List<SubtitleFontsItem>
) :
    (FontsManageViewState) -> FontsManageViewState {
    override fun invoke(state: FontsManageViewState): FontsManageViewState = state.copy(
        tabFavoriteFonts = newTabFavoriteFonts,
        tabFavoriteFamilyFonts = viewModel.buildFamilyFonts(newTabFavoriteFonts),
        fontFavorites = if (isFavorite) {
            state.fontFavorites + subtitleFontsItem.postScriptName
        } else {
            state.fontFavorites - subtitleFontsItem.postScriptName
        },
        update = !state.update
    )
}
