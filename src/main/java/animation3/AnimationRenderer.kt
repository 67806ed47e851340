/*
 * Turns a clip's in, out and loop animation parameters into per-frame transform values and mask
 * settings. Each update resets to neutral values with both filters off. It then maps the time into
 * each active animation's window and folds every running item into alpha, scale, rotation,
 * translation or the shared mask. Mask steps read the rectangle from currentPosition and pass the
 * mask, matrix and offset to the two filters that attachFilters adds to a group.
 */
package animation3

import android.opengl.Matrix
import app.video.buffers.FilterGroup2
import com.fendevan.core.filter.MaskGlFilter
import com.fendevan.core.filter.TranslationFilter
import com.fendevan.videogenerator.filter.animator.EditorAlphaAnimation
import com.fendevan.videogenerator.filter.animator.EditorBaseAnimation
import com.fendevan.videogenerator.filter.animator.EditorGradientAnimation
import com.fendevan.videogenerator.filter.animator.EditorRevealAnimation
import com.fendevan.videogenerator.filter.animator.EditorRotateAnimation
import com.fendevan.videogenerator.filter.animator.EditorScaleAnimation
import com.fendevan.videogenerator.filter.animator.EditorXTranslateAnimation
import com.fendevan.videogenerator.filter.animator.EditorYTranslateAnimation
import com.fendevan.core.util.BezierCurve
import com.fendevan.data.bean.AnimationParameter
import com.fendevan.data.bean.AnimationParameters
import com.fendevan.data.bean.Mask
import yg.MathUtil

class AnimationRenderer {

    /**
     * Rectangle source for the mask steps; while it or its position is null, gradient and reveal
     * items do nothing.
     */
    var currentPosition: PositionProvider? = null

    private val offsetFilter = TranslationFilter()
    private val transformFilter = MaskGlFilter()
    /**
     * Mutated in place on each update and handed to transformFilter again after every change.
     */
    private val mask = Mask()

    private val matrix = FloatArray(16)

    /**
     * Yields the items for a type, or null, which skips that animation.
     */
    private val animationLookup = AnimationSetFactory()

    /**
     * Written only during update. Alpha and scale stack by multiplying, while rotation and
     * translations stack by adding; the anchor comes from the last rotate item applied.
     */
    var alpha = 1f
        private set
    var anchorX = 0f
        private set
    var anchorY = 0f
        private set
    var scale = 1f
        private set
    var rotation = 0f
        private set
    var translateX = 0f
        private set
    var translateY = 0f
        private set

    fun update(
        animationParameters: AnimationParameters,
        time: Long,
        fullTime: Long,
        rotation: Float
    ) {
        // Clearing first stops the previous frame's values from stacking; a negative time keeps
        // these neutral values.
        reset()

        if (time < 0) {
            return
        }

        val inAnim = animationParameters.inItem
        val outAnim = animationParameters.outItem
        val loopAnim = animationParameters.loopItem

        // A type of 0 means no animation
        val hasInAnim = inAnim != null && inAnim.interval > 0 && inAnim.type != 0
        val hasOutAnim = outAnim != null && outAnim.interval > 0 && outAnim.type != 0
        val hasLoopAnim = loopAnim != null && loopAnim.interval > 0 && loopAnim.type != 0

        // With nothing to play, both filters end up enabled with zero offset, full alpha and a
        // cleared mask.
        if (!hasInAnim && !hasOutAnim && !hasLoopAnim) {
            disableFilters()
            return
        }
        // In, out and loop may all apply in one frame, in that order; for the mask and the offset
        // the last writer wins.
        if (hasInAnim) {
            applyInAnimation(inAnim!!, time, rotation)
        }
        if (hasOutAnim) {
            applyOutAnimation(outAnim!!, time, fullTime, rotation)
        }
        if (hasLoopAnim) {
            applyLoopAnimation(loopAnim!!, time, rotation)
        }
    }

    /**
     * Types 203, 504, 400 and 401 get a cycle of two intervals; all others use one.
     */
    private fun getLoopCount(type: Int): Int {
        return when (type) {
            203, 504, 400, 401 -> 2
            else -> 1
        }
    }

