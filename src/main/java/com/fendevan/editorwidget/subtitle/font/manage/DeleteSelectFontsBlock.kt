/*
 * Deletes fonts by name through SubtitleFontManager, then strips them from the view state's font
 * lists, favorites and selections in a single reducer.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontManager

internal class DeleteSelectFontsBlock(
    private val deleteFonts: List<String>,
    private val model: FontsManageViewModel,
    private val state: FontsManageViewState,
) {
    suspend operator fun invoke() {
        SubtitleFontManager.removeFontsByTypefaceName(deleteFonts)
        model.applyStateReducer {
            // Fonts match on postScriptNameOrEmpty against deleteFonts, and the family grouping is
            // rebuilt from the trimmed tab list so the two stay aligned.
            val tabMyFonts = this.tabMyFonts - subtitleFonts.filter { it.postScriptNameOrEmpty in deleteFonts }.toSet()
            copy(
                subtitleFonts = subtitleFonts - subtitleFonts.filter { it.postScriptNameOrEmpty in deleteFonts }.toSet(),
                tabMyFonts = tabMyFonts,
                tabMyFamilyFonts = model.sortFontsOf(tabMyFonts),
                fontFavorites = fontFavorites - deleteFonts.toSet(),
                fontSelects = fontSelects - deleteFonts.toSet(),
            )
        }
    }
}
