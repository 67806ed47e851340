/*
 * Deletes the named fonts through SubtitleFontManager, then posts a DeleteSelectFontsReducer so
 * state drops the same names.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontManager

suspend fun deleteSelectFontsJob(
    deleteFonts: List<String>,
    model: FontsManageViewModel,
    castedBlockState: FontsManageViewState
) {
    SubtitleFontManager.deleteFonts(
        deleteFonts
    )
    // Reached only after deleteFonts returns normally; if it throws, view state keeps the fonts.
    model.setState(
        DeleteSelectFontsReducer(
            outerState = castedBlockState,
            model = model,
            deleteFonts = deleteFonts
        )
    )
}
