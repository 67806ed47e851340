/*
 * Clears the stored font-management search keywords through SubtitleFontManager; it holds no
 * state.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontManager

internal class ClearSearchHistoryBlock {
    suspend operator fun invoke() {
        SubtitleFontManager.clearManageSearchKeywords()
    }
}
