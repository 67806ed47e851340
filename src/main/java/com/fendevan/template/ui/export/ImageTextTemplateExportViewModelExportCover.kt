/*
 * A state reducer that returns a copy of the export state with its cover set to the bitmap held
 * since construction.
 */
package com.fendevan.template.ui.export

import android.graphics.Bitmap

internal class ImageTextTemplateExportViewModelExportCover(
    cover: Bitmap
) : (ImageTextTemplateExportViewState) -> ImageTextTemplateExportViewState {
    private val cover: Bitmap = cover
    override fun invoke(setState: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return setState.copy(
            cover = cover
        )
    }
}
