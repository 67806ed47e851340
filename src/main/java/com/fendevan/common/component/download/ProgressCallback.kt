/*
 * Group-level events keyed by group type: percent progress, error and completion.
 */
package com.fendevan.common.component.download

interface ProgressCallback {
    fun onProgress(type: Int, progress: Int)

    fun onError(type: Int, e: Throwable)
    fun onCompleted(type: Int)
}
