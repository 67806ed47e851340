/*
 * Supplies the local path of a downloaded MelsaVex file. If the file is already on disk, loadData
 * passes its path back at once. Otherwise it attaches a DownloadCallback and starts the download.
 * On completion, the callback looks the path up again and reports either the path or a failure.
 * cleanup releases the download task.
 */
package app.melsavex

import app.di.AppContextHolder
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.fendevan.common.component.download.DownloadTask
import media.FileUtils
import com.fendevan.flowmaterial.component.download.MelsaVexDownloadTask
import java.io.File

class MelsaVexDataFetcher(private val key: MelsaVexMaterialKey, private val timeoutMs: Int) : DataFetcher<String> {
    /**
     * A new task is made for each fetcher, keyed by the material's uniqueId.
     */
    private val downloadTask = MelsaVexDownloadTask(key.material.uniqueId)

    class DownloadCallback(private val callback: DataFetcher.DataCallback<in String>, private val fetcher: MelsaVexDataFetcher) :
        DownloadTask.DownloadListener2 {
        override fun onCompleted(id: String, filePath: String) {
            try {
                // The path is found again from the material rather than taken from the filePath
                // argument, and it must exist before success is reported.
                val file = MelsaVexDownloadTask.findDownloadedPath(AppContextHolder.getInstance(),
                    fetcher.key.material)
                if (FileUtils.fileExists(file)) {
                    callback.onDataReady(file)
                } else {
                    callback.onLoadFailed(Exception("Download MelsaVex File UnExists"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onLoadFailed(e)
            }
        }

        // Progress updates are ignored.
        override fun onProgress(id: String, progress: Int, downloadedBytesPerSecond: Long) {}

        override fun onError(id: String, e: Throwable) {
            // The Throwable is wrapped so the callback always receives an Exception.
            callback.onLoadFailed(Exception(e))
        }
    }

    override fun getDataClass(): Class<String> {
        return String::class.java
    }

    override fun cleanup() {
        downloadTask.release()
    }

    override fun cancel() {
    }

    override fun getDataSource(): DataSource {
        // Reported as LOCAL even when the file was just downloaded.
        return DataSource.LOCAL
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in String>) {
        val melsaVexFilePath =
            MelsaVexDownloadTask.findDownloadedPath(AppContextHolder.getInstance(), key.material)
        if (File(melsaVexFilePath).exists()) {
            callback.onDataReady(melsaVexFilePath)
            return
        }

        downloadTask.downloadListener = DownloadCallback(callback, this)
        downloadTask.start()
    }
}
