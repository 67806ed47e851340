/*
 * Copies a filter selection to the system clipboard and pastes it back, either from memory or from
 * a shared zip package. copyFilter keeps the filter, intensity and adjustments in the singleton's
 * fields, then writeShareFilter rebuilds a share folder under the external files root, zips it and
 * places an Intent carrying the zip's file URI on the clipboard. hasPasteableClip must run before
 * pasteFilter, because it sets hasExternalFilter, which decides whether pasteFilter hands back the
 * in-memory copy or launches a coroutine that checks, extracts and imports the clipboard's zip.
 * Results come back only through the caller's callbacks.
 */
package com.fendevan.filter.manage

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.core.MediaApplication
import com.fendevan.data.bean.CustomFilterBean
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.filter.Filter
import com.fendevan.videogenerator.filter.FilterManager
import media.FileUtils
import app.media2.MediaUtil
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.permission.ParcelUtils
import app.permission.ZipUtils

class FilterPasteManager {
    private var currentFilter: Filter? = null
    private var intensity = 100F
    private var adjustList = arrayListOf<FilterAdjust>()
    /**
     * SupervisorJob keeps one failed paste coroutine from cancelling the scope, and Main.immediate
     * means the paste callbacks run on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val clipboardManager =
        MediaApplication.getInstance2().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    /**
     * Working folder that both export and import rebuild from scratch; its parent is where pasted
     * zips are extracted.
     */
    private var shareFolderPath =
        "${FileUtils.getExternalFilesRoot(MediaApplication.getInstance2())}${File.separator}${"VNFlowShareFilter"}"
    /**
     * The exported package; when a pasted clipboard item points at this same file, it is kept
     * rather than deleted before extraction.
     */
    private var shareZipPath =
        "${FileUtils.getExternalFilesRoot(MediaApplication.getInstance2())}${File.separator}${"VNFlowShareFilter.zip"}"

    fun copyFilter(filter: Filter?, intensity: Float, adjustList: java.util.ArrayList<FilterAdjust>?) {
        // A null filter or list keeps the previously stored value here, while writeShareFilter
        // still receives the null arguments as given.
        filter?.let { this.currentFilter = it }
        this.intensity = intensity
        adjustList?.let { this.adjustList = ParcelUtils.copyParcelableList(it) }
        writeShareFilter(filter, intensity, adjustList)
    }

    @Throws(Exception::class)
    private fun writeShareFilter(filter: Filter?, intensity: Float, adjustList: java.util.ArrayList<FilterAdjust>?) {
        // Starts from the intensity and adjustments; the asset id is filled in only for filters
        // shared by id below.
        var modifyCustomAttribute = ModifyCustomAttribute(adjustArrayList = adjustList, intensity = intensity)
        val gson = MediaApplication.getInstance2().getGson()
        // The old folder and zip are deleted first, so each copy exports only the current filter's
        // files.
        val folderPath = File(shareFolderPath).also {
            if (it.exists()) {
                FileUtils.deleteRecursively(it)
            }
            val zipFile = File(shareZipPath)
            if (zipFile.exists()) {
                FileUtils.deleteRecursively(zipFile)
            }
            it.mkdirs()
        }
        if (filter != null) {
            // User custom filters are packed as a nested shareCustom.vncube archive holding the
            // saved filter JSON and, when present, its cube file.
            if (filter.isUserCustomFilter()) {
                val customFilterBeanJson = FileUtils.readFileSafely(filter.customFilterSavePath)
                val customFilterBean = gson.fromJson(customFilterBeanJson, CustomFilterBean::class.java)
                val tempFolder = File(folderPath.path + File.separator + "shareCustom").also { it.mkdirs() }
                FileUtils.copyFileToDir(filter.customFilterSavePath, tempFolder.path)
                val cubePath = customFilterBean.immobilizationFilter?.cubePath ?: ""
                // The cube file is added only when it exists on disk.
                if (File(cubePath).exists()) {
                    FileUtils.copyFileToDir(cubePath, tempFolder.path)
                }
                ZipUtils.zipFolder(
                    "${folderPath.path}${File.separator}shareCustom.vncube",
                    "ZIP_PASSWORD_PLACEHOLDER",
                    tempFolder.path,
                    false
                )
                // The temporary folder is removed so only the nested archive, not its loose files,
                // ends up in the outer zip.
                FileUtils.deleteRecursivelyByPath(tempFolder.path)
            } else {
                // type 3000 filters are shared through their cube file
                if (filter.filterType.toInt() == 3000) {
                    val cubePath = filter.cubePath ?: ""
                    if (File(cubePath).exists()) {
                        FileUtils.copyFileToDir(cubePath, shareFolderPath)
                    }
                } else {
                    // Other filters travel by id only; the receiving side looks them up with
                    // getFilterById.
                    modifyCustomAttribute = modifyCustomAttribute.copy(assetFilterId = filter.filterId)
                }
            }
            // Written for every non-null filter, so the receiving side gets intensity and
            // adjustments alongside whichever filter payload was chosen.
            FileUtils.writeTextFileAtomic(
                "${shareFolderPath}${File.separator}$ModifyCustomAttribute_FILE",
                gson.toJson(modifyCustomAttribute)
            )
        }
        // Runs even for a null filter, in which case the clipboard holds an archive of an empty
        // folder.
        ZipUtils.zipFolder(shareZipPath, null, shareFolderPath, false)
        val fileUri = FileUtils.getFileUriFromPath(shareZipPath)
        val intent = Intent().apply {
            // The grant flags travel with the Intent together with the zip's URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            data = fileUri
        }
        // 创建 ClipData
        val clipData = ClipData.newIntent("shareFilterUri", intent)
        clipboardManager.setPrimaryClip(clipData)
    }

