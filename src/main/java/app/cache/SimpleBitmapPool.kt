/*
 * Allocates a new one-pixel-wide RGB_565 bitmap of at least size bytes per request and recycles
 * each released bitmap.
 */
package app.cache

import android.graphics.Bitmap
import kotlin.math.ceil

class SimpleBitmapPool : BitmapPool {

    override fun get(size: Int): Bitmap {
        return Bitmap.createBitmap(1, ceil(size / 2.0).toInt(), Bitmap.Config.RGB_565)
    }

    override fun release(value: Bitmap) {
        value.recycle()
    }
}
