/*
 * Error handler with the shape of a Flow catch lambda: it ignores the collector and posts a state
 * update that sets generateRequest to Fail carrying the thrown error.
 */
package com.fendevan.template.ui.export

import com.airbnb.mvrx.Fail
import com.fendevan.data.bean.ProjectShareConfigResponse
import kotlinx.coroutines.flow.FlowCollector

class ExportShareErrorHandler(
    private val viewModel: ImageTextTemplateExportViewModel
) : suspend (
    FlowCollector<ProjectShareConfigResponse>,
    Throwable
) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ProjectShareConfigResponse>,
        error: Throwable
    ) {
        viewModel.postStateUpdate {
            copy(generateRequest = Fail(error = error))
        }
    }
}
