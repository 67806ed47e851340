/*
 * Adds or removes one font's PostScript name in the selected names, depending on whether the font
 * was checked. It also flips the update flag and copies other fields unchanged.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

/**
 * @param isCheck Boolean
 * @param subtitleFontsItem SubtitleFontsItem
 */
internal class FontSelectStateUpdater(
    private val isCheck: Boolean,
    private val subtitleFontsItem: SubtitleFontsItem
) :
    (FontsManageViewState) -> FontsManageViewState {
    override fun invoke(state: FontsManageViewState): FontsManageViewState = state.copy(
        fontSelects = if (isCheck) {
            state.fontSelects + subtitleFontsItem.postScriptName
        } else {
            state.fontSelects - subtitleFontsItem.postScriptName
        },
        update = !state.update
    )
}
