/*
 * Handles a finished template download as a suspend step on a CoroutineScope: a
 * SavedOnlineTemplate is saved and put into state, the id becomes the download result, flagged
 * follow-up actions run, and any pending event is posted.
 */
package com.fendevan.template.ui.preview

import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.SavedOnlineTemplate
import event.TemplateDownloadedEvent
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

internal class InitDownloadStateOnCompleted(
  private val localTemplate: LocalTemplate,
  private val viewModel: TemplatePreviewViewModel,
  private val id: String
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val template = localTemplate
    if (template is SavedOnlineTemplate) {
      LocalTemplateManager.saveOnlineTemplate(template)
      // Other template kinds keep the state's current localTemplate.
      viewModel.postStateUpdate(InitDownloadStateOnCompletedUpdate(localTemplate))
    }
    viewModel.postStateUpdate(InitDownloadStateOnCompletedId(id))
    if (viewModel.shouldUseAfterDownload) {
      viewModel.useTemplate()
    }
    if (viewModel.shouldContinueAfterDownload) {
      viewModel.continueAfterDownload()
    }
    // -1 means no pending event to notify
    if (viewModel.pendingEventId != -1) {
      EventBus.getDefault().post(TemplateDownloadedEvent(viewModel.pendingEventId))
      // Reset so that a later completion does not post the same event again.
      viewModel.pendingEventId = -1
    }
  }
}
