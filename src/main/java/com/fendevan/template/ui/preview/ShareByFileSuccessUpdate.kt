/*
 * Marks the share-by-file request as succeeded, with the given local template as its value.
 */
package com.fendevan.template.ui.preview

import com.airbnb.mvrx.Success
import com.fendevan.template.component.model.LocalTemplate

internal class ShareByFileSuccessUpdate(
    private val localTemplate: LocalTemplate
) : (TemplatePreviewState) -> TemplatePreviewState {
    /**
     * Other state fields are copied unchanged.
     */
    override fun invoke(state: TemplatePreviewState): TemplatePreviewState {
        return state.copy(
            shareByFileRequest = Success(localTemplate)
        )
    }
}
