/*
 * Transition that chains a reflect-tiling transform, a red-channel offset, a zoom blur and a
 * swirl. setMixturePercent splits percent 0..1 into two halves. Each half eases its own progress
 * with a cubic Bezier and linearly interpolates scale, angle, offset and blur strength. It then
 * pushes the results to the four filters, so it must be called for every frame. reverse chooses
 * mirrored values for each half.
 */
package effects

import android.graphics.PointF
import android.opengl.Matrix
import app.blur.ZoomBlurFilter
import filter.FilterGroup2
import com.fendevan.core.filter.ReflectTileFilter
import com.fendevan.core.util.BezierCurve
import kotlin.math.sqrt

class SpinZoomTransition(private val reverse: Boolean) : FilterGroup2() {

    private val baseFilter = ReflectTileFilter()
    private val offsetFilter = RedOffsetFilter()
    private val rotateFilter = ZoomBlurFilter()
    private val swirlFilter = SwirlFilter()

    private val matrix = FloatArray(16)

    init {
        addFilter(baseFilter)
        addFilter(offsetFilter)
        addFilter(rotateFilter)
        addFilter(swirlFilter)
    }

    /**
     * Cubic Bezier with control points (0.5,0) and (1,0.5). easeOutCurve mirrors it with (0,0.5)
     * and (0.5,1).
     */
    private fun easeInCurve(progress: Float): Float {
        val start = PointF(0f,0f)
        val end = PointF(1f,1f)
        val ctr1 = PointF(0.5f, 0f)
        val ctr2= PointF(1f, 0.5f)
        return BezierCurve.evaluate(start, end,ctr1 , ctr2, progress)
    }

    private fun easeOutCurve(progress: Float): Float {
        val start = PointF(0f,0f)
        val end = PointF(1f,1f)
        val ctr1 = PointF(0f, 0.5f)
        val ctr2= PointF(0.5f, 1f)
        return BezierCurve.evaluate(start, end,ctr1 , ctr2, progress)
    }

    private fun applyTransform(scale: Float, angle: Float) {
        // Builds scale then z-axis rotation. angle is in degrees, so callers convert from radians
        // first.
        Matrix.setIdentityM(matrix, 0)
        Matrix.scaleM(matrix, 0, scale, scale, 1f)
        Matrix.rotateM(matrix, 0, angle, 0f, 0f, 1f)
        baseFilter.setTransformReflect(matrix, true)
    }

    override fun setMixturePercent(percent: Float) {
        super.setMixturePercent(percent)
        val radian = Math.PI.toFloat() / 4f
        var fromRadian = radian
        var toRadian = 0f
        var fromOffset = -0.04f
        var toOffset = 0.04f
        var fromScale = 0.7f
        var toScale = 1f
        val fromScaleBlur: Float
        val toScaleBlur: Float
        val progress: Float
        // each half of the transition eases between its own start and end values
        if (percent < 0.5f) {
            progress = easeInCurve(percent * 2)
            if (reverse) {
                toScaleBlur = 20f
                toRadian = -radian
                fromScale = 1f
                toScale = 3f
                toOffset = -0.04f
            } else {
                toScaleBlur = -20f
                toRadian = radian
                fromScale = 1f
                toScale = 0.7f
            }
            fromScaleBlur = 0f
            fromRadian = 0f
            fromOffset = 0f
        } else {
            // Forward second half: scale 2→1, angle -π/4→0, offset 0.04→0, blur 30→0. Reverse
            // second half uses the defaults above: scale 0.7→1, angle π/4→0, offset -0.04→0, blur
            // -30→0. Both directions end with all values at rest.
            progress = easeOutCurve(percent * 2 - 1)
            if (reverse) {
                fromScaleBlur = -30f
                toScaleBlur = 0f
            } else {
                fromRadian = -radian
                fromScale = 2f
                fromScaleBlur = 30f
                toScaleBlur = 0f
                fromOffset = 0.04f
            }
            toOffset = 0f
        }
        val scaleBlur = (toScaleBlur - fromScaleBlur) * progress + fromScaleBlur
        val scale = fromScale + (toScale - fromScale) * progress
        val radianValue = fromRadian + (toRadian - fromRadian) * progress
        val offset = fromOffset + (toOffset - fromOffset) * progress
        // Frame diagonal in pixels. For 1080×1920 it is √4852800 ≈ 2202.9.
        val outSideRadius = sqrt((outputWidth * outputWidth + outputHeight * outputHeight).toFloat())
        // Converts the offset into pixels relative to the half-diagonal. Example: 0.04 × 1101.4 ≈
        // 44.1 px, giving a direction of (44.1/1080, 44.1/1920) ≈ (0.041, 0.023).
        val trueOffset = offset * (outSideRadius / 2)

        applyTransform(scale, Math.toDegrees(radianValue.toDouble()).toFloat())
        offsetFilter.setDirection(PointF(trueOffset / outputWidth, trueOffset / outputHeight))
        // The blur value is scaled by 0.018, so 30 becomes 0.54, and passed with 0.5, 0.5.
        rotateFilter.setAll(scaleBlur * 0.018f, 0.5f, 0.5f)
        // The swirl turns by 0.9 of the frame rotation angle.
        swirlFilter.setSlabbyRadian(radianValue * 0.9f)
        // The radius is 1.1 × the half-diagonal, so even the corners stay below the radius.
        swirlFilter.setRadius(outSideRadius * 1.1f / 2)
    }
}
