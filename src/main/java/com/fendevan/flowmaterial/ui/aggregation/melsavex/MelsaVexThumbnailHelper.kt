/*
 * Writes a bitmap as a PNG file at the given path and reports the outcome through a callback that
 * runs on the main thread.
 */
package com.fendevan.flowmaterial.ui.aggregation.melsavex

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveMelsaVexThumbnail(thumbnailSavePath: String, bitmap: Bitmap, result: (String) -> Unit) {
    try {
        val thumbnailSaveFile = File(thumbnailSavePath)
        FileOutputStream(thumbnailSaveFile).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
        }
        // The file write runs on the caller's dispatcher, and only the callback is switched to
        // Main.
        withContext(Dispatchers.Main) {
            result(thumbnailSavePath)
        }
    } catch (e: IOException) {
        e.printStackTrace()
        // On IOException the callback gets an empty string in place of the path.
        withContext(Dispatchers.Main) {
            result("")
        }
    }
}
