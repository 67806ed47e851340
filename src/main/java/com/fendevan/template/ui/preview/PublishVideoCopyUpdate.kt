/*
 * Appends a go-to-generate-video effect, carrying the editor model and template, to the pending UI
 * effects without touching other state.
 */
package com.fendevan.template.ui.preview

import com.fendevan.data.bean.VideoEditorModel
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.Template

internal class PublishVideoCopyUpdate(
    private val model: VideoEditorModel,
    private val localTemplate: Template
) : (TemplatePreviewState) -> TemplatePreviewState {
    override fun invoke(state: TemplatePreviewState): TemplatePreviewState {
        // The cast throws ClassCastException unless the template is a LocalTemplate.
        return state.copy(
            pendingUiEffect = state.pendingUiEffect + GoToGenerateVideoView(model, localTemplate as LocalTemplate)
        )
    }
}
