/*
 * Keyframe interpolation for blur and mask settings: each function writes into its receiver the
 * values Interpolator2.lerp derives from a start and an end state, using ptsDivideDiff as the
 * fraction. Fields that cannot be blended are taken from the start state.
 */
package com.fendevan.core.extensions

import app.anim.Interpolator2
import com.fendevan.data.bean.BlurInfo
import com.fendevan.data.bean.Mask

fun BlurInfo.interpolateBlurInfo(
    ptsDivideDiff: Float,
    startBlurInfo: BlurInfo?,
    endBlurInfo: BlurInfo?
) {
    // If either state is missing, the receiver is left unchanged.
    if (startBlurInfo == null || endBlurInfo == null) return


    setCenterX(
        Interpolator2.lerp(ptsDivideDiff, startBlurInfo.blurCenterX, endBlurInfo.blurCenterX))
    setCenterY(
        Interpolator2.lerp(ptsDivideDiff, startBlurInfo.blurCenterY, endBlurInfo.blurCenterY))
    radius =
        Interpolator2.lerp(ptsDivideDiff, startBlurInfo.radius, endBlurInfo.radius)

    // 处理不需要插值的属性
    type = startBlurInfo.type
}

fun Mask.interpolateMask(
    ptsDivideDiff: Float,
    startMask: Mask?,
    endMask: Mask?
) {
    // Every numeric mask field is blended with the same fraction, so the shape changes as one unit
    // between keyframes.
    if (startMask == null || endMask == null) return
    centerX = Interpolator2.lerp(ptsDivideDiff, startMask.centerX, endMask.centerX)
    centerY = Interpolator2.lerp(ptsDivideDiff, startMask.centerY, endMask.centerY)
    radius = Interpolator2.lerp(ptsDivideDiff, startMask.radius, endMask.radius)
    rotation =
        Interpolator2.lerp(ptsDivideDiff, startMask.rotation, endMask.rotation)
    cornerRadius =
        Interpolator2.lerp(ptsDivideDiff, startMask.cornerRadius, endMask.cornerRadius)
    areaHeight =
        Interpolator2.lerp(ptsDivideDiff, startMask.areaHeight, endMask.areaHeight)
    areaWidth =
        Interpolator2.lerp(ptsDivideDiff, startMask.areaWidth, endMask.areaWidth)
    gradualRadius =
        Interpolator2.lerp(ptsDivideDiff, startMask.gradualRadius, endMask.gradualRadius)

    // 处理不需要插值的属性
    type = startMask.type
    // type and isForward always come from the start state, whatever the fraction.
    isForward = startMask.isForward
}
