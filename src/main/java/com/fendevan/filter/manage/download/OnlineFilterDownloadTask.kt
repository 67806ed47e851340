/*
 * Saves an online filter's LUT file, through the app's shared download manager, to the path
 * generation checks. start resolves that path and gets the underlying task on the IO dispatcher,
 * then forwards the listener and starts it. addHeader, release and isRunning act on that task only
 * once it exists; pause and cancel do nothing.
 */
package com.fendevan.filter.manage.download

import app.common.CommonApplication
import app.core.MediaApplication
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.data.bean.filter.OnlineFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class OnlineFilterDownloadTask(private val onlineFilter: OnlineFilter) : DownloadTask {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var downloadListener: DownloadTask.DownloadListener? = null

    /**
     * Must be set before start's coroutine reads it; a listener set later is not forwarded.
     */
    override fun setDownloadListener(listener: DownloadTask.DownloadListener) {
        this.downloadListener = listener
    }

    override val id: String
        get() = onlineFilter.uniqueId

    override fun start() {
        scope.launch(Dispatchers.IO) {
            val context = MediaApplication.getApplication()
            val filePath = OnlineFilterImageDownloadTask.getFilterLutPath(context, onlineFilter.uniqueId)
            val url = onlineFilter.filterUrl
            delegate = CommonApplication.instance.downloadManager
                .getOrCreateTaskInDir(id, url, filePath, null)
            downloadListener?.let { delegate?.setDownloadListener(it) }
            delegate?.start()
        }
    }

    override fun pause() {
        // Nothing to do
    }

    override fun addHeader(key: String, value: String) {
        delegate?.addHeader(key, value)
    }

    override fun release() {
        delegate?.release()
    }

    override val isRunning: Boolean
        get() = delegate?.isRunning ?: false

    override fun cancel() {
        // Nothing to do
    }

    /**
     * Null until start's coroutine assigns it, so calls made right after start may find nothing to
     * act on.
     */
    private var delegate: DownloadTask? = null

}
