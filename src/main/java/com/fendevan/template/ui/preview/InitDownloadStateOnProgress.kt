/*
 * Marks the download as Loading and stores the integer progress as a float, so 42 becomes 42.0.
 */
package com.fendevan.template.ui.preview

import com.airbnb.mvrx.Loading

internal class InitDownloadStateOnProgress(private val progress: Int)
  : Function1<TemplatePreviewState, TemplatePreviewState> {

  override fun invoke(state: TemplatePreviewState): TemplatePreviewState =
    state.copy(downloadRequest = Loading(), downloadProgress = progress.toFloat())
}
