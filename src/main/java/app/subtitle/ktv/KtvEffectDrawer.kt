/*
 * Recolors text for a KTV subtitle effect. When the interpolator returns exactly 1 for an index,
 * the paint takes the effect's hex text color; any other value leaves the paint unchanged.
 */
package app.subtitle.ktv

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.transition.IndicatorAnimation
import com.fendevan.vlog.base.extensions.toColorInt
import com.fendevan.data.bean.subtitle.KTVEffect

class KtvEffectDrawer(private val ktvEffect: KTVEffect) : IndicatorAnimation() {

    override fun render(
        index: Int,
        entiretyRectF: RectF,
        rect: RectF,
        canvas: Canvas,
        paint: Paint
    ) {
        when (interpolator.interpolate(index, this)) {
            1f ->  {
                paint.color = "#${ktvEffect.textColorHex}".toColorInt()
            }
        }

    }
}
