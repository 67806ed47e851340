/*
 * Downloads a vendor's zip package, checks it and unpacks it into a folder named for the vendor's
 * version. start launches a coroutine that builds a FetchDownloader for the vendor's URL and MD5,
 * attaches a listener to it and starts it. When the download completes, the zip's MD5 is checked
 * on the IO dispatcher and the zip is extracted. The zip is then deleted and older versions are
 * removed before the outer listener gets the extracted folder. The other controls delegate to that
 * inner downloader, and the companion builds the cache and install paths.
 */
package com.fendevan.ai.download

import app.core.MediaApplication
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.core.util.StoragePathUtils
import app.download.FetchDownloader
import app.permission.Md5Utils
import app.permission.ZipUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import net.lingala.zip4j.progress.ProgressMonitor

class AIVendorDownloadTask(
    private val aiVendor: AIVendor,
) : DownloadTask {
    /**
     * Latest percentage reported by the inner downloader.
     */
    private var progress: Int = 0
    private var downloadListener: DownloadTask.DownloadListener? = null
    /**
     * Created inside start; until then isRunning is false, and addHeader, cancel, pause and
     * release do nothing.
     */
    private var downloader: DownloadTask? = null
    /**
     * Main.immediate runs the start coroutine at once when start is called on the main thread;
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override val id: String
        get() = aiVendor.id

    override fun setDownloadListener(downloadListener: DownloadTask.DownloadListener) {
        this.downloadListener = downloadListener
    }

    override fun start() {
        scope.launch {
            try {
                // The zip goes to the external cache, named by vendor id and version, for example
                // chat_v3.zip.
                val saveDir = getZipPath(aiVendor.id, aiVendor.version)
                downloader = FetchDownloader(
                    url = aiVendor.downloadFileUrl,
                    savePath = saveDir,
                    uniqueId = id,
                    md5Hash = aiVendor.downloadFileMd5,
                )
                downloader?.let {
                    // Attached before it.start() is called, so events from the start of the
                    // download reach this listener.
                    it.setDownloadListener(object : DownloadTask.DownloadListener {
                        override fun onCompleted(id: String, path: String?) {
                            // A null path or a missing file ends as an error rather than a
                            // completion.
                            if (path != null && StoragePathUtils.fileExists(path)) {
                                Logger.log("id:${id}, downloadZipFile:${path}")
                                scope.launch(Dispatchers.IO) {
                                    // Hashing a whole file is slow, so it runs on the IO
                                    // dispatcher; a mismatch with the expected MD5 reports an
                                    // error and leaves the zip in place.
                                    if (Md5Utils.md5OfFile(path) == aiVendor.downloadFileMd5) {
                                        val dstPath = getVendorDir(aiVendor.id, aiVendor.version)
                                        // An extraction exception yields a null monitor, which
                                        // falls into the error branch below.
                                        val progressMonitor = try {
                                            ZipUtils.extractZipWithMonitor(
                                                File(path),
                                                dstPath,
                                                "ZIP_PASSWORD_PLACEHOLDER",
                                                false
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            null
                                        }
                                        // Success needs both the monitor's SUCCESS result and the
                                        // target folder existing on disk.
                                        if (progressMonitor?.result == ProgressMonitor.Result.SUCCESS && StoragePathUtils.fileExists(
                                                dstPath
                                            )
                                        ) {
                                            Logger.log("id:${id}, UnZipFile:${dstPath}")
                                            // The zip is deleted and the vendor's other folders
                                            // are removed only after a good unzip; listeners then
                                            // get the extracted folder path, not the zip path.
                                            StoragePathUtils.deleteDirectory(path)
                                            AIVendorPaths.cleanOldVersions(aiVendor.id, dstPath)
                                            downloadListener?.onCompleted(id, dstPath)
                                        } else {
                                            notifyError(id, Exception("unZip file unExists"))
                                        }
                                    } else {
                                        notifyError(id, Exception("download file md5 unSame"))
                                    }
                                }
                            } else {
                                notifyError(id, Exception("download file unExists"))
                            }
                        }

                        override fun onError(id: String, e: Throwable) {
                            Logger.log("id:${id}, error:${e}")
                            downloadListener?.onError(id, e)
                        }

                        override fun onProgress(id: String, progress: Int, speed: Long) {
                            Logger.log("id:${id}, progress:${progress}")
                            // Qualified to write the task's field, because the parameter of the
                            // same name shadows it.
                            this@AIVendorDownloadTask.progress = progress
                            downloadListener?.onProgress(id, progress, speed)
                        }

                    })
                    it.start()
                }
            } catch (e: Exception) {
                // Failures while building or starting the downloader go straight to the outer
                // listener, without going through Logger.
                e.printStackTrace()
                downloadListener?.onError(id, e)
            }
        }

    }

    override val isRunning: Boolean
        get() = downloader?.isRunning ?: false

    override fun addHeader(key: String, value: String) {
        downloader?.addHeader(key, value)
    }

    override fun cancel() {
        downloader?.cancel()
    }

    override fun pause() {
        downloader?.pause()
    }

    override fun release() {
        downloader?.release()
    }

    /**
     * Logs the error, then forwards it to the outer listener.
     */
    private fun notifyError(
        id: String,
        error: Exception
    ) {
        Logger.log("id:${id}, error:${error}")
        downloadListener?.onError(id, error)
    }

    companion object {
        /**
         * Joins id and version into a folder or file stem, for example ("chat", 3) gives chat_v3;
         * both the zip and install paths use it.
         */
        fun buildVendorTag(aiVendorId: String, aiVendorVersion: Int): String {
            return "${aiVendorId}_v${aiVendorVersion}"
        }

        fun getDownloadRoot(): String {
            return StoragePathUtils.getAiVendorDir(MediaApplication.getApplication()) + File.separator
        }

        /**
         * Creates the cache root if it is missing, then returns the zip file path inside it.
         */
        fun getZipPath(aiVendorId: String, aiVendorVersion: Int): String {
            val zipCacheDir =
                StoragePathUtils.getExternalCacheRoot(MediaApplication.getApplication()) + File.separator
            if (!StoragePathUtils.fileExists(zipCacheDir)) {
                StoragePathUtils.ensureDir(zipCacheDir)
            }
            return zipCacheDir + buildVendorTag(
                aiVendorId,
                aiVendorVersion,
            ) + ".zip"
        }

        /**
         * Install folder under the vendor root, with no trailing separator, for example
         * root/chat_v3.
         */
        fun getVendorDir(aiVendorId: String, aiVendorVersion: Int): String {
            return getDownloadRoot() + buildVendorTag(
                aiVendorId,
                aiVendorVersion,
            )
        }
    }
}
