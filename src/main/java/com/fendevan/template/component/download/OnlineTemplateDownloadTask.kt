/*
 * Downloads an online template into a folder named by its uuid, then copies that folder into a
 * cache folder before reporting success. Setting requestInfo adds a cookie and User-Agent header,
 * and createDelegate builds the transfer from downloadFactory with the same headers and the path
 * from getFilePath. requestInfo should be set before startDownload, or the url is null and the
 * fallback file name is used.
 */
package com.fendevan.template.component.download

import android.webkit.CookieManager
import app.core.MediaApplication
import com.fendevan.common.ContentDispositionParser
import com.fendevan.common.component.download.BaseFileDownloadTask
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.DownloadTaskCache
import media.FileUtils
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.ui.share.download.DownloadRequestInfo
import java.io.File

class OnlineTemplateDownloadTask(
    private val onlineTemplate: OnlineTemplate,
    private val downloadFactory: DownloadTaskCache
) : BaseFileDownloadTask(), TemplateDownloadable {

    /**
     * The download target, and the folder that notifySuccess copies in full.
     */
    private val templateFolderPath: String =
        FileUtils.getDownloadTemplatesDir(MediaApplication.getApplication()) + File.separator + onlineTemplate.uuid

    override val downloadResult = TemplateDownloadResult()

    private val cachePath: String =
        FileUtils.getFilesTemplatesDir(MediaApplication.getApplication()) + File.separator + onlineTemplate.uuid

    override fun startDownload() {
        start()
    }

    var requestInfo: DownloadRequestInfo? = null
        set(value) {
            field = value
            value?.let {
                val cookie = CookieManager.getInstance().getCookie(it.url)
                if (cookie != null) {
                    addHeader("Cookie", cookie)
                }
                // User-Agent is always sent, as an empty string when the request has none.
                addHeader("User-Agent", it.userAgent ?: "")
            }
        }

    override val id: String get() = onlineTemplate.uuid

    override fun getFilePath(): String =
        templateFolderPath + File.separator + resolveFileName()

    // Copies the downloaded folder into the cache folder before reporting success.
    override fun notifySuccess(id: String, filePath: String?) {
        if (FileUtils.copyDirectory(templateFolderPath, cachePath)) {
            // This points at the copied file under cachePath, with its name taken from filePath.
            downloadResult.localDownloadPath =
                cachePath + File.separator + FileUtils.getFileName(filePath, false)
            super.notifySuccess(id, filePath)
        } else {
            // A failed copy may leave a partial folder, so it is removed before the error is
            // reported.
            FileUtils.deleteDirectory(cachePath)
            notifyError(id, IllegalStateException("copy failed"))
        }
    }

    override suspend fun createDelegate(): DownloadTask {
        val task = downloadFactory.getDownloadTask(requestInfo?.url, getFilePath(), null)
        requestInfo?.let {
            val cookie = CookieManager.getInstance().getCookie(it.url)
            if (cookie != null) {
                task.addHeader("Cookie", cookie)
            }
            task.addHeader("User-Agent", it.userAgent ?: "")
        }
        return task
    }

    private fun resolveFileName(): String {
        val name = ContentDispositionParser
            .parseFilename(requestInfo?.contentDisposition)
            ?.let { File(it).name }
        // File(it).name keeps only the last path part, so "../x.zip" gives "x.zip". An empty
        // result, "." or ".." falls back to a fixed name.
        return if (name.isNullOrEmpty() || name == "." || name == "..") "111.vnt" else name
    }
}
