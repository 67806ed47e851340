/*
 * Increases the design canvas height for a subtitle through the view model's use case. The
 * resulting canvas is then passed to the editor size update together with the captured state.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Draft
import com.fendevan.videogenerator.subtitle.subtitles.TemplateSubtitle

internal class EnlargeRenderSizeAction(
  private val viewModel: FlowEditorViewModel,
  private val height: Float,
  private val subtitle: TemplateSubtitle?,
  private val draft: Draft,
  private val state: FlowEditorState
) {

  fun run() {
    // Without a subtitle, no adjustment or size update happens.
    val subtitle = subtitle ?: return
    val designCanvas =
      viewModel.enlargeRenderSizeUseCase.adjustCanvasHeight(height, subtitle, draft)
    viewModel.updateEditorSize(designCanvas, state)
  }
}
