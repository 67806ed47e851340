/*
 * Queues a go-to-generate-video effect with the editor model and template on the pending UI
 * effects, keeping the rest of the state.
 */
package com.fendevan.template.ui.preview

import com.fendevan.data.bean.VideoEditorModel
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.Template

internal class PublishVideoUpdate(
    private val model: VideoEditorModel,
    private val localTemplate: Template
) : (TemplatePreviewState) -> TemplatePreviewState {
    override fun invoke(state: TemplatePreviewState): TemplatePreviewState {
        // The cast fails with ClassCastException for any template that is not a LocalTemplate.
        return state.copy(
            pendingUiEffect = state.pendingUiEffect + GoToGenerateVideoView(model, localTemplate as LocalTemplate)
        )
    }
}
