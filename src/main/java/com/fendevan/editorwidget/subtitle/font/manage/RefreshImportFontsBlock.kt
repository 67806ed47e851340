/*
 * Parses fonts at path through SubtitleFontManager and stores the result as Success in
 * importFontsRequest.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import android.content.Context
import com.airbnb.mvrx.Success
import com.fendevan.core.font.FontHelper.FontImportResult
import com.fendevan.editorwidget.subtitle.font.SubtitleFontManager

internal class RefreshImportFontsBlock(
    private val context: Context,
    private val path: String?,
    private val model: FontsManageViewModel,
) {
    suspend operator fun invoke() {
        // path must be non-null, because a null path throws before parsing.
        val result: FontImportResult = SubtitleFontManager.parseFonts(context, path!!)
        model.applyStateReducer { copy(importFontsRequest = Success(result)) }
    }
}
