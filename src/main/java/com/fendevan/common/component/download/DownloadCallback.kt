/*
 * Receives error, progress and completion events for downloads, each tagged with an integer type.
 */
package com.fendevan.common.component.download

interface DownloadCallback {
    fun onError(type: Int, e: Throwable)
    fun onProgress(type: Int, progress: Int)
    fun onCompleted(type: Int)
}
