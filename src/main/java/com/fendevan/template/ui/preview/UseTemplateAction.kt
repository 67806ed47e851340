/*
 * Settles startCreation when a template is used. A null local copy ends in Fail. A priced AI
 * template whose cost check returns Loading ends in Success with InsufficientBalance. Otherwise
 * usage is recorded and startCreation ends in Success.
 */
package com.fendevan.template.ui.preview

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.template.R
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.isAITemplate
import app.ui.service.UiState

internal suspend fun TemplatePreviewViewModel.useTemplateAction(state: TemplatePreviewState) {
    postStateUpdate { copy(startCreation = Loading()) }
    val localTemplate = state.localTemplate
    if (localTemplate == null) {
        postStateUpdate {
            copy(
                startCreation = Fail(
                    Exception(context.getString(R.string.template_corrupted))
                )
            )
        }
        return
    }
    if(localTemplate.isAITemplate() && state.price > 0) {
        val res = accountService.checkCost(state.price)
        // Only a Loading result stops creation here; any other result goes on to the apply steps.
        if(res is UiState.Loading) {
            postStateUpdate { copy(startCreation = Success(PurchaseResult.InsufficientBalance(state.price))) }
            return
        }
    }
    LocalTemplateManager.applyUsed(localTemplate.UUID.orEmpty())
    // A publishId of 0 skips the remote mark, so only local usage is recorded.
    if (localTemplate.publishId != 0) {
        templateRepository.markTemplateApplied(localTemplate.publishId)
    }
    postStateUpdate { copy(startCreation = Success(PurchaseResult.Success(localTemplate))) }
}
