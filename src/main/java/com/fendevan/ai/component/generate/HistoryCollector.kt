/*
 * Treats each AIHistory the generate flow emits as a success: the progress keyed by historyTimeUs
 * is completed before callHandleTaskSuccess receives the jobId, the history and the vendor.
 */
package com.fendevan.ai.component.generate

import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.generate.AIGenerateManager
import kotlinx.coroutines.flow.FlowCollector

class HistoryCollector(
    private val manager: AIGenerateManager,
    private val historyTimeUs: Long,
    private val jobId: String,
    private val aiVendor: AIVendor
) : FlowCollector<AIHistory> {
    override suspend fun emit(value: AIHistory) {
        manager.callCompleteFakeProgress(historyTimeUs)
        manager.callHandleTaskSuccess(jobId, value, aiVendor)
    }
}
