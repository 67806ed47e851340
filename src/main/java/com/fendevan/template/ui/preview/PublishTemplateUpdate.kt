/*
 * Appends a go-to-publish effect for the held template to the pending UI effects and keeps every
 * other state field.
 */
package com.fendevan.template.ui.preview

import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.component.model.Template

internal class PublishTemplateUpdate(
    private val localTemplate: Template
) : (TemplatePreviewState) -> TemplatePreviewState {
    override fun invoke(state: TemplatePreviewState): TemplatePreviewState {
        // The cast throws ClassCastException unless the template is a MediaTemplate.
        return state.copy(
            pendingUiEffect = state.pendingUiEffect + GoTotPublishTemplate(localTemplate as MediaTemplate)
        )
    }
}
