/*
 * Owns one ARGB_8888 bitmap at a time: creating a new one recycles the previous bitmap, and
 * recycle leaves the holder empty.
 */
package app.subtitle.render

import android.graphics.Bitmap

class BitmapHolder {

    private var bitmap: Bitmap? = null

    fun recycle() {
        bitmap?.recycle()
        bitmap = null
    }

    fun getBitmap(): Bitmap? {
        return bitmap
    }

    fun createBitmap(width: Int, height: Int) {
        bitmap?.recycle()
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }
}
