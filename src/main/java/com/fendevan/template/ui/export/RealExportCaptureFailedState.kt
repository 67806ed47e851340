/*
 * A reducer for a failed page capture: it sets generateRequest to Fail with a new, message-less
 * IllegalStateException, replacing the Loading list of captured paths.
 */
package com.fendevan.template.ui.export

import com.airbnb.mvrx.Fail

internal object RealExportCaptureFailedState : Function1<ImageTextTemplateExportViewState, ImageTextTemplateExportViewState> {
    override fun invoke(setState: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return setState.copy(
            generateRequest = Fail(IllegalStateException())
        )
    }
}
