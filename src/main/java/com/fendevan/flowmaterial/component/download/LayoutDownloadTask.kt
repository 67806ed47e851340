/*
 * Downloads a layout material's step file and every resource that file refers to, then writes a
 * draft JSON whose online sticker and mask images point at the downloaded files. startDownload
 * refreshes the material record, registers two trunks and puts the step file download in trunk 1.
 * When that download completes, the file is scanned, each subtitle template, font, media or mask
 * reference becomes a task in trunk 3, and trunk 3 is enabled. Material downloads record their
 * saved path in downloadedPaths, which onDownloadSuccess uses to rewrite the parsed Draft before
 * saving it next to the step file and passing it to parseDraftJsonCallback.
 */
package com.fendevan.flowmaterial.component.download

import android.text.TextUtils
import app.common.CommonApplication
import app.core.MediaApplication
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import com.fendevan.common.component.download.BaseTrunkTask
import com.fendevan.common.component.download.BatchDownloadTask
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.EnqueueBatchDownloadTask
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.MaskSVGInfo
import com.fendevan.data.project.ProjectDataParseHelper
import com.fendevan.data.project.ios.MediaInfo
import com.fendevan.flowmaterial.api.model.Material
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import media.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger

/**
 * material is a var because updateMaterial may replace it with the repository's record, and id,
 * the download URL and draftJsonPath all read the current value.
 */
