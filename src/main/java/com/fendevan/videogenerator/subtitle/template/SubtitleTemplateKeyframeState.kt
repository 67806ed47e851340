/*
 * Works out, for one time point, the rotation, offset, alpha, scale, mask and text colour theme
 * that a subtitle template element's keyframe animation gives it. updateForTime resets every
 * value, then picks a loop animation, an in plus out pair, or an in animation alone, and each
 * apply helper shifts time into that animation's own clock. interpolateKeyframes holds the first
 * or last keyframe outside the keyframe range and eases between the enclosing pair inside it,
 * turning positions into offsets from the element's normalized center.
 */
package com.fendevan.videogenerator.subtitle.template

import android.graphics.PointF
import app.permission.Interpolation
import app.util.rounding.roundFloatToInt
import app.videoslice.util.interpolateMask
import com.fendevan.data.bean.Keyframe
import com.fendevan.data.bean.Mask
import com.fendevan.data.bean.subtitle.KeyframeAnimation
import com.fendevan.data.bean.subtitle.TextColorTheme
import app.media2.BezierInterpolator
import app.media2.InterpolatorManager
import app.media2.TextColorThemes

class SubtitleTemplateKeyframeState(private val subtitle: BaseSubtitleTemplateElement) {

    var rotation: Float = 0f
        private set
    var offsetX: Float = 0f
        private set
    var offsetY: Float = 0f
        private set
    var alpha: Float = 1f
        private set
    var scale: Float = 1f
        private set
    var mask: Mask = Mask()
        private set
    private var textColorTheme: TextColorTheme = TextColorTheme()

    /**
     * Turns a point given as a fraction of the element box into container-normalized coordinates,
     * the box being the keyframe canvas times both render scales, centered on the element's
     * center. Example: container 1000x500, center (0.5, 0.5), canvas 200x100, scales 1: width 200,
     * left 400, and x 0.25 gives (400 + 50) / 1000 = 0.45.
     */
    private fun computeNormalizedCenter(
        x: Float,
        y: Float,
        keyframeCanvasWidth: Int,
        keyframeCanvasHeight: Int
    ): PointF {
        val elementWidth =
            keyframeCanvasWidth * subtitle.renderScale * subtitle.templateRenderScale
        val elementHeight =
            keyframeCanvasHeight * subtitle.renderScale * subtitle.templateRenderScale
        val keyframeLeft = subtitle.normalizedCenterX * subtitle.containerWidth - elementWidth / 2
        val keyframeTop =
            subtitle.normalizedCenterY * subtitle.containerHeight - elementHeight / 2
        val nx = (keyframeLeft + x * elementWidth) / subtitle.containerWidth
        val ny = (keyframeTop + y * elementHeight) / subtitle.containerHeight
        return PointF(nx, ny)
    }

