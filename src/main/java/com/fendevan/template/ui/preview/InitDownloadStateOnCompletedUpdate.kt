/*
 * Reducer that puts the given local template into the preview state and keeps every other field.
 */
package com.fendevan.template.ui.preview

import com.fendevan.template.component.model.LocalTemplate

internal class InitDownloadStateOnCompletedUpdate(private val localTemplate: LocalTemplate)
  : Function1<TemplatePreviewState, TemplatePreviewState> {

  override fun invoke(state: TemplatePreviewState): TemplatePreviewState = state.copy(localTemplate = localTemplate)
}
