/*
 * Reducer that records the download failure as a Fail holding the thrown error.
 */
package com.fendevan.template.ui.preview

import com.airbnb.mvrx.Fail

internal class InitDownloadStateOnError(private val e: Throwable)
  : Function1<TemplatePreviewState, TemplatePreviewState> {

  override fun invoke(state: TemplatePreviewState): TemplatePreviewState = state.copy(downloadRequest = Fail(e))
}
