/*
 * Computes the animation state for one layer at a given time. Each update call first clears the
 * previous frame's values. It then plays the active in, out and loop presets and folds their
 * values into alpha, scale, rotation and translation, which callers read back through the getters.
 * Preset lists come from AnimationPresets by type: in plays over the start of the clip, out plays
 * over its end with time mirrored, and loop repeats across the clip. Gradient and reveal presets
 * instead drive the shared Mask and the two filters directly, using the rectangle from the
 * PositionProvider.
 */
package animation.presets

import android.opengl.Matrix
import app.gpu.FilterChain
import app.media2.BezierInterpolator
import app.util.rounding.roundFloatToInt
import com.fendevan.data.bean.AnimationParameter
import com.fendevan.data.bean.AnimationParameters
import com.fendevan.data.bean.Mask
import com.fendevan.videogenerator.filter.MaskFilter2
import com.fendevan.videogenerator.filter.SourceFilter
import com.fendevan.videogenerator.filter.animator.EditorAlphaAnimation
import com.fendevan.videogenerator.filter.animator.EditorBaseAnimation
import com.fendevan.videogenerator.filter.animator.EditorGradientAnimation
import com.fendevan.videogenerator.filter.animator.EditorRevealAnimation
import com.fendevan.videogenerator.filter.animator.EditorRotateAnimation
import com.fendevan.videogenerator.filter.animator.EditorScaleAnimation
import com.fendevan.videogenerator.filter.animator.EditorXTranslateAnimation
import com.fendevan.videogenerator.filter.animator.EditorYTranslateAnimation

class AnimationRenderer {

    /**
     * attachFilters adds this to the chain before transformFilter, and reveal masks shift the
     * frame through its offset.
     */
    private val frameFilter: SourceFilter = SourceFilter()
    private val transformFilter: MaskFilter2 = MaskFilter2()
    /**
     * One Mask is reused across frames: resetState clears it on each update, and the gradient and
     * reveal helpers overwrite its fields before applying it again.
     */
    private val mask: Mask = Mask()
    private val animationLookup: AnimationPresets = AnimationPresets()

    /**
     * Multiplied by each active alpha animation, starting from 1 on every update.
     */
    var alpha: Float = 1f
        private set
    private var rotation = 0f
    var translateX: Float = 0f
        private set
    var translateY: Float = 0f
        private set
    var scale: Float = 1f
        private set
    /**
     * Holds the anchor of the last rotate animation applied this frame, and stays 0 when none
     * runs.
     */
    private var anchorY = 0f
    private var anchorX = 0f
    /**
     * Scratch 4x4 matrix, set to identity before it is handed to transformFilter.
     */
    private val matrix = FloatArray(16)

    /**
     * Without a provider, gradient and reveal animations leave the mask as resetState left it.
     */
    private var positionProvider: PositionProvider? = null

    interface PositionProvider {
        fun getCurrentPosition(): AnimationPosition?
    }

    fun setPositionProvider(provider: PositionProvider?) {
        this.positionProvider = provider
    }

    fun setOffset(offsetX: Float, offsetY: Float) {
        transformFilter.setSourceSize(offsetX, offsetY)
    }

    fun attachFilters(chain: FilterChain?) {
        chain?.addFilter(frameFilter)
        chain?.addFilter(transformFilter)
    }

    fun getAnchorX(): Float {
        return anchorX
    }

    fun getAnchorY(): Float {
        return anchorY
    }

    fun getRotation(): Float {
        return rotation
    }

    /**
     * time and duration share one unit, and interval values are scaled by 1,000,000 to reach it.
     * Every field is reset first, so no state carries over from the previous call. A negative time
     * keeps the reset values with both filters enabled.
     */
    fun update(
        animations: AnimationParameters,
        time: Long,
        duration: Long,
        offsetScale: Float
    ) {
        resetState()
        if (time < 0L) return

        val inParams = animations.inItem
        val outParams = animations.outItem
        val loopParams = animations.loopItem

        val hasIn = isActive(inParams)
        val hasOut = isActive(outParams)
        val hasLoop = isActive(loopParams)

        // With nothing active, both filters are bypassed rather than just reset.
        if (!hasIn && !hasOut && !hasLoop) {
            disableEffects()
            return
        }

        // In, out and loop all run when active, so their values compose: scales and alphas
        // multiply, angles and translations add, and a later mask call overwrites an earlier one.
        if (hasIn) applyInAnimation(inParams!!, time, offsetScale)
        if (hasOut) applyOutAnimation(outParams!!, time, duration, offsetScale)
        if (hasLoop) applyLoopAnimation(loopParams!!, time, offsetScale)
    }

