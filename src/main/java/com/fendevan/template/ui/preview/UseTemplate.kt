/*
 * Runs the use-template action, publishing progress through pendingUiEffect: first Loading, then
 * Success with the template, or Fail when the passed state holds no template. Usage is always
 * recorded locally, and reported remotely only when publishId is nonzero.
 */
package com.fendevan.template.ui.preview

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.template.R
import com.fendevan.template.component.local.LocalTemplateManager

suspend fun TemplatePreviewViewModel.useTemplate(state: TemplatePreviewState) {
    setState { copy(pendingUiEffect = Loading()) }
    val localTemplate = state.localTemplate
    if (localTemplate != null) {
        LocalTemplateManager.applyUsed(localTemplate.UUID)
        // An exception from either call leaves pendingUiEffect at Loading.
        if (localTemplate.publishId != 0) {
            templateRepository.reportUse(localTemplate.publishId)
        }
        setState { copy(pendingUiEffect = Success(localTemplate)) }
    } else {
        setState {
            copy(
                pendingUiEffect = Fail(
                    Exception(
                        context.getString(R.string.template_corrupted)
                    )
                )
            )
        }
    }
}
