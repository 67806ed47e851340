/*
 * Pairs a frame number with a bitmap resource; closing the frame closes that resource.
 */
package app.frame

import android.graphics.Bitmap
import app.resource.BitmapResource
import java.io.Closeable

class BitmapFrame(frameNumber: Int, val bitmap: BitmapResource<Bitmap>): Closeable {

    var frameNumber = frameNumber
        private set

    override fun close() {
        bitmap.close()
    }
}
