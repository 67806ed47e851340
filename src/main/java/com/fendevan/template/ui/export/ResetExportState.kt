/*
 * A reducer that sets generateRequest back to Uninitialized, so generateRequest() returns null and
 * the next capture run builds its path list from empty.
 */
package com.fendevan.template.ui.export

import com.airbnb.mvrx.Uninitialized

internal object ResetExportState : Function1<ImageTextTemplateExportViewState, ImageTextTemplateExportViewState> {
    override fun invoke(setState: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return setState.copy(
            generateRequest = Uninitialized
        )
    }
}
