/*
 * Wraps a font download in the DownloadTask interface. start looks up the font by its postScript
 * name on the main dispatcher, then either reports completion at once or hands the transfer to a
 * task from the app's download manager. Until that lookup yields a downloadable font, there is no
 * inner task, so addHeader, pause and cancel do nothing and isRunning is false. Events from the
 * inner task reach the one stored listener under the postScript name.
 */
package com.fendevan.flowmaterial.component.download

import app.common.CommonApplication
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.DownloadTask.DownloadListener
import com.fendevan.videogenerator.font.Font
import com.fendevan.videogenerator.font.FontManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger

class FontDownloadTask(
    private val postScriptName: String
) : DownloadTask {
    /**
     * Set only inside start, once a downloadable font with complete info is found; null before
     * that.
     */
    private var delegate: DownloadTask? = null
    private var callback: DownloadListener? = null

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, and Main.immediate lets
     * listener calls run on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override val id: String get() {
        return postScriptName
    }

    override val isRunning: Boolean get() {
        return delegate?.isRunning ?: false
    }

    override fun addHeader(key: String, value: String) {
        delegate?.addHeader(key, value)
    }

    override fun setDownloadListener(callback: DownloadListener) {
        this.callback = callback
    }

    override fun cancel() {
        delegate?.cancel()
    }

    override fun pause() {
        delegate?.pause()
    }

    override fun release() {
        // Clears only the listener; any inner task and the coroutine scope are left running.
        this.callback = null
    }

    override fun start() {
        scope.launch {
            try {
                val manager = FontManager.getInstance()
                val font = manager.requestFontFromServer(postScriptName)

                Logger.instance.debug("downloadFontIfNotExist $font")
                // A font the server does not return is reported as completed with an empty path,
                // not as an error.
                if (font == null) {
                    callback?.onCompleted(postScriptName, "")
                    return@launch
                }

                if (font.isDownloadLocalType()) {
                    val id = font.uniqueServerId
                    val url = font.downloadUrl
                    val path = font.filePath
                    val hash = font.fileMD5
                    // All four fields must be non-blank to build a task; if any one is null or
                    // blank, the download ends in an error.
                    if (id.isNullOrBlank() || url.isNullOrBlank() || path.isNullOrBlank() || hash.isNullOrBlank()) {
                        Logger.instance.warn("downloadFontIfNotExist font is null")
                        // Reports the incomplete font to the listener as an error.
                        callback?.onError(postScriptName, IllegalStateException("font $postScriptName has incomplete download info"))
                        return@launch
                    }
                    delegate = CommonApplication.instance.downloadManager.getOrCreateTaskInDir(font.uniqueServerId, font.downloadUrl, font.filePath, font.fileMD5)

                    // Forwards the inner task's events under this task's id
                    delegate?.setDownloadListener(object : DownloadListener {
                        override fun onCompleted(id: String, path: String?) {
                            // The new status is saved before the listener hears of completion.
                            font.downloadStatus = 3
                            FontManager.getInstance().saveFont(font)
                            callback?.onCompleted(postScriptName, path)
                        }

                        override fun onProgress(id: String, progress: Int, total: Long) {
                            callback?.onProgress(postScriptName, progress, total)
                        }

                        override fun onError(id: String, error: Throwable) {
                            callback?.onError(postScriptName, error)
                        }

                    })
                    delegate?.start()
                } else {
                    // Other font types need no file transfer and complete with a null path.
                    callback?.onCompleted(postScriptName, null)
                }

            } catch (e: Exception) {
                // Catches exceptions from the lookup and task setup only; later failures arrive
                // through the inner listener's onError.
                Logger.error(e, "error while request font from server")
                callback?.onError(postScriptName, e)
            }
        }
    }
}