    private fun applyLoopAnimation(animation: AnimationParameter, time: Long, rotation: Float) {
        val animationSet = animationLookup.getAnimations(animation.type, false) ?: return
        val count = getLoopCount(animation.type)
        // Interval times 1,000,000 gives the units of time; an interval of 0.5 with count 2 makes
        // a cycle of 1,000,000.
        val duration = (animation.interval * 1000000 * count).toFloat()
        val pingTime = MathUtil.pingPong(time / duration - .5f)
        // The time is shifted back by pingTime cycles and sampled in a window that starts at 0 and
        // spans one cycle.
        applyAnimations(animationSet, time - pingTime * duration, 0f, duration, rotation)
    }

    private fun applyOutAnimation(animation: AnimationParameter, time: Long, fullTime: Long, rotation: Float) {
        // Only the out path passes true to the lookup.
        val animationSet = animationLookup.getAnimations(animation.type, true) ?: return
        val duration = (animation.interval * 1000000).toFloat()
        val start = fullTime - duration
        if (time < start) {
            return
        }
        // Mirrors the window, sampling fullTime + start - time, so the items run backwards: with
        // fullTime 3,000,000 and duration 1,000,000, time 2,250,000 samples 2,750,000. At time ==
        // start the sample equals the window end, which the half-open check skips.
        applyAnimations(
            animationSet,
            start + (duration - (time - start)),
            start,
            duration,
            rotation
        )
    }

    private fun applyInAnimation(animation: AnimationParameter, time: Long, rotation: Float) {
        val animationSet = animationLookup.getAnimations(animation.type, false) ?: return
        val duration = animation.interval * 1000000
        // Plays from time 0 up to, but not including, its scaled duration.
        if (time >= duration) {
            return
        }
        applyAnimations(animationSet, time.toFloat(), 0f, duration, rotation)
    }

    private fun applyAnimations(
        animations: List<EditorBaseAnimation>,
        time: Float,
        start: Float,
        duration: Float,
        rotation: Float
    ) {

        for (item in animations) {
            // Items own half-open slices of the window: start 0, duration 1,000,000, startInGroup
            // 0.5 and durationInGroup 0.5 give [500,000, 1,000,000), where time 750,000 is
            // fraction 0.5. A zero-length slice always hits continue, so the division never sees
            // zero.
            val itemStart = start + duration * item.startInGroup
            val itemDuration = duration * item.durationInGroup
            if (time < itemStart || time >= itemStart + itemDuration) {
                continue
            }

            val progress = BezierCurve.evaluateItems(
                item.interpolators, (time - itemStart) / itemDuration
            )
            val itemValue = item.fromValue + progress * (item.toValue - item.fromValue)
            when (item) {
                is EditorAlphaAnimation -> {
                    alpha *= itemValue
                }
                is EditorGradientAnimation -> {
                    applyGradientMask(item.directionType, itemValue, rotation)
                }
                is EditorRevealAnimation -> {
                    applyRevealMask(item.directionType, itemValue)
                }
                is EditorScaleAnimation -> {
                    scale *= itemValue
                }
                is EditorRotateAnimation -> {
                    // Anchors are overwritten, not stacked, so the last rotate item sets them.
                    this.rotation += itemValue
                    this.anchorX = item.anchorOffsetX
                    this.anchorY = item.anchorOffsetY
                }
                is EditorXTranslateAnimation -> {
                    translateX += itemValue
                }
                is EditorYTranslateAnimation -> {
                    translateY += itemValue
                }
            }
        }
    }

