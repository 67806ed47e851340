/*
 * Returns paths of two placeholder images, copying each from bundled assets to the placeholder
 * directory when it is missing.
 */
package app.media2

import media.FileUtils
import android.content.Context
import java.io.File

/**
 * 组件占位图片的获取帮助类
 */
object PlaceholderImages {
    /**
     * Both methods lock the same object, so a check and copy never overlaps another call to either
     * method.
     */
    @Synchronized
    fun getPlaceholderComponentPath(context: Context): String {
        val basePath: String = FileUtils.getPlaceholderPath(context) + File.separator + "placeholder_component.png"

        if (FileUtils.fileExists(basePath)) {
            return basePath
        }

        // The copy's outcome is not checked; the path is returned either way.
        FileUtils.copyAssetToFile(context,
            "placeholder/placeholder_component.png",
            basePath, false)
        return basePath
    }

    @Synchronized
    fun getPlaceholderThumbnailPath(context: Context): String {
        val thumbnailPlaceholderPath = FileUtils.getPlaceholderPath(context) + File.separator + "placeholder_component_thumbnail.png"
        if (FileUtils.fileExists(thumbnailPlaceholderPath)) {
            return thumbnailPlaceholderPath
        }
        FileUtils.copyAssetToFile(context,
            "placeholder/placeholder_component_thumbnail.png", thumbnailPlaceholderPath, false)
        return thumbnailPlaceholderPath
    }
}
