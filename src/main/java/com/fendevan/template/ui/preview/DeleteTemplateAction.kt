package com.fendevan.template.ui.preview

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.LocalTemplate
import org.greenrobot.eventbus.EventBus
import template.state.TemplateState

/**
 * Moves deleteRequest from Loading to Success or Fail; an exception from either delete ends in
 * Fail.
 */
internal suspend fun TemplatePreviewViewModel.deleteTemplateAction(state: TemplatePreviewState) {
    val template = state.template
    postStateUpdate { copy(deleteRequest = Loading()) }
    try {
        // if is published template owner, delete online template
        if (template.getUserId() == accountManager.getUserId()
            && state.serverId > 0
        ) {
            // Runs before the local delete, so a failure here throws before the local copy is
            // removed.
            templateRepository.deleteTemplate(state.serverId)
        }
        if (template is LocalTemplate) {
            LocalTemplateManager.deleteLocalTemplate(template)
        }
        // Posted only after both deletions finished without throwing.
        EventBus.getDefault().post(TemplateState(template))
        postStateUpdate { copy(deleteRequest = Success(template)) }
    } catch (e: Exception) {
        logger.error("error while delete template ", e)
        postStateUpdate { copy(deleteRequest = Fail(e)) }
    }
}
