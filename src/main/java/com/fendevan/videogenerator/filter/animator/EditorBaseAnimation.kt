/*
 * Sealed base for every animation type, holding a value range, start and duration within a group,
 * and optional interpolator items.
 */
package com.fendevan.videogenerator.filter.animator

import androidx.annotation.Keep
import com.fendevan.data.bean.effect.EffectInterpolatorItem

@Keep
sealed class EditorBaseAnimation(
    var fromValue: Float = 0f,
    var toValue: Float = 1f,

    var startInGroup: Float = 0f,
    var durationInGroup: Float = 1f,

    var interpolators: List<EffectInterpolatorItem>? = null
)
