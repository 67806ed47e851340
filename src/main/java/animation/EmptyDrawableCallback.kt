/*
 * No-op DrawableCallback; open so subclasses override only the events they need.
 */
package animation

import android.graphics.drawable.Drawable

open class EmptyDrawableCallback : DrawableCallback {
    override fun onStart(drawable: Drawable) {}
    override fun onFrame(drawable: Drawable, frameNumber: Int) {}
    override fun onStop(drawable: Drawable) {}
    override fun onEnd(drawable: Drawable) {}
}