class LayoutDownloadTask(
    private val draftBriefSaveDirPath: String,
    private val layoutStepFileSavePath: String,
    private var material: Material,
    private val parseDraftJsonCallback: ((Draft) -> Unit)?,
    private val downloadErrorCallback: ((Throwable) -> Unit)?,
) : EnqueueBatchDownloadTask() {

    /**
     * Holds only the step file downloader and stays null until the coroutine in startDownload
     * assigns it, so before then isRunning is false and addHeader, cancel, pause and release do
     * nothing.
     */
    private var downloader: DownloadTask? = null

    /**
     * Both lazies resolve on first use, which is inside updateMaterial on the IO dispatcher.
     */
    private val materialDao by lazy {
        val component = MaterialInjector.obtainComponent(MediaApplication.getApplication()) as MaterialComponent
        component.materialDao
    }

    private val materialsRepository by lazy {
        val component = MaterialInjector.obtainComponent(MediaApplication.getApplication()) as MaterialComponent
        component.materialsRepository
    }

    /**
     * With a SupervisorJob, a failed child coroutine does not cancel the scope; startDownload
     * overrides the Main.immediate dispatcher with Dispatchers.IO.
     */
    private val scope2 = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Maps a material id to its saved file path. An id that was never downloaded has no entry, so
     * its parsed path stays unchanged.
     */
    private val downloadedPaths = HashMap<String, String>()

    /**
     * Queues the material in trunk 3, the resource trunk enabled after the scan. An error is
     * forwarded to downloadErrorCallback, and nothing here stops the other tasks.
     */
    private fun downloadMaterial(id: String) {
        addDownloadTask(MaterialDownloadTask(id, null), 3, object : DownloadTask.DownloadListener {

            override fun onProgress(downloadId: String, progress: Int, speed: Long) {

            }

            override fun onCompleted(downloadId: String, fileSavePath: String?) {
                if (!TextUtils.isEmpty(downloadId) && !TextUtils.isEmpty(fileSavePath)) {
                    // Keyed by the material id rather than downloadId, so onDownloadSuccess can
                    // look paths up by stickerDalnoRel.itemId or maskSVGInfo.identifier. An
                    // empty path is not stored, so the slice keeps its existing path.
                    downloadedPaths[id] = fileSavePath!!
                }
            }

            override fun onError(downloadId: String, throwable: Throwable) {
                downloadErrorCallback?.invoke(throwable)
            }

        })
    }

    /**
     * 递归遍历JsonObject,检测到有titleTemplateMd5或fontName,将字幕模板或字体下载事件添加进队列中
     */
    private fun scanJsonElement(
        jsonElement: JsonElement,
    ) {
        // Only objects are examined, so a primitive array element does nothing and an array nested
        // directly in an array is skipped.
        if (jsonElement.isJsonObject) {
            val jsonObject = jsonElement.asJsonObject
            for (map in jsonObject.entrySet()) {
                val childJsonElement = map.value
                // Arrays are descended element by element whatever their key, so an array under
                // "fontName" is scanned rather than downloaded.
                if (childJsonElement.isJsonArray) {
                    val jsonArray = childJsonElement.asJsonArray
                    if (jsonArray.size() > 0) {
                        for (element in jsonArray) {
                            scanJsonElement(element)
                        }
                    }
                    continue
                }
                // The guards exclude objects and null, and arrays were handled above, so asString
                // sees a primitive; for example {"fontName":"Roboto"} queues
                // FontDownloadTask("Roboto") in trunk 3.
                if (map.key == "titleTemplateMd5" && !childJsonElement.isJsonObject && !childJsonElement.isJsonNull) {
                    Logger.instance.info("titleTemplateMd5 $childJsonElement")
                    val md5 = childJsonElement.asString
                    addDownloadTask(SubtitleByMd5DownloadTask(md5), 3)
                    continue
                }
                if (map.key == "fontName" && !childJsonElement.isJsonObject && !childJsonElement.isJsonNull) {
                    Logger.instance.info("fontName $childJsonElement")
                    val fontName = childJsonElement.asString
                    addDownloadTask(FontDownloadTask(fontName), 3)
                    continue
                }
                // mediaInfo and maskSVGInfo objects are parsed as typed values and not recursed
                // into, so keys nested inside them are not scanned.
                if (map.key == "mediaInfo" && childJsonElement.isJsonObject) {
                    Logger.instance.info("mediaInfo $childJsonElement")
                    handleMediaInfo(childJsonElement)
                    continue
                }
                if (map.key == "maskSVGInfo" && childJsonElement.isJsonObject) {
                    Logger.instance.info("maskSVGInfo $childJsonElement")
                    handleMaskSvgInfo(childJsonElement)
                    continue
                }
                if (childJsonElement.isJsonObject) {
                    scanJsonElement(childJsonElement.asJsonObject)
                }
            }
        }
    }

    private fun handleMediaInfo(mediaInfoElement: JsonElement) {
        // A parse failure is printed and swallowed, so one malformed mediaInfo does not stop the
        // rest of the scan.
        try {
            val mediaInfo = MediaApplication.getApplication().plainGson.fromJson<MediaInfo>(
                mediaInfoElement,
                MediaInfoTypeToken().type,
            )
            // A null mediaIdentifier becomes "" and fails the blank check, so only a type 2003
            // entry with a real identifier is downloaded.
            if (mediaInfo.resourceLibraryType == 2003) {
                val id = mediaInfo.mediaIdentifier ?: ""
                if (id.isNotBlank()) {
                    downloadMaterial(id)
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun handleMaskSvgInfo(maskInfoElement: JsonElement) {
        try {
            val maskSvgInfo = MediaApplication.getApplication().plainGson.fromJson<MaskSVGInfo>(
                maskInfoElement,
                MaskSVGInfoTypeToken().type,
            )
            val id = maskSvgInfo.identifier
            // The identifier is both the download key and the key onDownloadSuccess uses to look
            // up the mask's new imagePath.
            if (maskSvgInfo.resourceLibraryType == 3001 && id.isNotBlank()) {
                downloadMaterial(id)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * The first argument of each group, 1 or 3, is the trunk id later passed to addDownloadTask
     * and enableTrunk, so both trunks must be registered before any task is added.
     */
    private fun enqueueTaskGroups() {
        val groups = ArrayList<BaseTrunkTask>()
        // 下载 layout.step
        groups.add(BatchDownloadTask(1, 20))
        // 下载图片和Step内部资源
        groups.add(BatchDownloadTask(3, 80))
        addBatchTasks(groups)
    }

    /**
     * 通过接口获取素材信息,并将素材信息保存
     */
    private suspend fun updateMaterial() {
        materialDao.findById(material.uniqueId)
        // When queryMaterial returns null, the current material is kept; either way it is then
        // saved through insertMaterialIfExistKeepLocalData.
        materialsRepository.queryMaterial(material.uniqueId)?.let {
            material = it
        }
        materialsRepository.insertMaterialIfExistKeepLocalData(material)
    }

    override val isRunning: Boolean
        get() = downloader?.isRunning ?: false

    override fun addHeader(key: String, value: String) {
        downloader?.addHeader(key, value)
    }

    fun startDownload() {
        // The material is refreshed first so that uniqueId and downloadUrl are current before the
        // trunks are registered, start runs and the step task is created.
        scope2.launch(Dispatchers.IO) {
            updateMaterial()
            enqueueTaskGroups()
            start()
            try {
                // The task is keyed by uniqueId and saves to layoutStepFileSavePath, the same file
                // onDownloadSuccess parses.
                downloader = CommonApplication.instance.downloadManager.getOrCreateTaskInDir(
                    material.uniqueId,
                    material.downloadUrl,
                    layoutStepFileSavePath,
                    null,
                )
                val task = downloader
                if (task != null) {
                    addDownloadTask(task, 1, object : DownloadTask.DownloadListener {

                        override fun onProgress(downloadId: String, progress: Int, speed: Long) {

                        }

                        // Resource tasks are added during the scan and trunk 3 is enabled only
                        // afterwards. If the file cannot be read or parsed, trunk 3 is never
                        // enabled and the exception goes to downloadErrorCallback.
                        override fun onCompleted(downloadId: String, fileSavePath: String?) {
                            try {
                                InputStreamReader(FileInputStream(File(fileSavePath)), Charsets.UTF_8).use { reader ->
                                    val jsonElement = JsonParser.parseReader(reader)
                                    scanJsonElement(jsonElement)
                                    enableTrunk(3)
                                }
                            } catch (exception: Exception) {
                                downloadErrorCallback?.invoke(exception)
                            }
                        }

                        override fun onError(downloadId: String, throwable: Throwable) {
                            downloadErrorCallback?.invoke(throwable)
                        }

                    })
                    enableTrunk(1)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                downloadErrorCallback?.invoke(exception)
            }
        }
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

    override val id: String
        get() = material.uniqueId

    /**
     * This runs after the whole batch succeeds. A parse failure is routed to onBatchError and
     * nothing is written.
     */
    override suspend fun onDownloadSuccess() {
        super.onDownloadSuccess()
        Logger.instance.info("Layout All Children File download success")
        val draft = try {
            ProjectDataParseHelper.parseStepFile(
                draftBriefSaveDirPath,
                // Read only for a PIP template, which a layout is not.
                "",
                File(layoutStepFileSavePath),
                null,
                5,
                false,
            )
        } catch (exception: Exception) {
            onBatchError(id, exception)
            return
        }
        // Null stickerItems skips the rewrite but still writes the draft. Only online stickers get
        // new paths, e.g. itemId "m1" mapped to "/d/m1.png" sets imagePath to "/d/m1.png".
        draft.stickerItems?.forEach {
            if (it.stickerDalnoRel.isOnlineElement) {
                downloadedPaths[it.stickerDalnoRel.itemId]?.let { path ->
                    it.stickerDalnoRel.imagePath = path
                }
                // 重置maskSvgInfo路径
                it.stickerDalnoRel.mask?.maskSVGInfo?.let { maskSvgInfo ->
                    downloadedPaths[maskSvgInfo.identifier]?.let { path ->
                        maskSvgInfo.imagePath = path
                    }
                }
            }
        }
        // The atomic write keeps loadDraft from reading a partly written file at this path.
        FileUtils.writeTextFileAtomic(draftJsonPath(layoutStepFileSavePath, material), MediaApplication.getApplication().gson.toJson(draft))
        parseDraftJsonCallback?.invoke(draft)
    }

    /**
     * These subclasses capture the generic type that handleMediaInfo and handleMaskSvgInfo pass to
     * Gson.
     */
    class MediaInfoTypeToken : TypeToken<MediaInfo>()

    class MaskSVGInfoTypeToken : TypeToken<MaskSVGInfo>()

    companion object {
        /**
         * For example, "/a/b/layout.step" with uniqueId "42" gives "/a/b/42_v2layout_draft.json".
         */
        fun draftJsonPath(layoutStepFileSavePath: String, material: Material): String {
            return File(layoutStepFileSavePath).parent + File.separator + material.uniqueId + "_v2layout_draft.json"
        }

        /**
         * Any exception, including a missing file, is logged and returns null instead of being
         * thrown.
         */
        fun loadDraft(draftJsonFilePath: String): Draft? {
            return try {
                Draft.loadDraftByDataFile(null, File(draftJsonFilePath))
            } catch (e: Exception) {
                Logger.instance.error(e, "loadDraft")
                null
            }
        }
    }
}
