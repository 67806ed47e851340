/*
 * Reducer that marks the export as failed by setting generateRequest to Fail holding a new
 * IllegalStateException.
 */
package com.fendevan.template.ui.export

import com.airbnb.mvrx.Fail

object ExportFailureStateUpdate : (ImageTextTemplateExportViewState) -> ImageTextTemplateExportViewState {
    override fun invoke(state: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return state.copy(generateRequest = Fail(error =IllegalStateException()))
    }
}
