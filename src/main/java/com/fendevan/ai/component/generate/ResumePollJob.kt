/*
 * Resumes waiting on a remote generation. The poll flow's results go to PollResultCollector and
 * upstream errors go to ResumePollErrorHandler. The job is cleaned up when collection ends, fails
 * or is cancelled.
 */
package com.fendevan.ai.component.generate

import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.model.AIGenerateResult
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.ai.component.generate.PhotoGenerateTaskConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class ResumePollJob(
    private val pollFlow: Flow<AIGenerateResult?>,
    private val jobId: String,
    private val manager: AIGenerateManager,
    private val historyTimeUs: Long,
    private val history: AIHistory,
    private val config: PhotoGenerateTaskConfig,
    private val aiVendor: AIVendor
) {
    suspend fun run() {
        try {
            val errorHandler = ResumePollErrorHandler(
                manager = manager,
                historyTimeUs = historyTimeUs,
                jobId = jobId,
                history = history
            )

            val collector = PollResultCollector(
                manager = manager,
                historyTimeUs = historyTimeUs,
                jobId = jobId,
                history = history,
                config = config,
                aiVendor = aiVendor
            )

            // Upstream errors reach the handler and end collection. Errors from the collector
            // itself bypass catch and leave run after the finally block.
            pollFlow
                .catch { e -> errorHandler.handle(e) }
                .collect(collector)
        } finally {
            // An empty jobId skips cleanup, so callCleanupJob is never called for it.
            if (jobId.isNotEmpty()) {
                manager.callCleanupJob(jobId)
            }
        }
    }
}
