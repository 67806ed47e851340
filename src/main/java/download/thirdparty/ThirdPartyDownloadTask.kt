/*
 * Download task whose target file name and request headers come from a DownloadRequestInfo set
 * after construction. setRequestInfo stores that info and adds Cookie and User-Agent headers to
 * this task. createDelegate then asks the shared download manager for a task keyed by the info's
 * URL and the derived file path, and adds the same headers to it. setRequestInfo must run before
 * createDelegate; otherwise the URL passed on is null.
 */
package download.thirdparty

import android.webkit.CookieManager
import app.common.CommonApplication
import com.fendevan.common.ContentDispositionParser
import com.fendevan.common.component.download.BaseFileDownloadTask
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.DownloadTaskCache
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.template.ui.share.download.DownloadRequestInfo
import app.core.MediaApplication
import java.io.File
import java.util.UUID

class ThirdPartyDownloadTask(private val downloadLink: String) : BaseFileDownloadTask() {
    /**
     * Downloaded files are written into the app's external cache root.
     */
    private val downloadDir: String = StoragePathUtils.getExternalCacheRoot(MediaApplication.getApplication())

    private var _downloadRequestInfo: DownloadRequestInfo? = null

    private val downloader: Lazy<DownloadTaskCache> = lazy { obtainDownloader() }

    private fun obtainDownloader(): DownloadTaskCache {
        return CommonApplication.instance.downloadManager
    }

    private fun getDownloader(): DownloadTaskCache = downloader.value

    /**
     * A new random UUID is generated on each read, because nothing stores it.
     */
    override val id: String
        get() = UUID.randomUUID().toString()

    override fun getFilePath(): String {
        return downloadDir + File.separator + getFileNameFromRequest()
    }

    private fun getFileNameFromRequest(): String {
        // File.name keeps only the last path segment of the parsed filename; a missing or
        // unparsable header becomes an empty name.
        val name = File(ContentDispositionParser.parseFilename(_downloadRequestInfo?.contentDisposition) ?: "").name
        // "." and ".." are turned into empty names, so getFilePath never ends in a directory
        // reference.
        return if (name == "." || name == "..") "" else name
    }

    override suspend fun createDelegate(): DownloadTask {
        return getDownloader().getOrCreateTask(_downloadRequestInfo?.url, getFilePath(), null).apply {
            _downloadRequestInfo?.let {
                // Cookies for the request URL are read when the delegate is created; when there
                // are none, the header is sent with an empty value.
                val cookies = CookieManager.getInstance().getCookie(it.url) ?: ""
                addHeader("Cookie", cookies)
                addHeader("User-Agent", it.userAgent ?: "")
            }
        }
    }

    fun setRequestInfo(value: DownloadRequestInfo?) {
        _downloadRequestInfo = value
        value?.let {
            val cookies = CookieManager.getInstance().getCookie(it.url) ?: ""
            addHeader("Cookie", cookies)
            addHeader("User-Agent", it.userAgent ?: "")
        }
    }
}
