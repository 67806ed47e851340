/*
 * Sets the share-by-file request to Loading and leaves all other fields unchanged.
 */
package com.fendevan.template.ui.preview

import com.airbnb.mvrx.Loading

internal object ShareByFileLoadingUpdate : (TemplatePreviewState) -> TemplatePreviewState {
    override fun invoke(state: TemplatePreviewState): TemplatePreviewState {
        return state.copy(
            shareByFileRequest = Loading()
        )
    }
}
