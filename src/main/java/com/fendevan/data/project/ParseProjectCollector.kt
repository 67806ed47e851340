/*
 * Receives the share-config response from a flow and branches on its availability. If it is
 * available, it stores the response on the config and hands parsing to ProjectImportHelper. If
 * not, it deletes the imported folder and reports ProjectExpiredException on the main thread.
 */
package com.fendevan.data.project

import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.bean.ProjectShareConfigResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import media.FileUtils

internal class ParseProjectCollector(
    private val projectShareConfig: ProjectShareConfigInfo,
    private val projectPath: String,
    private val onSuccess: (DraftBrief) -> Unit,
    private val importedFolder: File,
    private val onFailed: (Throwable) -> Unit
) : FlowCollector<ProjectShareConfigResponse> {
    /**
     * Only the unavailable branch switches to Dispatchers.Main. ProjectImportHelper.parse runs on
     * whatever dispatcher collects the flow.
     */
    override suspend fun emit(response: ProjectShareConfigResponse) {
        if (response.isAvailable) {
            // This is assigned before parse is called, so parse gets a projectShareConfig that
            // already holds this response.
            projectShareConfig.projectShareConfigResponse = response
            ProjectImportHelper.parse(projectPath, projectShareConfig, onSuccess)
        } else {
            // The imported folder is deleted before onFailed runs.
            FileUtils.deleteRecursively(importedFolder)
            withContext(Dispatchers.Main) {
                onFailed(ProjectExpiredException())
            }
        }
    }
}
