/*
 * Glide fetcher that renders a filter preview. It takes the key's custom bitmap or, if there is
 * none, the filter group's icon resource, and runs it through a GPUImage filter. It shrinks the
 * result when it would reach 5,242,880 bytes at 4 bytes per pixel, then hands Glide a PNG byte
 * stream. The GPUImage filter is held in a field only while rendering and is destroyed right
 * after, or in cleanup if loading stops early.
 */
package app.glide.filter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import com.fendevan.core.util.BitmapUtils
import app.core.MediaApplication
import filter.mapping.groupCategoryIconRes
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlin.math.sqrt

class FilterImageDataFetcher(private val filterKey: FilterCacheKey) : DataFetcher<InputStream> {

    override fun getDataClass() = InputStream::class.java

    /**
     * Reported as LOCAL because the image is produced on the device, not downloaded.
     */
    override fun getDataSource() = DataSource.LOCAL

    private var gpuImageFilter: GPUImageFilter? = null

    private fun releaseFilter() {
        gpuImageFilter?.let {
            it.destroy()
        }
        gpuImageFilter = null
    }

    override fun cleanup() {
        releaseFilter()
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream?>) {
        val originBitmap = filterKey.customBitmap
            ?: BitmapFactory.decodeResource(
                MediaApplication.getApplication().resources,
                filterKey.filter.groupCategoryIconRes()
            )
        gpuImageFilter = filterKey.filter.createGPUImageFilter(true)
        val image = GPUImage(MediaApplication.getApplication()).apply {
            setFilter(gpuImageFilter)
            setImage(originBitmap)
        }
        var bitmap: Bitmap = image.bitmapWithFilterApplied
        releaseFilter()
        // 按每像素 4 字节估算，超过上限时缩小输出图
        val maxSize = 5242880f
        val resultSize = bitmap.width * bitmap.height
        if (resultSize * 4 >= maxSize) {
            // Example: 2000x2000 gives 16,000,000 bytes, which is over 5,242,880. The scale is
            // sqrt(5242880/4/4000000) ≈ 0.5724, so the output is 1144x1144.
            val scale = sqrt(maxSize / 4 / resultSize)
            bitmap = BitmapUtils.scaleAndCenterCrop(
                bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt()
            )
        }
        val baos = ByteArrayOutputStream()
        // PNG ignores the quality value, so the 100 here has no effect and the output is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bytes = baos.toByteArray()
        val inputStream: InputStream = ByteArrayInputStream(bytes)
        callback.onDataReady(inputStream)
    }

    /**
     * Nothing to interrupt: loadData does all its work before it returns.
     */
    override fun cancel() {
    }
}
