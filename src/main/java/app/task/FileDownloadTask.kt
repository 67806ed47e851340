package app.task

import app.download.FetchDownloader
import app.permission.ZipUtils
import com.fendevan.common.component.download.DownloadTask
import java.io.File

/**
 * A resource that comes as a zip (a cloud project's material package): the zip is downloaded to
 * `<dir>/<name>.zip`, unpacked into `<dir>/<name>/` and then removed. Completion reports that
 * folder with a trailing separator, which is how callers tell an unpacked folder from a file.
 */
class FileDownloadTask(
    url: String,
    dir: String,
    name: String,
    identifier: String,
    fileDir: String,
    key: String,
    md5: String?
) : DownloadTask {
    private val unpackDir = dir + File.separator + name + File.separator
    private val zipPath = dir + File.separator + name + ".zip"
    private val download = FetchDownloader(url, zipPath, key, md5)
    private var listener: DownloadTask.DownloadListener? = null

    override val id: String
        get() = download.id

    override val isRunning: Boolean
        get() = download.isRunning

    override fun addHeader(key: String, value: String) {
        download.addHeader(key, value)
    }

    override fun setDownloadListener(listener: DownloadTask.DownloadListener) {
        this.listener = listener
        download.setDownloadListener(object : DownloadTask.DownloadListener {
            override fun onProgress(id: String, progress: Int, bytes: Long) {
                this@FileDownloadTask.listener?.onProgress(id, progress, bytes)
            }

            override fun onCompleted(id: String, filePath: String?) {
                try {
                    ZipUtils.extractZipFile(zipPath, unpackDir)
                    File(zipPath).delete()
                } catch (e: Exception) {
                    this@FileDownloadTask.listener?.onError(id, e)
                    return
                }
                this@FileDownloadTask.listener?.onCompleted(id, unpackDir)
            }

            override fun onError(id: String, e: Throwable) {
                this@FileDownloadTask.listener?.onError(id, e)
            }
        })
    }

    override fun cancel() = download.cancel()

    override fun pause() = download.pause()

    override fun release() {
        listener = null
        download.release()
    }

    override fun start() = download.start()
}
