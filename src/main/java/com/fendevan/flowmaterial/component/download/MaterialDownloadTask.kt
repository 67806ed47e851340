/*
 * Resolves a material by its unique id to a local file and reports the result through a
 * DownloadTask.DownloadListener, downloading only when no file exists yet. start runs one
 * coroutine on the IO dispatcher that checks the local DAO record, then queries the repository,
 * caches the remote record, checks its file path again, and only then hands off to an inner task
 * from the shared download manager. Every callback is reported under this task's own id, and when
 * expectSavePath is set the file is copied there first. pause, cancel and addHeader reach the
 * inner task only after start has created it.
 */
package com.fendevan.flowmaterial.component.download

import app.common.CommonApplication
import app.core.MediaApplication
import app.material.db.MaterialDao
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import media.FileUtils
import app.permission.Md5Utils
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MaterialDownloadTask(private val uniqueId: String, val expectSavePath: String?) :
    DownloadTask {
    private val scope = CoroutineScope(Job() + Dispatchers.Main.immediate)

    /**
     * Resolved lazily on first access, which happens inside the IO coroutine started by start.
     */
    private val materialDao: MaterialDao by lazy {
        val application = MediaApplication.getApplication()
        (MaterialInjector.obtainComponent(application) as MaterialComponent).materialDao
    }

    private val materialsRepository: MaterialsRepository by lazy {
        val application = MediaApplication.getApplication()
        (MaterialInjector.obtainComponent(application) as MaterialComponent).materialsRepository
    }

    private var callback: DownloadTask.DownloadListener? = null

    /**
     * Stays null until start reaches the download branch, so it remains null when a local file is
     * found or the lookup fails; isRunning then reports false and pause, cancel and addHeader do
     * nothing.
     */
    private var downloadTask: DownloadTask? = null

    /**
     * Reports completion if the file at [savePath] exists, copying it to [expectSavePath] when one was given.
     */
    private fun finishWithFile(savePath: String): Boolean {
        // Returns false without notifying the listener, so start can go on to the next lookup
        // step.
        if (FileUtils.fileExists(savePath)) {
            if (expectSavePath == null) {
                callback?.onCompleted(id, savePath)
            } else {
                FileUtils.copyFile(savePath, expectSavePath)
                callback?.onCompleted(id, expectSavePath)
            }
            return true
        }
        return false
    }

    override fun setDownloadListener(listener: DownloadTask.DownloadListener) {
        this.callback = listener
    }

    override fun release() {
        // Clears only the listener: work already in flight keeps running, but its results are
        // dropped because every report goes through callback?.
        this.callback = null
    }

    override val id: String
        get() = Md5Utils.md5OfString("$uniqueId$expectSavePath")

    override val isRunning: Boolean
        get() = downloadTask?.isRunning ?: false

    override fun start() {
        scope.launch(Dispatchers.IO) {
            try {
                // check cached material
                val material = materialDao.findById(uniqueId)
                // A cached record whose file has disappeared falls through to the remote query
                // instead of failing.
                if (material != null && finishWithFile(material.getFilePath())) {
                    return@launch
                }
                val remoteMaterial = materialsRepository.queryMaterial(uniqueId)
                if (remoteMaterial == null) {
                    // can not get remote material
                    callback?.onError(id,NullPointerException("can not get material info"))
                    return@launch
                }
                // cache it
                materialsRepository.insertMaterialIfExistKeepLocalData(remoteMaterial)

                val path = remoteMaterial.getFilePath()
                // check if file exist
                if (finishWithFile(path)) {
                    return@launch
                } else {
                    Logger.log("file not exist ${remoteMaterial.uniqueId} $path")
                    // download
                    val downloadManager = CommonApplication.instance.downloadManager
                    // The inner task saves to the material's own path; expectSavePath only ever
                    // receives a copy, made in onCompleted.
                    downloadTask = downloadManager.getOrCreateTaskInDir(uniqueId, remoteMaterial.downloadUrl, path, null)
                    downloadTask?.setDownloadListener(
                        object : DownloadTask.DownloadListener {
                            // The inner task's id is ignored, and this task's id is reported
                            // instead, so listeners keyed on MaterialDownloadTask.id match.
                            override fun onCompleted(id: String, savePath: String?) {
                                if (expectSavePath == null) {
                                    callback?.onCompleted(this@MaterialDownloadTask.id, savePath)
                                } else {
                                    FileUtils.copyFile(savePath, expectSavePath)
                                    callback?.onCompleted(this@MaterialDownloadTask.id, expectSavePath)
                                }
                            }

                            override fun onProgress(id: String, process: Int, timeRemain: Long) {
                                callback?.onProgress(this@MaterialDownloadTask.id, process, timeRemain)
                            }

                            override fun onError(id: String, throwable: Throwable) {
                                callback?.onError(this@MaterialDownloadTask.id, throwable)
                            }

                        }
                    )
                    downloadTask?.start()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                callback?.onError(id, exception)
            }

        }
    }

    override fun addHeader(key: String, value: String) {
        downloadTask?.addHeader(key, value)
    }

    override fun cancel() {
        downloadTask?.cancel()
    }

    override fun pause() {
        downloadTask?.pause()
    }
}
