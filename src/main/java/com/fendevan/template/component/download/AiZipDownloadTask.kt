/*
 * Downloads one template's AI zip archive and unpacks it into the app's files area. createDelegate
 * gets the actual transfer from DownloadTaskCache, keyed by the zip URL and writing to getFilePath
 * inside the download directory for the template uuid. When that transfer succeeds, notifySuccess
 * copies the whole directory to the files directory of the same uuid, records the copied archive
 * path in downloadResult and extracts it there before reporting success. A failed copy deletes the
 * partial copy and reports an error instead.
 */
package com.fendevan.template.component.download

import app.permission.ZipUtils
import app.core.MediaApplication
import com.fendevan.common.component.download.BaseFileDownloadTask
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.DownloadTaskCache
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.template.component.repository.model.OnlineTemplate
import java.io.File
import media.FileUtils

class AiZipDownloadTask(
    private val onlineTemplate: OnlineTemplate,
    private val downloadFactory: DownloadTaskCache
) : BaseFileDownloadTask(), TemplateDownloadable {

    override val downloadResult = TemplateDownloadResult()

    private val dataPath: String =
        StoragePathUtils.getDownloadTemplatesDir(
            MediaApplication.getApplication()
        ) + File.separator + onlineTemplate.uuid
    private val cachePath: String =
        StoragePathUtils.getFilesTemplatesDir(
            MediaApplication.getApplication()
        ) + File.separator + onlineTemplate.uuid

    override fun startDownload() {
        start()
    }

    override val id: String get() = onlineTemplate.uuid

    override fun getFilePath(): String {
        // The name is the URL's base name plus a sanitized extension, so two templates whose zips
        // share a name stay apart only through the uuid directory in dataPath.
        val fileName = FileUtils.getBaseName(onlineTemplate.aiZipUrl) +
            "." + StoragePathUtils.getSafeFileExtension(onlineTemplate.aiZipUrl)
        return dataPath + File.separator + fileName
    }

    override fun notifySuccess(id: String, filePath: String?) {
        val copyDirectory = StoragePathUtils.copyDirectory(dataPath, cachePath)
        if (copyDirectory) {
            downloadResult.localDownloadPath =
                cachePath + File.separator + StoragePathUtils.getFileName(filePath, false)
            ZipUtils.extractZip(
                File(downloadResult.localDownloadPath!!),
                cachePath,
                "ZIP_PASSWORD_PLACEHOLDER"
            )
            super.notifySuccess(id, filePath)
        } else {
            StoragePathUtils.deleteDirectory(cachePath)
            notifyError(id, IllegalStateException("copy failed"))
        }
    }

    override suspend fun createDelegate(): DownloadTask =
        downloadFactory.getOrCreateTask(onlineTemplate.aiZipUrl, getFilePath(), null)
}
