/*
 * Wraps another DownloadTask: a file already on disk is reported as completed at once, otherwise a
 * delegate is built, its callbacks are forwarded and it is started. start runs on the main-thread
 * scope, checks the file on the IO dispatcher, then creates the delegate. Callbacks reach the one
 * stored listener tagged with this task's id. Control calls reach the delegate only after start
 * has created it.
 */
package com.fendevan.common.component.download

import media.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 下载任务Decorator
 */
abstract class BaseFileDownloadTask : DownloadTask {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, and Main.immediate runs the
     * body at once when start is already called on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var listener: DownloadTask.DownloadListener? = null

    private var delegate: DownloadTask? = null

    /**
     * False before start creates a delegate, and also when the file already existed so no delegate
     * was made.
     */
    override val isRunning: Boolean
        get() = delegate?.isRunning ?: false

    override fun addHeader(key: String, value: String) {
        // Headers only reach a delegate that already exists, so calls made before start are
        // dropped.
        delegate?.addHeader(key, value)
    }

    override fun start() {
        scope.launch {
            try {
                // When the file exists no delegate is created, so pause, cancel and addHeader do
                // nothing for this run.
                if (isDownloaded()) {
                    notifySuccess(id, getFilePath())
                } else {
                    delegate = createDelegate()
                    delegate?.setDownloadListener(
                        object : DownloadTask.DownloadListener {
                            override fun onError(id: String, e: Throwable) {
                                this@BaseFileDownloadTask.notifyError(id, e)
                            }

                            override fun onProgress(id: String, progress: Int, total: Long) {
                                // The listener always receives this task's id, never the
                                // delegate's id.
                                getListener()?.onProgress(this@BaseFileDownloadTask.id, progress, total)
                            }

                            override fun onCompleted(id: String, filePath: String?) {
                                this@BaseFileDownloadTask.notifySuccess(id, filePath)
                            }
                        }
                    )
                    delegate?.start()
                }
            } catch (e: Exception) {
                // Failures in createDelegate() reach the listener through notifyError.
                notifyError(id, e)
            }
        }
    }

    override fun setDownloadListener(listener: DownloadTask.DownloadListener) {
        this.listener = listener
    }

    override fun cancel() {
        delegate?.cancel()
    }

    fun getListener() = listener

    /**
     * The id parameter, which may be the delegate's id, is ignored in favour of this task's id.
     */
    open fun notifySuccess(id: String, filePath: String?) {
        listener?.onCompleted(this.id, filePath)
    }

    open fun notifyError(id: String, e: Throwable) {
        listener?.onError(this.id, e)
    }

    /**
     * Checking the file on the IO dispatcher keeps disk access off the main-thread scope.
     */
    protected suspend fun isDownloaded(): Boolean = withContext(Dispatchers.IO) {
        FileUtils.fileExists(getFilePath())
    }

    protected abstract suspend fun createDelegate(): DownloadTask

    abstract fun getFilePath(): String

    override fun pause() {
        delegate?.pause()
    }

    /**
     * Only drops the listener, so any later callbacks are discarded.
     */
    override fun release() {
        listener = null
    }
}
