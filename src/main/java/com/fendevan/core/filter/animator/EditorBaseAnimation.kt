package com.fendevan.core.filter.animator

import androidx.annotation.Keep
import com.fendevan.data.bean.effect.EffectInterpolatorItem

/**
 * Sealed, so every subtype must live in this module and package.
 */
@Keep
sealed class EditorBaseAnimation(
    var fromValue: Float = 0f,
    var toValue: Float = 1f,
    var startInGroup: Float = 0f,
    var durationInGroup: Float = 1f,
    var interpolators: List<EffectInterpolatorItem>? = null
)
