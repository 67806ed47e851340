/*
 * Turns each ProjectShareConfigInfo emitted by a flow into the start of a page export. Before it
 * reads the current state, it releases the image capture and stamps the export time. It then shows
 * the selected page's thumbnail and hands the state to exportDraftPage.
 */
package com.fendevan.template.ui.export

import android.text.format.DateFormat
import com.fendevan.core.util.BitmapUtils

/**
 * 导出结果收集器，负责接收 ProjectShareConfigInfo 并触发页面导出。
 */
internal class ExportResultCollector(
    private val viewModel: ImageTextTemplateExportViewModel,
    private val index: Int,
    private val isForced: Boolean
) : kotlinx.coroutines.flow.FlowCollector<com.fendevan.data.bean.ProjectShareConfigInfo> {

    override suspend fun emit(value: com.fendevan.data.bean.ProjectShareConfigInfo) {
        onProjectShareConfig(value)
    }

    suspend fun onProjectShareConfig(info: com.fendevan.data.bean.ProjectShareConfigInfo) {
        ImageTextTemplateExportViewModel.releaseImageCapture(viewModel)
        // The timestamp is made once per emission and passed along the whole page chain, so every
        // file of one run shares it.
        val exportTimestamp = DateFormat.format("yyyyMMdd_HHmmss", System.currentTimeMillis()).toString()

        viewModel.setEffectUpdate {
            val draftBrief = this.draftBrief
            val previewPages = draftBrief.loadCurrentVisiblePages()
            // getOrNull yields null for a null list or an out-of-range index; no thumbnail is then
            // set.
            val previewPage = previewPages?.getOrNull(index)
            val draftMeta = draftBrief.loadDraftMeta(previewPage)

            if (draftMeta != null) {
                val bitmap = BitmapUtils.decodeBitmap(draftMeta.thumbnailPath, null)
                viewModel.setStateUpdate {
                    copy(thumbnail = bitmap)
                }
            }

            // When PNG export is not allowed, the chain starts from the first page (index 3
            // becomes 0); otherwise only the given page is drawn.
            val drawPageIndex = if (!canExportPng) 0 else index
            viewModel.exportDraftPage(this, isForced, isDraftPremium, exportTimestamp, drawPageIndex)
        }
    }
}
