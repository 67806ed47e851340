package com.fendevan.core.filter.animator

import androidx.annotation.Keep

/**
 * Its direction is required when constructed; the base fields keep their defaults.
 */
@Keep
class EditorRevealAnimation(var directionType: Int) : EditorBaseAnimation()
