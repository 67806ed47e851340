/*
 * Shares the downloaded local template as a file, starting a download first when needed.
 */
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

    // Loading is posted before the outcome, so the request always passes through Loading.
    postStateUpdate(ShareByFileLoadingUpdate)

    // A missing local template ends in the failed update.
    state.localTemplate?.let {
        postStateUpdate(ShareByFileSuccessUpdate(it))
    } ?: postStateUpdate(ShareByFileFailedUpdate(this))
}
