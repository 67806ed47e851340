/*
 * Turns each result of a resumed poll into a success or failure report for the job. A null result,
 * or an Exception while processing or reporting, stops the progress for historyTimeUs and reports
 * a remote-task failure against the stored history. Otherwise the processed history is reported as
 * a success.
 */
package com.fendevan.ai.component.generate

import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.model.AIGenerateResult
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.ai.component.generate.PhotoGenerateTaskConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class PollResultCollector(
    private val manager: AIGenerateManager,
    private val historyTimeUs: Long,
    private val jobId: String,
    private val history: AIHistory,
    private val config: PhotoGenerateTaskConfig,
    private val aiVendor: AIVendor
) : FlowCollector<AIGenerateResult?> {
    override suspend fun emit(value: AIGenerateResult?) {
        // A null result has nothing to process, so it is reported with a synthetic exception and
        // emit returns.
        if (value == null) {
            manager.callStopFakeProgress(historyTimeUs)
            manager.callHandleTaskFailure(
                jobId,
                Exception("pollResult is null"),
                history,
                isRemoteTask = true
            )
            return
        }

        try {
            Logger.log("Poll resume received result for task ${history.timeUs}")
            val historyResult = manager.getPhotoGenerateTask().processPollResult(config, value)
            manager.callCompleteFakeProgress(historyTimeUs)
            manager.callHandleTaskSuccess(jobId, historyResult, aiVendor)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            manager.callStopFakeProgress(historyTimeUs)
            manager.callHandleTaskFailure(jobId, e, history, isRemoteTask = true)
        }
    }
}
