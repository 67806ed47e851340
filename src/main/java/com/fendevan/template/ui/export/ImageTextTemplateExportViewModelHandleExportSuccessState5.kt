/*
 * A state reducer for a finished export: it marks generateRequest as Success with the final page
 * paths and stores the share URIs given at construction.
 */
package com.fendevan.template.ui.export

import android.net.Uri
import com.airbnb.mvrx.Success

internal class ImageTextTemplateExportViewModelHandleExportSuccessState5(
    private val finishedBitmapSavePaths: List<String>,
    private val shareUris: List<Uri>
) : Function1<ImageTextTemplateExportViewState, ImageTextTemplateExportViewState> {
    override fun invoke(setState: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return setState.copy(
            generateRequest = Success(finishedBitmapSavePaths),
            shareUris = shareUris
        )
    }
}
