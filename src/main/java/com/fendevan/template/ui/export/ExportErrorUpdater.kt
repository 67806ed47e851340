package com.fendevan.template.ui.export

import com.airbnb.mvrx.Fail

/**
 * 处理导出错误的回调。
 */
internal class ExportErrorUpdater(
    private val viewModel: ImageTextTemplateExportViewModel
) {
    /**
     * Wraps the error in Fail so generateRequest reports the export as failed.
     */
    fun update(error: Throwable) {
        viewModel.postStateUpdate {
            copy(generateRequest = Fail(error))
        }
    }
}
