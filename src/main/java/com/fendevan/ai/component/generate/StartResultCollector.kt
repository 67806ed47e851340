/*
 * Reports each value from a start flow as a success. The value is wrapped once in
 * GenerateResult.Success and passed to every callback, and then a share key may be updated.
 */
package com.fendevan.ai.component.generate

import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.core.util.Optional
import com.fendevan.core.util.toOptional
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class StartResultCollector(
    private val jobId: String,
    private val manager: AIGenerateManager,
    private val vendor: AIVendor
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        Logger.log("jobId:${jobId}, result:success")
        val result = AIGenerateManager.GenerateResult.Success(value).toOptional()

        manager.callbacks.forEach { callback ->
            notifySuccess(jobId, result, callback)
        }

        // Runs only for a vendor that is neither VNFlowKit nor server market and whose setupKey
        // exists and is a share key. A null setupKey, or a throwing callback, skips it.
        if (!vendor.isVNFlowKit && !vendor.isServerMarket && vendor.setupKey?.isShareKey == true) {
            manager.callGetVendorKeyHelper().updateShareKey(vendor.shareKeyUUID)
        }
    }

    private fun notifySuccess(
        jobId: String,
        result: Optional<AIGenerateManager.GenerateResult?>,
        callback: AIGenerateManager.GenerationCallback
    ) {
        callback.onSuccess(jobId, result)
    }
}
