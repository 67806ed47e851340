/*
 * Private extension on a collector of online template lists, callable only within this file.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<OnlineTemplate>>.emitRecentDownloadTemplates() {
  // Emits nothing
}