    private fun isActive(params: AnimationParameter?): Boolean {
        // An absent item, a non-positive interval or type 0 all count as no animation.
        return params != null && params.interval > 0f && params.type != 0
    }

    private fun resetState() {
        alpha = 1f
        scale = 1f
        rotation = 0f
        translateX = 0f
        translateY = 0f
        anchorX = 0f
        anchorY = 0f

        transformFilter.isIgnored = false
        frameFilter.isIgnored = false
        frameFilter.setOffset(0f, 0f)
        transformFilter.setTextureAlpha(1f)

        mask.reset()
        transformFilter.applyMask(mask)
    }

    private fun disableEffects() {
        transformFilter.isIgnored = true
        frameFilter.isIgnored = true
        frameFilter.setOffset(0f, 0f)
        transformFilter.setTextureAlpha(1f)

        mask.reset()
        transformFilter.applyMask(mask)
    }

    private fun applyInAnimation(
        params: AnimationParameter,
        time: Long,
        offsetScale: Float
    ) {
        // The in segment spans 0 up to interval times 1,000,000; at or past its end nothing is
        // applied. For example, an interval of 500 ends at 500,000,000.
        val list = animationLookup.getAnimations(params.type, false) ?: return

        val endTimeNs = (params.interval * 1_000_000f)
        val currentTimeNs = time.toFloat()
        if (currentTimeNs >= endTimeNs) return

        applyAnimations(list, currentTimeNs, 0f, endTimeNs, offsetScale)
    }

    private fun applyOutAnimation(
        params: AnimationParameter,
        time: Long,
        duration: Long,
        offsetScale: Float
    ) {
        // Out lists are looked up with the second flag set to true.
        val list = animationLookup.getAnimations(params.type, true) ?: return

        val durationNs = (params.interval * 1_000_000f)
        // The out segment occupies the last durationNs of the clip; an interval longer than the
        // duration gives a negative start.
        val startTimeNs = duration.toFloat() - durationNs
        val currentTimeNs = time.toFloat()
        if (currentTimeNs < startTimeNs) return

        // Mirrors time inside the segment so the animation plays backwards as the clip ends. With
        // start 8,000,000 and length 2,000,000, time 8,500,000 maps to 9,500,000 and time
        // 10,000,000 maps to 8,000,000. Time exactly at the start maps to the segment end, which
        // the half-open range in applyAnimations excludes.
        val mappedTimeNs = startTimeNs + (durationNs - (currentTimeNs - startTimeNs))
        applyAnimations(list, mappedTimeNs, startTimeNs, durationNs, offsetScale)
    }

    private fun applyLoopAnimation(
        params: AnimationParameter,
        time: Long,
        offsetScale: Float
    ) {
        val list = animationLookup.getAnimations(params.type, false) ?: return

        val loopTimes = getLoopCount(params.type)
        val durationNs = params.interval * 1_000_000f * loopTimes

        val currentTimeNs = time.toFloat()
        // Subtracts whole periods so time lands inside one period. If roundFloatToInt rounds to
        // nearest, subtracting 0.5 makes this a floor: with period 1,000,000 and time 2,300,000,
        // 1.8 rounds to 2 and the mapped time is 300,000.
        val mappedTimeNs = currentTimeNs - roundFloatToInt(currentTimeNs / durationNs - 0.5f) * durationNs

        applyAnimations(list, mappedTimeNs, 0f, durationNs, offsetScale)
    }

    private fun applyAnimations(
        list: List<EditorBaseAnimation>,
        mappedTimeNs: Float,
        segmentStartNs: Float,
        segmentDurationNs: Float,
        offsetScale: Float
    ) {
        for (anim in list) {
            // startInGroup and durationInGroup are fractions of the segment. With a segment from 0
            // to 2,000,000, start 0.5 and duration 0.5, the animation runs from 1,000,000 up to
            // but not including 2,000,000.
            val animStartNs = segmentStartNs + anim.startInGroup * segmentDurationNs
            val animDurationNs = anim.durationInGroup * segmentDurationNs
            // The range is half-open, so a zero-length animation is always skipped and the
            // division below never divides by zero.
            if (mappedTimeNs < animStartNs || mappedTimeNs >= animStartNs + animDurationNs) continue

            val progress = (mappedTimeNs - animStartNs) / animDurationNs
            // Progress in [0,1) is shaped by the Bezier curves and then interpolates from
            // fromValue toward toValue; for example, an interpolation of 0.5 between 2 and 4 gives
            // 3.
            val interpolation = BezierInterpolator.instance.evaluateItems(anim.interpolators, progress)
            val value = anim.fromValue + interpolation * (anim.toValue - anim.fromValue)

            when (anim) {
                is EditorAlphaAnimation -> alpha *= value
                is EditorGradientAnimation -> applyGradientMask(anim.directionType, value, offsetScale)
                is EditorRevealAnimation -> applyRevealMask(anim.directionType, value)
                is EditorScaleAnimation -> scale *= value
                is EditorRotateAnimation -> {
                    // Rotations add up, but the anchor comes from the last rotate animation in the
                    // list.
                    rotation += value
                    anchorX = anim.anchorOffsetX
                    anchorY = anim.anchorOffsetY
                }
                is EditorXTranslateAnimation -> translateX += value
                is EditorYTranslateAnimation -> translateY += value
            }
        }
    }

