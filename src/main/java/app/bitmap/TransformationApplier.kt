/*
 * Runs a BitmapTransformation on the bitmap held by a BitmapResource, turning on the alpha channel
 * first when the transformation asks for it. It returns false and does nothing if either argument
 * is null.
 */
package app.bitmap

import android.graphics.Bitmap

import resource.BitmapResource

object TransformationApplier {
    @JvmStatic
    fun applyTo(
        transformation: BitmapTransformation?,
        bitmapReference: BitmapResource<Bitmap>?
    ): Boolean {
        if (transformation == null || bitmapReference == null) {
            return false
        }

        val bitmap = bitmapReference.get()
        if (transformation.requiresAlpha()) {
            bitmap.setHasAlpha(true)
        }
        transformation.transform(bitmap)
        return true
    }
}
