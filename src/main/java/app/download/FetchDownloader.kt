/*
 * Wraps the shared default Fetch instance as a DownloadTask for one Request at a time, built from
 * the URL, save path, unique id and MD5 hash. The constructor registers one anonymous listener on
 * that shared instance, and each callback maps a Fetch event onto the status field (queued to
 * PENDING, started or progress to RUNNING, paused or error to IDLE, completed to COMPLETED).
 * Progress, errors and completion are then forwarded to the DownloadListener given through
 * setDownloadListener. start enqueues the current request, pause and cancel act on its id, and
 * release detaches both listeners. Headers go onto the current request, so they must be added
 * after any updateUrl and before start.
 */
package app.download

import com.fendevan.common.component.download.DownloadStatus
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.DownloadTask.DownloadListener
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import logging.Logger

class FetchDownloader(
        url: String,
        private val savePath: String,
        private val uniqueId: String?,
        private val md5Hash: String?) : DownloadTask {

    /**
     * Replaced by updateUrl. id, pause, cancel, addHeader and every callback's id check read the
     * current value, so after a replacement, events carrying the old id are ignored.
     */
    private var request: Request
    private val fetchListener: AbstractFetchListener
    private val fetch: Fetch
    private var status: DownloadStatus
    var url: String = url
        private set
    private var listener: DownloadListener? = null
    /**
     * Last percentage reported by onProgress for the current request.
     */
    private var progress: Int = 0


    init {
        request = Request(url, savePath, uniqueId)
        request.hash = md5Hash
        fetchListener = object : AbstractFetchListener() {

            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                super.onError(download, error, throwable)
                // The listener sits on an instance shared by all downloads, so it hears every
                // download's events; this id check keeps only the current request's.
                if (request.id == download.id) {
                    status = DownloadStatus.IDLE
                    // Listeners always receive a non-null Throwable, and IllegalStateException is
                    // used when Fetch supplies none. The id here is the request id, unlike
                    // notifyError, which passes the URL.
                    listener?.onError(id, throwable ?: IllegalStateException())
                }
            }

            override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                if (request.id == download.id) {
                    // Progress also sets RUNNING, so isRunning stays true even if only progress
                    // events arrive.
                    status = DownloadStatus.RUNNING
                    progress = download.progress
                    listener?.onProgress(id, download.progress, downloadedBytesPerSecond)
                }
            }

            override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
                super.onStarted(download, downloadBlocks, totalBlocks)
                if (request.id == download.id) {
                    status = DownloadStatus.RUNNING
                }
            }

            override fun onPaused(download: Download) {
                super.onPaused(download)
                if (request.id == download.id) {
                    status = DownloadStatus.IDLE
                }
            }

            override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
                super.onQueued(download, waitingOnNetwork)
                if (request.id == download.id) {
                    // PENDING counts as running for isRunning, so a queued task that is waiting on
                    // the network already reports itself as running.
                    status = DownloadStatus.PENDING
                }
            }

            override fun onCompleted(download: Download) {
                super.onCompleted(download)
                if (request.id == download.id) {
                    Logger.log("onCompleted $download ${request.id} ${request.url} ${request.id == download.id} $listener")
                    status = DownloadStatus.COMPLETED
                    listener?.onCompleted(id, download.file)
                }
            }
        }

        // The default instance is shared by every FetchDownloader, so queueing, pausing and
        // listeners all act on one Fetch queue.
        fetch = Fetch.Impl.getDefaultInstance()
        fetch.addListener(fetchListener)
        // Status starts as UNKNOWN, so isRunning is false until Fetch reports this request as
        // queued or started.
        status = DownloadStatus.UNKNOWN
    }

    // Builds a new request for the URL; the hash and headers of the previous request are not carried over.
    fun updateUrl(url: String) {
        this.url = url
        val newRequest = Request(url, savePath, uniqueId)
        // Only requests built here retry on their own, up to 3 times. The constructor's request
        // keeps Fetch's default.
        newRequest.autoRetryMaxAttempts = 3
        request = newRequest
    }

    private fun checkRequest(request: Request) {
    }

    // Enqueue failures are reported with the URL as the id.
    private fun notifyError(error: Error) {
        listener?.onError(url, error.throwable ?: IllegalStateException())
    }


    override fun setDownloadListener(downloadListener: DownloadListener) {
        listener = downloadListener
    }

    override fun addHeader(key: String, value: String) {
        request.addHeader(key, value)
    }

    /**
     * False for UNKNOWN, IDLE and COMPLETED.
     */
    override val isRunning: Boolean
        get() = status == DownloadStatus.RUNNING || status == DownloadStatus.PENDING

    override fun cancel() {
        // The status field is left unchanged, because none of the handled callbacks covers
        // removal.
        fetch.remove(request.id)
    }

    /**
     * Derived from the current request, so it changes after updateUrl.
     */
    override val id: String
        get() = request.id.toString()

    override fun pause() {
        // Status turns IDLE only once Fetch calls onPaused.
        fetch.pause(request.id)
    }

    override fun release() {
        // After this, no callbacks arrive until start registers the listener again.
        listener = null
        fetch.removeListener(fetchListener)
    }

    override fun start() {
        // The cache may hand out a released task again, so its listener is registered anew.
        fetch.removeListener(fetchListener)
        fetch.addListener(fetchListener)
        // The first lambda receives the enqueued request and the second receives an Error when
        // enqueueing fails.
        fetch.enqueue(request, {
            checkRequest(it)
        }, {
            notifyError(it)
        })
    }

}
