/*
 * Downloads one material's encrypted frame file and then its element images in two download
 * batches, all kept in one directory per material. start registers both batches and then launches
 * an IO coroutine. That coroutine looks up the material, suspends until batch 0 delivers the file,
 * decrypts it, writes or queues each element, and then fires batch 1. PNG callbacks set
 * localSavePath on elements of the shared melsaVex object, which onDownloadSuccess serializes over
 * the downloaded file. Failures go through reportError, which deletes the directory before calling
 * handleError.
 */
package com.fendevan.flowmaterial.component.download

import android.content.Context
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import app.core.MediaApplication
import app.material.db.MaterialDao
import com.fendevan.common.CommonApplication
import com.fendevan.common.component.download.DownloadBatchTask
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.DownloadTrunk
import com.fendevan.common.component.download.EnqueueBatchDownloadTask
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.FigmaMelsaVex
import com.fendevan.data.bean.MelsaVexElement
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONObject
import java.io.File
import logging.Logger

/**
 * Downloads one flow frame material. Batch 0 holds the .melsavex file, which is decrypted once it
 * arrives. Its elements are then stored locally: inline SVGs are written at once and PNGs are
 * queued in batch 1. On success the decoded frame is written back to melsaVexPath.
 */
class MelsaVexDownloadTask(
    private val uniqueId: String,
    private val exceptSaveDir: String? = null
) : EnqueueBatchDownloadTask() {

    /**
     * Neither the DAO nor the repository is looked up through the injector until its first access,
     * so constructing a task does no injection work.
     */
    private val apiLazy = lazy { getApiService() }
    private val api: MaterialDao by apiLazy
    private val repositoryLazy = lazy { createRepository() }
    private val repository: MaterialsRepository by repositoryLazy

    /**
     * Every file this task writes sits under this directory, so reportError's single deletion
     * clears all of it; for uniqueId "abc" the frame file is <melsaVexDir>/abc/abc.melsavex.
     */
    private val taskDir =
        StoragePathUtils.getMelsaVexDir(MediaApplication.getApplication()) + File.separator + uniqueId
    private val melsaVexPath = taskDir + File.separator + uniqueId + ".melsavex"

    /**
     * Set only after decryption in start; PNG listeners later mutate its elements and
     * onDownloadSuccess serializes it.
     */
    private var melsaVex: FigmaMelsaVex? = null
    private var melsaVexTask: DownloadTask? = null

    /**
     * An empty svg writes nothing and leaves localSavePath unchanged; types 0 and 1 are stored
     * verbatim as .svg, while any other type is parsed as JSON, stripped of "padding" and stored
     * as .flowsvg.
     */
    private fun saveSvg(item: MelsaVexElement) {
        val id = item.uuid
        var svg = item.svg
        if (svg.isNotEmpty()) {
            val path: String
            if (item.type == 0 || item.type == 1) {
                path = taskDir + File.separator + id + ".svg"
            } else {
                // Non-JSON content throws here; since saveSvg runs inside start's try, that ends
                // in reportError.
                val elementObject = JSONObject(svg)
                elementObject.remove("padding")
                path = taskDir + File.separator + id + ".flowsvg"

                svg = elementObject.toString()
            }
            StoragePathUtils.writeStringToFile(path, svg)
            item.localSavePath = path
        }
    }

    /**
     * Called from start's try block, so a null from createTask makes task!! throw there and the
     * failure is routed to reportError.
     */
    private fun startPngDownload(item: MelsaVexElement) {
        Logger.instance.info("startDownloadMelsaVexElement : $item")
        val taskId = item.uuid
        val downloadPath = taskDir + File.separator + taskId + ".png"
        val downloadUrl = item.src

        val task = CommonApplication.instance.downloadManager.createTask(taskId, downloadUrl, downloadPath, null)
        addDownloadTask(task!!, 1, object : DownloadTask.DownloadListener2 {
            override fun onCompleted(id: String, filePath: String?) {
                Logger.instance.info("onMelsaVexElementCompleted:  path:$filePath")
                // A missing or unusable path for a single PNG fails the whole task and deletes
                // every file already saved.
                if (filePath.isNullOrEmpty() || !StoragePathUtils.ensureDirExists(
                        filePath
                    )
                ) {
                    reportError("MelsaVexElementFile is Null")
                    return
                }
                item.localSavePath = filePath
            }

            override fun onError(id: String, e: Throwable) {
                Logger.instance.info("onMelsaVexElementError: ${e.message}")
                reportError("MelsaVexElement Download Fail : ${e.message}")
            }

            override fun onProgress(
                id: String,
                progress: Int,
                downloadedBytesPerSecond: Long
            ) {
                Logger.instance.info("onMelsaVexElement DownloadProgress: $progress")
            }
        })
    }

    private fun getApiService(): MaterialDao {
        return (MaterialInjector.obtainComponent(MediaApplication.getApplication()) as MaterialComponent).materialDao
    }

    private fun createRepository(): MaterialsRepository {
        return (MaterialInjector.obtainComponent(MediaApplication.getApplication()) as MaterialComponent).materialsRepository
    }

    /**
     * The directory is deleted before reporting, so a failed run leaves no .melsavex file for
     * findDownloadedPath to report as downloaded.
     */
    private fun reportError(error: String) {
        StoragePathUtils.deleteDirectory(taskDir)
        handleError(getId(), IllegalStateException(error))
    }

    /**
     * Batch 0 is the .melsavex file and batch 1 the element PNGs. This runs before super.start().
     */
    private fun enqueuePriorities() {
        val batchTasks = mutableListOf<DownloadTrunk>()
        // The ids 0 and 1 are the same batch numbers passed to addDownloadTask and fireBatchTask.
        batchTasks.add(DownloadBatchTask(0, 20))
        batchTasks.add(DownloadBatchTask(1, 80))
        addBatchTasks(batchTasks)
    }

    override fun getId(): String {
        return uniqueId
    }

    override suspend fun onDownloadSuccess() {
        Logger.instance.info("MelsaVex All Element File download success")
        // The encrypted download at melsaVexPath is removed and replaced by the decrypted frame as
        // JSON, which now includes each element's local path.
        StoragePathUtils.deleteDirectory(melsaVexPath)
        StoragePathUtils.writeStringToFile(
            melsaVexPath,
            MediaApplication.getApplication().lazyNumberGson.toJson(melsaVex)
        )
        // The copy runs after the rewrite, so the copied directory holds the decoded frame rather
        // than the encrypted one.
        exceptSaveDir?.let {
            StoragePathUtils.copyDirectory(taskDir, it)
        }
        super.onDownloadSuccess()
    }


    override fun start() {
        // Batches must be registered before super.start(); no batch is fired here, because the
        // coroutine fires each one itself.
        enqueuePriorities()
        super.start()

        scope.launch(Dispatchers.IO) {
            // A missing material is reported directly through handleError, so taskDir is not
            // deleted on this path.
            val material = repository.queryMaterial(uniqueId) ?: run {
                handleError(getId(), IllegalStateException("Material is Null"))
                return@launch
            }

            melsaVexTask = CommonApplication.instance.downloadManager.createTask(
                material.uniqueId, material.downloadUrl, melsaVexPath, material.fileMd5
            )
            val task = melsaVexTask ?: return@launch
            try {
            // Suspends until the .melsavex download finishes. The isActive checks keep a late
            // callback from resuming a continuation that was cancelled or already resumed.
            val path = suspendCancellableCoroutine<String> {
                val listener = object : DownloadTask.DownloadListener2 {
                    override fun onCompleted(id: String, filePath: String?) {
                        Logger.instance.info("onMelsaVexCompleted:  path:$filePath")
                        if (it.isActive) {
                            try {
                                if (filePath.isNullOrEmpty() || !StoragePathUtils.ensureDirExists(
                                        filePath
                                    )
                                ) {
                                    // Resuming with an exception makes suspendCancellableCoroutine
                                    // throw, which the Throwable catch below turns into
                                    // reportError.
                                    it.resumeWithException(NullPointerException("MelsaVexFile is Null"))
                                    return
                                }
                                it.resume(filePath)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Logger.instance.error(e)
                            }
                        }
                    }

                    override fun onError(id: String, e: Throwable) {
                        Logger.instance.info("onMelsaVexError: ${e.message}")
                        if (it.isActive) {
                            it.resumeWithException(e)
                        }
                    }

                    override fun onProgress(
                        id: String,
                        progress: Int,
                        downloadedBytesPerSecond: Long
                    ) {
                        Logger.instance.info("onMelsaVexProgress: $progress")
                    }
                }
                addDownloadTask(task, 0, listener)
                // Only the .melsavex file starts here. The PNGs cannot be queued until its
                // elements are known.
                fireBatchTask(0)
                // Cancelling the coroutine while it waits releases the frame download through the
                // stored field.
                it.invokeOnCancellation {
                    melsaVexTask?.release()
                }
            }
            delay(100)
            // Decryption is keyed by the material's uniqueId and createdAtMs; a null result aborts
            // via reportError.
            melsaVex = FigmaMelsaVex()
                .decryptMelsaVexFromFile(
                    path,
                    material.uniqueId,
                    material.createdAtMs
                )
            val theflowFrame = melsaVex
            if (theflowFrame == null) {
                reportError("unParse melsaVex")
                return@launch
            }
            val elements = theflowFrame.elements
            // Type 2 elements are fetched from src as PNGs in batch 1; every other type is written
            // to disk immediately, so by the next step only PNG downloads remain pending.
            for (element in elements) {
                if (element.type == 2) {
                    startPngDownload(element)
                } else {
                    saveSvg(element)
                }
            }

            // Fired after the loop so every PNG task is already added to batch 1 when it starts.
            fireBatchTask(1)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.instance.info("onMelsaVexFail: ${e.message}")
                reportError("MelsaVex Download Fail : ${e.message}")
            }
        }

    }

    companion object {
        // Returns the path of an already downloaded .melsavex file, or "" if there is none.
        fun findDownloadedPath(context: Context, material: Material): String {
            // Rebuilds the same <melsaVexDir>/<uniqueId>/<uniqueId>.melsavex path that the task
            // uses, but from the given context.
            val contextDir = StoragePathUtils.getMelsaVexDir(context)
            val materialId = material.uniqueId
            val melsaVexDir = contextDir + File.separator + materialId
            val melsaVexCacheDir = File(melsaVexDir)
            if (!melsaVexCacheDir.exists() || !melsaVexCacheDir.isDirectory) {
                return ""
            }
            val list = melsaVexCacheDir.list()
            // A directory that exists but is empty counts as not downloaded.
            if (list.isNullOrEmpty()) {
                return ""
            }
            val melsaVexFilePath =
                melsaVexCacheDir.path + File.separator + materialId + ".melsavex"
            val melsaVexFile = File(melsaVexFilePath)
            // Only the frame file's existence is checked; whether its PNGs are present is not.
            if (melsaVexFile.exists()) {
                Logger.instance.info("melsaVex already download, uniqueId: ${materialId}")
                return melsaVexFilePath
            }
            return ""
        }
    }
}
