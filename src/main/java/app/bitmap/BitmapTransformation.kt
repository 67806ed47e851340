/*
 * Contract for altering a given bitmap, declaring whether it needs alpha.
 */
package app.bitmap

import android.graphics.Bitmap

interface BitmapTransformation {
    fun transform(bitmap: Bitmap)

    fun requiresAlpha(): Boolean
}
