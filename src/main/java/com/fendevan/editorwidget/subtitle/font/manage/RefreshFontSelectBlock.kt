/*
 * Adds or removes one font's name in fontSelects according to isCheck, inside a single state
 * reducer.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

internal class RefreshFontSelectBlock(
    private val model: FontsManageViewModel,
    private val isCheck: Boolean,
    private val subtitleFontsItem: SubtitleFontsItem,
) {
    operator fun invoke() {
        model.applyStateReducer {
            val typefaces = fontSelects
            copy(
                fontSelects = if (isCheck) {
                    typefaces + subtitleFontsItem.postScriptNameOrEmpty
                } else {
                    typefaces - subtitleFontsItem.postScriptNameOrEmpty
                },
                update = !update,
            )
        }
    }
}
