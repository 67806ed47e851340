/*
 * Sets the QR-code share request to Loading and keeps every other state field.
 */
package com.fendevan.template.ui.preview

import com.airbnb.mvrx.Loading

internal object ShareByQRCodeLoadingUpdate : (TemplatePreviewState) -> TemplatePreviewState {
    override fun invoke(state: TemplatePreviewState): TemplatePreviewState {
        return state.copy(
            shareByQRCodeRequest = Loading()
        )
    }
}
