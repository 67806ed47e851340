package com.fendevan.data.bean

import androidx.annotation.Keep
import com.fendevan.data.bean.effect.EffectInterpolatorItem

/**
 * As a data class, equality compares id, localizable and each element of curve.
 */
@Keep
data class Interpolator (
var id: Int,

/**
 * The name of the interpolation curve
 */
var localizable: Localizable,

/**
 * A list of EffectInterpolatorItem items describing the points in the interpolation curve
 */
var curve: List<EffectInterpolatorItem>
)
