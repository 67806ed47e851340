/*
 * Records a font's finished download state in the database.
 */
package com.fendevan.videogenerator.font

import kotlinx.coroutines.sync.withLock

class SaveDownloadStateSuccessTask(
    private val fontManager: FontManager,
    private val font: Font
) {
    // save to database
    suspend operator fun invoke() {
        // The shared mutex keeps this write from interleaving with the locked reload in
        // FontManagerRefreshTask.
        fontManager.accessMutex().withLock {
            // 3: download finished
            font.downloadStatus = 3
            fontManager.accessFontDao().update(font)
        }
    }
}
