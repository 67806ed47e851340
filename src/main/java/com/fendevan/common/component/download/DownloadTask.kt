/*
 * Contract for one download identified by id: header setup, lifecycle control, and a listener that
 * receives progress with byte counts, completion with an optional file path, and errors.
 */
package com.fendevan.common.component.download

interface DownloadTask {
    val id: String

    fun addHeader(key: String, value: String)

    val isRunning: Boolean

    fun setDownloadListener(listener: DownloadListener)

    fun cancel()

    fun pause()

    fun release()

    fun start()

    interface DownloadListener {
        fun onProgress(id: String, progress: Int, bytes: Long)

        /**
         * 成功回调
         * @param id 下载文件ID
         * @param filePath 文件的存储地址 file.path
         */
        fun onCompleted(id: String, filePath: String?)

        fun onError(id: String, e: Throwable)
    }
}
