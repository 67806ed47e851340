/*
 * Sets the QR-code share request to success, using the bitmap stored on the view model.
 */
package com.fendevan.template.ui.preview

import com.airbnb.mvrx.Success

internal class ShareByQRCodeBitmapUpdate(
    private val viewModel: TemplatePreviewViewModel
) : (TemplatePreviewState) -> TemplatePreviewState {
    override fun invoke(state: TemplatePreviewState): TemplatePreviewState {
        // Throws NullPointerException if onBitmapReady has not stored a bitmap yet.
        val bitmap = viewModel.qrCodeBitmap!!
        return state.copy(shareByQRCodeRequest = Success(bitmap))
    }
}
