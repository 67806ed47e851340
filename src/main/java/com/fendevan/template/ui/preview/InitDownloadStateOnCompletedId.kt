package com.fendevan.template.ui.preview

import com.airbnb.mvrx.Success

/**
 * Stores the finished download's id as the download request's result and marks the template downloaded.
 */
internal class InitDownloadStateOnCompletedId(private val key: String)
  : Function1<TemplatePreviewState, TemplatePreviewState> {

  override fun invoke(state: TemplatePreviewState): TemplatePreviewState = state.copy(downloadRequest = Success(key), isDownloaded = true)
}
