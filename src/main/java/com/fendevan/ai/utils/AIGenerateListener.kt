package com.fendevan.ai.utils

/**
 * Every callback takes the id, so events for different ids can be told apart.
 */
interface AIGenerateListener {
    fun onStart(id: String)
    fun onProgress(id: String, progress: Int)
    fun onSuccess(id: String, filePath: String)
    fun onError(id: String, e: Throwable)
}
