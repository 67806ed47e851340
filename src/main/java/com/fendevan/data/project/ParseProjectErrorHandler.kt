/*
 * Handles a failed share-config request. It deletes the imported folder, then on the main thread
 * passes onFailed the error wrapped in RequestProjectShareConfigException.
 */
package com.fendevan.data.project

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.FileUtils

internal suspend fun parseProjectErrorHandler(
    e: Throwable,
    importedFolder: File,
    onFailed: (Throwable) -> Unit
) {
    FileUtils.deleteRecursively(importedFolder)
    withContext(Dispatchers.Main) {
        onFailed(RequestProjectShareConfigException(e))
    }
}
