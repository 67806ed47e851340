/*
 * Reports a generate task's flow error: callStopFakeProgress for historyTimeUs runs first, then
 * callHandleTaskFailure with jobId, the error and config.history.
 */
package com.fendevan.ai.component.generate

import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.ai.component.generate.AIGenerateTaskConfig

class ExecuteTaskErrorHandler(
    private val manager: AIGenerateManager,
    private val historyTimeUs: Long,
    private val jobId: String,
    private val config: AIGenerateTaskConfig
) {
    suspend fun handle(error: Throwable) {
        manager.callStopFakeProgress(historyTimeUs)
        manager.callHandleTaskFailure(jobId, error, config.history)
    }
}
