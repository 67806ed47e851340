/*
 * Fills a blur or a mask in place with values lying between two keyframes at a given fraction.
 * Each numeric field is blended through Interpolation.lerp, while discrete fields are copied from
 * the starting keyframe.
 */
@file:JvmName("BlurMaskInterpolationKt")

package app.videoslice.util

import app.permission.Interpolation
import com.fendevan.data.bean.BlurInfo
import com.fendevan.data.bean.Mask

/**
 * If either keyframe is null, nothing is written and the receiver keeps its values. The blend
 * reads blurCenterX and blurCenterY from the keyframes but writes centerX and centerY.
 */
fun BlurInfo.interpolateBlur(fraction: Float, fromBlur: BlurInfo?, toBlur: BlurInfo?) {
    if (fromBlur != null && toBlur != null) {
        this.centerX = Interpolation.lerp(fraction, fromBlur.blurCenterX, toBlur.blurCenterX)
        this.centerY = Interpolation.lerp(fraction, fromBlur.blurCenterY, toBlur.blurCenterY)
        this.radius = Interpolation.lerp(fraction, fromBlur.radius, toBlur.radius)
        // The type is not blended, so the starting keyframe's type holds at every fraction.
        this.type = fromBlur.type
    }
}

/**
 * Follows the same null rule as interpolateBlur: both masks are required, otherwise the receiver
 * is left untouched.
 */
fun Mask.interpolateMask(fraction: Float, fromMask: Mask?, toMask: Mask?) {
    if (fromMask != null && toMask != null) {
        centerX = Interpolation.lerp(fraction, fromMask.centerX, toMask.centerX)
        centerY = Interpolation.lerp(fraction, fromMask.centerY, toMask.centerY)
        radius = Interpolation.lerp(fraction, fromMask.radius, toMask.radius)
        rotation = Interpolation.lerp(fraction, fromMask.rotation, toMask.rotation)
        cornerRadius = Interpolation.lerp(fraction, fromMask.cornerRadius, toMask.cornerRadius)
        areaHeight = Interpolation.lerp(fraction, fromMask.areaHeight, toMask.areaHeight)
        areaWidth = Interpolation.lerp(fraction, fromMask.areaWidth, toMask.areaWidth)
        gradualRadius = Interpolation.lerp(fraction, fromMask.gradualRadius, toMask.gradualRadius)
        // Type and direction are not blended; fromMask's values apply at any fraction, even 1.
        type = fromMask.type
        isForward = fromMask.isForward
    }
}
