/*
 * Forwards the QR-code and file share choices to the preview view model, each after running the
 * inherited handler.
 */
package com.fendevan.template.ui.preview

import share2.NoOpShareActions

class PreviewDialogCallback(private val viewModel: TemplatePreviewViewModel) :
    NoOpShareActions() {
    override fun onShowQrCode() {
        super.onShowQrCode()
        viewModel.shareByQRCode()
    }

    override fun onShareFile() {
        super.onShareFile()
        viewModel.shareByFile()
    }
}
