/*
 * Marks the QR-code share request as failed and keeps the original throwable as the error.
 */
package com.fendevan.template.ui.preview

import com.airbnb.mvrx.Fail

internal class ShareByQRCodeFailedUpdate(
    private val throwable: Throwable
) : (TemplatePreviewState) -> TemplatePreviewState {
    override fun invoke(state: TemplatePreviewState): TemplatePreviewState {
        return state.copy(
            shareByQRCodeRequest = Fail(throwable)
        )
    }
}
