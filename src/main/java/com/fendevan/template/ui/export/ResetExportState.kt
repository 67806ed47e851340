package com.fendevan.template.ui.export

import com.airbnb.mvrx.Uninitialized

internal object ResetExportState : Function1<ImageTextTemplateExportState, ImageTextTemplateExportState> {
    override fun invoke(setState: ImageTextTemplateExportState): ImageTextTemplateExportState {
        // Uninitialized makes the next capture start from an empty path list.
        return setState.copy(
            generateRequest = Uninitialized
        )
    }
}
