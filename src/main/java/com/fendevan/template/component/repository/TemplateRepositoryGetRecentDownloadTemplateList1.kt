package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import kotlinx.coroutines.flow.FlowCollector

// Emits nothing.
internal suspend fun TemplateRepositoryGetRecentDownloadTemplateList1(collector: FlowCollector<List<OnlineTemplate?>?>) {
}
