/*
 * Writes before-and-after comparison images for a filter and loads online filter covers into
 * views. createFilterImageInfo renders the key's bitmap, or the group icon, through the filter. It
 * then writes four files named .webp, the filtered and original images each at up to 800 px and
 * 300 px on the long side, into the filter's own folder or a shared cache folder, and returns
 * their paths. loadCover sends an OnlineFilterKey through Glide with rounded top corners.
 * downloadFilterIfNeeded starts a download only when the LUT file is absent and a URL exists.
 */
package app.glide.filter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import app.core.MediaApplication
import app.ext.dpToPixelsInt
import app.filter4.FilterBitmapStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import jp.co.cyberagent.android.gpuimage.GPUImage
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.manage.download.OnlineFilterDownloadTask
import com.fendevan.filter.manage.download.OnlineFilterImageDownloadTask
import com.fendevan.filter.manage.component.glide.onlinefilter.OnlineFilterKey
import filter.mapping.groupCategoryIconRes
import java.io.File
import kotlin.math.min

/**
 * 生成滤镜前后对比图文件，并加载在线滤镜封面
 */
object FilterImageStore {

    /**
     * @param filterKey 通过 filterKey 获取 bitmap
     * @param useCacheDir 如果保存到缓存目录中则使用此文件夹，否则使用自定义滤镜文件夹
     */
    fun createFilterImageInfo(
        filterKey: FilterCacheKey,
        useCacheDir: Boolean
    ): Filter.FilterImageInfo {
        // With useCacheDir every filter shares one fixed cache folder, so each call overwrites the
        // previous call's files.
        var targetDir = if (!useCacheDir) {
            // 获取自定义滤镜文件夹
            StoragePathUtils.getCustomFilterFile(
                MediaApplication.getApplication(),
                filterKey.filter.filterUUID
            )
        } else {
            "${StoragePathUtils.getExternalCacheRoot(MediaApplication.getApplication())}${File.separator}current_publish_filter_cover"
        }
        val pathExists = StoragePathUtils.fileExists(targetDir)
        if (!pathExists) {
            StoragePathUtils.ensureDir(targetDir)
        }

        val bitmap = filterKey.customBitmap
            ?: BitmapFactory.decodeResource(
                MediaApplication.getApplication().resources,
                filterKey.filter.groupCategoryIconRes()
            )

        // Created here and destroyed once rendering is done, before any file is written.
        val filter = filterKey.filter.createGPUImageFilter(true)
        val image = GPUImage(MediaApplication.getApplication()).apply {
            setFilter(filter)
            setImage(bitmap)
        }

        // Both sizes come from the same rendered bitmap. createScaledBitmap returns its input when
        // the size is unchanged, so the recycle steps below compare identities.
        val outputBitmap = image.bitmapWithFilterApplied
        val afterBitmap = scaleBitmap(outputBitmap, 800)
        val afterThumbnail = scaleBitmap(outputBitmap, 300)

        filter.destroy()

        val afterBitmapPath =
            "${targetDir}${File.separator}after_image.webp"
        if (StoragePathUtils.fileExists(afterBitmapPath)) {
            StoragePathUtils.deleteDirectory(afterBitmapPath)
        }
        FilterBitmapStore.writeBitmapToFile(afterBitmapPath, afterBitmap)
        // Example: a 250x200 render leaves both copies as the same bitmap, so only the thumbnail
        // step recycles it, after both files are written.
        if (afterBitmap !== afterThumbnail) afterBitmap.recycle()

        val afterThumbnailPath =
            "${targetDir}${File.separator}after_thumbnail.webp"
        if (StoragePathUtils.fileExists(afterThumbnailPath)) {
            StoragePathUtils.deleteDirectory(afterThumbnailPath)
        }
        FilterBitmapStore.writeBitmapToFile(afterThumbnailPath, afterThumbnail)
        afterThumbnail.recycle()

        // Scaled from the unfiltered source, which may be the caller's custom bitmap, so the
        // recycle steps skip any copy that is that same bitmap.
        val beforeBitmap = scaleBitmap(bitmap, 800)
        val beforeThumbnail = scaleBitmap(bitmap, 300)

        val beforeBitmapPath =
            "${targetDir}${File.separator}original_image.webp"
        if (StoragePathUtils.fileExists(beforeBitmapPath)) {
            StoragePathUtils.deleteDirectory(beforeBitmapPath)
        }
        FilterBitmapStore.writeBitmapToFile(beforeBitmapPath, beforeBitmap)
        if (beforeBitmap !== bitmap) beforeBitmap.recycle()

        val beforeThumbnailPath =
            "${targetDir}${File.separator}original_thumbnail.webp"
        if (StoragePathUtils.fileExists(beforeThumbnailPath)) {
            StoragePathUtils.deleteDirectory(beforeThumbnailPath)
        }
        FilterBitmapStore.writeBitmapToFile(beforeThumbnailPath, beforeThumbnail)
        if (beforeThumbnail !== bitmap) beforeThumbnail.recycle()

        return Filter.FilterImageInfo(
            null,
            beforeBitmapPath,
            beforeThumbnailPath,
            afterBitmapPath,
            afterThumbnailPath,
        )
    }

    /**
     * 同比缩放
     */
    private fun scaleBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
        // Caps the longer side at maxSize and never enlarges; a square takes the else branch.
        // Example: 2000x1000 with 800 gives ratio 2, width 800, height 400. 600x900 gives height
        // 800, width 533. 250x200 keeps its size.
        val ratio: Float = bitmap.width.toFloat() / bitmap.height
        val newWidth: Int
        val newHeight: Int
        if (ratio > 1) {
            newWidth = min(bitmap.width, maxSize)
            newHeight = (newWidth / ratio).toInt()
        } else {
            newHeight = min(bitmap.height, maxSize)
            newWidth = (newHeight * ratio).toInt()
        }
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    fun loadCover(
        onlineFilter: OnlineFilter,
        placeRes: Int,
        ivCover: ImageView,
        customBitmap: Bitmap,
        customBitmapMD5: String
    ) {
        // Rounds only the two top corners by 8 dp in pixels. CenterCrop runs first, so the
        // rounding applies to the cropped image.
        val radius = 8.dpToPixelsInt().toFloat()
        val corner = GranularRoundedCorners(radius, radius, 0f, 0f)
        val options = RequestOptions()
            .transform(CenterCrop(), corner)
        // The placeholder and cache settings apply to this request only. The
        // OnlineFilterKey model is served by the loader registered in FilterGlideModule.
        Glide
            .with(ivCover)
            .load(OnlineFilterKey(onlineFilter, customBitmap, customBitmapMD5))
            .apply(
                RequestOptions()
                    .placeholder(placeRes)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(false)
            )
            .apply(options)
            .into(ivCover)
    }

    /**
     * 下载滤镜文件
     */
    fun downloadFilterIfNeeded(context: Context, onlineFilter: OnlineFilter) {
        // Skips the download when the LUT file for this unique id already exists or the filter has
        // no URL; the task's progress and result are not observed here.
        if (!StoragePathUtils.fileExists(
                OnlineFilterImageDownloadTask.getFilterLutPath(
                    context,
                    onlineFilter.uniqueId
                )
            )
            && onlineFilter.filterUrl.isNotEmpty()
        ) {
            // A new task is created per call, so two calls made before the file appears each start
            // one.
            val downloadTask = OnlineFilterDownloadTask(onlineFilter)
            downloadTask.start()
        }
    }
}
