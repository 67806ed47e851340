/*
 * Sends one list of local templates, read through LocalTemplateManager.getTemplatesSync, into the
 * collecting flow.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.LocalTemplate
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<LocalTemplate>>.emitRecentUseTemplates() {
  // Creation types 3, 4 and 5 are requested together in one call.
  emit(
    LocalTemplateManager.getTemplatesSync(
    listOf(
      3,
      4,
      5
    ), -1))

}
