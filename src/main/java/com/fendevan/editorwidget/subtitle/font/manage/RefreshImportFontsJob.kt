/*
 * Parses the font file at path through SubtitleFontManager, then sets the resulting FontBounds
 * into view model state as a successful import request.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import android.content.Context
import com.fendevan.editorwidget.subtitle.font.SubtitleFontManager

internal class RefreshImportFontsJob(
    private val context: Context,
    private val path: String,
    private val viewModel: FontsManageViewModel
) {
    suspend operator fun invoke() {
        viewModel.setState(
            RefreshImportFontsStateUpdate(
                SubtitleFontManager.parseFontFile(context, path)
            )
        )
    }
}
