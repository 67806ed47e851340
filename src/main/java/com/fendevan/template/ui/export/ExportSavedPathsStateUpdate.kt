/*
 * Reducer that sets generateRequest to Loading carrying the saved paths, so the in-progress state
 * keeps the list of output files.
 */
package com.fendevan.template.ui.export

import com.airbnb.mvrx.Loading

class ExportSavedPathsStateUpdate(private val savedPaths: List<String>) :
    (ImageTextTemplateExportViewState) -> ImageTextTemplateExportViewState {
    override fun invoke(state: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return state.copy(generateRequest = Loading(savedPaths))
    }
}
