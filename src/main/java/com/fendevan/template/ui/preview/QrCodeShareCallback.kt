/*
 * Turns share-card results into posted QR-code state updates on the view model.
 */
package com.fendevan.template.ui.preview

import android.graphics.Bitmap
import app.sharecard.ShareCardCallback

class QrCodeShareCallback(
    private val viewModel: TemplatePreviewViewModel
) : ShareCardCallback {

    override fun onError(throwable: Throwable) {
        viewModel.postStateUpdate(ShareByQRCodeFailedUpdate(throwable))
    }

    override fun onBitmapReady(bitmap: Bitmap) {
        // Stored before posting, because ShareByQRCodeBitmapUpdate later reads this field with !!.
        viewModel.qrCodeBitmap = bitmap
        viewModel.postStateUpdate(ShareByQRCodeSuccessUpdate(bitmap))
    }
}
