package com.fendevan.template.ui.discovery

import com.fendevan.template.component.repository.model.OnlineTemplate
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.flow.FlowCollector

class RecentlyLatestTemplatesMapCollector<T>(
    private val collector: FlowCollector<List<OnlineTemplate>>,
    private val totalCount: IntRef
) : FlowCollector<T> {
    // Stores the count carried in the third slot and forwards only the templates.
    override suspend fun emit(value: T) {
        // The cast is unchecked, so a value that is not a Triple with an Int third slot throws
        // here.
        val (templates, _, count) = value as Triple<List<OnlineTemplate>, *, Int>
        // The count is set before the templates are emitted, so downstream code sees the new
        // total.
        totalCount.element = count
        collector.emit(templates)
    }
}
