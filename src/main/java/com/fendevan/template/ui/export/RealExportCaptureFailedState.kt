package com.fendevan.template.ui.export

import com.airbnb.mvrx.Fail

/**
 * Replaces any paths collected so far with a Fail that carries no message.
 */
internal object RealExportCaptureFailedState : Function1<ImageTextTemplateExportState, ImageTextTemplateExportState> {
    override fun invoke(setState: ImageTextTemplateExportState): ImageTextTemplateExportState {
        return setState.copy(
            generateRequest = Fail(IllegalStateException())
        )
    }
}