    private fun applyGradientMask(directionType: Int, value: Float, rotation: Float) {
        val position = currentPosition?.currentPosition ?: return
        mask.type = 1
        // Soft edge, unlike the reveal mask's hard 0.0.
        mask.gradualRadius = 0.1f
        when (directionType) {
            0 -> {
                mask.centerX = 0.5f
                // Direction 0 moves the edge from top to top + height as value goes from 0 to 1; 2
                // goes bottom up, 1 left to right and 3 right to left, the last two rotated -90.
                // Other directions only get the type and radius.
                mask.centerY = position.top + value * position.height
                mask.isForward = true
                mask.rotation = 0.0f
            }
            2 -> {
                mask.centerX = 0.5f
                mask.centerY = (position.top + position.height) - (value * position.height)
                mask.isForward = false
                mask.rotation = 0.0f
            }
            1 -> {
                mask.centerX = position.left + value * position.width
                mask.centerY = 0.5f
                mask.isForward = true
                mask.rotation = -90.0f
            }
            3 -> {
                mask.centerX = (position.left + position.width) - value * position.width
                mask.centerY = 0.5f
                mask.isForward = false
                mask.rotation = -90.0f
            }
            -1 -> {
                // No direction: reset the mask to its plain type
                mask.centerX = 0f
                mask.centerY = 0f
                mask.rotation = 0.0f
                mask.type = 0
            }
        }

        // Clears any offset that a reveal item set earlier in this update.
        offsetFilter.setTranslation(0f, 0f)
        Matrix.setIdentityM(matrix, 0)
        transformFilter.transformMatrix = matrix
        transformFilter.textureAlpha = 1f
        transformFilter.mask = mask
    }

    private fun applyRevealMask(directionType: Int, value: Float) {
        var tx = 0f
        var ty = 0f
        val position = currentPosition?.currentPosition ?: return
        mask.type = 1
        mask.gradualRadius = 0.0f
        when (directionType) {
            0 -> {
                mask.centerX = 0.5f
                mask.centerY = position.top
                mask.isForward = false
                mask.rotation = 0.0f
                // Offsets the content by the part still hidden: height 0.4 and value 0.25 give ty
                // -0.3, reaching 0 at value 1. Direction 2 uses a positive ty, 3 a negative tx and
                // 1 a positive tx.
                ty = -(1 - value) * position.height
            }
            2 -> {
                mask.centerX = 0.5f
                mask.centerY = position.top + position.height
                mask.isForward = true
                mask.rotation = 0.0f
                ty = (1 - value) * position.height
            }
            3 -> {
                mask.centerX = position.left + position.width
                mask.centerY = 0.5f
                mask.isForward = true
                mask.rotation = -90.0f
                tx = -(1 - value) * position.width
            }
            1 -> {
                mask.centerX = position.left
                mask.centerY = 0.5f
                mask.isForward = false
                mask.rotation = -90.0f
                tx = (1 - value) * position.width
            }
            -1 -> {
                // No direction: reset the mask to its plain type
                mask.centerX = 0f
                mask.centerY = 0f
                mask.rotation = 0.0f
                mask.type = 0
            }
        }
        offsetFilter.setTranslation(tx, ty)
        Matrix.setIdentityM(matrix, 0)
        transformFilter.transformMatrix = matrix
        transformFilter.textureAlpha = 1f
        transformFilter.mask = mask
    }

    private fun disableFilters() {
        transformFilter.enabled = true
        offsetFilter.enabled = true
        offsetFilter.setTranslation(0f, 0f)
        transformFilter.textureAlpha = 1f
        mask.reset()
        transformFilter.mask = mask
    }

    /**
     * Runs first in every update and leaves both filters switched off.
     */
    private fun reset() {
        alpha = 1f
        scale = 1f
        rotation = 0f
        translateX = 0f
        translateY = 0f
        anchorX = 0f
        anchorY = 0f

        transformFilter.enabled = false
        offsetFilter.enabled = false
        offsetFilter.setTranslation(0f, 0f)
        transformFilter.textureAlpha = 1f
        mask.reset()
        transformFilter.mask = mask
    }

    /**
     * A null group is ignored; the offset filter is added first.
     */
    fun attachFilters(filterGroup: FilterGroup2?) {
        filterGroup?.addFilter(offsetFilter)
        filterGroup?.addFilter(transformFilter)
    }

    /**
     * Only the transform filter receives the frame size.
     */
    fun setOutputSize(width: Float, height: Float) {
        transformFilter.setFrameSize(width, height)
    }

    interface PositionProvider {
        val currentPosition: AnimationPosition?
    }
}