    private fun applyGradientMask(directionType: Int, value: Float, offsetScale: Float) {
        // Moves a soft-edged mask line across the position rectangle as value goes from 0 to 1.
        // Direction 0 moves it down from the top, 1 across from the left with the line turned by
        // -90, 2 up from the bottom and 3 in from the right, with forward false for 2 and 3.
        // Direction -1 sets the mask type to 0.
        val pos = positionProvider?.getCurrentPosition() ?: return

        mask.type = 1
        mask.gradualRadius = 0.1f

        when (directionType) {
            -1 -> {
                mask.centerX = 0f
                mask.centerY = 0f
                mask.rotation = 0f
                mask.type = 0
            }
            0 -> {
                mask.centerX = 0.5f
                // With top 0.2, height 0.5 and value 0.4, the line sits at 0.4.
                mask.centerY = pos.top + value * pos.height
                mask.forward = true
                mask.rotation = 0f
            }
            1 -> {
                mask.centerX = pos.left + value * pos.width
                mask.centerY = 0.5f
                mask.forward = true
                mask.rotation = -90f
            }
            2 -> {
                mask.centerX = 0.5f
                mask.centerY = pos.top + pos.height - value * pos.height
                mask.forward = false
                mask.rotation = 0f
            }
            3 -> {
                mask.centerX = pos.left + pos.width - value * pos.width
                mask.centerY = 0.5f
                mask.forward = false
                mask.rotation = -90f
            }
        }

        // Clears any frame shift and resets the transform and texture alpha before applying the
        // mask, so a gradient after a reveal in the same frame discards the reveal's offset.
        frameFilter.setOffset(0f, 0f)

        Matrix.setIdentityM(matrix, 0)
        transformFilter.setTransform3D(matrix)
        transformFilter.setTextureAlpha(1f)
        transformFilter.applyMask(mask)
    }

    private fun applyRevealMask(directionType: Int, value: Float) {
        // Keeps a hard mask edge fixed at one side of the rectangle while shifting the frame by
        // the unrevealed fraction, so the content slides in from that edge; value 1 leaves no
        // offset.
        val pos = positionProvider?.getCurrentPosition() ?: return

        mask.type = 1
        mask.gradualRadius = 0f

        var offsetX = 0f
        var offsetY = 0f

        when (directionType) {
            -1 -> {
                mask.centerX = 0f
                mask.centerY = 0f
                mask.rotation = 0f
                mask.type = 0
            }
            0 -> {
                mask.centerX = 0.5f
                mask.centerY = pos.top
                mask.forward = false
                mask.rotation = 0f
                // With height 0.4 and value 0.25, the frame is shifted by -0.3.
                offsetY = -(1 - value) * pos.height
            }
            1 -> {
                mask.centerX = pos.left
                mask.centerY = 0.5f
                mask.forward = false
                mask.rotation = -90f
                offsetX = (1 - value) * pos.width
            }
            2 -> {
                mask.centerX = 0.5f
                mask.centerY = pos.top + pos.height
                mask.forward = true
                mask.rotation = 0f
                offsetY = (1 - value) * pos.height
            }
            3 -> {
                mask.centerX = pos.left + pos.width
                mask.centerY = 0.5f
                mask.forward = true
                mask.rotation = -90f
                offsetX = -(1 - value) * pos.width
            }
        }

        frameFilter.setOffset(offsetX, offsetY)

        Matrix.setIdentityM(matrix, 0)
        transformFilter.setTransform3D(matrix)
        transformFilter.setTextureAlpha(1f)
        transformFilter.applyMask(mask)
    }

    /**
     * For these types a loop period covers two intervals; every other type uses one.
     */
    private fun getLoopCount(type: Int): Int {
        return when (type) {
            203, 504, 400, 401 -> 2
            else -> 1
        }
    }
}
