/*
 * Marks the share-by-file request as failed with a corrupted-template message.
 */
package com.fendevan.template.ui.preview

import com.airbnb.mvrx.Fail
import com.fendevan.template.R

internal class ShareByFileFailedUpdate(
    private val viewModel: TemplatePreviewViewModel
) : (TemplatePreviewState) -> TemplatePreviewState {
    override fun invoke(state: TemplatePreviewState): TemplatePreviewState {
        // The message is read from the template_corrupted string resource through the view model's
        // context.
        return state.copy(
            shareByFileRequest = Fail(Exception(viewModel.context.getString(R.string.template_corrupted)))
        )
    }
}
