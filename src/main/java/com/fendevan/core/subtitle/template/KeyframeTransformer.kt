/*
 * Computes per-frame alpha, scale, rotation, offset, mask and text color theme for a subtitle
 * element from its keyframe animation. updateForTime resets this shared state and then chooses one
 * of three modes: loop, in plus out, or in only. Each mode turns the current time into an offset
 * within the animation and passes it to interpolateKeyframes. That method either clamps to the
 * first or last keyframe or blends the pair around the offset. Keyframe centers go through
 * convertToPoint from the animation canvas to the container and are stored as offsets from the
 * subtitle's normalized center, so updateForTime must run before the getters are read for a frame.
 */
package com.fendevan.core.subtitle.template

import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateElement
import android.graphics.PointF
import com.fendevan.core.extensions.interpolateMask
import com.fendevan.core.util.BezierCurve
import com.fendevan.core.util.InterpolatorProvider
import com.fendevan.core.util.TextColorThemes
import com.fendevan.data.bean.Keyframe
import com.fendevan.data.bean.Mask
import com.fendevan.data.bean.subtitle.KeyframeAnimation
import com.fendevan.data.bean.subtitle.TextColorTheme
import mathutil.MathUtil
import app.anim.Interpolator2

class KeyframeTransformer(
    private val subtitle: BaseSubtitleTemplateElement,
) {
    /**
     * These fields hold the result of the last updateForTime call; the defaults are the identity
     * transform.
     */
    private var alpha = 1.0f
    private var scale = 1.0f
    private var rotationDeg = 0f
    private var offsetX = 0f
    private var offsetY = 0f
    private var mask = Mask()
    private var textColorTheme = TextColorTheme()

    /**
     * 供渲染时候使用的api
     */
    fun getAlpha() = alpha

    fun getMask() = mask

    fun getRotationDeg() = rotationDeg

    fun getScale() = scale

    fun getOffsetX() = offsetX

    fun getOffsetY() = offsetY

    /**
     * 计算关键帧
     */
    fun updateForTime(
        relativeTimeUs: Long,
        durationUs: Long,
    ) {

        // Resetting first means every early return below leaves the identity transform, not the
        // previous frame's values.
        reset()

        if (subtitle.isAdjusting || subtitle.isEditing || subtitle.isShouldDisableAnimation
            || relativeTimeUs < 0
        ) {
            return
        }
        val element = subtitle.element ?: return

        val anim = element.keyframeAnimation ?: return

        // Multiplies the animation length by 1,000,000 so it can be compared with durationUs; a
        // length of 0.5 gives 500,000.
        val animDuration = 1_000_000 * anim.length


        // A loop animation takes precedence, and any in or out animation is ignored.
        if (null != anim.loopAnimation) {//循环动画的处理
            applyLoopAnimation(
                anim.loopAnimation, anim.canvasWidth, anim.canvasHeight,
                (anim.loopAnimation.length * 1_000_000).toLong(),
                relativeTimeUs,
            )

            return
        }

        if (null != anim.inAnimation && null != anim.outAnimation) {//同时存在动入动画和动画时候的处理
            //入动画
            val ratio = if (animDuration > durationUs.toFloat()) {
                durationUs.toFloat() / animDuration
            } else {
                1.0f
            }
            val step = 1.0f

            // The in animation always writes the fields and clamps to its last keyframe once it
            // ends. The out call that follows overwrites them only inside its own window.
            applyInAnimation(
                anim.inAnimation,
                anim.canvasWidth,
                anim.canvasHeight,
                (anim.inAnimation.length * 1_000_000).toLong(),
                relativeTimeUs,
                ratio,
                step
            )

            //出动画
            applyOutAnimation(
                anim.outAnimation,
                anim.canvasWidth,
                anim.canvasHeight,
                (anim.outAnimation.length * 1_000_000).toLong(),
                durationUs,
                relativeTimeUs,
                ratio,
                step
            )
            return
        }

        if (null != anim.inAnimation && null == anim.outAnimation) {//只有入动画时候的处理
            val step = 1.0f
            // In this mode the stretch goes into step, which speeds up elapsed time, while ratio
            // stays 1. With animDuration 2,000,000 and durationUs 1,000,000, step is 2, so at
            // 500,000 the keyframes are sampled at 1,000,000.
            val ratio = if (durationUs.toFloat() < animDuration) {
                step * (animDuration / durationUs.toFloat())
            } else {
                1.0f
            }
            applyInAnimation(
                anim.inAnimation,
                anim.canvasWidth,
                anim.canvasHeight,
                (anim.inAnimation.length * 1_000_000).toLong(),
                relativeTimeUs,
                1.0f,
                ratio
            )
        }
    }

    private fun reset() {
        alpha = 1f
        scale = 1f
        rotationDeg = 0f
        offsetX = 0f
        offsetY = 0f
        // The mask object is reset in place, though applyKeyframe may replace it with a copy.
        mask.reset()
        textColorTheme = TextColorTheme()
    }

    private fun applyInAnimation(
        animation: KeyframeAnimation,//关键帧动画
        animationCanvasWidth: Int,// 动画的画布宽度
        animationCanvasHeight: Int,// 动画的画布高度
        animationDuration: Long,//一次动画时长
        timeUs: Long,//当前时间点
        ratio: Float,
        step: Float,
    ) {

        // Without a keyframe list, the reset values stay in effect.
        val keyframes = animation.keyframes?.keyframeArray ?: return

        interpolateKeyframes(
            keyframes, timeUs, ratio, step,
            animationCanvasWidth, animationCanvasHeight
        )
    }

    private fun applyLoopAnimation(
        animation: KeyframeAnimation,
        animationCanvasWidth: Int,// 动画的画布宽度
        animationCanvasHeight: Int,// 动画的画布高度
        animationDuration: Long,//一次动画时长
        timeUs: Long,//当前时间点
    ) {
        val keyframes = animation.keyframes?.keyframeArray ?: return

        // Long division already drops the fraction, so this is the count of whole cycles. With
        // timeUs 2,500,000 and a cycle of 1,000,000 it is 2, and 500,000 is passed on.
        val cycleTime = MathUtil.roundToInt(timeUs / animationDuration * 1.0f)//累计播放了几次动画

        interpolateKeyframes(
            keyframes, timeUs - cycleTime * animationDuration, 1.0f, 1.0f,
            animationCanvasWidth, animationCanvasHeight
        )
    }

    private fun applyOutAnimation(
        animation: KeyframeAnimation,
        animationCanvasWidth: Int,// 动画的画布宽度
        animationCanvasHeight: Int,// 动画的画布高度
        animationDuration: Long,//一次动画时长
        durationUs: Long,//台词总时长
        relativeTimeUs: Long,//当前时间点
        ratio: Float,
        step: Float,
    ) {
        val keyframes = animation.keyframes?.keyframeArray ?: return

        // The out window is the last animationDuration, scaled by ratio, of the subtitle.
        val relativeEndTime = durationUs - (animationDuration * ratio).toLong()
        // With durationUs 3,000,000, an out length of 1,000,000 and ratio 1, the window starts at
        // 2,000,000. At 2,400,000 the offset passed is 400,000.
        if (relativeTimeUs >= relativeEndTime) {//在出动画时间范围内

            interpolateKeyframes(
                keyframes, relativeTimeUs - relativeEndTime, ratio, step,
                animationCanvasWidth, animationCanvasHeight
            )
        }
    }

    private fun interpolateKeyframes(//计算关键帧的合成
        keyframes: List<Keyframe>,
        timeOffsetUs: Long,
        ratio: Float,
        step: Float,
        animationCanvasWidth: Int,// 动画的画布宽度
        animationCanvasHeight: Int,// 动画的画布高度
    ) {
        // step scales the elapsed time, while ratio scales each keyframe time in the comparisons
        // below.
        val offsetTime = timeOffsetUs * step

        // With no keyframes, the state keeps whatever was last written.
        if (keyframes.isEmpty()) return

        //不在关键帧范围之内则直接应用第一个或者最后一个关键帧
        if (offsetTime <= keyframes.first().timeOffsetUs * ratio) {
            applyKeyframe(keyframes.first(), animationCanvasWidth, animationCanvasHeight)
            return
        }
        if (offsetTime >= keyframes.last().timeOffsetUs * ratio) {
            applyKeyframe(keyframes.last(), animationCanvasWidth, animationCanvasHeight)
            return
        }

        //在关键帧范围之内，需要插值
        for (i in 0 until keyframes.size - 1) {
            val k1 = keyframes[i]
            val k2 = keyframes[i + 1]
            // Each interval is open at k1 and closed at k2, and the first matching pair wins. The
            // clamps above and this search agree only if keyframes are in ascending time order. If
            // no pair matches, the fields are left as they were.
            if (offsetTime > k1.timeOffsetUs * ratio && offsetTime <= k2.timeOffsetUs * ratio) {
                // Never zero here, because the test above needs k1's time to be below k2's. For
                // example, k1 at 0, k2 at 1,000,000, ratio 1 and offsetTime 250,000 give fraction1
                // 0.25.
                val duration = (k2.timeOffsetUs * ratio - k1.timeOffsetUs * ratio).toFloat()
                var fraction1 = (offsetTime - k1.timeOffsetUs * ratio) * 1.0f / duration
                //k2.interpolatorId是因为时间区间[t1,t2)的插值器是由结束时间点t2的关键帧上定义的
                val interpolator = InterpolatorProvider.getInstance()
                    .getInterpolator(k2.interpolatorId)
                if (null != interpolator)//可支持自定义位置的插值
                    // With no interpolator found for the id, the fraction stays linear.
                    fraction1 = BezierCurve.evaluateItems(interpolator.curve, fraction1)
                rotationDeg = Interpolator2.interpolate(
                    fraction1,
                    k1.rotationDeg,
                    k2.rotationDeg
                )
                val point = convertToPoint(
                    Interpolator2.interpolate(fraction1, k1.centerX, k2.centerX),
                    Interpolator2.interpolate(fraction1, k1.centerY, k2.centerY),
                    animationCanvasWidth, animationCanvasHeight
                )

                // Offsets are in normalized container units relative to the subtitle's own center,
                // so a keyframe centered on the canvas yields zero.
                offsetX = point.x - subtitle.normalizedCenterX
                offsetY = point.y - subtitle.normalizedCenterY
                scale = Interpolator2.interpolate(fraction1, k1.scale, k2.scale)
                alpha = Interpolator2.interpolate(fraction1, k1.alpha, k2.alpha)
                interpolateMask(mask, fraction1, k1.mask, k2.mask)
                if (0.0f < mask.rotation - 90.0f && mask.rotation - 90.0f < 0.5f) { //旋转角刚超过90度时再加1度
                    mask.rotation += 1f
                }
                textColorTheme =
                    TextColorThemes.getTextColorTheme(fraction1, k1.textColorTheme, k2.textColorTheme)
                return
            }
        }
    }


    /**
     * 计算经过变化后，node相对于父节点左上角的偏移
     *
     * @param x                 关键帧上node的x坐标
     * @param y                 关键帧上node的y坐标
     * @param keyframeCanvasWidth 关键帧画布的宽
     */
    private fun convertToPoint(
        x: Float,
        y: Float,
        keyframeCanvasWidth: Int,
        keyframeCanvasHeight: Int,
    ): PointF {
        // The animation canvas is scaled by both render scales into container pixels and centered
        // on the subtitle center. For example, a canvas of 100, scales of 1, a container of 200
        // and a center of 0.5 give left 50, and x 0.5 maps to (50 + 50) / 200 = 0.5.
        val width =
            keyframeCanvasWidth * subtitle.renderScale * subtitle.templateRenderScale
        val height =
            keyframeCanvasHeight * subtitle.renderScale * subtitle.templateRenderScale
        val left = subtitle.normalizedCenterX * subtitle.containerWidth - width / 2
        val top = subtitle.normalizedCenterY * subtitle.containerHeight - height / 2
        val outputX = (left + width * x) / subtitle.containerWidth
        val outputY = (top + height * y) / subtitle.containerHeight
        return PointF(outputX, outputY)
    }

    private fun applyKeyframe(
        frame: Keyframe,
        animationCanvasWidth: Int,// 动画的画布宽度
        animationCanvasHeight: Int,// 动画的画布高度
    ) {
        rotationDeg = frame.rotationDeg
        val point =
            convertToPoint(frame.centerX, frame.centerY, animationCanvasWidth, animationCanvasHeight)
        offsetX = point.x - subtitle.normalizedCenterX
        offsetY = point.y - subtitle.normalizedCenterY
        scale = frame.scale
        alpha = frame.alpha
        // A keyframe without a mask leaves the current mask unchanged. Copying keeps the +1
        // rotation adjustment from changing the keyframe's own mask.
        if (null != frame.mask) {
            mask = frame.mask.copy()
            if (0.0f < mask.rotation - 90.0f && mask.rotation - 90.0f < 0.5f) { //旋转角刚超过90度时再加1度
                mask.rotation += 1f
            }
        }
        textColorTheme = frame.textColorTheme
    }

}
