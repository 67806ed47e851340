/*
 * Finishes an export once the last page has been captured: it collects every page path, publishes
 * them, then builds a PDF or ZIP or moves images to the gallery, splitting them first when
 * splitting is enabled. A false result posts a failure state and stops. On success, protected
 * shares with an export limit go through the share service flow. Otherwise the paths and share
 * URIs are posted and a tip effect may be shown.
 */
package com.fendevan.template.ui.export

import android.graphics.Bitmap
import android.net.Uri
import com.fendevan.data.bean.ExportSetting
import com.fendevan.videogenerator.draft.DraftManager
import kotlinx.coroutines.flow.f
import export.split.ImageSplitter

internal suspend fun ImageTextTemplateExportViewModel.handleExportSuccessCoroutine(state: ImageTextTemplateExportViewState, savePath: String, defaultNameStart: String) {
    val postExportPaths = mutableListOf<String>()
    // generateRequest() holds the paths recorded for earlier pages, or null when none exist; the
    // final page's savePath is appended here because the capture listener never records it.
    postExportPaths.addAll(state.generateRequest() ?: listOf())
    postExportPaths.add(savePath)
    ImageTextTemplateExportViewModel.postStateUpdate(this, ImageTextTemplateExportViewModelHandleExportSuccessState1(postExportPaths))
    val shareUris = mutableListOf<Uri>()
    // shareUris starts empty and is passed to whichever routine runs; its boolean result alone
    // decides success.
    val result = if (state.isPdfOrZipExport) {
        ImageTextTemplateExportViewModel.runExportPdfOrZip(this, postExportPaths, shareUris, defaultNameStart, state.fileType == 3)
    } else {
        if (!state.splitConfig.isSplitEnabled()) {
            ImageTextTemplateExportViewModel.moveBitmapFilePath2GallerySuccessStatic(this, postExportPaths, shareUris)
        } else {
            // The current split choice is saved into the draft's export setting before splitting,
            // starting from a default ExportSetting when the draft has none.
            val hasSplit = state.draftBrief.exportSetting ?: ExportSetting()
            val copySplitConfig = ImageSplitter.toSplitSetting(state.splitConfig)
            val newSplitConfig = hasSplit.copy(splitSetting = copySplitConfig)
            val newDraftBrief = state.draftBrief.copy(exportSetting = newSplitConfig)
            DraftManager.getInstance().saveDraftBrief(newDraftBrief)
            val splitter = ImageSplitter()
            // fileType 1 writes PNG and any other value writes JPEG, at state.quality; only the
            // split outputs, not the original pages, are moved to the gallery.
            splitter.split(postExportPaths, state.splitConfig, if (state.fileType == 1) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, state.quality)
            val splitResult = splitter.getOutputPaths()
            ImageTextTemplateExportViewModel.moveBitmapFilePath2GallerySuccessStatic(this, splitResult, shareUris)
        }
    }
    if (!result) {
        ImageTextTemplateExportViewModel.postStateUpdate(this, ImageTextTemplateExportViewModelHandleExportSuccessFailed)
        return
    }
    val info = state.projectShareConfigInfo
    val config = info?.projectShareConfigResponse
    // All four checks must pass, so an exportLimit of 0 or a missing config takes the plain
    // success path below.
    if (info != null && info.useProtectConfig() && config != null && config.exportLimit > 0) {
        // Protected shares with an export limit go through the share service first
        f.g(
            ImageTextTemplateExportViewModel.getProjectShareService(this).exportShareProject(config.uniqueId),
            ImageTextTemplateExportViewModelHandleExportSuccessShareOperator(this, null)
        ).collect(ImageTextTemplateExportViewModelHandleExportSuccessShare(this, postExportPaths, shareUris))
    } else {
        ImageTextTemplateExportViewModel.postStateUpdate(this, ImageTextTemplateExportViewModelHandleExportSuccessState5(postExportPaths, shareUris))

        val last = ImageTextTemplateExportViewModel.getEditorPreferences(this).getLastExportTipTime()
        // At most once every 30 days
        if (System.currentTimeMillis() - last > 2592000000L) {
            ImageTextTemplateExportViewModel.getEditorPreferences(this).setLastExportTipTime(System.currentTimeMillis())
            ImageTextTemplateExportViewModel.postUiEffectStatic(this, ExportPending)
        }
    }
}