    /**
     * Elapsed time is stretched by endScale while keyframe times are stretched by startScale, so
     * either side can be sped up; an empty list leaves the reset values.
     */
    private fun interpolateKeyframes(
        keyframes: List<Keyframe>,
        subTimeUs: Long,
        startScale: Float,
        endScale: Float,
        keyframeCanvasWidth: Int,
        keyframeCanvasHeight: Int
    ) {
        val timeUs = subTimeUs * endScale

        if (keyframes.isEmpty()) {
            return
        }

        // Times at or before the first keyframe, or at or after the last, hold that keyframe,
        // which also covers a list with a single keyframe.
        if (timeUs <= keyframes.first().timeOffsetUs * startScale) {
            applyKeyframe(keyframes.first(), keyframeCanvasWidth, keyframeCanvasHeight)
        } else if (timeUs >= keyframes.last().timeOffsetUs * startScale) {
            applyKeyframe(keyframes.last(), keyframeCanvasWidth, keyframeCanvasHeight)
        } else {
            keyframes.size.let {
                var first = keyframes[0]
                var second = keyframes[0]
                var found = false
                // Linear search for the first pair with first < time <= second in scaled keyframe
                // time.
                for (i in 0 until it - 1) {
                    first = keyframes[i]
                    second = keyframes[i + 1]
                    if (timeUs > first.timeOffsetUs * startScale && timeUs <= second.timeOffsetUs * startScale) {
                        found = true
                        break
                    }
                }
                // No pair encloses the time
                if (!found) {
                    return
                }

                // The search guarantees second lies strictly after first, so duplicate keyframe
                // times never give a zero duration. Example: keyframes at 0 and 1,000,000 us,
                // scale 1, time 250,000 give progress 0.25.
                val duration = (second.timeOffsetUs * startScale) - (first.timeOffsetUs * startScale)
                var progress = (timeUs.toFloat() - first.timeOffsetUs * startScale) * 1f / duration.toFloat()

                // Easing comes from the later keyframe's interpolator; with none found the
                // progress stays linear.
                InterpolatorManager.getInstance().getInterpolator(second.interpolatorId)?.let {
                    progress =
                        BezierInterpolator.evaluateItems(it.curve, progress)
                }
                rotation = Interpolation.lerp(progress, first.rotationDeg, second.rotationDeg)
                val nx = Interpolation.lerp(progress, first.getCenterX(), second.getCenterX())
                val ny = Interpolation.lerp(progress, first.getCenterY(), second.getCenterY())
                val pair = computeNormalizedCenter(
                    nx,
                    ny,
                    keyframeCanvasWidth,
                    keyframeCanvasHeight
                )
                offsetX = pair.x - subtitle.normalizedCenterX
                offsetY = pair.y - subtitle.normalizedCenterY
                scale = Interpolation.lerp(progress, first.scale, second.scale)
                alpha = Interpolation.lerp(progress, first.alpha, second.alpha)
                mask.interpolateMask(progress, first.mask, second.mask)
                // Nudge the mask rotation when it lies just above 90 degrees
                if (0f < mask.rotation - 90 && mask.rotation - 90 < 0.5f) {
                    // For example 90.3 becomes 91.3, while exactly 90 or 90.5 and above stay as
                    // they are.
                    mask.rotation += 1f
                }
                textColorTheme =
                    TextColorThemes.interpolate(progress, first.textColorTheme, second.textColorTheme)

            }
        }
    }

    /**
     * The in animation counts from the subtitle's start, so evaluateTime is passed unshifted and,
     * once past the last keyframe, that keyframe holds.
     */
    private fun applyInAnimation(
        it: KeyframeAnimation,
        keyframeCanvasWidth: Int,
        keyframeCanvasHeight: Int,
        keyframeLength: Long,
        evaluateTime: Long,
        startScale: Float,
        endScale: Float
    ) {

        if (it.keyframes?.keyframeArray != null) {
            interpolateKeyframes(
                it.keyframes!!.keyframeArray!!,
                evaluateTime,
                startScale,
                endScale,
                keyframeCanvasWidth,
                keyframeCanvasHeight
            )
        }
    }

    private fun applyLoopAnimation(
        it: KeyframeAnimation,
        keyframeCanvasWidth: Int,
        keyframeCanvasHeight: Int,
        keyframeLength: Long,
        evaluateTime: Long
    ) {
        if (it.keyframes?.keyframeArray != null) {
            // Start of the current loop iteration
            val loopTime =
                keyframeLength * (evaluateTime / keyframeLength * 1f).roundFloatToInt()
            interpolateKeyframes(
                it.keyframes!!.keyframeArray!!,
                evaluateTime - loopTime,
                1f,
                1f,
                keyframeCanvasWidth,
                keyframeCanvasHeight
            )
        }
    }

    private fun applyOutAnimation(
        it: KeyframeAnimation,
        keyframeCanvasWidth: Int,
        keyframeCanvasHeight: Int,
        keyframeLength: Long,
        subtitleDurationUs: Long,
        evaluateTime: Long,
        startScale: Float,
        endScale: Float
    ) {
        if (it.keyframes?.keyframeArray != null) {
            // The out window occupies the last keyframeLength, scaled by startScale, of the
            // subtitle. Earlier times return and leave the state as it is.
            val startTimeUs = subtitleDurationUs - (keyframeLength * startScale).toLong()
            if (evaluateTime < startTimeUs) {
                return
            }
            // Example: duration 5,000,000 us, length 1,000,000 and startScale 1 give a window
            // starting at 4,000,000, so time 4,500,000 reads the keyframes at 500,000.
            interpolateKeyframes(
                it.keyframes!!.keyframeArray!!,
                evaluateTime - startTimeUs,
                startScale,
                endScale,
                keyframeCanvasWidth,
                keyframeCanvasHeight
            )
        }
    }

