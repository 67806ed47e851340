/*
 * Waits for the cover bitmap, then saves it with saveJpegBitmap as cover.png inside the brief's
 * cover directory and returns the save result.
 */
package com.fendevan.template.ui.filledit

import android.graphics.Bitmap
import com.fendevan.core.util.BitmapUtils
import java.io.File
import kotlinx.coroutines.Deferred

internal suspend fun Deferred<Bitmap>.exportBlock(state: TemplateFillEditViewState): Boolean {
    // Suspends until the deferred bitmap is ready, and rethrows if producing it failed.
    val bitmap = await()
    return BitmapUtils.saveJpegBitmap(
        bitmap,
        state.draftBrief.coverDirPath + File.separator + "cover.png",
        false
    )
}
