package com.fendevan.template.ui.preview

import kotlin.jvm.functions.Function1

/**
 * Stores the finished download's id as downloadId; nothing else changes.
 */
internal class InitDownloadStateOnCompletedId(private val key: String)
  : Function1<TemplatePreviewState, TemplatePreviewState> {

  override fun invoke(state: TemplatePreviewState): TemplatePreviewState = state.copy(downloadId = key)
}
