/*
 * Hands out new one-pixel-wide RGB_565 bitmaps and records each in an identity set until it is
 * released, when it is removed and recycled.
 */
package app.cache

import android.graphics.Bitmap
import app.common.Sets
import kotlin.math.ceil

class TrackingBitmapPool : BitmapPool {

    /**
     * The identity set compares by reference rather than by equals.
     */
    private val bitmaps: MutableSet<Bitmap> = Sets.newIdentityHashSet()

    override fun get(size: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(1, ceil(size / 2.0).toInt(), Bitmap.Config.RGB_565)
        bitmaps += bitmap
        return bitmap
    }

    override fun release(value: Bitmap) {
        bitmaps.remove(value)
        value.recycle()
    }
}
