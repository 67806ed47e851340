/*
 * Imports local files into a material category. Files that no longer exist are skipped. Files
 * whose MD5 is already in the given set are only counted. Every other file goes to buildMaterial,
 * and the results are inserted in one batch while the category count is raised. Cancellation is
 * checked before each file and again before the database write; if the coroutine is cancelled, the
 * files of materials built so far are deleted and the result is marked invalid.
 */
package com.fendevan.flowmaterial.component.manager

import app.permission.Md5Utils
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.api.model.Material
import media.FileUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import logging.Logger

internal suspend fun MaterialManager.importMaterialFiles(
    materialCategoryChildren: MaterialCategoryChildren,
    alreadyImportedFileMd5Set: Set<String>,
    paths: MutableList<String>
): MaterialManager.MaterialImportResult = coroutineScope {
    val result = MaterialManager.MaterialImportResult(importMaterialCategoryChildren = materialCategoryChildren)
    // With no paths, an invalid result is returned before any directory, file or database work.
    if (paths.isEmpty()) {
        result.isValid = false
        return@coroutineScope result
    }
    FileUtils.ensureDir(materialDirPath)
    val importedMaterials = mutableListOf<Material>()
    val addNewPaths = mutableListOf<String>()
    // This deletes the file at each built material's getFilePath, so a cancelled import leaves no
    // files for materials that were never inserted.
    val deleteAddNewPaths: () -> Unit = {
        addNewPaths.forEach {
            FileUtils.deleteRecursivelyByPath(it)
        }
    }
    paths.forEach { path ->
        if (!isActive) {
            result.isValid = false
            deleteAddNewPaths()
            return@coroutineScope result
        }
        if (!FileUtils.fileExists(path)) {
            return@forEach
        }
        val md5 = Md5Utils.md5OfFile(path)
        if (alreadyImportedFileMd5Set.contains(md5)) {
            result.alreadyImportedCount++
        } else {
            val material = buildMaterial(path, md5, materialCategoryChildren)
            material?.let {
                importedMaterials.add(it)
                addNewPaths.add(it.getFilePath())
                result.successCount++
            }
        }
    }
    if (importedMaterials.isEmpty()) {
        return@coroutineScope result
    }
    // This second check catches a cancellation that arrives while the last file is being built, so
    // nothing reaches the database.
    if (!isActive) {
        result.isValid = false
        deleteAddNewPaths()
        return@coroutineScope result
    }
    materialDao.insertAll(importedMaterials)
    // The count rises by the number inserted; for example, a count of 10 with 3 new materials
    // becomes 13.
    val updatedCategoryChildren = materialCategoryChildren.copy(count = materialCategoryChildren.count + importedMaterials.size)
    materialCategoryChildDao.update(updatedCategoryChildren)
    result.importMaterialCategoryChildren = updatedCategoryChildren
    result.importedMaterials = importedMaterials
    // Missing files and files that buildMaterial rejects both count as unsupported. For example,
    // with 5 paths, 2 imported and 1 already imported, 2 are unsupported. The value is only set on
    // this path, after at least one material was built.
    result.unsupportedCount = paths.size - importedMaterials.size - result.alreadyImportedCount
    Logger.log("importMaterialFiles:$result")
    return@coroutineScope result
}
