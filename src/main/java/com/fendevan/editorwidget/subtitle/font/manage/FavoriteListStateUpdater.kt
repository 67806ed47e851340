/*
 * Applies a batch favorite or unfavorite to the view state. It stores the favorite tab list the
 * caller already computed, regroups that list into family fonts through the view model, adds or
 * removes each given font's PostScript name, and flips the update flag.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

internal class FavoriteListStateUpdater(
    private val isFavorite: Boolean,
    private val subtitleFontList: List<SubtitleFontsItem>,
    private val newTabFavoriteFonts: List<SubtitleFontsItem>,
    private val viewModel: FontsManageViewModel
) : (FontsManageViewState) -> FontsManageViewState {
    override fun invoke(state: FontsManageViewState): FontsManageViewState = state.copy(
        tabFavoriteFonts = newTabFavoriteFonts,
        tabFavoriteFamilyFonts = viewModel.buildFamilyFonts(newTabFavoriteFonts),
        fontFavorites = if (isFavorite) {
            state.fontFavorites + subtitleFontList.map { it.postScriptName }
        } else {
            // Subtracting a set removes every name of the batch in one step.
            state.fontFavorites - subtitleFontList.map { it.postScriptName }.toSet()
        },
        update = !state.update
    )
}
