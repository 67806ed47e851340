package com.fendevan.videogenerator.font

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// Reloads all fonts from the database on the IO dispatcher while holding the font mutex
class FontManagerRefreshTask(
    private val fontManager: FontManager
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // Other code holding this mutex, such as the download status save, cannot run between
            // the load and the classification.
            fontManager.accessMutex().withLock {
                val fontFromDb = fontManager.accessFontDao().loadAllFont()
                fontManager.callClassifyFonts(fontFromDb)
            }
        }
    }
}
