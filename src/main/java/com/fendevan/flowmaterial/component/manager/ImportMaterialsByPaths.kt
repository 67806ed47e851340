/*
 * Turns the given paths into a flat list of image paths and hands it to importMaterialFiles. Image
 * paths are kept, zip archives are unzipped and only their image entries are kept, and any other
 * path is dropped. A cancellation seen before a path returns an invalid result without importing
 * anything.
 */
package com.fendevan.flowmaterial.component.manager

import android.content.Context
import com.fendevan.data.bean.material.MaterialCategoryChildren
import media.FileUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

internal suspend fun MaterialManager.importMaterials(
    context: Context,
    materialCategoryChildren: MaterialCategoryChildren,
    alreadyImportedFileMd5Set: Set<String>,
    paths: List<String>
): MaterialManager.MaterialImportResult = coroutineScope {
    val filePaths = mutableListOf<String>()
    paths.forEach { uri ->
        if (!isActive) return@coroutineScope MaterialManager.MaterialImportResult(isValid = false, importMaterialCategoryChildren = materialCategoryChildren)
        if (FileUtils.isImageFile(uri)) {
            filePaths.add(uri)
        } else if (FileUtils.isZipFile(uri)) {
            val unzippedPaths = FileUtils.unzipAndListFiles(context, uri)
            // A null listing from unzipAndListFiles adds nothing, and non-image entries in the
            // archive are ignored.
            unzippedPaths?.forEach { path ->
                if (FileUtils.isImageFile(path)) {
                    filePaths.add(path)
                }
            }
        }
    }
    // If nothing qualified, the empty list makes importMaterialFiles return an invalid result.
    importMaterialFiles(materialCategoryChildren, alreadyImportedFileMd5Set, filePaths)
}
