package com.fendevan.template.ui.preview

import android.graphics.Bitmap
import app.sharecard.ShareCardCallback

class QrCodeShareCallback(
    private val viewModel: TemplatePreviewViewModel
) : ShareCardCallback {

    override fun onFailed(throwable: Throwable) {
        viewModel.setState(ShareByQRCodeFailedUpdate(throwable))
    }

    override fun onComplete(bitmap: Bitmap) {
        // Cached before the state update so ShareByQRCodeBitmapUpdate can later rebuild Success
        // from it.
        viewModel.qrCodeBitmap = bitmap
        viewModel.setState(ShareByQRCodeSuccessUpdate(bitmap))
    }
}
