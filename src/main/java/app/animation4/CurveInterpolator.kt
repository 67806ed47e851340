/*
 * Maps animation progress through a Bezier curve that is looked up by type once at construction,
 * so each frame only evaluates that curve at the input fraction.
 */
package app.animation4

import android.animation.TimeInterpolator
import com.fendevan.core.util.BezierCurve
import app.media2.InterpolatorManager

/**
 * 曲线插值器
 */
class CurveInterpolator(private val type: Int) : TimeInterpolator {

    private val interpolator = InterpolatorManager.getInstance().getInterpolator(type)

    override fun getInterpolation(input: Float): Float {
        return BezierCurve.evaluateItems(interpolator?.curve, input)
    }
}
