package com.fendevan.template.component.helper

import android.app.Activity
import com.fendevan.common.ui.project.load.InputProjectPasswordDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import java.io.File
import kotlin.coroutines.resume

/** A shared template archive: the template folder as the share step zips it. */
class ImageShare(val path: String)

class ImageOpenResult(val cancel: Boolean, val success: Boolean, val password: String?)

/**
 * Opens the template files that [TemplateGenerateHelper.generateShareTemplate] writes (".flow" for an
 * image template, ".vnt" otherwise, an "s" added when protected): a zip of the template folder, its
 * template.json beside Data, under the access password or the default one.
 */
object ImageShareHelper {

    private const val DEFAULT_PASSWORD = "UpVA4-yQMbie-FiA7My-QvWYxS-x8Tpmj-vzs43y-n43a4h-JzOOSz-l1FvG-h"

    /** The share held in [path]: a zip archive with a template folder (entry names are not encrypted); null otherwise. */
    fun checkGetImageShare(path: String): ImageShare? {
        if (!File(path).isFile) return null
        return try {
            ZipFile(path).use { zip ->
                val names = zip.fileHeaders.map { it.fileName }
                if (names.any { it == "template.json" || it.endsWith("/template.json") }) ImageShare(path) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The password that opens the share: the default one when it does, else the one typed in the
     * password sheet (checked there; a wrong one keeps the sheet open). Closing the sheet cancels.
     */
    suspend fun openPassword(activity: Activity, share: ImageShare?): ImageOpenResult? {
        if (share == null) return null
        if (withContext(Dispatchers.IO) { isDefaultPassword(share.path) }) {
            return ImageOpenResult(cancel = false, success = true, password = DEFAULT_PASSWORD)
        }
        return suspendCancellableCoroutine { cont ->
            val dialog = InputProjectPasswordDialog(activity)
            // the dialog's dismiss message comes after its password callback
            dialog.setOnDismissListener {
                if (cont.isActive) cont.resume(ImageOpenResult(cancel = true, success = false, password = null))
            }
            dialog.showWithPath(share.path) { password ->
                if (cont.isActive) cont.resume(ImageOpenResult(cancel = false, success = true, password = password))
            }
        }
    }

    /** The archive to unzip: the shared file itself. */
    fun getRealVntPath(path: String): String = path
}
