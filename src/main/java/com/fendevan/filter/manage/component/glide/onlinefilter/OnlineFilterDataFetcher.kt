/*
 * Renders a filter onto a sample bitmap and hands Glide the result as a PNG byte stream. loadData
 * picks the path: if the filter's LUT file is already on disk, or the filter has no URL,
 * generateImage runs at once on the calling thread; otherwise the file is downloaded first and
 * generateImage runs on the IO dispatcher. generateImage renders through GPUImage, frees the GL
 * filter, shrinks large results and reports through Glide's callback; cleanup releases both the
 * filter and the download.
 */
package com.fendevan.filter.manage.component.glide.onlinefilter

import android.graphics.Bitmap
import app.core.MediaApplication
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.core.filter.BaseGlFilter
import com.fendevan.core.filter.util.GPUImage
import com.fendevan.core.util.BitmapUtils
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.filter.manage.download.OnlineFilterDownloadTask
import com.fendevan.filter.manage.download.OnlineFilterImageDownloadTask
import logging.Logger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.sqrt

class OnlineFilterDataFetcher(private val filterKey: OnlineFilterKey) : DataFetcher<InputStream> {

    /**
     * Only used to move generation off the download callback onto the IO dispatcher;
     * releaseResources cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val downloadTask = OnlineFilterDownloadTask(filterKey.onlineFilter)

    private var gpuImageFilter: BaseGlFilter? = null

    /**
     * Can run more than once: the filter is nulled after destroy and the scope is cancelled only
     * while still active, so generateImage and cleanup may both call it.
     */
    private fun releaseResources() {
        // 注意这里一定要释放掉 GPUImage
        gpuImageFilter?.also {
            it.destroy()
            gpuImageFilter = null
        }

        if (scope.isActive) {
            scope.cancel()
        }
    }

    private fun generateImage(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        // 5M
        val MAX_SIZE = 5 * 1024 * 1024f

        val bitmap = filterKey.customBitmap
        gpuImageFilter = filterKey.onlineFilter.createGPUImageFilter()
        // A filter that cannot be created fails the load through the callback instead of throwing.
        if (gpuImageFilter == null) {
            val e = Exception("createGPUImageFilter Fail")
            Logger.e(e, e.message.orEmpty())
            callback.onLoadFailed(e)
            return
        }
        // 当前滤镜 + 当前示例图
        val gpuImage = GPUImage(MediaApplication.getApplication())
        gpuImage.setFilter(gpuImageFilter)
        gpuImage.setImage(bitmap)

        var image = gpuImage.bitmapWithFilterApplied

        // The filtered bitmap has already been read back, so the GL filter is freed before scaling
        // and encoding.
        releaseResources()

        val pixelCount = image.width * image.height
        // 图片太大缩放图片
        if (pixelCount * 4 >= MAX_SIZE) {
            val zoomScale = sqrt(MAX_SIZE / 4 / pixelCount)
            val newWidth = (image.width * zoomScale).toInt()
            val newHeight = (image.height * zoomScale).toInt()
            image = BitmapUtils.scaleAndCenterCrop(image, newWidth, newHeight)
        }

        val os = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.PNG, 100, os)
        val data = os.toByteArray()
        callback.onDataReady(ByteArrayInputStream(data))
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val context = MediaApplication.getApplication()
        val existsFile =
            StoragePathUtils.fileExists(OnlineFilterImageDownloadTask.getFilterLutPath(context, filterKey.onlineFilter.uniqueId))
        if (existsFile || filterKey.onlineFilter.filterUrl.isEmpty()) {
            generateImage(priority, callback)
        } else {
            // 如果滤镜文件需要下载，先下载滤镜文件，再生成图片
            downloadTask.setDownloadListener(object : DownloadTask.DownloadListener {
                // Generation runs on the IO dispatcher rather than inside the download callback.
                override fun onCompleted(id: String, filePath: String?) {
                    scope.launch(Dispatchers.IO) {
                        generateImage(priority, callback)
                    }
                }

                override fun onError(id: String, e: Throwable) {
                    callback.onLoadFailed(Exception(e))
                }

                override fun onProgress(id: String, progress: Int, downloadedBytesPerSecond: Long) {

                }

            })
            downloadTask.start()
        }
    }

    override fun cleanup() {
        releaseResources()
        downloadTask.release()
    }

    /**
     * A running download is not stopped here; it is released only in cleanup.
     */
    override fun cancel() {
        // Nothing to do
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }
}
