/*
 * Returns paths to placeholder images in the placeholder directory, copying each from assets the
 * first time it is missing. Both methods lock the same object, so concurrent first calls can't
 * copy in parallel.
 */
package com.fendevan.core.util

import android.content.Context
import java.io.File

object PlaceholderAssets {

    @Synchronized
    fun getPlaceholderComponentPath(context: Context): String {
        val target = StoragePathUtils.getPlaceholderDir(context) + File.separator + "placeholder_component.png"
        // Once the file exists, later calls return without touching assets.
        if (StoragePathUtils.fileExists(target)) return target
        StoragePathUtils.copyAssetFile(
            context,
            "placeholder/placeholder_component.png",
            target,
            false
        )
        return target
    }

    @Synchronized
    fun getPlaceholderThumbnailPath(context: Context): String {
        val target = StoragePathUtils.getPlaceholderDir(context) + File.separator + "placeholder_component_thumbnail.png"
        if (StoragePathUtils.fileExists(target)) return target
        StoragePathUtils.copyAssetFile(
            context,
            "placeholder/placeholder_component_thumbnail.png",
            target,
            false
        )
        return target
    }
}
