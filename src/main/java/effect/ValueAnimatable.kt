/*
 * Lets a filter be driven by keyframed values. The default getFloatValue evaluates a list of
 * keyframes at a relative time. The list is taken to be sorted by timeOffset: values before the
 * first keyframe or after the last one hold that keyframe's value, and times in between are
 * interpolated with optional easing.
 */
package effect

import com.fendevan.data.bean.EffectAdjust
import com.fendevan.data.bean.EffectValueV2
import com.fendevan.data.bean.Interpolator
import app.media2.BezierInterpolator
import app.media2.InterpolatorManager
import app.gpu.GroupFilter
import app.permission.Interpolation

interface ValueAnimatable {
    fun applyAdjust(time: Float, hwRatio: Float, effectAdjust: EffectAdjust)

    fun getFloatValue(relativeTime: Float, effectValues: List<EffectValueV2>?, defaultValue: Float = 0.0f): Float {
        if (effectValues == null || effectValues.isEmpty()) return defaultValue
        val target = if (effectValues.size == 1) {
            effectValues.first().value
        } else if (relativeTime <= effectValues[0].timeOffset) {
            effectValues[0].value
        } else if (relativeTime >= effectValues.last().timeOffset) {
            effectValues.last().value
        } else {
            var last = effectValues.first()
            var lerpValue: Any? = null
            for (cur in effectValues) {
                //last.time <= time < cur.time
                if (relativeTime >= last.timeOffset && relativeTime < cur.timeOffset) {
                    val timeSpan = cur.timeOffset - last.timeOffset
                    val timeOffset = relativeTime - last.timeOffset
                    // Example: keyframes at 2 and 6 with time 3 give a fraction of 0.25 before any
                    // easing.
                    var offsetFraction = timeOffset / timeSpan
                    // The easing curve comes from the later keyframe of the pair.
                    var interpolator: Interpolator? = InterpolatorManager.getInstance().getInterpolator(cur.interpolateType)
                    if (interpolator != null) {
                        offsetFraction = BezierInterpolator.evaluateItems(interpolator.curve, offsetFraction)
                    }
                    val nextValue = cur
                    val curValue = last
                    // Non-Float keyframe values leave lerpValue null, so the result falls back to
                    // defaultValue.
                    if (curValue.value is Float && nextValue.value is Float) {
                        val aa = curValue.value as Float
                        val bb = nextValue.value as Float
                        lerpValue = Interpolation.lerp(offsetFraction, aa, bb)
                    }
                    break
                } else {
                    last = cur
                    continue
                }
            }
            lerpValue
        }
        return (target as? Float) ?: defaultValue
    }

    fun asFilterRenderer(): GroupFilter
}
