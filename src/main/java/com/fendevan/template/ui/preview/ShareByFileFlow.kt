package com.fendevan.template.ui.preview

internal fun TemplatePreviewViewModel.shareByFileFlow(
    state: TemplatePreviewState
) {
    if (!state.isDownloaded) {
        // Remember the share request and download the template first
        pendingShareByFile = true
        downloadTemplate()
        return
    }

    // Loading comes first; a missing localTemplate then ends in the corrupted-template failure.
    setState(ShareByFileLoadingUpdate)

    state.localTemplate?.let {
        setState(ShareByFileSuccessUpdate(it))
    } ?: setState(ShareByFileFailedUpdate(this))
}
