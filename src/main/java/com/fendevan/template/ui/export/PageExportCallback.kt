/*
 * Drives page-by-page capture. Each successful capture either finishes the export through the
 * success handler or appends its file to exportFiles and asks for the next page. Any capture error
 * marks exportFiles as failed.
 */
package com.fendevan.template.ui.export

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.r
import com.fendevan.videoplayer.ImageCaptureVideoPlayer

/**
 * 页面导出渲染回调，处理单页导出的成功/失败逻辑。
 */
internal class PageExportCallback(
    private val captureIndex: Int,
    private val state: ImageTextTemplateExportViewState,
    private val viewModel: ImageTextTemplateExportViewModel,
    private val exportTimestamp: String,
    private val isForced: Boolean,
    private val isPremiumPage: Boolean
) : ImageCaptureVideoPlayer.CaptureCallback {

    override fun onCaptured(saveFile: String) {
        // With 3 drafts, indexes 0 and 1 append and continue, and index 2 finishes. Single-page
        // PNG export finishes at once, and the final file goes straight to the handler without
        // being appended.
        if (captureIndex == state.exportDrafts.size - 1 || state.canExportPng) {
            ImageTextTemplateExportViewModel.handleExportSuccessStatic(viewModel, saveFile, exportTimestamp)
        } else {
            viewModel.setStateUpdate {
                val saveFiles = mutableListOf<String>()
                // Earlier files are copied first, with null treated as empty, so the list stays in
                // page order.
                saveFiles.addAll(exportFiles() ?: emptyList())
                saveFiles.add(saveFile)
                copy(exportFiles = r(saveFiles))
            }
            viewModel.exportDraftPage(state, isForced, isPremiumPage, exportTimestamp, captureIndex + 1)
        }
    }

    override fun onError() {
        viewModel.setStateUpdate {
            copy(exportFiles = Fail(IllegalStateException()))
        }
    }
}
