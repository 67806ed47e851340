package com.fendevan.ai.utils

/**
 * A vendor download's events, as VNFlowAIMarketManager reports them to the market screens. Every
 * callback takes the id, so events for different ids can be told apart.
 */
interface AIGenerateListener {
    fun onPending(id: String)
    fun onProgress(id: String, progress: Int)
    fun onSuccess(id: String, filePath: String)
    fun onFail(id: String, e: Throwable) {}
}
