/*
 * Suspending job that clears the stored font search history through SubtitleFontManager.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontManager

suspend fun clearSearchHistoryJob() {
    SubtitleFontManager.clearSearchHistory()
}
