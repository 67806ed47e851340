/*
 * Runs one generate job. It observes the task's history flow for the config, sends each emitted
 * AIHistory to HistoryCollector and any upstream error to ExecuteTaskErrorHandler. It then cleans
 * up the job whatever the outcome.
 */
package com.fendevan.ai.component.generate

import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.ai.component.generate.AIGenerateTaskConfig
import com.fendevan.ai.component.generate.GenerateHistoryFlow
import kotlinx.coroutines.flow.catch
import logging.Logger

class ExecuteTaskJob(
    private val jobId: String,
    private val task: GenerateHistoryFlow,
    private val config: AIGenerateTaskConfig,
    private val manager: AIGenerateManager,
    private val historyTimeUs: Long,
    private val aiVendor: AIVendor
) {
    suspend fun run() {
        Logger.log("generate job start... jobId:${jobId}")
        try {
            val errorHandler = ExecuteTaskErrorHandler(
                manager = manager,
                historyTimeUs = historyTimeUs,
                jobId = jobId,
                config = config
            )

            val collector = HistoryCollector(
                manager = manager,
                historyTimeUs = historyTimeUs,
                jobId = jobId,
                aiVendor = aiVendor
            )

            // catch only sees errors raised upstream in observeHistory. An exception thrown inside
            // the collector skips the error handler and leaves run after cleanup.
            task.observeHistory(config)
                .catch { e -> errorHandler.handle(e) }
                .collect(collector)
        } finally {
            manager.callCleanupJob(jobId)
        }
    }
}
