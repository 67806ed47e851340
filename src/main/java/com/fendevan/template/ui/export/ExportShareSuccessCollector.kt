/*
 * Collector that, on each emitted share-config response, posts a state update setting
 * generateRequest to Success of the saved paths and storing the share URIs.
 */
package com.fendevan.template.ui.export

import android.net.Uri
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.ProjectShareConfigResponse
import kotlinx.coroutines.flow.FlowCollector

class ExportShareSuccessCollector(
    on: ImageTextTemplateExportViewModel,
    private val savedPaths: List<String>,
    private val shareUris: List<Uri>
) : FlowCollector<ProjectShareConfigResponse> {
    override suspend fun emit(it: ProjectShareConfigResponse) {
        viewModel.postStateUpdate {
            copy(
                generateRequest = Success(savedPaths),
                shareUris = shareUris,
            )
        }
    }

    /**
     * Holds the on constructor argument; initialisers run at construction, so this is set before
     * any emit.
     */
    private val viewModel: ImageTextTemplateExportViewModel = on
}
