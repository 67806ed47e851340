/*
 * Handles a Throwable for a flow of online template lists by printing its stack trace and emitting
 * nothing to the collector.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun TemplateRepositoryGetLocalTemplateList1(
    collector: FlowCollector<List<OnlineTemplate?>?>,
    it: Throwable,
) {
    it.printStackTrace()
}