    /**
     * Called first in every updateForTime so that each early return leaves the identity state:
     * full alpha, unit scale, no rotation or offset, reset mask and default theme.
     */
    private fun reset() {
        alpha = 1f
        scale = 1f
        rotation = 0f
        offsetX = 0f
        offsetY = 0f
        mask.reset()
        textColorTheme = TextColorTheme()
    }

    /**
     * Sets every value straight from one keyframe; a keyframe with no mask keeps the current mask,
     * which after reset is the default one, and the same rotation nudge as in interpolation
     * applies.
     */
    private fun applyKeyframe(keyframe: Keyframe, canvasWidth: Int, canvasHeight: Int) {
        rotation = keyframe.rotationDeg
        val pair =
            computeNormalizedCenter(keyframe.getCenterX(), keyframe.getCenterY(), canvasWidth, canvasHeight)
        offsetX = pair.x - subtitle.normalizedCenterX
        offsetY = pair.y - subtitle.normalizedCenterY
        scale = keyframe.scale
        alpha = keyframe.alpha
        keyframe.mask?.let {
            mask = it.copy()
            if (0f < mask.rotation - 90f && mask.rotation - 90f < 0.5f) {
                mask.rotation += 1f
            }
        }
        textColorTheme = keyframe.textColorTheme
    }

    /**
     * Must run for each frame before the public values are read, since they hold only the last
     * call's result. Adjusting, editing or disabled-animation states and negative times leave the
     * reset values. Lengths are multiplied by 1,000,000 to match microsecond times, and a loop
     * animation takes precedence over in and out.
     */
    fun updateForTime(evaluateTime: Long, subtitleDurationUs: Long) {
        reset()
        if (subtitle.isAdjusting || subtitle.isEditing || subtitle.isShouldDisableAnimation) {
            return
        }
        if (evaluateTime < 0) {
            return
        }
        subtitle.element?.keyframeAnimation?.let { animation ->
            val animationLength = animation.length * 1000_000f
            animation.loopAnimation?.let {
                val loopKeyframeLength = it.length * 1000_000f
                applyLoopAnimation(
                    it,
                    animation.canvasWidth,
                    animation.canvasHeight,
                    loopKeyframeLength.toLong(),
                    evaluateTime
                )
            } ?: let {
                // An out animation without an in animation matches neither branch and leaves the
                // reset values.
                if (animation.inAnimation != null && animation.outAnimation != null) {
                    // When the whole animation is longer than the subtitle, both in and out
                    // keyframe times shrink by duration / length, e.g. a 4 s animation on a 2 s
                    // subtitle gives 0.5. The out animation runs second, so inside its window it
                    // overrides the in values.
                    val factor =
                        if (animationLength > subtitleDurationUs) subtitleDurationUs.toFloat() / animationLength.toFloat() else 1f
                    animation.inAnimation?.let {
                        applyInAnimation(
                            it,
                            animation.canvasWidth,
                            animation.canvasHeight,
                            (it.length * 1000_000f).toLong(),
                            evaluateTime,
                            factor,
                            1f
                        )
                    }
                    animation.outAnimation?.let {
                        applyOutAnimation(
                            it,
                            animation.canvasWidth,
                            animation.canvasHeight,
                            (it.length * 1000_000f).toLong(),
                            subtitleDurationUs,
                            evaluateTime,
                            factor,
                            1f
                        )
                    }
                } else if (animation.inAnimation != null && animation.outAnimation == null) {
                    // With only an in animation the elapsed time is sped up instead: a 3 s
                    // animation on a 1.5 s subtitle gives factor 2, so at 0.75 s the keyframes are
                    // read at 1.5 s.
                    val factor =
                        if (subtitleDurationUs < animationLength) animationLength.toFloat() / subtitleDurationUs.toFloat() * 1f else 1f
                    animation.inAnimation?.let {
                        applyInAnimation(
                            it,
                            animation.canvasWidth,
                            animation.canvasHeight,
                            (it.length * 1000_000f).toLong(),
                            evaluateTime,
                            1f,
                            factor
                        )
                    }

                }
            }
        }
    }

}
