// Stand-in for the reader of templates packed inside an image (the packing format is nowhere in
// this tree). It recognises no image as a packed template: checkGetImageShare answers null, so
// TemplateParseHelper.parseTemplateAsync parses the given path as a plain template.
package com.fendevan.template.component.helper

import android.app.Activity

class ImageShare(val path: String)

class ImageOpenResult(val cancel: Boolean, val success: Boolean, val password: String?)

object ImageShareHelper {
    /** The image share held in [path], or null when it holds none (always, here). */
    @Suppress("UNUSED_PARAMETER")
    fun checkGetImageShare(path: String): ImageShare? = null

    /** Asks for the share's password; no share, no prompt (null). */
    @Suppress("UNUSED_PARAMETER")
    suspend fun openPassword(activity: Activity, share: ImageShare?): ImageOpenResult? = null

    /** The template archive packed in the image; here the path itself. */
    fun getRealVntPath(path: String): String = path
}