    private var hasExternalFilter = false

    /**
     * Resets and recomputes hasExternalFilter from the first clip item, which pasteFilter later
     * relies on; returns true when in-memory adjustments exist or the clip's Intent URI resolves
     * to a file path, and false on any exception.
     */
    fun hasPasteableClip(): Boolean {
        return try {
            hasExternalFilter = false
            val clipData = clipboardManager.primaryClip
            if (clipData != null && clipData.itemCount > 0) {
                val clipItem = clipData.getItemAt(0)
                clipItem.intent?.data?.let {
                    it.let { fileUri ->
                        val filePath = com.fendevan.core.util.MediaUtil.getFilePathFromUri(MediaApplication.getInstance2(), fileUri, null)
                        hasExternalFilter = filePath != null
                    }
                }
            }
            adjustList.isNotEmpty() || hasExternalFilter
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun pasteFilter(
        pasteInsideFilterCallback: (filter: Filter?, intensity: Float, adjustList: java.util.ArrayList<FilterAdjust>?) -> Unit,
        pasteExternalFilterStartCallback: () -> Unit,
        pasteExternalFilterFinishCallback: (filter: Filter?, intensity: Float, adjustList: java.util.ArrayList<FilterAdjust>?) -> Unit,
        pasteErrorCallback: () -> Unit
    ) {
        // True only when a filter was copied and can no longer be found by its id; with no copied
        // filter this stays false.
        val isFilterInvalidate = currentFilter?.let {
            FilterManager.instance.getFilterById(it.filterId) == null
        } ?: false
        // An external clip wins over the in-memory copy, since hasExternalFilter blocks this
        // branch even when adjustments are stored.
        if (adjustList.isNotEmpty() && !isFilterInvalidate && !hasExternalFilter) {
            val innerArrayList = ParcelUtils.copyParcelableList(adjustList)
            pasteInsideFilterCallback.invoke(currentFilter, intensity, innerArrayList)
        } else if (hasExternalFilter) {
            scope.launch {
                try {
                    val clipData = clipboardManager.primaryClip
                    if (clipData != null && clipData.itemCount > 0) {
                        val clipItem = clipData.getItemAt(0)
                        clipItem.intent.data.let { fileUri ->
                            val filePath = com.fendevan.core.util.MediaUtil.getFilePathFromUri(MediaApplication.getInstance2(), fileUri, null)
                            // A URI that cannot be resolved, or that points at a missing file,
                            // ends in the error callback.
                            if (filePath == null || !FileUtils.fileExists(filePath)) {
                                pasteErrorCallback.invoke()
                                return@launch
                            }
                            // Every entry must resolve inside the extraction directory, the share
                            // folder's parent, before anything is deleted or extracted.
                            if (!zipEntriesStayInside(File(filePath), File(shareFolderPath).parentFile)) {
                                pasteErrorCallback.invoke()
                                return@launch
                            }
                            File(shareFolderPath).also {
                                if (it.exists()) {
                                    FileUtils.deleteRecursively(it)
                                }
                                val zipFile = File(shareZipPath)
                                // When the clipboard points at this device's own export, that zip
                                // is kept because it is the source about to be extracted.
                                if (zipFile.exists() && zipFile.canonicalPath != File(filePath).canonicalPath) {
                                    FileUtils.deleteRecursively(zipFile)
                                }
                            }
                            // Extracts beside the share folder, so the archive's entries must sit
                            // under the share folder's name for the checks below to find them.
                            ZipUtils.extractZipWithMonitor(
                                File(filePath),
                                File(shareFolderPath).parent,
                                null,
                                false
                            )
                            val shareFolder = File(shareFolderPath)
                            // A missing or empty folder after extraction means the archive did not
                            // contain a share folder.
                            if (!shareFolder.exists() || shareFolder.list()?.isEmpty() == true) {
                                pasteErrorCallback.invoke()
                                return@launch
                            }
                            var importFilter: Filter? = null
                            var modifyCustomAttribute: ModifyCustomAttribute? = null
                            if (shareFolder.list()?.isNotEmpty() == true) {
                                val fileNameList = shareFolder.list() ?: return@launch
                                val usedGroup = FilterManager.instance.getUsedGroup() ?: return@launch
                                val attributeFilePath = "${shareFolder.path}${File.separator}$ModifyCustomAttribute_FILE"
                                val importFile = File(attributeFilePath)
                                // The attribute file is optional; without it, the finish callback
                                // gets intensity 1 and null adjustments.
                                if (importFile.exists()) {
                                    FileUtils.readFileToString(importFile).let {
                                        val gson = MediaApplication.getInstance2().getGson()
                                        modifyCustomAttribute = gson.fromJson(it, ModifyCustomAttribute::class.java)
                                    }
                                }
                                // Fires after checking and extraction but before importing, so
                                // callers can show progress around the import step.
                                pasteExternalFilterStartCallback.invoke()
                                // The branch order matches writeShareFilter: the nested custom
                                // archive first, then a loose cube file, otherwise the asset id
                                // from the attribute file.
                                if (fileNameList.contains("shareCustom.vncube")) {
                                    val customFilterPath = "${shareFolder.path}${File.separator}shareCustom.vncube"
                                    val customId = FilterManager.instance.importCustomFilterBySelectPaths(
                                        MediaApplication.getInstance2(), customFilterPath, usedGroup
                                    )
                                    importFilter = FilterManager.instance.getFilterById(customId)
                                } else {
                                    val cubeFileName = fileNameList.find { fileName ->
                                        FileUtils.isCubeFile(fileName)
                                    }
                                    if (cubeFileName != null) {
                                        // The folder is re-read as full paths and the first cube
                                        // file found is imported; with several cube files, only
                                        // that one is used.
                                        shareFolder.list()?.map { importFileName ->
                                            shareFolder.path + File.separator + importFileName
                                        }?.find { importFilePath ->
                                            FileUtils.isCubeFile(importFilePath)
                                        }?.let { filePath ->
                                            val inmmobilizationId = FilterManager.instance.importFilterBySelectPaths(
                                                MediaApplication.getInstance2(), filePath, usedGroup
                                            )
                                            importFilter = FilterManager.instance.getFilterById(inmmobilizationId)
                                        }
                                    } else {
                                        // Without an attribute file, the id looked up is 0.
                                        importFilter =
                                            FilterManager.instance.getFilterById(modifyCustomAttribute?.assetFilterId ?: 0)
                                    }
                                }
                            }
                            // importFilter may still be null here when no filter could be
                            // resolved, and the caller receives that null.
                            pasteExternalFilterFinishCallback.invoke(
                                importFilter,
                                modifyCustomAttribute?.intensity ?: 1f, modifyCustomAttribute?.adjustArrayList
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any exception during reading, extraction or import is reported through the
                    // error callback.
                    e.printStackTrace()
                    pasteErrorCallback.invoke()
                }
            }
        } else {
            // Reached when nothing is stored in memory and hasPasteableClip found no external
            // clip.
            pasteErrorCallback.invoke()
        }
    }

    /**
     * Resolves each entry name against the canonical base: for base /a/b, an entry ../x becomes
     * /a/x and fails. Appending the separator stops a sibling such as /a/bc from passing the
     * prefix test. A null base or an unreadable zip returns false.
     */
    private fun zipEntriesStayInside(zipFile: File, destDir: File?): Boolean {
        if (destDir == null) return false
        return try {
            val basePath = destDir.canonicalFile
            ZipFile(zipFile).use { zip ->
                zip.entries().asSequence().all { entry ->
                    val target = File(basePath, entry.name).canonicalFile
                    target == basePath || target.path.startsWith(basePath.path + File.separator)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Serialized with Gson into customAttribute.json on export and read back on paste;
     * assetFilterId is set only for filters shared by id.
     */
    data class ModifyCustomAttribute(
        val assetFilterId: Int = -1,
        val adjustArrayList: ArrayList<FilterAdjust>? = null,
        val intensity: Float = 1F
    )

    companion object {

        private const val ModifyCustomAttribute_FILE = "customAttribute.json"

        @Volatile
        private var instance: FilterPasteManager? = null

        /**
         * Double-checked locking: the volatile field is read without a lock first, and the second
         * null check inside synchronized stops two threads from each creating an instance.
         */
        fun getInstance(): FilterPasteManager {
            return instance ?: synchronized(this) {
                instance ?: FilterPasteManager().also { instance = it }
            }
        }
    }
}
