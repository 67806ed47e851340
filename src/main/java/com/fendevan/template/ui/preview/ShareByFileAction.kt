/*
 * Settles startPublish when sharing by file. A downloaded template yields Success with its local
 * copy, or Fail when that copy is null. Otherwise no state is posted and a download starts
 * instead.
 */
package com.fendevan.template.ui.preview

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.template.R

internal suspend fun TemplatePreviewViewModel.shareByFileAction(state: TemplatePreviewState) {
    if (state.isDownloaded) {
        postStateUpdate { copy(startPublish = Loading()) }
        val localTemplate = state.localTemplate
        if (localTemplate == null) {
            postStateUpdate {
                copy(
                    startPublish = Fail(
                        Exception(context.getString(R.string.template_corrupted))
                    )
                )
            }
        } else {
            postStateUpdate { copy(startPublish = Success(localTemplate)) }
        }
    } else {
        // Set before the download call, because this branch posts no startPublish state itself.
        isPublishing = true
        downloadTemplateSuspend()
    }
}
