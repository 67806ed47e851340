package com.fendevan.filter.manage.download

import base.BaseApplication
import com.fendevan.common.CommonApplication
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.data.bean.filter.OnlineFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class OnlineFilterDownloadTask(private val onlineFilter: OnlineFilter) : DownloadTask {
    /**
     * This scope is never cancelled in this class.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var downloadListener: DownloadTask.DownloadListener2? = null

    /**
     * The listener is passed to the delegate only when start's coroutine runs. Later changes are
     * not forwarded.
     */
    override fun setDownloadListener(listener: DownloadTask.DownloadListener2?) {
        this.downloadListener = listener
    }

    override fun getId(): String {
        return onlineFilter.uniqueId
    }

    override fun start() {
        scope.launch(Dispatchers.IO) {
            val context = BaseApplication.getApplication()
            // Same path the fetcher checks, so a completed download lets later loads skip the
            // download.
            val filePath = OnlineFilterImageDownloadTask.getFilterLutPath(context, onlineFilter.uniqueId)
            val url = onlineFilter.filterUrl
            delegate = CommonApplication.getInstance().downloadManager
                .createTask(getId(), url, filePath, null)
            delegate?.setDownloadListener(downloadListener)
            delegate?.start()
        }
    }

    override fun pause() {
        // Nothing to do
    }

    /**
     * The delegate is created asynchronously in start. Before that, addHeader, release and
     * isAnyRunning have no effect and report not running.
     */
    override fun addHeader(key: String, value: String) {
        delegate?.addHeader(key, value)
    }

    override fun release() {
        delegate?.release()
    }

    override fun isAnyRunning(): Boolean {
        return delegate?.isAnyRunning() ?: false
    }

    override fun cancel() {
        // Nothing to do
    }

    private var delegate: DownloadTask? = null

}
