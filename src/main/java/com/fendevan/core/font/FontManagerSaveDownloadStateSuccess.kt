/*
 * Marks a font downloaded by setting downloadStatus to 3 and saving it under the manager's mutex.
 */
package com.fendevan.core.font
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.videogenerator.font.Font

import kotlinx.coroutines.sync.withLock

suspend fun FontManager.saveDownloadStateSuccess(font: Font) {
    mutex.withLock {
        font.downloadStatus = 3
        fontDao.update(font)
    }
}
