/*
 * Queries LocalTemplateManager with listOf(3, 4) and -1, then emits the resulting list to the
 * collector as a single value.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.LocalTemplate
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun TemplateRepositoryGetRecentUseTemplateList1(
    collector: FlowCollector<List<LocalTemplate?>?>,
) {
    val list = LocalTemplateManager.queryTemplates(listOf(3, 4), -1)
    collector.emit(list)
}
