/*
 * Declares a runnable downloader that exposes its Download, accepts listeners for lifecycle
 * events, and can be cancelled, paused or asked whether it finished.
 */
package app.download3

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2core.DownloadBlock

interface FileDownloader : Runnable {
    interface DownloadListener2 {
        fun onQueued(download: Download)
        fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int)
        fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
        fun onBlockComplete(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int)
        fun onCompleted(download: Download)
        fun onError(download: Download, error: Error, throwable: Throwable?)

        /**
         * Besides receiving event callbacks, each listener must also supply a DownloadInfo.
         */
        fun getDownloadInfo(): DownloadInfo
    }

    val download: Download
    fun addListener(downloadListener2: DownloadListener2)
    /**
     * DownloaderRegistry.cancel always passes true here and then removes the downloader.
     */
    fun cancel(isUserRequest: Boolean)
    fun setPaused(paused: Boolean)
    fun isCompleted(): Boolean
}
