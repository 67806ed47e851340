/*
 * Downloads an online filter's four preview images, and its LUT image when it has one, into a
 * folder for that filter, then reports the saved paths through a success callback or the error
 * through a failure callback. startDownload runs one coroutine on the IO dispatcher that calls
 * downloadImage once per file, one after another. Each call blocks on Glide and copies the cached
 * file to its target path. The companion's path helpers give other code the same folder and LUT
 * path without needing a task instance.
 */
package com.fendevan.filter.manage.download

import app.common.CommonApplication
import helper.FilterJsonHelper
import android.content.Context
import android.widget.Toast
import com.bumptech.glide.Glide
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.R
import logging.Logger
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnlineFilterImageDownloadTask(
    private val context: Context,
    private val onlineFilter: OnlineFilter,
    private var successCallback: ((Filter.FilterImageInfo) -> Unit),
    private var failCallback: (Throwable) -> Unit
) {
    companion object {
        fun getDownloadDir(context: Context, onlineFilterId: String): String {
            return StoragePathUtils.getDownloadOnlineFilterFile(context, onlineFilterId)
        }

        fun getFilterLutPath(context: Context, onlineFilterId: String): String {
            return getDownloadDir(context, onlineFilterId) + File.separator + "filter_lut.png"
        }
    }

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope. Main.immediate is only
     * the default, because startDownload moves its work to IO.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val downloadDir = getDownloadDir(context, onlineFilter.uniqueId)

    // Blocks until Glide has fetched the image, then copies the cached file to savePath.
    private fun downloadImage(url: String, savePath: String) {
        val futureTarget = Glide.with(context)
            .downloadOnly()
            .load(url)
            .submit()
        try {
            // get() blocks the calling thread until Glide finishes, so this must run off the main
            // thread, as startDownload does. Glide errors are thrown here and reach
            // startDownload's catch.
            val file: File? = futureTarget.get()
            if (file != null)
                StoragePathUtils.copyFile(file.path, savePath)
            else {
                throw Exception("downloadImage fail,url: $url")
            }
        } finally {
            // Runs even when get or the copy throws, so Glide's request is always released.
            Glide.with(context).clear(futureTarget)
        }
    }

    /**
     * The callbacks are read only when the download ends, so replacing them before then redirects
     * the result.
     */
    fun setCallbacks(successCallback: ((Filter.FilterImageInfo) -> Unit), failCallback: (Throwable) -> Unit) {
        this.successCallback = successCallback
        this.failCallback = failCallback
    }

    fun startDownload() {
        scope.launch(Dispatchers.IO) {
            try {
                // The four images are downloaded again on every start, overwriting earlier copies.
                // Only the LUT is skipped when it already exists.
                val originalImagePath = "$downloadDir${File.separator}original_image.webp"
                downloadImage(onlineFilter.imageUrl, originalImagePath)

                val originalThumbnailPath = "$downloadDir${File.separator}original_thumbnail.webp"
                downloadImage(onlineFilter.imageThumbnailUrl, originalThumbnailPath)

                val afterImagePath = "$downloadDir${File.separator}after_image.webp"
                downloadImage(onlineFilter.imageAfterFilterUrl, afterImagePath)

                val afterThumbnailPath = "$downloadDir${File.separator}after_thumbnail.webp"
                downloadImage(onlineFilter.afterFilterThumbnailUrl, afterThumbnailPath)

                val lutPath: String
                // Without a filter URL no LUT is fetched, and the result carries an empty LUT
                // path.
                if (onlineFilter.filterUrl.isNotEmpty()) {
                    lutPath = getFilterLutPath(context, onlineFilter.uniqueId)
                    if (!StoragePathUtils.fileExists(lutPath)) {
                        downloadImage(onlineFilter.filterUrl, lutPath)
                    }

                } else {
                    lutPath = ""
                }
                // Logged only after every download has succeeded. Any failure jumps to the catch,
                // leaves the remaining files undownloaded and keeps the files already copied.
                CommonApplication.getAppComponent(context).getAnalytics().logEventInternal("Filter", "Download", "Download", FilterJsonHelper.toJson(onlineFilter))
                // Invoked on an IO thread, so callers that touch the UI must switch threads
                // themselves.
                successCallback.invoke(
                    Filter.FilterImageInfo(
                        lutPath,
                        originalImagePath,
                        originalThumbnailPath,
                        afterImagePath,
                        afterThumbnailPath
                    )
                )
            } catch (e: Exception) {
                Logger.e(e, e.message.orEmpty())
                failCallback.invoke(e)
                // A Toast has to be shown from the main thread, hence the switch after the failure
                // callback.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, context.getString(R.string.common_download_failed), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
