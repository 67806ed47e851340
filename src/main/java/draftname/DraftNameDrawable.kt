/*
 * A drawable that carries the resolved draft name through Glide's drawable-typed pipeline. Its
 * draw, alpha and color-filter calls do nothing.
 */
package draftname

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class DraftNameDrawable(
    val draftName: String,
) : Drawable() {

    override fun draw(canvas: Canvas) {}

    override fun setAlpha(alpha: Int) {}

    override fun getOpacity(): Int = PixelFormat.UNKNOWN

    override fun setColorFilter(colorFilter: ColorFilter?) {}
}
