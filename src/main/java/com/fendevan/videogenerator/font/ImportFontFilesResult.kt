/*
 * Runs the real font-file import for the given paths and local type while holding the manager's
 * mutex. This keeps it from interleaving with font-list updates under the same lock, and it
 * returns the resulting FontBounds.
 */
package com.fendevan.videogenerator.font

import kotlinx.coroutines.sync.withLock

internal class ImportFontFilesResult(
    private val manager: FontManager,
    private val fontFilePaths: List<String>,
    private val localType: Int
) {
    suspend operator fun invoke(): FontHelper.FontBounds {
        return manager.accessMutex().withLock {
            // 真正的实现
            manager.callRealImportFontFiles(fontFilePaths, localType)
        }
    }
}
