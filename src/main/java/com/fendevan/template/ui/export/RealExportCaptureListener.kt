/*
 * A callback for one page capture that drives the export one page at a time. Each success either
 * records the path and starts capturing index + 1, or, on the last page or when capture is flagged
 * done, passes the path to the success handler. A failure marks the request failed and starts no
 * further capture.
 */
package com.fendevan.template.ui.export

import com.fendevan.videoplayer.ImageCaptureVideoPlayer

class RealExportCaptureListener internal constructor(
    private val index: Int,
    private val state: ImageTextTemplateExportViewState,
    private val viewModel: ImageTextTemplateExportViewModel,
    private val defaultNameStart: String,
    private val withWatermark: Boolean,
    private val fromShare: Boolean
) : ImageCaptureVideoPlayer.OnSaveListener {
    override fun onCaptured(savePath: String) {
        // For example, with 3 pages, indexes 0 and 1 chain on and index 2 finishes. isCaptureDone
        // is read from the state snapshot given when this listener was built.
        val isFinish = (index == state.pages.size - 1) || state.isCaptureDone
        if (!isFinish) {
            ImageTextTemplateExportViewModel.postStateUpdate(viewModel, RealExportCaptureSuccessState(savePath))
            ImageTextTemplateExportViewModel.realExportStatic(viewModel, state, withWatermark, fromShare, defaultNameStart, index + 1)
        } else {
            ImageTextTemplateExportViewModel.handleExportSuccessStatic(viewModel, savePath, defaultNameStart)
        }
    }

    override fun onFailed() {
        ImageTextTemplateExportViewModel.postStateUpdate(viewModel, RealExportCaptureFailedState)
    }
}
