/*
 * Starts an image-text template export. It clears the temporary export folder, marks the export as
 * loading with an empty path list, then resolves the project's share configuration. The
 * configuration flows through the view model's exportOnEach hook, and errors go to exportOnCatch.
 * ExportResultCollector receives the result with the draft index and the watermark flag.
 */
package com.fendevan.template.ui.export

import com.airbnb.mvrx.Loading
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.Draft
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

internal suspend fun exportFlow(
    model: ImageTextTemplateExportViewModel,
    state: ImageTextTemplateExportViewState,
    downloadFreeWaterMarkedDraft: Boolean,
    exportDrafts: Ref.ObjectRef<List<Draft>>,
    currentIndex: Int,
) {
    // Deleting the temp export folder first means files from an earlier export cannot mix into
    // this one's output.
    StoragePathUtils.deleteDirectory(StoragePathUtils.getTempImageExportDir(model.appContext))
    model.setStateUpdate {
        it.copy(
            exportAsync = Loading(ArrayList()),
            downloadFreeWaterMarkedDraft = downloadFreeWaterMarkedDraft,
            exportDrafts = exportDrafts.element
        )
    }
    val shareInfo = state.projectShareConfigInfo
    // Protected projects load their share config from the server before exporting
    (if (shareInfo == null || !shareInfo.useProtectConfig()) {
        // flowOf emits exactly one value, which may be null, so onEach and the collector still run
        // once when there is no protected config.
        flowOf(shareInfo)
    } else {
        // uniqueId must be non-null here, and the !! runs while the flow is being built, so the
        // catch below does not handle that failure.
        model.shareService.getShareProjectConfig(shareInfo.uniqueId!!)
            .mapProjectShareConfig(shareInfo)
    })
        .onEach { shareProjectConfigInfo ->
            model.exportOnEach(shareProjectConfigInfo)
        }
        .catch { model.exportOnCatch(it) }
        .collect(ExportResultCollector(model, currentIndex, downloadFreeWaterMarkedDraft))
}
