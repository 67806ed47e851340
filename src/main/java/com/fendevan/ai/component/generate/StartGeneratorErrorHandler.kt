/*
 * Logs a failed start and hands every registered callback, in turn, the same result object: the
 * error wrapped as GenerateResult.Failed inside an Optional.
 */
package com.fendevan.ai.component.generate

import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.core.util.toOptional
import logging.Logger

class StartGeneratorErrorHandler(
    private val jobId: String,
    private val manager: AIGenerateManager
) {
    suspend fun handle(error: Throwable) {
        Logger.e(error, "jobId:${jobId}, result:fail")
        val result = AIGenerateManager.GenerateResult.Failed(error).toOptional()
        manager.callbacks.forEach { callback ->
            callback.onFailure(jobId, result)
        }
    }
}
