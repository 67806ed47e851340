/*
 * Listener for a drawable's playback: start, each numbered frame, stop and end.
 */
package animation

import android.graphics.drawable.Drawable

interface DrawableCallback {
    fun onStart(drawable: Drawable)
    fun onFrame(drawable: Drawable, frameNumber: Int)
    fun onStop(drawable: Drawable)
    fun onEnd(drawable: Drawable)
}
