/*
 * Finishes an export once the image has been written to savePath. It releases the capture player
 * and gathers every image path. It then saves them as a PDF, copies them to the gallery, or first
 * splits them and copies the pieces. A failed save sets exportAsync to Fail and stops there.
 * Otherwise, unprotected projects end in Success right away, while protected ones with an export
 * limit above zero must wait for the share service's exportShareProject response.
 */
package com.fendevan.template.ui.export

import android.graphics.Bitmap
import android.net.Uri
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.data.bean.ExportSetting
import kotlinx.coroutines.flow.catch
import split.ImageSplitter

internal suspend fun exportSuccessFlow(
    model: ImageTextTemplateExportViewModel,
    state: ImageTextTemplateExportViewState,
    savePath: String,
    defaultNameStart: String,
) {
    model.getImageCapturePlayer?.release()
    model.setImageCapturePlayer(null)
    val imagePathList = mutableListOf<String>()
    // Paths already held in generateRequest come first and savePath is appended last; with [a, b]
    // held and savePath c the list becomes [a, b, c], and with nothing held it is just [c].
    val alignmentImagePathList = state.generateRequest() ?: emptyList()
    imagePathList.addAll(alignmentImagePathList)
    imagePathList.add(savePath)
    model.setStateUpdate { it.copy(exportAsync = Loading(imagePathList)) }
    var success = false
    val uriList = mutableListOf<Uri>()
    when {
        state.isPdfFileType ->
            success = model.saveAsPdf(imagePathList, uriList, defaultNameStart, state.fileType == 3)
        !state.splitConfig.isSplitEnabled() ->
            success = model.moveBitmapToGallery(imagePathList, uriList)
        else -> {
            // The split settings are written into the draft's export setting before splitting,
            // creating a default ExportSetting when none exists.
            val newExportSetting =
                (state.draftBrief.exportSetting
                    ?: ExportSetting()).copy(
                    splitConfig = ImageSplitter.toExportConfig(state.splitConfig)
                )
            val newDraftBrief = state.draftBrief.copy(exportSetting = newExportSetting)
            DraftManager.getInstance().saveDraftBrief(newDraftBrief)
            val imageSplitter = ImageSplitter()
            imageSplitter.configure(
                pathList = imagePathList,
                splitConfig = state.splitConfig,
                compressFormat = if (state.fileType == 1) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                quality = state.quality,
            )
            val splitterPathList = imageSplitter.splitAll()
            success = model.moveBitmapToGallery(splitterPathList, uriList)
        }
    }
    if (!success) {
        model.setStateUpdate { it.copy(exportAsync = Fail(IllegalStateException())) }
        return
    }
    val shareInfo = state.projectShareConfigInfo
    val shareResponse = shareInfo?.projectShareConfigResponse
    // Local success is reported when there is no protected config, no server response, or
    // exportLimit is zero or negative; for example exportLimit 0 skips the server call.
    if (shareInfo?.useProtectConfig() != true || shareResponse == null || shareResponse.exportLimit <= 0) {
        // In the split case exportAsync still carries the unsplit imagePathList, while uriList
        // holds the URIs of the saved pieces.
        model.setStateUpdate { it.copy(exportAsync = Success(imagePathList), shareUris = uriList) }

        if (state.draftBrief.isCreatedFromTemplate.not() && model.appReviewUseCase.shouldRequestReview()) {
            model.handleEffect(PngExportOption)
        }
        return
    }
    model.shareService
        .exportShareProject(shareResponse.uniqueId)
        .catch { handleShareError(model, it) }
        .collect(ShareResponseCollector(model, imagePathList, uriList))
}
