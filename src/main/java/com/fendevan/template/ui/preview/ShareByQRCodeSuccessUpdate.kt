/*
 * Marks the QR-code share request as succeeded with the bitmap passed in, not the one stored on
 * the view model.
 */
package com.fendevan.template.ui.preview

import android.graphics.Bitmap
import com.airbnb.mvrx.Success

internal class ShareByQRCodeSuccessUpdate(
    private val bitmap: Bitmap
) : (TemplatePreviewState) -> TemplatePreviewState {
    override fun invoke(state: TemplatePreviewState): TemplatePreviewState {
        return state.copy(
            shareByQRCodeRequest = Success(bitmap)
        )
    }
}
