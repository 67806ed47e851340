/*
 * Reports an error from a resumed poll flow: callStopFakeProgress for historyTimeUs runs first,
 * then callHandleTaskFailure with the stored history, marked as a remote task.
 */
package com.fendevan.ai.component.generate

import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.generate.AIGenerateManager

class ResumePollErrorHandler(
    private val manager: AIGenerateManager,
    private val historyTimeUs: Long,
    private val jobId: String,
    private val history: AIHistory
) {
    suspend fun handle(error: Throwable) {
        manager.callStopFakeProgress(historyTimeUs)
        manager.callHandleTaskFailure(jobId, error, history, isRemoteTask = true)
    }
}
