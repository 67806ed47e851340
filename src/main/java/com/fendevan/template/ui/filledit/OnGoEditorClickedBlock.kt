/*
 * Waits for the cover bitmap and writes it with saveJpegBitmap to cover.png under the brief's
 * cover directory before opening the editor. Returns whether the save succeeded.
 */
package com.fendevan.template.ui.filledit

import android.graphics.Bitmap
import com.fendevan.core.util.BitmapUtils
import java.io.File
import kotlinx.coroutines.Deferred

internal suspend fun Deferred<Bitmap>.onGoEditorClickedBlock(state: TemplateFillEditViewState): Boolean {
    val bitmap = await()
    return BitmapUtils.saveJpegBitmap(
        bitmap,
        state.draftBrief.coverDirPath + File.separator + "cover.png",
        false
    )
}
