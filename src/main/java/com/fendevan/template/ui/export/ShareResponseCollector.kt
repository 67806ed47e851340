/*
 * Collects the share service's response for a protected export. It posts generateRequest as
 * Success along with the share URIs. The paths and URIs come from the lists passed in at
 * construction.
 */
package com.fendevan.template.ui.export

import android.net.Uri
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.ProjectShareConfigResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ShareResponseCollector(
    private val model: ImageTextTemplateExportViewModel,
    private val imagePathList: List<String>,
    private val uriList: List<Uri>
) : FlowCollector<ProjectShareConfigResponse> {
    override suspend fun emit(value: ProjectShareConfigResponse) {
        this.collectResponse(value)
    }

    /**
     * The posted state is built only from the captured lists; the response's fields are not read.
     */
    suspend fun collectResponse(response: ProjectShareConfigResponse) {
        val paths: List<String> = imagePathList
        val uris: List<Uri> = uriList
        model.postStateUpdate { withShareResult(paths, uris, this) }
    }
    private fun withShareResult(
        paths: List<String>,
        uris: List<Uri>,
        state: ImageTextTemplateExportViewState,
    ): ImageTextTemplateExportViewState = state.copy(
        generateRequest = Success(paths),
        shareUris = uris,
    )
}
